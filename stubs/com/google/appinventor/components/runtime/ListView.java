// Stand-in for the component runtime's ListView: only what this app calls.
package com.google.appinventor.components.runtime;

import android.widget.ArrayAdapter;
import java.util.ArrayList;
import java.util.List;

public class ListView extends AndroidViewComponent {

    public ListView(Form form) {
        super(form, new android.widget.ListView(form));
    }

    /** Shows one line per element. */
    public void Elements(List<?> elements) {
        ((android.widget.ListView) view).setAdapter(
            new ArrayAdapter<Object>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(elements)));
    }
}
