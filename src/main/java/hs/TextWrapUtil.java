/*
 * Folds a name into at most two lines: the first seven characters, a newline, then either the rest
 * or six more plus an ellipsis. splitText and wrapText share the fold and differ in how they
 * report its shape.
 */
package hs;

import android.text.TextUtils;

/**
 * Folds a place name for a map bubble: at most two lines of {@link #LINE_LENGTH} characters, the
 * rest cut with "...".
 */
public final class TextWrapUtil {

    public static final int LINE_LENGTH = 7;

    private TextWrapUtil() {
    }

    /**
     * null for an empty name; {name, "y"} when it fits one line (the bubble keeps its own width);
     * else {folded name}, for a bubble of fixed width.
     */
    public static String[] splitText(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (name.length() <= LINE_LENGTH) {
            return new String[]{name, "y"};
        }
        return new String[]{fold(name)};
    }

    /** The folded name; lineCount[0] gets its number of lines (0 for an empty name). */
    public static String wrapText(String name, int[] lineCount) {
        if (TextUtils.isEmpty(name)) {
            lineCount[0] = 0;
            return "";
        }
        String folded = fold(name);
        // A name of up to 7 characters gets no newline and counts as one line.
        lineCount[0] = folded.indexOf('\n') >= 0 ? 2 : 1;
        return folded;
    }

    private static String fold(String name) {
        if (name.length() <= LINE_LENGTH) {
            return name;
        }
        if (name.length() <= LINE_LENGTH * 2) {
            // For example, 10 characters give 7, a newline, then the other 3.
            return name.substring(0, LINE_LENGTH) + "\n" + name.substring(LINE_LENGTH);
        }
        // For example, 20 characters give characters 0-6, a newline, characters 7-12 and "...", so
        // the second line is six characters plus the ellipsis.
        return name.substring(0, LINE_LENGTH) + "\n" + name.substring(LINE_LENGTH, LINE_LENGTH * 2 - 1) + "...";
    }
}
