/*
 * Converts line breaks to <br>; CRLF goes first, so no stray carriage return is left behind.
 */
package com.calvalio.base.utils;

public class CommonTools {
    /** Text for Html.fromHtml: its line breaks become <br>, markup it holds stays markup. */
    public static String str2Html(String str) {
        return str == null ? "" : str.replace("\r\n", "<br>").replace("\n", "<br>");
    }
}
