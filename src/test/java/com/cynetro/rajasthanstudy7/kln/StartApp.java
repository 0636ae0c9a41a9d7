/*
 * Launches the app the way Android does and either prints what the screen shows (start) or hands
 * the screen to tests (launch). launch sets the spreadsheet.url property that SpreadsheetCsv
 * reads, builds the launcher activity, then drives the main looper until loading ends. start
 * prints the visible views with their text and focus, each list row, whether a progress dialog or
 * an alert is up, the latest toast, and six globals in display form.
 */
package com.cynetro.rajasthanstudy7.kln;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import com.google.youngandroid.runtime;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does, under Robolectric, against the spreadsheet server stand-in on the
 * folder of sheets that the system property "sheets" names (default: the sample in stubs/), then
 * prints what the screen shows and the globals. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The folder comes from the sheets system property, or the sample folder when the property
        // is not set.
        HttpServer server = spreadsheet.SpreadsheetServer.start(
            Paths.get(System.getProperty("sheets", "stubs/spreadsheet/sheets")));
        try {
            Screen1 screen = launch(server);
            // The status bar counts as hidden when FLAG_FULLSCREEN is set, as Form.ShowStatusBar
            // does.
            boolean statusBar = (screen.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
            System.out.println("Screen1, status bar " + (statusBar ? "shown" : "hidden"));
            // The content view's first child is the Form's LinearLayout, which holds the component
            // views in the order they were made.
            ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                // Views that are GONE are skipped, but a ListView's rows are printed whether or
                // not it is shown.
                if (view.getVisibility() == View.VISIBLE) {
                    System.out.println("  " + view.getClass().getSimpleName()
                        + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                        + (view.isFocused() ? ", focused" : ""));
                }
                for (int row = 0; view instanceof ListView && row < ((ListView) view).getCount(); row++) {
                    System.out.println("    " + ((ListView) view).getItemAtPosition(row));
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Every shown dialog is checked, not only the latest, because an alert raised later
            // becomes the latest.
            System.out.println("Progress dialog: " + (ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown instanceof ProgressDialog && shown.isShowing()) ? "up" : "down"));
            // ProgressDialog extends AlertDialog, so it has to be ruled out before the alert is
            // printed.
            if (!(dialog instanceof ProgressDialog) && dialog instanceof AlertDialog && dialog.isShowing()) {
                ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
                System.out.println("Alert: " + alert.getTitle() + ": " + alert.getMessage());
            }
            // Notifier.ShowAlert raises toasts, so they are printed with the same Alert prefix.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Alert: " + ShadowToast.getTextOfLatestToast());
            }
            for (String global : new String[] {Screen1.Lit20, Screen1.Lit21, Screen1.Lit22, Screen1.Lit23,
                Screen1.Lit153, Screen1.Lit154}) {
                // A global that is not set prints as null, the default passed here.
                System.out.println(global + " = " + runtime.getDisplayRepresentation(
                    runtime.lookupGlobalVarInCurrentFormEnvironment(global, runtime.$Stthe$Mnnull$Mnvalue$St)));
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * Points the spreadsheet helper at the server, starts the launcher activity of the manifest and
     * runs the UI thread until the progress dialog is gone or an error is shown.
     */
    static Screen1 launch(HttpServer server) throws Exception {
        // This must be set before the activity is built, because RangeUrl reads it while
        // Initialize runs inside setup().
        System.setProperty("spreadsheet.url", "http://127.0.0.1:" + server.getAddress().getPort());
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs onCreate, so $define and Initialize have already run, and the GET has
        // started, by the time it returns; the cast fails if the launcher activity is not Screen1.
        Screen1 screen = (Screen1) Robolectric.buildActivity(
            Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // At most 200 rounds of 50 ms, about 10 seconds. The GET runs on its own thread and posts
        // GotText to the main looper, which only runs when idle() is called. The loop ends early
        // once the latest dialog is no longer a showing ProgressDialog, for example after an alert
        // appears or the progress dialog is dismissed.
        for (int wait = 0; wait < 200 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
            && ShadowDialog.getLatestDialog().isShowing(); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait runs out, the screen is returned anyway, still loading.
        return screen;
    }
}
