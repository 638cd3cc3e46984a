/*
 * Launches the app as the launcher would and returns the activity where the chain of startActivity
 * calls ends. launch resolves the manifest's launcher activity and then loops: start builds each
 * activity through Robolectric and idles the main looper, and the shadow application's queue of
 * started intents names the activity that comes next. writeScreen takes the activity where the
 * chain ends, lays out its decor view at a fixed size, draws it to a PNG, and writes the view tree
 * through the recursive dump.
 */
package com.peltelin.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a person would: the Application from the manifest, the launcher intent, then
 * each activity that the one before starts, until one stays; that one is driven to resumed.
 * {@link #writeScreen} writes a PNG of its window and a text dump of its view tree.
 */
public final class AppStart {

    private AppStart() {
    }

    public static Activity launch() {
        return launch(null);
    }

    /** As {@link #launch()}, with {@code data} on the launcher intent. */
    public static Activity launch(Uri data) {
        Application app = RuntimeEnvironment.getApplication();
        // Intents queued by an earlier launch or test would otherwise be mistaken for starts made
        // by this chain.
        shadowOf(app).clearNextStartedActivities();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        Intent intent = launcher.setClassName(app, found.get(0).activityInfo.name).setData(data);
        Activity current = null;
        // At most 10 hops, so two activities that keep starting each other cannot loop forever;
        // after the tenth hop the last activity built is returned as it is.
        for (int hops = 0; intent != null && hops < 10; hops++) {
            current = start(intent);
            Intent next = shadowOf(app).getNextStartedActivity();
            // An activity that has already started another and finished itself is a plain hop, so
            // the clock is not moved. Otherwise 5 seconds of posted work run, so delayed starts
            // and finishes happen before the decision.
            if (next == null || !current.isFinishing()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                next = next != null ? next : shadowOf(app).getNextStartedActivity();
            }
            // Stop at an activity that is still open or that started nothing. For example, a
            // screen that starts the next one and finishes is passed over, but one that starts
            // another and stays open is returned.
            if (!current.isFinishing() || next == null) {
                return current;
            }
            intent = next;
        }
        return current;
    }

    private static Activity start(Intent intent) {
        try {
            // The class is loaded from the component's class name; a name that does not resolve
            // ends the launch with an IllegalStateException that wraps the ClassNotFoundException.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void writeScreen(Activity activity, File dir) throws IOException {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // Measuring EXACTLY at a fixed 1080 by 1920 pixels makes the picture independent of the
        // emulated screen size.
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "views.txt"), "UTF-8")) {
            out.println(activity.getClass().getName());
            dump(root, "", out);
        }
    }

    /**
     * Writes one line per view, depth first, with each child indented two spaces more than its
     * parent. Each line holds the simple class name, the id, quoted text for a TextView, the
     * bounds relative to the parent as [left,top widthxheight], and gone or invisible when the
     * view is not shown. For example: TextView id/title "Home" [0,63 1080x147].
     */
    private static void dump(View view, String indent, PrintWriter out) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not resource names, such as
                // generated ids, so the raw number is written instead.
                line.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
