/*
 * A plain FrameLayout whose parent lookup tells callers where it currently sits on the page.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The voice assistant's view on a page.
 */
public class VoiceView extends FrameLayout {

    public VoiceView(Context context) {
        // Delegates to the two-argument constructor with no attributes, as when the view is built
        // in code.
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page part that holds this view, or null while it is not attached to one. */
    public ViewGroup getVoiceViewParent() {
        // A parent that is not a ViewGroup, such as the view root of a window, yields null.
        return getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
    }
}
