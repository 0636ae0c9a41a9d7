// Stand-in for the component runtime's Button: only what this app calls.
package com.google.appinventor.components.runtime;

public class Button extends AndroidViewComponent {

    public Button(Form form) {
        super(form, new android.widget.Button(form));
    }
}
