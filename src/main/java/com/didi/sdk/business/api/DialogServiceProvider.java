/*
 * Turns a DialogInfo, built through nested builders, into a platform AlertDialog over an activity.
 * show maps each button by its type onto the positive, negative or neutral slot, wires every click
 * to the optional DialogCallback, shows the dialog and then tracks the info's event through
 * OmegaTracker. DialogInfo copies its builder's button list, but the DialogButtonInfo objects stay
 * shared with whoever built them.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The business layer's dialogs: what a dialog holds ({@link DialogInfo}), how a click comes back
 * ({@link DialogCallback}), the shape of a dialog service ({@link DialogService}), and
 * {@link #show} which puts a DialogInfo up as an alert dialog.
 */
public final class DialogServiceProvider {

    /** Button type of the positive (confirm) button. */
    public static final int BUTTON_POSITIVE = 1;
    /** Button type of the negative (cancel) button. */
    public static final int BUTTON_NEGATIVE = 2;

    private static final DialogServiceProvider INSTANCE = new DialogServiceProvider();

    private DialogServiceProvider() {
    }

    public static DialogServiceProvider getInstance() {
        return INSTANCE;
    }

    /** A dialog that one can show, retitle and close. */
    public interface DialogService {
        Dialog getInstance();

        Dialog show();

        Dialog show(String msg);

        Dialog show(long timeout);

        void dismiss();

        boolean isShowing();
    }

    /** Hears which button was clicked. */
    public interface DialogCallback {
        /**
         * When called by show below, schemeType is 0 and key is null, so only buttonType carries
         * information.
         */
        void onButtonClick(int buttonType, int schemeType, String key);
    }

    /**
     * Passes no callback, so a click only closes the dialog.
     */
    public Dialog show(Context context, DialogInfo info) {
        return show(context, info, null);
    }

    /**
     * Shows the dialog over an activity context; none shows (null) for another context or a
     * finishing activity. A click tells the callback its button type, then closes the dialog.
     *
     */
    public Dialog show(Context context, DialogInfo info, final DialogCallback callback) {
        // A non-activity context, a finishing activity or null info returns null before anything
        // is built, so callers must handle a null dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || info == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setMessage(info.message);
        // Counts the buttons that are neither positive nor negative. The post-increment test lets
        // only the first of them take the single neutral slot, and later ones are dropped.
        int extra = 0;
        for (final DialogInfo.DialogButtonInfo button : info.buttons) {
            // Each lambda captures its own button, so the callback gets that button's type.
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                if (callback != null) {
                    callback.onButtonClick(button.type, 0, null);
                }
            };
            // Example: buttons typed 2, 1, 5, 7 fill the negative, positive and neutral (the 5)
            // slots, and the 7 is skipped. With two type-1 buttons, the later setPositiveButton
            // replaces the earlier one.
            if (button.type == BUTTON_POSITIVE) {
                builder.setPositiveButton(button.text, listener);
            } else if (button.type == BUTTON_NEGATIVE) {
                builder.setNegativeButton(button.text, listener);
            } else if (extra++ == 0) {
                builder.setNeutralButton(button.text, listener);
            }
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // The event is tracked after show returns. A DialogInfo without a trackEvent tracks
        // nothing.
        if (info.trackEvent != null) {
            OmegaTracker.getInstance().trackEvent(info.trackEvent.eventId);
        }
        return dialog;
    }

    /** What a dialog shows. */
    public static final class DialogInfo {
        private final String title;
        private final String message;
        private final List<DialogButtonInfo> buttons;
        private final TrackEvent trackEvent;

        private DialogInfo(Builder builder) {
            this.title = builder.title;
            this.message = builder.message;
            // The list is copied, so later addButton calls on the same builder don't change a
            // built DialogInfo. It is wrapped so that getButtons can't be modified.
            this.buttons = Collections.unmodifiableList(new ArrayList<>(builder.buttons));
            this.trackEvent = builder.trackEvent;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public List<DialogButtonInfo> getButtons() {
            return buttons;
        }

        /** The event tracked when the dialog shows. */
        public static final class TrackEvent {
            public final String eventId;

            public TrackEvent(String eventId) {
                this.eventId = eventId;
            }
        }

        /**
         * Paired setters (title/setTitle, message/setMessage/content) write the same field, and
         * the last call wins. Each build call gives a new DialogInfo with a snapshot of the
         * buttons added so far.
         */
        public static final class Builder {
            private String title;
            private String message;
            private final List<DialogButtonInfo> buttons = new ArrayList<>();
            private TrackEvent trackEvent;

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder setTitle(String title) {
                return title(title);
            }

            public Builder message(String message) {
                this.message = message;
                return this;
            }

            public Builder setMessage(String message) {
                return message(message);
            }

            public Builder content(String content) {
                return message(content);
            }

            public Builder trackEvent(TrackEvent trackEvent) {
                this.trackEvent = trackEvent;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                buttons.add(button);
                return this;
            }

            /** Adds the button as the positive one. */
            public Builder setPositiveButton(DialogButtonInfo button) {
                // This overwrites any type already set on the passed button, so a type-2 button
                // passed here becomes positive. Anyone else holding that button sees the change.
                button.type = BUTTON_POSITIVE;
                return addButton(button);
            }

            /** Adds the button as the positive one. */
            public Builder setConfirmButton(DialogButtonInfo button) {
                return setPositiveButton(button);
            }

            public DialogInfo build() {
                return new DialogInfo(this);
            }
        }

        /** One button: its text, its type (1 positive, 2 negative) and its look. */
        public static final class DialogButtonInfo {
            private String text;
            private int type;
            private boolean highlight;
            private boolean bold;
            private int style;
            /**
             * The other flags default to false and style to 0. type defaults to 0, which show puts
             * in the neutral slot.
             */
            private boolean dismissOnClick = true;

            private DialogButtonInfo() {
            }

            public String getText() {
                return text;
            }

            public int getType() {
                return type;
            }

            public boolean isHighlight() {
                return highlight;
            }

            public boolean isBold() {
                return bold;
            }

            public int getStyle() {
                return style;
            }

            public boolean isDismissOnClick() {
                return dismissOnClick;
            }

            /**
             * Writes straight into one DialogButtonInfo, and build returns that same object rather
             * than a copy. A Builder reused after build therefore changes buttons already handed
             * out.
             */
            public static final class Builder {
                private final DialogButtonInfo info = new DialogButtonInfo();

                public Builder text(String text) {
                    info.text = text;
                    return this;
                }

                public Builder setText(String text) {
                    return text(text);
                }

                public Builder type(int type) {
                    info.type = type;
                    return this;
                }

                public Builder highlight(boolean highlight) {
                    info.highlight = highlight;
                    return this;
                }

                /** The default button is the highlighted one. */
                public Builder setDefault(boolean isDefault) {
                    return highlight(isDefault);
                }

                public Builder setBold(boolean bold) {
                    info.bold = bold;
                    return this;
                }

                public Builder setStyle(int style) {
                    info.style = style;
                    return this;
                }

                public Builder setDismissOnClick(boolean dismissOnClick) {
                    info.dismissOnClick = dismissOnClick;
                    return this;
                }

                public DialogButtonInfo build() {
                    return info;
                }
            }
        }
    }
}
