/*
 * Tests two widgets under the xhdpi qualifier, where one dp is two pixels. RoundImageView builds
 * its clip path while drawing, and setRadius drops that path and stores the new value.
 * DestinationUpMoreTipLayout shows its tip the first time it gets five or more items and stays
 * hidden for fewer.
 */
package com.didi.map.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sdk.address.address.confirm.destination.tiplayout.DestinationUpMoreTipLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The small map widgets: the rounded image clip and the one-time "more below" tip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MapViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void roundImageDefaultsToFourDpAndSetRadiusRebuildsClip() {
        RoundImageView view = new RoundImageView(context);
        // The 4 dp default reads 8 at xhdpi. setRadius stores its argument unscaled, so 12f reads
        // back as 12.
        assertEquals(8f, view.radius, 0f);
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 40);
        view.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        assertNotNull(view.roundPath);
        view.setRadius(12f);
        assertNull(view.roundPath);
        assertEquals(12f, view.radius, 0f);
    }

    @Test
    public void upMoreTipShowsOnceForFiveOrMore() {
        DestinationUpMoreTipLayout tip = new DestinationUpMoreTipLayout(context);
        tip.showUpMoreLayout(4);
        assertEquals(View.GONE, tip.getVisibility());
        tip.showUpMoreLayout(5);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // A second call with the same count of 5 hides the tip, so it shows only once per layout
        // instance.
        tip.showUpMoreLayout(5);
        assertEquals(View.GONE, tip.getVisibility());
    }
}
