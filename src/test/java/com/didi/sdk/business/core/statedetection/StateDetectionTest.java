/*
 * Exercises the state detection page and its dialog. The first test feeds two rows, one with a
 * button and one without, and lays the list out at a fixed size. It clicks the button and checks
 * the started intent and the tracking events: one show event per row, then one click event for the
 * tapped row. The second shows the dialog with only a title and checks the icon size and the
 * title's text and size.
 */
package com.didi.sdk.business.core.statedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import am.DetailModels;
import ralbera.RalbeRaDialog;

@RunWith(RobolectricTestRunner.class)
public class StateDetectionTest {
    /**
     * JUnit makes a new test class instance per method, so each test gets a fresh activity.
     */
    private final NewStateDetectActivity activity = Robolectric.buildActivity(NewStateDetectActivity.class).setup().get();

    @Test
    public void rowsShowButtonOnlyWithTextAndOpenItsUrl() {
        Omega.clearRecentEvents();
        activity.showItems(Arrays.asList(
                new DetailModels.DetailItem("gps", "GPS", "off", new DetailModels.Button("Fix", "https://localhost/gps")),
                new DetailModels.DetailItem("net", "Network", "ok", null)));
        RecyclerView list = activity.findViewById(R.id.hh_state_detection_list);
        // A RecyclerView creates child views only during layout. An explicit 720 by 1280 measure
        // and layout pass makes children 0 and 1 exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        TextView fix = list.getChildAt(0).findViewById(R.id.bt_setting);
        assertEquals(View.VISIBLE, fix.getVisibility());
        assertEquals("Fix", fix.getText().toString());
        // The row built with a null button hides its button view.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.bt_setting).getVisibility());
        fix.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://localhost/gps", opened.getDataString());
        List<String> ids = new ArrayList<>();
        for (Omega.Event e : Omega.recentEvents()) {
            ids.add(e.getEventId() + ":" + e.getAllAttrs().get("id"));
        }
        // Show events come per row in list order, keyed by row id, followed by the click event for
        // the gps row.
        assertEquals(Arrays.asList("hh_state_detection_item_sw:gps", "hh_state_detection_item_sw:net",
                "hh_state_detection_item_ck:gps"), ids);
    }

    @Test
    public void dialogHasSquareIconAndLargerTitle() {
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder().title("GPS is off").build();
        RalbeRaDialog dialog = new RalbeRaDialog(info);

        dialog.show(activity.getSupportFragmentManager(), "state");
        shadowOf(Looper.getMainLooper()).idle();

        int px = activity.getResources().getDimensionPixelSize(R.dimen._150_dp);
        assertEquals(px, dialog.getIconView().getLayoutParams().width);
        assertEquals(px, dialog.getIconView().getLayoutParams().height);
        assertEquals("GPS is off", dialog.getTitleView().getText().toString());
        // 18 sp is converted with the activity's display metrics. getTextSize returns pixels,
        // compared with a small tolerance for float rounding.
        float sp18 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, activity.getResources().getDisplayMetrics());
        assertEquals(sp18, dialog.getTitleView().getTextSize(), 0.01f);
        assertTrue(dialog.getDialog().isShowing());
    }
}
