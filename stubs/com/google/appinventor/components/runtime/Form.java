// Stand-in for the component runtime's Form: only what this app calls.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.google.youngandroid.runtime;
import java.util.HashMap;
import java.util.Map;

/** A screen: it holds its components and globals by name, and runs its event handlers. */
public abstract class Form extends Activity {

    private static Form activeForm;

    public final Map<Object, Object> components = new HashMap<>();
    public final Map<Object, Object> globals = new HashMap<>();

    LinearLayout layout;

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        $define();
        dispatchEvent(this, "Initialize");
    }

    /** Creates the components and registers them, the globals and the procedures. */
    protected abstract void $define();

    protected abstract void handleEvent(Object component, String eventName, Object[] args) throws Throwable;

    /** Runs the handler of an event; an error it raises is shown, and the app goes on. */
    public void dispatchEvent(Object component, String eventName, Object... args) {
        try {
            handleEvent(component, eventName, args);
        } catch (Throwable error) {
            showError(error);
        }
    }

    void showError(Throwable error) {
        new AlertDialog.Builder(this)
            .setTitle(error instanceof runtime.YailRuntimeError ? ((runtime.YailRuntimeError) error).errorType
                : "Runtime Error")
            .setMessage(error.getMessage())
            .setPositiveButton(android.R.string.ok, null)
            .show();
    }

    public void ShowStatusBar(boolean show) {
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(show ? 0 : fullScreen, fullScreen);
    }
}
