/*
 * Checks that the image helper gives null for a view not attached to a window, a finishing
 * activity and a fragment not added to any activity. It also checks that findActivity unwraps a
 * ContextWrapper to its activity, so a wrapped live activity is accepted.
 */
package app.imageloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideHelperTest {

    @Test
    public void refusesUnusableHostsAndUnwrapsContext() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentActivity finishing = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        finishing.finish();

        assertNull(GlideHelper.Companion.withView(new View(activity)));
        assertNull(GlideHelper.Companion.withContext(finishing));
        assertNull(GlideHelper.Companion.withFragment(new Fragment()));
        assertSame(activity, GlideHelper.Companion.findActivity(new ContextWrapper(activity)));
        assertNotNull(GlideHelper.Companion.withContext(new ContextWrapper(activity)));
    }
}
