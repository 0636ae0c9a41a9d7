/*
 * Builds the app's one screen and answers its two events. When Form's onCreate calls $define, the
 * components are created under their names, three are hidden and six empty global lists plus the
 * procedure Lit24 are registered; the components that have a view are stacked in the order they
 * are made. The Initialize event that follows shows a progress dialog, sets Web1's Tag to "Sheet1"
 * and starts a GET of columns A to E. Web1 answers later on the UI thread with GotText, which
 * counts the CSV rows and runs one row handler of Screen1$frame4 per row, chosen only by Web1's
 * Tag. Everything is reached by name in the form's environment, so $define has to run before
 * either event.
 */
package com.cynetro.rajasthanstudy7.kln;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.SpreadsheetCsv;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.Web;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Values;

import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * The app's screen: fetches the results sheet, shows each game's row and, while the sheet says the
 * games are open, fetches the lucky numbers.
 */
public class Screen1 extends Form {

    // Components
    static final String Lit0 = "Screen1";
    /**
     * Component names: every runtime call reaches a component through one of these, so each must
     * match the name registered in $define.
     */
    static final String Lit9 = "Web1";
    static final String Lit12 = "SpreadsheetCsv1";
    static final String Lit145 = "ListView1";
    static final String Lit220 = "TextBox1";
    static final String Lit234 = "Notifier1";
    static final String Lit239 = "Button1";
    static final String Lit245 = "Notifier2";
    static final String Lit271 = "Button2";
    // Properties and methods
    static final String Lit1 = "ShowProgressDialog";
    static final String Lit3 = "Elements";
    /**
     * Web1's Tag is set to "Sheet1" in Initialize and compared with "LuckyNumber" in GotText to
     * choose the row handler.
     */
    static final String Lit10 = "Tag";
    static final String Lit13 = "SpreadsheetId";
    static final String Lit14 = "SheetName";
    static final String Lit15 = "Url";
    /**
     * RangeUrl is called as a method rather than set: it returns the URL of the sheet's CSV for
     * the columns it is given.
     */
    static final String Lit16 = "RangeUrl";
    static final String Lit18 = "Get";
    static final String Lit104 = "Visible";
    static final String Lit219 = "ShowStatusBar";
    static final String Lit221 = "HideKeyboard";
    static final String Lit506 = "RequestFocus";
    static final String Lit507 = "DismissProgressDialog";
    static final String Lit508 = "ShowAlert";
    // Globals, and the procedure that shows the results
    static final String Lit20 = "Game_Names";
    static final String Lit21 = "Results";
    static final String Lit22 = "Open_Times";
    static final String Lit23 = "Close_Times";
    static final String Lit24 = "showResults";
    static final String Lit153 = "Lucky_Game_Names";
    static final String Lit154 = "Lucky_Numbers";
    // Variables named in the "not bound" messages
    static final String Lit28 = "number";
    static final String Lit46 = "game_name_list";
    static final String Lit166 = "lucky_number_list";
    static final String Lit470 = "Game_Name_List";
    static final String Lit471 = "responseContent";
    static final String Lit476 = "Result_List";
    static final String Lit481 = "Open_Time_List";
    static final String Lit486 = "Close_Time_List";
    static final String Lit491 = "app_open";
    // Columns of a row; item Lit29 of each list is the header's
    static final Integer Lit29 = 1;
    static final Integer Lit74 = 2;
    static final Integer Lit39 = 3;
    static final Integer Lit58 = 4;
    static final Integer Lit41 = 5;
    // Types
    static final String Lit11 = "text";
    static final String Lit105 = "boolean";
    static final String Lit4 = "list";
    static final String Lit5 = "number";
    static final String Lit6 = "any";
    // Argument types of each call, by what it calls
    static final Object Lit472 = LList.list1(Lit11), Lit477 = Lit472, Lit482 = Lit472, Lit487 = Lit472,
        Lit492 = Lit472, Lit496 = Lit472, Lit513 = Lit472, Lit517 = Lit472, Lit521 = Lit472, Lit505 = Lit472,
        Lit509 = Lit472, Lit17 = Lit472;
    /**
     * (list, number) types a call that takes a list and a 1-based index, as item() does; the
     * runtime pairs each argument with the type at the same position, so a type list must be at
     * least as long as the arguments it types.
     */
    static final Object Lit473 = LList.list2(Lit4, Lit5), Lit474 = Lit473, Lit478 = Lit473, Lit479 = Lit473,
        Lit483 = Lit473, Lit484 = Lit473, Lit488 = Lit473, Lit489 = Lit473, Lit493 = Lit473, Lit494 = Lit473,
        Lit503 = Lit473, Lit514 = Lit473, Lit515 = Lit473, Lit518 = Lit473, Lit519 = Lit473, Lit7 = Lit473;
    /**
     * (list, any) lets any value be added to a list, as in the loop of Lit24's procedure.
     */
    static final Object Lit475 = LList.list2(Lit4, Lit6), Lit480 = Lit475, Lit485 = Lit475, Lit490 = Lit475,
        Lit495 = Lit475, Lit516 = Lit475, Lit520 = Lit475, Lit8 = Lit475;
    /**
     * (list) types a lone list, as for length of list.
     */
    static final Object Lit497 = LList.list1(Lit4), Lit522 = Lit497, Lit19 = Lit497;
    /**
     * (any, any) passes both sides of = uncoerced, so the comparison itself decides whether the
     * Tag matches "LuckyNumber".
     */
    static final Object Lit498 = LList.list2(Lit6, Lit6), Lit504 = Lit498, Lit523 = Lit498, Lit25 = Lit498;
    static final Object Lit499 = Lit473, Lit500 = Lit473, Lit501 = Lit473, Lit502 = Lit473, Lit524 = Lit473,
        Lit525 = Lit473;
    /**
     * (text, text) types the message and then the title of ShowProgressDialog.
     */
    static final Object Lit2 = LList.list2(Lit11, Lit11);

    // Procedure Lit24 (game names, results, open times, close times): one line per game in Lit145
    final Procedure lambda$Fn1 = new Procedure() {
        // Kawa hands applyN all the arguments in one array: the four lists in the order named
        // above, of which no more than four are read. The other three lists must be at least as
        // long as the first, or item() raises an out-of-range error partway through.
        @Override
        public Object applyN(Object[] lists) {
            // A fresh list on every call, so each call replaces the list view's lines instead of
            // adding to them.
            Object lines = newList();
            Object count = runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(lists[0]), Lit19,
                "length of list");
            // Positions start at 1 because YAIL lists are 1-based.
            for (int number = 1; number <= ((Number) count).intValue(); number++) {
                // Each line reads name: result (open - close); the test's first row gives "Alpha,
                // Old: 45 (10:00 - 11:00)".
                runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex,
                    LList.list2(lines,
                        strings.stringAppend(item(lists[0], number), ": ", item(lists[1], number), " (",
                            item(lists[2], number), " - ", item(lists[3], number), ")")),
                    Lit8,
                    "add items to list");
            }
            // Elements only replaces what the list view holds; its visibility is not touched here,
            // so the view stays hidden until something else shows it.
            return runtime.setAndCoerceProperty$Ex(Lit145, Lit3, lines, Lit4);
        }
    };

    /**
     * Form.onCreate calls this before dispatching Initialize, while this form is the active one
     * into which every add call stores.
     */
    @Override
    protected void $define() {
        // The form itself is registered as well, so calls on Lit0 such as ShowStatusBar reach it
        // by name.
        runtime.addToCurrentFormEnvironment(Lit0, this);
        // Views are stacked in the order they are made: text box, list view, Button2, then
        // Button1. Web1, SpreadsheetCsv1 and the notifiers add no view.
        runtime.addToCurrentFormEnvironment(Lit220, new TextBox(this));
        runtime.addToCurrentFormEnvironment(Lit145, new ListView(this));
        runtime.addToCurrentFormEnvironment(Lit271, new Button(this));
        runtime.addToCurrentFormEnvironment(Lit239, new Button(this));
        runtime.addToCurrentFormEnvironment(Lit9, new Web(this));
        runtime.addToCurrentFormEnvironment(Lit12, new SpreadsheetCsv());
        runtime.addToCurrentFormEnvironment(Lit234, new Notifier(this));
        runtime.addToCurrentFormEnvironment(Lit245, new Notifier(this));
        // Hidden until the sheets say what to show
        runtime.setAndCoerceProperty$Ex(Lit145, Lit104, Boolean.FALSE, Lit105);
        runtime.setAndCoerceProperty$Ex(Lit271, Lit104, Boolean.FALSE, Lit105);
        runtime.setAndCoerceProperty$Ex(Lit239, Lit104, Boolean.FALSE, Lit105);
        // Each global gets a list of its own from newList, so filling one never changes another.
        runtime.addGlobalVarToCurrentFormEnvironment(Lit20, newList());
        runtime.addGlobalVarToCurrentFormEnvironment(Lit21, newList());
        runtime.addGlobalVarToCurrentFormEnvironment(Lit22, newList());
        runtime.addGlobalVarToCurrentFormEnvironment(Lit23, newList());
        runtime.addGlobalVarToCurrentFormEnvironment(Lit153, newList());
        runtime.addGlobalVarToCurrentFormEnvironment(Lit154, newList());
        // lambda$Fn1 is a field, so it already exists when $define stores it under Lit24.
        runtime.addGlobalVarToCurrentFormEnvironment(Lit24, lambda$Fn1);
    }

    /**
     * Only two events are acted on: the form's Initialize and Web1's GotText, matched by component
     * identity and event name; any other event returns without doing anything. Whatever is thrown
     * here reaches Form.dispatchEvent, which shows it in an alert and lets the app go on.
     */
    @Override
    protected void handleEvent(Object component, String eventName, Object[] args) throws Throwable {
        if (component == this && eventName.equals("Initialize")) {
            Screen1$Initialize();
        } else if (component == runtime.lookupInCurrentFormEnvironment(Lit9) && eventName.equals("GotText")) {
            // Web passes GotText's arguments in this order: url, response code, content type, then
            // body.
            Web1$GotText(args[0], args[1], args[2], args[3]);
        }
    }

    /** Shows the progress dialog and asks for the results sheet, columns A to E. */
    Object Screen1$Initialize() {
        // The message comes first, so "Loading..." is the text and the title is empty.
        runtime.callComponentMethod(Lit234, Lit1, LList.list2("Loading...", ""), Lit2);
        // "Sheet1" is not "LuckyNumber", so this response gets the results handler.
        runtime.setAndCoerceProperty$Ex(Lit9, Lit10, "Sheet1", Lit11);
        // SpreadsheetId and SheetName must be set before RangeUrl is called, because it builds the
        // URL from them.
        runtime.setAndCoerceProperty$Ex(Lit12, Lit13, "YOUR_SPREADSHEET_ID", Lit11);
        runtime.setAndCoerceProperty$Ex(Lit12, Lit14, "Sheet1", Lit11);
        runtime.setAndCoerceProperty$Ex(Lit9, Lit15,
            runtime.callComponentMethod(Lit12, Lit16, LList.list1("A,B,C,D,E"), Lit17),
            Lit11);
        // Get returns at once; the response comes back later as GotText.
        return runtime.callComponentMethod(Lit9, Lit18, LList.Empty, LList.Empty);
    }

    /** Runs a row handler of frame4 for each number from 1 to the length of the response's table. */
    Object Web1$GotText(Object url, Object responseCode, Object responseType, Object responseContent)
        throws Throwable {
        // A new frame for each response, so lists filled for an earlier response are not carried
        // into this one; both row handlers come from this frame and share its fields.
        Screen1$frame4 frame = new Screen1$frame4();
        frame.$responseContent = responseContent;
        frame.$Game_Name_List = newList();
        frame.$Result_List = newList();
        frame.$Open_Time_List = newList();
        frame.$Close_Time_List = newList();
        frame.$app_open = newList();
        frame.$game_name_list = newList();
        frame.$lucky_number_list = newList();
        // Web1 fetches both sheets; its Tag tells the LuckyNumber response from the results
        ModuleMethod rowHandler = runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
            LList.list2(runtime.getProperty$1(Lit9, Lit10), "LuckyNumber"),
            Lit25,
            "=") != Boolean.FALSE ? frame.lambda$Fn113 : frame.lambda$Fn112;
        // The CSV is parsed here only to count its rows, header included. A header and two rows
        // give 3, so the handler runs for 1, 2 and 3; an empty body gives 0 and no handler runs.
        Object count = runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength,
            LList.list1(runtime.callYailPrimitive(runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                LList.list1(responseContent),
                Lit17,
                "list from csv table")),
            Lit19,
            "length of list");
        for (int number = 1; number <= ((Number) count).intValue(); number++) {
            // applyToArgs calls its first element with the rest, so the handler gets only the row
            // number; the response itself is in frame.$responseContent.
            Scheme.applyToArgs.applyN(new Object[]{rowHandler, number});
        }
        return Values.empty;
    }

    /**
     * Each call makes a new empty list.
     */
    static Object newList() {
        return runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.Empty, LList.Empty, "make a list");
    }

    /**
     * Returns the item at a 1-based position; a position outside 1 to the length raises a runtime
     * error whose message shows the whole list.
     */
    static Object item(Object list, int number) {
        return runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, LList.list2(list, number), Lit7,
            "select list item");
    }
}
