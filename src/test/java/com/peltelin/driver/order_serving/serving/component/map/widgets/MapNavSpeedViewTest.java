/*
 * Checks MapNavSpeedView's speed badge under native graphics by reading its speedText and
 * speedSubText fields directly. It covers the colour and sub-text visibility chosen for normal and
 * over speed in day and night modes. It also checks the text size fitting that keeps a number
 * within 52 dp of width.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The speed badge: normal, over speed (fitted), and no speed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapNavSpeedViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void normalSpeedIsBlue() {
        MapNavSpeedView view = new MapNavSpeedView(context);
        view.showNormalSpeed(60, false);
        assertEquals("60", view.speedText.getText().toString());
        assertEquals(context.getColor(R.color.hh_main_map_router_speed_blue_text), view.speedText.getCurrentTextColor());
        assertEquals(View.VISIBLE, view.speedSubText.getVisibility());
    }

    @Test
    public void overSpeedAtNightIsRedAndFitsTheBadge() {
        MapNavSpeedView view = new MapNavSpeedView(context);
        view.showOverSpeed(120, true);
        assertEquals("120", view.speedText.getText().toString());
        assertEquals(context.getColor(R.color.hh_main_map_router_speed_red_night_text), view.speedText.getCurrentTextColor());
        // 52 dp is converted with the display density; at density 2, for example, this is 104 px,
        // and "120" must measure no wider at the fitted size.
        float maxPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, context.getResources().getDisplayMetrics());
        assertTrue(view.speedText.getPaint().measureText("120") <= maxPx);
    }

    @Test
    public void fittedSizeIsTheOneThatFits() {
        MapNavSpeedView view = new MapNavSpeedView(context);
        // The returned size is applied in dp on the next line, so fitTextSize works in dp and
        // starts from the 28 passed in.
        float size = view.fitTextSize(view.speedText, "88888", 28);
        view.speedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        float maxPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, context.getResources().getDisplayMetrics());
        assertTrue(size < 26);
        assertTrue(view.speedText.getPaint().measureText("88888") <= maxPx);
    }

    @Test
    public void noSpeedShowsDashes() {
        MapNavSpeedView view = new MapNavSpeedView(context);
        // -1 means no speed: the text becomes two dashes, and the sub-text is taken out of the
        // layout.
        view.showNormalSpeed(-1, false);
        assertEquals("--", view.speedText.getText().toString());
        assertEquals(View.GONE, view.speedSubText.getVisibility());
    }
}
