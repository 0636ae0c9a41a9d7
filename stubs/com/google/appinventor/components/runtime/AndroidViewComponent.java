// Stand-in for the component runtime's AndroidViewComponent: only what this app calls.
package com.google.appinventor.components.runtime;

import android.view.View;

/** A component shown on its form. */
public abstract class AndroidViewComponent {

    public final View view;

    protected AndroidViewComponent(Form form, View view) {
        this.view = view;
        form.layout.addView(view);
    }

    public void Visible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
