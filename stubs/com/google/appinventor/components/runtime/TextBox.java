// Stand-in for the component runtime's TextBox: only what this app calls.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TextBox extends AndroidViewComponent {

    public TextBox(Form form) {
        super(form, new EditText(form));
    }

    /** Puts the cursor in the box and brings up the keyboard. */
    public void RequestFocus() {
        view.requestFocus();
        keyboard().showSoftInput(view, 0);
    }

    public void HideKeyboard() {
        keyboard().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
