/*
 * Shows the splash layout for one second, then opens MainActivity and finishes. If SplashManager
 * delivers a picture during that second, it is drawn into the splash image. onDestroy detaches
 * from SplashManager and removes the pending hop from the main-thread handler, so leaving early
 * never opens the home page later.
 */
package com.peltelin.driver.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * The splash screen: shows the logo (over the server's splash picture for now, when there is
 * one) for a moment, then leads on to the home page.
 */
public class SplashActivity extends FragmentActivity {

    static final long SPLASH_MILLIS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance because removeCallbacks matches by identity; a new method
     * reference in onDestroy would not cancel the one that was posted.
     */
    private final Runnable toMain = this::goMain;

    /**
     * Copies the source intent's data and extras onto the splash intent; a null source starts a
     * bare splash.
     */
    public static void start(Context context, Intent source) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (source != null) {
            intent.setData(source.getData());
            if (source.getExtras() != null) {
                intent.putExtras(source.getExtras());
            }
        }
        // A context that is not an activity has no task to join, and startActivity throws without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashManager.getInstance().loadSplash(new SplashManager.SplashCallback() {
            @Override
            public void onSplashImageReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap) {
                ((ImageView) findViewById(R.id.splash_image)).setImageBitmap(bitmap);
            }

            @Override
            public void onSplashShow() {
            }
        });
        // The hop runs on a fixed 1000 ms timer and does not wait for the picture; a picture that
        // arrives after it is never shown.
        handler.postDelayed(toMain, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        SplashManager.getInstance().clearCallback();
        handler.removeCallbacks(toMain);
        super.onDestroy();
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
