/*
 * Turns a text view into a play/stop toggle that swaps its background between a static drawable
 * and a running frame animation. A click flips the playing flag, swaps the background and reports
 * onStart or onStop to the SpeakerListener. start and stop do the same swap for calling code but
 * never call the listener.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.peltelin.driver.R;

public class Speaker extends RideTextView {
    /**
     * Must be an AnimationDrawable, since both the attribute value and the default are cast to it.
     */
    public AnimationDrawable animDrawable;
    /**
     * Static background shown while not playing; defaults to the animation's first frame.
     */
    public Drawable backgroundDrawable;
    public boolean playing;
    public SpeakerListener stateListener;

    public OnClickListener clickListener;

    public interface SpeakerListener {
        void onStart();

        void onStop();
    }

    public Speaker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stopping branches return, so the start code below runs only when the view
                // was not playing.
                if (Speaker.this.playing) {
                    Speaker.this.playing = false;
                    Speaker.this.animDrawable.stop();
                    Speaker.this.setBackgroundDrawable(Speaker.this.backgroundDrawable);
                    if (Speaker.this.stateListener != null) {
                        Speaker.this.stateListener.onStop();
                        return;
                    }
                    return;
                }
                Speaker.this.playing = true;
                Speaker.this.setBackgroundDrawable(Speaker.this.animDrawable);
                Speaker.this.animDrawable.start();
                if (Speaker.this.stateListener != null) {
                    Speaker.this.stateListener.onStart();
                }
            }
        };
        setOnClickListener(this.clickListener);
        // Reads the two optional Speaker attributes, falling back to the built-in speaker
        // animation and its frame 0; the TypedArray is recycled only after both reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Speaker);
        if (ta.hasValue(R.styleable.Speaker_animDrawable)) {
            this.animDrawable = (AnimationDrawable) ta.getDrawable(R.styleable.Speaker_animDrawable);
        } else {
            this.animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.hh_main_main_announce_list_broadcast_speaker);
        }
        if (ta.hasValue(R.styleable.Speaker_speaker_background)) {
            this.backgroundDrawable = ta.getDrawable(R.styleable.Speaker_speaker_background);
        } else {
            this.backgroundDrawable = this.animDrawable.getFrame(0);
        }
        ta.recycle();
        // Starts in the stopped state with the static background, matching playing being false.
        setBackgroundDrawable(this.backgroundDrawable);
        this.playing = false;
    }

    public void setSpeaker(SpeakerListener lis) {
        this.stateListener = lis;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void stop() {
        this.playing = false;
        this.animDrawable.stop();
        setBackgroundDrawable(this.backgroundDrawable);
    }

    public void start() {
        if (this.animDrawable != null) {
            this.playing = true;
            setBackgroundDrawable(this.animDrawable);
            this.animDrawable.start();
        }
    }
}
