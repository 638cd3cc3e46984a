/*
 * Robolectric tests for the image loader. One test writes a small red PNG, loads it by path and
 * polls until the decoded bitmap reaches the view after the placeholder. The other loads into a
 * view whose activity is already destroyed, with the legacy flag on. Native graphics mode is
 * needed so the PNG is really encoded and decoded.
 */
package app.imageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoader2Test {

    public static File writePng(FragmentActivity activity) throws Exception {
        // A 4 by 3 bitmap filled red, so any decoded pixel can be checked against Color.RED.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "outline.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Drawable awaitBitmap(ImageView view) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 s, idling the main looper each time so
        // results posted there reach the view; it returns whatever drawable is set, and the
        // caller's assertion fails on a timeout.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return view.getDrawable();
    }

    @Test
    public void loadsPathIntoViewAfterPlaceholder() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        String path = writePng(activity).getAbsolutePath();

        ImageLoader2.create(activity).loadString(path).setPlaceholderRes(R.drawable.widget_loading_bg).into(view);

        // The placeholder is set synchronously by into, before the load completes.
        assertEquals(R.drawable.widget_loading_bg, shadowOf(view.getDrawable()).getCreatedFromResId());
        Drawable loaded = awaitBitmap(view);
        assertTrue(loaded instanceof BitmapDrawable);
        assertEquals(Color.RED, ((BitmapDrawable) loaded).getBitmap().getPixel(0, 0));
    }

    @Test
    public void destroyedActivityFallsBackToLegacyRequest() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        ImageView view = new ImageView(activity);
        controller.pause().stop().destroy();
        // A static flag, so it is set just before the call that reads it.
        ImageLoader2.useLegacyGlide = true;
        Drawable drawable = new ColorDrawable(Color.BLUE);

        ImageLoader2.create(activity).loadDrawable(drawable).into(view);

        // The exact drawable instance ends up in the view even though its activity is destroyed.
        assertSame(drawable, view.getDrawable());
        // The call clears the flag on this path, so the test sets it back to true afterwards to
        // keep it from staying false for later tests.
        assertFalse(ImageLoader2.useLegacyGlide);
        ImageLoader2.useLegacyGlide = true;
    }
}
