/*
 * Shows the travel confirm dialog through its companion show call, with a null second argument,
 * and finds it by tag in the activity's fragment manager. One test confirms without touching any
 * picker. It expects the first car, the full seat count and the display text, and then the dialog
 * gone. The other recreates the activity and expects the dialog back with its view built.
 */
package com.didi.sdk.business.core.sfc.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SFCTravelConfirmDialogTest {

    private static ConfirmInfo.CarItem car(String id) {
        ConfirmInfo.CarItem car = new ConfirmInfo.CarItem();
        car.setId(id);
        car.setName("car " + id);
        return car;
    }

    @Test
    public void confirmGivesFirstCarAndAllSeatsThenCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConfirmInfo info = new ConfirmInfo();
        info.setCarItems(Arrays.asList(car("1"), car("2")));
        ConfirmInfo.SeatInfo seats = new ConfirmInfo.SeatInfo();
        seats.setCount(4);
        info.setSeatInfo(seats);
        List<Object> chosen = new ArrayList<>();

        SFCTravelConfirmDialog.Companion.show(info, null, (carItem, seatItem, display) -> {
            chosen.add(carItem.getCarItem().getId());
            chosen.add(seatItem.getSeatCount());
            chosen.add(display);
        });
        // Idling lets any posted fragment transaction run before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        SFCTravelConfirmDialog dialog = (SFCTravelConfirmDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("SFCTravelConfirmDialog");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With cars 1 and 2 and a seat count of 4, the default choice is car 1 with 4 seats. The
        // display text joins the car name and the seat count.
        assertEquals(Arrays.asList("1", 4, "car 1·4 seats"), chosen);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SFCTravelConfirmDialog"));
    }

    @Test
    public void shownDialogIsRestoredWhenActivityIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SFCTravelConfirmDialog.Companion.show(new ConfirmInfo(), null, (carItem, seatItem, display) -> { });
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation replaces the activity with a new one built from saved state. The restored
        // dialog is therefore looked up through controller.get(), which returns the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("SFCTravelConfirmDialog");
        assertTrue(restored instanceof SFCTravelConfirmDialog);
        assertNotNull(restored.requireView().findViewById(R.id.tv_confirm));
    }
}
