/*
 * Breaks a label into at most two lines by summing per-character pixel widths measured with a
 * Paint whose size is 13 scaled by density. A newline goes before the first character that pushes
 * the running width past maxWidth. Text is cut with "..." once the width would leave no room for
 * the ellipsis within two lines.
 */
package app.guide;

import android.content.Context;
import android.graphics.Paint;

/**
 * 将标注文字折成最多两行，超出部分以省略号结尾
 */
public final class LabelTextWrapper {
    public final Paint paint = new Paint();
    public final int maxWidth;
    public final int ellipsisWidth;

    public LabelTextWrapper(Context context) {
        paint.setStyle(Paint.Style.FILL);
        int textHeight = (int) (13 * context.getResources().getDisplayMetrics().density);
        paint.setTextSize(13 * context.getResources().getDisplayMetrics().density);
        // The line width is seven text heights; for example, density 2 gives a text height of 26
        // and a maxWidth of 182 px.
        maxWidth = textHeight * 7;
        ellipsisWidth = (int) (paint.measureText("..."));
    }

    /**
     * text must be non-null. With maxWidth 182, an ellipsis width of 20 and 26 px characters, the
     * 8th character reaches 208 and starts line two. The 14th character reaches 364, which is over
     * the 344 limit, so it is replaced by "..." and the result keeps 13 characters.
     */
    public String wrap(String text) {
        char[] chars = text.toCharArray();
        StringBuilder label = new StringBuilder();
        int width = 0;
        boolean wrapped = false;
        for (char c : chars) {
            int cWidth = (int) paint.measureText(String.valueOf(c));
            width += cWidth;
            if (width > maxWidth * 2 - ellipsisWidth) {
                label.append("...");
                break;
            } else {
                if (width > maxWidth && !wrapped) {
                    label.append("\n");
                    wrapped = true;
                }
                label.append(c);
            }
        }
        return label.toString();
    }
}
