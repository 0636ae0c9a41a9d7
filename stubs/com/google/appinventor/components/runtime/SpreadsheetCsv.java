// Stand-in for the app's spreadsheet helper component: builds the URL of one sheet's CSV. The
// base URL is the system property spreadsheet.url, which points at the spreadsheet server stand-in
// (stubs/spreadsheet) on this machine.
package com.google.appinventor.components.runtime;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class SpreadsheetCsv {

    private String spreadsheetId = "";
    private String sheetName = "";

    public void SpreadsheetId(String spreadsheetId) {
        this.spreadsheetId = spreadsheetId;
    }

    public void SheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    /** The URL of the sheet's CSV holding only the columns named, such as "A,B". */
    public String RangeUrl(String columns) {
        return System.getProperty("spreadsheet.url", "http://localhost:8080") + "/" + encode(spreadsheetId) + "/"
            + encode(sheetName) + "?range=" + encode(columns);
    }

    private static String encode(String part) {
        return URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
