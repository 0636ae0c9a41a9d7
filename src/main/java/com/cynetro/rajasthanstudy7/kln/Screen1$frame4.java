/*
 * Holds two one-argument row handlers for Screen1, reached through Kawa ModuleMethod selectors 5
 * and 6 by way of match1 and apply1. Each call gets a row index, parses the CSV text in
 * $responseContent into a table, picks cells from that row and appends them to list fields that
 * persist between calls. The full handler fills four lists plus $app_open, and the second handler
 * fills $game_name_list and $lucky_number_list. When the index equals the table's row count, the
 * handler removes position Lit29 from its lists, stores them as form globals and drives Screen1
 * components. Callers must step the index up to the row count, since only that final call
 * publishes anything; every other call returns Values.empty.
 */
package com.cynetro.rajasthanstudy7.kln;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Values;

import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Row handlers that copy rows of the CSV response into Screen1's lists.
 */
public class Screen1$frame4 extends ModuleBody {

    /**
     * Close-time list that receives column Lit58 of each row, is trimmed at Lit29 and is published
     * as global Lit23 on the last row. A Package value counts as unbound, and any read then
     * signals an Unbound Variable error naming Lit486.
     */
    Object $Close_Time_List;
    /**
     * Game-name list used by the full handler, filled from column Lit29 and published as global
     * Lit20. It is a separate field from $game_name_list, because Java names are case-sensitive.
     * An unbound value is reported under the name Lit470.
     */
    Object $Game_Name_List;
    /**
     * Open-time list that receives column Lit39, is trimmed at Lit29 and is published as global
     * Lit22. Unbound reads are reported under Lit481.
     */
    Object $Open_Time_List;
    /**
     * Result list that receives column Lit74, is trimmed at Lit29 and is published as global
     * Lit21. Unbound reads are reported under Lit476.
     */
    Object $Result_List;
    /**
     * Receives column Lit41 of each row. Unlike the four lists beside it, it is never trimmed or
     * published. On the last row its item at position Lit74 is compared with Lit29 to choose
     * between the two branches, so that position counts from whatever the list held before the
     * first row.
     */
    Object $app_open;
    /**
     * Used only by the lucky-number handler. It takes column Lit29 and is published as global
     * Lit153. Unbound reads are reported under Lit46.
     */
    Object $game_name_list;
    /**
     * Lucky-number list that takes column Lit74 of each row and is published as global Lit154.
     * Unbound reads are reported under Lit166.
     */
    Object $lucky_number_list;
    /**
     * CSV text parsed anew by list-from-csv-table at every step of both handlers, including the
     * row-count check. Replacing it partway through a pass changes both which rows are read and
     * which index counts as the last.
     */
    Object $responseContent;

    // Selector 5: adds one response row to the game, result, open and close time lists
    final ModuleMethod lambda$Fn112 = new ModuleMethod(this, 5, null, 4097);
    // Selector 6: adds one response row to the game name and lucky number lists
    final ModuleMethod lambda$Fn113 = new ModuleMethod(this, 6, null, 4097);

    /**
     * Row handler for the full response: five appends, then a last-row check. Example: for a
     * three-row table, the calls with index 1 and index 2 only append and return Values.empty. The
     * call with 3 appends, finds 3 equal to the row count and runs the trim-and-publish branch.
     * That branch returns whatever its final property set returns.
     */
    Object processFullResponse(Object index) throws Throwable {
        // Computed once and reused for every later reference. When true, each use signals an
        // Unbound Variable error naming Lit28. Java evaluates arguments left to right, so the
        // first such error comes after the CSV parse inside the first append but before any list
        // is modified.
        boolean indexUnbound = index instanceof Package;
        // The list is resolved before the row is read, so an unbound $Game_Name_List fails before
        // any list is changed. Every step parses $responseContent again, so all steps see the same
        // rows only while that field is unchanged during the call.
        // Appends the cell at column Lit29 of the selected row. Lit29 is also the position removed
        // from each list on the last row, so the two must change together.
        runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex,
            LList.list2(
                $Game_Name_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit470),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Game_Name_List,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnget$Mnitem,
                    LList.list2(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnget$Mnitem,
                            LList.list2(
                                runtime.callYailPrimitive(
                                    runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                                    LList.list1($responseContent instanceof Package
                                        ? runtime.signalRuntimeError(
                                            strings.stringAppend("The variable ",
                                                runtime.getDisplayRepresentation(Screen1.Lit471),
                                                " is not bound in the current context"),
                                            "Unbound Variable")
                                        : $responseContent),
                                    Screen1.Lit472,
                                    "list from csv table"),
                                indexUnbound
                                    ? runtime.signalRuntimeError(
                                        strings.stringAppend("The variable ",
                                            runtime.getDisplayRepresentation(Screen1.Lit28),
                                            " is not bound in the current context"),
                                        "Unbound Variable")
                                    : index),
                            Screen1.Lit473,
                            "select list item"),
                        Screen1.Lit29),
                    Screen1.Lit474,
                    "select list item")),
            Screen1.Lit475,
            "add items to list");
        // The lists are updated one after another. An unbound list field here or further down
        // raises an error, and the appends already made to earlier lists stay in place.
        // Each list takes a different column of the same row: results take Lit74, open times
        // Lit39, close times Lit58 and app_open Lit41.
        runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex,
            LList.list2(
                $Result_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit476),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Result_List,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnget$Mnitem,
                    LList.list2(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnget$Mnitem,
                            LList.list2(
                                runtime.callYailPrimitive(
                                    runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                                    LList.list1($responseContent instanceof Package
                                        ? runtime.signalRuntimeError(
                                            strings.stringAppend("The variable ",
                                                runtime.getDisplayRepresentation(Screen1.Lit471),
                                                " is not bound in the current context"),
                                            "Unbound Variable")
                                        : $responseContent),
                                    Screen1.Lit477,
                                    "list from csv table"),
                                indexUnbound
                                    ? runtime.signalRuntimeError(
                                        strings.stringAppend("The variable ",
                                            runtime.getDisplayRepresentation(Screen1.Lit28),
                                            " is not bound in the current context"),
                                        "Unbound Variable")
                                    : index),
                            Screen1.Lit478,
                            "select list item"),
                        Screen1.Lit74),
                    Screen1.Lit479,
                    "select list item")),
            Screen1.Lit480,
            "add items to list");
        // Same shape as the appends above: list field, parsed table, row index, then column Lit39.
        // A row too short for that column makes select list item fail, leaving the game-name and
        // result appends already in place.
        runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex,
            LList.list2(
                $Open_Time_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit481),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Open_Time_List,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnget$Mnitem,
                    LList.list2(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnget$Mnitem,
                            LList.list2(
                                runtime.callYailPrimitive(
                                    runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                                    LList.list1($responseContent instanceof Package
                                        ? runtime.signalRuntimeError(
                                            strings.stringAppend("The variable ",
                                                runtime.getDisplayRepresentation(Screen1.Lit471),
                                                " is not bound in the current context"),
                                            "Unbound Variable")
                                        : $responseContent),
                                    Screen1.Lit482,
                                    "list from csv table"),
                                indexUnbound
                                    ? runtime.signalRuntimeError(
                                        strings.stringAppend("The variable ",
                                            runtime.getDisplayRepresentation(Screen1.Lit28),
                                            " is not bound in the current context"),
                                        "Unbound Variable")
                                    : index),
                            Screen1.Lit483,
                            "select list item"),
                        Screen1.Lit39),
                    Screen1.Lit484,
                    "select list item")),
            Screen1.Lit485,
            "add items to list");
        // Close times take column Lit58 of the same row. If this step fails, three lists have
        // grown and $Close_Time_List has not, so the lists no longer line up item for item.
        runtime.callYailPrimitive(
            runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex,
            LList.list2(
                $Close_Time_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit486),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Close_Time_List,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnget$Mnitem,
                    LList.list2(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnget$Mnitem,
                            LList.list2(
                                runtime.callYailPrimitive(
                                    runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                                    LList.list1($responseContent instanceof Package
                                        ? runtime.signalRuntimeError(
                                            strings.stringAppend("The variable ",
                                                runtime.getDisplayRepresentation(Screen1.Lit471),
                                                " is not bound in the current context"),
                                            "Unbound Variable")
                                        : $responseContent),
                                    Screen1.Lit487,
                                    "list from csv table"),
                                indexUnbound
                                    ? runtime.signalRuntimeError(
                                        strings.stringAppend("The variable ",
                                            runtime.getDisplayRepresentation(Screen1.Lit28),
                                            " is not bound in the current context"),
                                        "Unbound Variable")
                                    : index),
                            Screen1.Lit488,
                            "select list item"),
                        Screen1.Lit58),
                    Screen1.Lit489,
                    "select list item")),
            Screen1.Lit490,
            "add items to list");
        // $app_open also gains one cell per call, from column Lit41. It is left out of the
        // removals and publishing below, so its length keeps growing by one on every call.
        runtime.callYailPrimitive(
            runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex,
            LList.list2(
                $app_open instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit491),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $app_open,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnget$Mnitem,
                    LList.list2(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnget$Mnitem,
                            LList.list2(
                                runtime.callYailPrimitive(
                                    runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                                    LList.list1($responseContent instanceof Package
                                        ? runtime.signalRuntimeError(
                                            strings.stringAppend("The variable ",
                                                runtime.getDisplayRepresentation(Screen1.Lit471),
                                                " is not bound in the current context"),
                                            "Unbound Variable")
                                        : $responseContent),
                                    Screen1.Lit492,
                                    "list from csv table"),
                                indexUnbound
                                    ? runtime.signalRuntimeError(
                                        strings.stringAppend("The variable ",
                                            runtime.getDisplayRepresentation(Screen1.Lit28),
                                            " is not bound in the current context"),
                                        "Unbound Variable")
                                    : index),
                            Screen1.Lit493,
                            "select list item"),
                        Screen1.Lit41),
                    Screen1.Lit494,
                    "select list item")),
            Screen1.Lit495,
            "add items to list");
        // On the last row, drop the first entry of each list and publish the lists
        if (runtime.callYailPrimitive(
            runtime.yail$Mnequal$Qu,
            LList.list2(
                indexUnbound
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit28),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : index,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnlength,
                    LList.list1(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                            LList.list1($responseContent instanceof Package
                                ? runtime.signalRuntimeError(
                                    strings.stringAppend("The variable ",
                                        runtime.getDisplayRepresentation(Screen1.Lit471),
                                        " is not bound in the current context"),
                                    "Unbound Variable")
                                : $responseContent),
                            Screen1.Lit496,
                            "list from csv table")),
                    Screen1.Lit497,
                    "length of list")),
            Screen1.Lit498,
            "=") != Boolean.FALSE)
        {
            // Runs only when the index equals the table's row count. It removes position Lit29
            // from each of the four published lists, the same position used above as the game-name
            // column. The removals come before publishing, so the globals receive the trimmed
            // lists. With a three-row table and initially empty lists, each list holds three items
            // before this block and two after it.
            runtime.callYailPrimitive(
                runtime.yail$Mnlist$Mnremove$Mnitem$Ex,
                LList.list2($Game_Name_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit470),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Game_Name_List, Screen1.Lit29),
                Screen1.Lit499,
                "remove list item");
            // Results are trimmed at the same position, keeping them aligned item for item with
            // the game names.
            runtime.callYailPrimitive(
                runtime.yail$Mnlist$Mnremove$Mnitem$Ex,
                LList.list2($Result_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit476),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Result_List, Screen1.Lit29),
                Screen1.Lit500,
                "remove list item");
            // Open times are trimmed the same way. Dropping any one of these four removals would
            // shift that list by one against the others.
            runtime.callYailPrimitive(
                runtime.yail$Mnlist$Mnremove$Mnitem$Ex,
                LList.list2($Open_Time_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit481),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Open_Time_List, Screen1.Lit29),
                Screen1.Lit501,
                "remove list item");
            // Close times are trimmed last. $app_open gets no matching removal.
            runtime.callYailPrimitive(
                runtime.yail$Mnlist$Mnremove$Mnitem$Ex,
                LList.list2($Close_Time_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit486),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Close_Time_List, Screen1.Lit29),
                Screen1.Lit502,
                "remove list item");
            // Stores the game-name list as form global Lit20. The procedure call in the next
            // branch reads Lit20 through Lit23 back from the form environment, so these four
            // stores must come before it.
            runtime.addGlobalVarToCurrentFormEnvironment(Screen1.Lit20,
                $Game_Name_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit470),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Game_Name_List);
            // Stores the result list as global Lit21. An unbound $Result_List signals here after
            // Lit20 is already stored.
            runtime.addGlobalVarToCurrentFormEnvironment(Screen1.Lit21,
                $Result_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit476),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Result_List);
            // Stores the open-time list as global Lit22.
            runtime.addGlobalVarToCurrentFormEnvironment(Screen1.Lit22,
                $Open_Time_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit481),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Open_Time_List);
            // Stores the close-time list as global Lit23, completing the four globals that the
            // call below reads.
            runtime.addGlobalVarToCurrentFormEnvironment(Screen1.Lit23,
                $Close_Time_List instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit486),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $Close_Time_List);
            // Chooses the branch by comparing item Lit74 of $app_open with Lit29 using YAIL
            // equality. Any result other than Boolean.FALSE counts as true, as in Scheme. If
            // $app_open holds fewer than Lit74 items, select list item fails and neither branch
            // runs.
            if (runtime.callYailPrimitive(
                runtime.yail$Mnequal$Qu,
                LList.list2(
                    runtime.callYailPrimitive(
                        runtime.yail$Mnlist$Mnget$Mnitem,
                        LList.list2($app_open instanceof Package
                            ? runtime.signalRuntimeError(
                                strings.stringAppend("The variable ",
                                    runtime.getDisplayRepresentation(Screen1.Lit491),
                                    " is not bound in the current context"),
                                "Unbound Variable")
                            : $app_open, Screen1.Lit74),
                        Screen1.Lit503,
                        "select list item"),
                    Screen1.Lit29),
                Screen1.Lit504,
                "=") != Boolean.FALSE)
            {
                // Looks up global Lit24 and applies it as a procedure to the four just-published
                // lists, in the order Lit20, Lit21, Lit22, Lit23. Each lookup supplies the
                // runtime's null value as its fallback for an unset global.
                Scheme.applyToArgs.applyN(new Object[]{
                    runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.Lit24, runtime.$Stthe$Mnnull$Mnvalue$St),
                    runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.Lit20, runtime.$Stthe$Mnnull$Mnvalue$St),
                    runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.Lit21, runtime.$Stthe$Mnnull$Mnvalue$St),
                    runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.Lit22, runtime.$Stthe$Mnnull$Mnvalue$St),
                    runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.Lit23, runtime.$Stthe$Mnnull$Mnvalue$St)});
                // Sets property Lit10 of component Lit9 to the text "LuckyNumber", coerced with
                // Lit11. Together with the next two property sets, this prepares Lit9 and Lit12
                // before Lit12's method runs.
                runtime.setAndCoerceProperty$Ex(
                    Screen1.Lit9,
                    Screen1.Lit10,
                    "LuckyNumber",
                    Screen1.Lit11);
                // Sets Lit12's Lit13 property to the literal text shown. It must be in place
                // before the Lit16 call below, which runs on Lit12.
                runtime.setAndCoerceProperty$Ex(
                    Screen1.Lit12,
                    Screen1.Lit13,
                    "YOUR_SPREADSHEET_ID",
                    Screen1.Lit11);
                // Gives Lit12's Lit14 property the same "LuckyNumber" text that Lit9's Lit10
                // received.
                runtime.setAndCoerceProperty$Ex(
                    Screen1.Lit12,
                    Screen1.Lit14,
                    "LuckyNumber",
                    Screen1.Lit11);
                // Calls Lit12's Lit16 method with the single argument "A,B" and stores its return
                // value as Lit9's Lit15 property. The inner call runs first, so it sees the three
                // properties set above.
                runtime.setAndCoerceProperty$Ex(Screen1.Lit9, Screen1.Lit15,
                    runtime.callComponentMethod(Screen1.Lit12, Screen1.Lit16,
                        LList.list1("A,B"),
                        Screen1.Lit505),
                    Screen1.Lit11);
                // Invokes Lit9's Lit18 method with no arguments, only after Lit15 has been filled,
                // so it works with the value just produced.
                runtime.callComponentMethod(Screen1.Lit9,
                    Screen1.Lit18,
                    LList.Empty,
                    LList.Empty);
                // Sets Lit0's Lit219 to true. The failure branch sets the same property to false,
                // and the two branches mirror each other on Lit0, Lit145 and Lit271.
                runtime.setAndCoerceProperty$Ex(Screen1.Lit0, Screen1.Lit219, Boolean.TRUE,
                    Screen1.Lit105);
                // Sets Lit145's Lit104 to true, coerced with Lit105 like every boolean property in
                // this file.
                runtime.setAndCoerceProperty$Ex(Screen1.Lit145, Screen1.Lit104, Boolean.TRUE,
                    Screen1.Lit105);
                // Calls method Lit506 on Lit220, whereas the failure branch calls Lit221 on the
                // same component.
                runtime.callComponentMethod(Screen1.Lit220,
                    Screen1.Lit506,
                    LList.Empty,
                    LList.Empty);
                // Last step of the success branch. Its result becomes the handler's return value.
                return runtime.setAndCoerceProperty$Ex(Screen1.Lit271, Screen1.Lit104, Boolean.TRUE,
                    Screen1.Lit105);
            } else
                {
                // Failure branch, taken when the compared item differs. It calls Lit220's Lit221
                // with no arguments, then clears the properties that the success branch sets. The
                // four globals stay stored either way.
                runtime.callComponentMethod(Screen1.Lit220,
                    Screen1.Lit221,
                    LList.Empty,
                    LList.Empty);
                // Turns Lit0's Lit219 off, the opposite of the success branch.
                runtime.setAndCoerceProperty$Ex(Screen1.Lit0,
                    Screen1.Lit219,
                    Boolean.FALSE,
                    Screen1.Lit105);
                // Turns Lit145's Lit104 off as well.
                runtime.setAndCoerceProperty$Ex(Screen1.Lit145,
                    Screen1.Lit104,
                    Boolean.FALSE,
                    Screen1.Lit105);
                // Calls Lit234's Lit507 with no arguments, the same call the lucky-number handler
                // makes on its last row.
                runtime.callComponentMethod(Screen1.Lit234,
                    Screen1.Lit507,
                    LList.Empty,
                    LList.Empty);
                // Passes the text "Internal error" to Lit245's Lit508 method as its only argument.
                runtime.callComponentMethod(Screen1.Lit245, Screen1.Lit508,
                    LList.list1("Internal error"),
                    Screen1.Lit509);
                // Returns the result of switching Lit271's Lit104 off, so both branches end on a
                // set of that same property.
                return runtime.setAndCoerceProperty$Ex(Screen1.Lit271,
                    Screen1.Lit104,
                    Boolean.FALSE,
                    Screen1.Lit105);
            }
        } else
            {
            // An index other than the row count ends here. The appends stay, nothing is published,
            // and Values.empty is returned as the no-value result.
            return Values.empty;
        }
    }

    /**
     * Row handler that appends column Lit29 of the indexed row to $game_name_list and column Lit74
     * to $lucky_number_list, then trims and publishes both on the last row. Example: for a two-row
     * table, the call with 1 only appends and returns Values.empty. The call with 2 appends, finds
     * 2 equal to the row count and publishes.
     */
    Object processLuckyNumberResponse(Object index) throws Throwable {
        // As in the first handler, each step parses $responseContent again.
        // An unbound index raises an error inside the first append, before either list has
        // changed.
        boolean indexUnbound = index instanceof Package;
        // Takes the game-name cell from column Lit29, the same column the full handler uses, but
        // it lands in the separate lower-case field.
        runtime.callYailPrimitive(
            runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex,
            LList.list2(
                $game_name_list instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit46),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $game_name_list,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnget$Mnitem,
                    LList.list2(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnget$Mnitem,
                            LList.list2(
                                runtime.callYailPrimitive(
                                    runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                                    LList.list1($responseContent instanceof Package
                                        ? runtime.signalRuntimeError(
                                            strings.stringAppend("The variable ",
                                                runtime.getDisplayRepresentation(Screen1.Lit471),
                                                " is not bound in the current context"),
                                            "Unbound Variable")
                                        : $responseContent),
                                    Screen1.Lit513,
                                    "list from csv table"),
                                indexUnbound
                                    ? runtime.signalRuntimeError(
                                        strings.stringAppend("The variable ",
                                            runtime.getDisplayRepresentation(Screen1.Lit28),
                                            " is not bound in the current context"),
                                        "Unbound Variable")
                                    : index),
                            Screen1.Lit514,
                            "select list item"),
                        Screen1.Lit29),
                    Screen1.Lit515,
                    "select list item")),
            Screen1.Lit516,
            "add items to list");
        // Takes the lucky number from column Lit74. If this append fails, $game_name_list has
        // already grown by one, so the two lists end up one item apart.
        runtime.callYailPrimitive(
            runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex,
            LList.list2(
                $lucky_number_list instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit166),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $lucky_number_list,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnget$Mnitem,
                    LList.list2(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnget$Mnitem,
                            LList.list2(
                                runtime.callYailPrimitive(
                                    runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                                    LList.list1($responseContent instanceof Package
                                        ? runtime.signalRuntimeError(
                                            strings.stringAppend("The variable ",
                                                runtime.getDisplayRepresentation(Screen1.Lit471),
                                                " is not bound in the current context"),
                                            "Unbound Variable")
                                        : $responseContent),
                                    Screen1.Lit517,
                                    "list from csv table"),
                                indexUnbound
                                    ? runtime.signalRuntimeError(
                                        strings.stringAppend("The variable ",
                                            runtime.getDisplayRepresentation(Screen1.Lit28),
                                            " is not bound in the current context"),
                                        "Unbound Variable")
                                    : index),
                            Screen1.Lit518,
                            "select list item"),
                        Screen1.Lit74),
                    Screen1.Lit519,
                    "select list item")),
            Screen1.Lit520,
            "add items to list");
        // On the last row, drop the first entry of each list and publish the lists
        if (runtime.callYailPrimitive(
            runtime.yail$Mnequal$Qu,
            LList.list2(
                indexUnbound
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit28),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : index,
                runtime.callYailPrimitive(
                    runtime.yail$Mnlist$Mnlength,
                    LList.list1(
                        runtime.callYailPrimitive(
                            runtime.yail$Mnlist$Mnfrom$Mncsv$Mntable,
                            LList.list1($responseContent instanceof Package
                                ? runtime.signalRuntimeError(
                                    strings.stringAppend("The variable ",
                                        runtime.getDisplayRepresentation(Screen1.Lit471),
                                        " is not bound in the current context"),
                                    "Unbound Variable")
                                : $responseContent),
                            Screen1.Lit521,
                            "list from csv table")),
                    Screen1.Lit522,
                    "length of list")),
            Screen1.Lit523,
            "=") != Boolean.FALSE)
        {
            // Last-row branch. It removes position Lit29 from both lists before publishing, so the
            // globals receive them already trimmed. The two removals keep the lists equal in
            // length as long as they grew together.
            runtime.callYailPrimitive(
                runtime.yail$Mnlist$Mnremove$Mnitem$Ex,
                LList.list2($game_name_list instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit46),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $game_name_list, Screen1.Lit29),
                Screen1.Lit524,
                "remove list item");
            // Removes the same position from the lucky-number list, keeping each number beside its
            // game name.
            runtime.callYailPrimitive(
                runtime.yail$Mnlist$Mnremove$Mnitem$Ex,
                LList.list2($lucky_number_list instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit166),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $lucky_number_list, Screen1.Lit29),
                Screen1.Lit525,
                "remove list item");
            // Publishes the game-name list as global Lit153, a different global from the Lit20
            // written by the full handler.
            runtime.addGlobalVarToCurrentFormEnvironment(Screen1.Lit153,
                $game_name_list instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit46),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $game_name_list);
            // Publishes the lucky numbers as global Lit154.
            runtime.addGlobalVarToCurrentFormEnvironment(Screen1.Lit154,
                $lucky_number_list instanceof Package
                    ? runtime.signalRuntimeError(
                        strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit166),
                            " is not bound in the current context"),
                        "Unbound Variable")
                    : $lucky_number_list);
            // Calls Lit234's Lit507 with no arguments. Unlike in the full handler, no $app_open
            // check gates it, so it runs on every last-row call.
            runtime.callComponentMethod(
                Screen1.Lit234,
                Screen1.Lit507,
                LList.Empty,
                LList.Empty);
            // The handler returns the result of setting Lit239's Lit104 to true.
            return runtime.setAndCoerceProperty$Ex(
                Screen1.Lit239,
                Screen1.Lit104,
                Boolean.TRUE,
                Screen1.Lit105);
        } else
            {
            // Rows before the last return Values.empty after their two appends.
            return Values.empty;
        }
    }

    /**
     * Kawa calls match1 to bind the single argument before applying the method. Selectors 5 and 6
     * are this class's handlers, and any other selector goes to ModuleBody's own matching.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object object, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 5:
            case 6:
                // Keeps the row index as the one argument for the later apply.
                callContext.value1 = object;
                // Records which method matched, so the call context dispatches back to it.
                callContext.proc = moduleMethod;
                // Sets pc to 1, telling the call context that one argument was matched.
                callContext.pc = 1;
                break;
            default:
                // Other selectors are not handled here and defer to the superclass.
                return super.match1(moduleMethod, object, callContext);
        }
        // Returning 0 reports a successful match for selectors 5 and 6.
        return 0;
    }

    /**
     * Runs the handler that the selector chooses and passes the row index through unchanged. The
     * handler's return value, either Values.empty or the last property set's result, goes back to
     * the caller.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object object) throws Throwable {
        switch (moduleMethod.selector) {
            case 5:
                // Selector 5 goes to the full-response handler.
                return processFullResponse(object);
            case 6:
                // Selector 6 goes to the lucky-number handler.
                return processLuckyNumberResponse(object);
            default:
                // Any other selector is left to ModuleBody.
                return super.apply1(moduleMethod, object);
        }
    }
}
