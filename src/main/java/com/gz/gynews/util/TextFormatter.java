/*
 * Null-tolerant cleanup of feed text.
 */
package com.gz.gynews.util;

/**
 * Tidies texts of the live feed for display.
 */
public class TextFormatter {

    /**
     * Turns escaped line breaks ("\n" written as two characters) into real ones and trims the
     * ends. Null stays null.
     */
    public static String format(String text) {
        if (text == null) {
            return null;
        }
        // The escaped CR-LF form goes first; replacing the escaped \n first would turn each
        // escaped \r\n into a stray backslash-r followed by a break.
        return text.replace("\\r\\n", "\n").replace("\\n", "\n").trim();
    }
}
