/*
 * Runs the whole app under Robolectric against a local HTTP server that serves CSV files from a
 * temporary folder, then checks the globals, views, window flags, keyboard and dialogs once
 * loading has ended. start writes both sheets, starts the server and launches through
 * StartApp.launch, which returns once the progress dialog is gone or an alert is up; stop shuts
 * the server after each test. The three tests cover an open sheet, a closed one and one holding
 * only its header.
 */
package com.cynetro.rajasthanstudy7.kln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.youngandroid.runtime;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {

    /**
     * Five columns, A to E, the range that Initialize asks for; rows end in \r\n, which the CSV
     * parser counts as one line break.
     */
    private static final String HEADER = "Game,Result,Open,Close,app_open\r\n";
    /**
     * One game whose app_open cell is 0.
     */
    private static final String CLOSED = HEADER + "Alpha,45,10:00,11:00,0\r\n";

    @Rule
    public TemporaryFolder sheets = new TemporaryFolder();

    private HttpServer server;

    private Screen1 start(String results, String luckyNumbers) throws Exception {
        // The folder and file names repeat the spreadsheet id and the sheet names that the app
        // requests.
        Path folder = sheets.newFolder("YOUR_SPREADSHEET_ID").toPath();
        Files.writeString(folder.resolve("Sheet1.csv"), results);
        Files.writeString(folder.resolve("LuckyNumber.csv"), luckyNumbers);
        // Kept in a field so stop can shut it down after each test.
        server = spreadsheet.SpreadsheetServer.start(sheets.getRoot().toPath());
        return StartApp.launch(server);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static Object global(String name) {
        // Gives null when the global is not set.
        return runtime.lookupGlobalVarInCurrentFormEnvironment(name, null);
    }

    private static View view(String component) {
        return ((AndroidViewComponent) runtime.lookupInCurrentFormEnvironment(component)).view;
    }

    private static boolean fullScreen(Screen1 screen) {
        // Form.ShowStatusBar sets FLAG_FULLSCREEN when it hides the status bar.
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void openSheetShowsTheResultsThenFetchesTheLuckyNumbers() throws Exception {
        // Quoted cells hold a comma and a doubled quote: "Alpha, Old" keeps its comma and "7"""
        // reads as 7 followed by one quote.
        Screen1 screen = start(HEADER + "\"Alpha, Old\",45,10:00,11:00,1\r\nBravo,\"7\"\"\",14:30,15:30,0\r\n",
            "Game,Lucky Number\r\n\"Alpha, Old\",4\r\nBravo,7\r\n");
        // The header row is not in the globals: two data rows give two items.
        assertEquals(List.of("Alpha, Old", "Bravo"), global(Screen1.Lit20));
        assertEquals(List.of("45", "7\""), global(Screen1.Lit21));
        assertEquals(List.of("10:00", "14:30"), global(Screen1.Lit22));
        assertEquals(List.of("11:00", "15:30"), global(Screen1.Lit23));
        ListView results = (ListView) view(Screen1.Lit145);
        assertEquals(2, results.getCount());
        // Only the first line is checked; Lit24's procedure builds it.
        assertEquals("Alpha, Old: 45 (10:00 - 11:00)", results.getItemAtPosition(0));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.VISIBLE, view(Screen1.Lit271).getVisibility());
        assertFalse(fullScreen(screen));
        // The soft keyboard is up, as after a text box's RequestFocus.
        assertTrue(shadowOf((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE))
            .isSoftInputVisible());
        // The sheet is open, so the lucky numbers were fetched too.
        assertEquals(List.of("Alpha, Old", "Bravo"), global(Screen1.Lit153));
        assertEquals(List.of("4", "7"), global(Screen1.Lit154));
        assertEquals(View.VISIBLE, view(Screen1.Lit239).getVisibility());
        // Loading has ended: the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closedSheetShowsInternalErrorAndFetchesNothingMore() throws Exception {
        Screen1 screen = start(CLOSED, "Game,Lucky Number\r\nAlpha,4\r\n");
        // Notifier.ShowAlert shows a toast, so the notice is read from the latest toast.
        assertEquals("Internal error", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Alpha"), global(Screen1.Lit20));
        assertEquals(View.GONE, view(Screen1.Lit145).getVisibility());
        assertEquals(View.GONE, view(Screen1.Lit271).getVisibility());
        assertTrue(fullScreen(screen));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The LuckyNumber request would have set Web1's Tag first
        assertEquals("Sheet1", runtime.getProperty$1(Screen1.Lit9, Screen1.Lit10));
        // No LuckyNumber response arrived, so this global keeps the empty list made in $define.
        assertEquals(List.of(), global(Screen1.Lit153));
    }

    @Test
    public void sheetWithOnlyItsHeaderShowsTheErrorAndTheAppGoesOn() throws Exception {
        Screen1 screen = start(HEADER, "");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The header alone puts one item in app_open, so reading item 2 fails; Form.dispatchEvent
        // shows that error in an alert instead of stopping the app.
        assertTrue(alert.isShowing());
        assertEquals("Select list item: there is no item 2 in a list of length 1: (app_open)",
            shadowOf(alert).getMessage().toString());
        // Web1's Tag is still "Sheet1", so feeding the closed sheet straight into GotText runs the
        // results handler, which fills the game names normally after the error.
        screen.dispatchEvent(runtime.lookupInCurrentFormEnvironment(Screen1.Lit9), "GotText", "", 200, "text/csv",
            CLOSED);
        assertEquals(List.of("Alpha"), global(Screen1.Lit20));
    }
}
