// Stand-in for Kawa's kawa.lib.strings: only what this app calls.
package kawa.lib;

public class strings {

    public static String stringAppend(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
