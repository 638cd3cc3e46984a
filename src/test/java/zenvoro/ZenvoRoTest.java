/*
 * Checks, under Robolectric with native graphics, that ZenvoRo requests reach Glide and come back.
 * A local PNG path loaded into an ImageView must end up as a bitmap with a red top-left pixel.
 * Target callbacks must arrive as started, then ready or failed. Detaching and attaching the
 * manager's lifecycle must pause and resume the activity's Glide requests. Callbacks come on the
 * main looper, so each wait idles that looper in a loop instead of blocking.
 */
package zenvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.imageload.ImageLoader2Test;
import glide.adapter.SizedCustomTarget;
import target.Target;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZenvoRoTest {
    /**
     * JUnit makes a fresh instance of the class for each test method, so every test gets its own
     * activity driven through setup.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Records each callback it gets. */
    static class Recorder<R> implements Target<R> {
        final List<Object> calls = new ArrayList<>();

        public void onLoadStarted(Drawable placeholder) { calls.add("started"); }
        public void onResourceReady(R resource) { calls.add(resource); }
        public void onLoadFailed(Drawable errorDrawable) { calls.add("failed"); }
        public void onLoadCleared(Drawable placeholder) { calls.add("cleared"); }
        public void onStart() { }
        public void onStop() { }
        public void onDestroy() { }

        /**
         * Idles the main looper and sleeps 20 ms per round, for at most 250 rounds (about 5 s),
         * until count callbacks have arrived. It returns the list either way, so a missing
         * callback fails the assertion instead of hanging the test.
         */
        List<Object> await(int count) throws InterruptedException {
            for (int i = 0; i < 250 && calls.size() < count; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return calls;
        }
    }

    @Test
    public void loadUrlIntoViewThroughProvider() throws Exception {
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        String path = ImageLoader2Test.writePng(activity).getAbsolutePath();

        ZenvoRo.with(view).loadUrl(path).into(view);

        Drawable loaded = ImageLoader2Test.awaitBitmap(view);
        assertEquals(Color.RED, ((BitmapDrawable) loaded).getBitmap().getPixel(0, 0));
    }

    @Test
    public void targetsGetStartedThenReadyOrFailed() throws Exception {
        String path = ImageLoader2Test.writePng(activity).getAbsolutePath();
        Recorder<Bitmap> good = new Recorder<>();
        Recorder<Drawable> missing = new Recorder<>();

        GlideRequestBuilder<Bitmap> bitmap = ZenvoRo.with(activity).asBitmap();
        bitmap.load(path);
        bitmap.into(good);
        // Nothing in this test writes none.png into the cache dir, and the assertion below expects
        // this load to give started and then failed.
        ZenvoRo.with(activity).loadUrl(new File(activity.getCacheDir(), "none.png").getPath()).into(missing);

        assertEquals("started", good.await(2).get(0));
        assertTrue(good.calls.get(1) instanceof Bitmap);
        assertEquals(List.of("started", "failed"), missing.await(2));

        Recorder<Bitmap> sized = new Recorder<>();
        // Goes through Glide directly, with a SizedCustomTarget wrapping the recorder; the check
        // below expects the bitmap it delivers to be under 4 px wide.
        Glide.with(activity).asBitmap().load(path).into(new SizedCustomTarget<>(sized, 2, 2));
        assertTrue(((Bitmap) sized.await(2).get(1)).getWidth() < 4);
    }

    @Test
    public void detachPausesAndAttachResumesHostRequests() {
        GlideRequestManager manager = ZenvoRo.with(activity);

        // Glide.with returns the same RequestManager for the same activity, so isPaused reads the
        // state that detach and attach changed.
        manager.detachLifecycle();
        assertTrue(Glide.with(activity).isPaused());
        manager.attachLifecycle();
        assertFalse(Glide.with(activity).isPaused());
    }
}
