/*
 * Drives the order sort dialog through its companion show. Confirming reports the picked sort type
 * to the callback and dismisses; cancelling throws away the wheel change, so reopening shows the
 * last confirmed index. The main looper is idled after every show and click because fragment
 * transactions and dismissal run as posted work.
 */
package order.sort.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class OrderSortTypeDialogTest {

    @Test
    public void confirmReportsPickAndCancelRestoresOpeningIndex() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> picks = new ArrayList<>();
        OrderSortTypeDialog dialog = OrderSortTypeDialog.Companion.show(activity.getSupportFragmentManager(),
                List.of(new OrderSelectorSortType("near"), new OrderSelectorSortType("time")),
                (item, index) -> {
                    picks.add(item.getName() + index);
                    return Unit.INSTANCE;
                });
        shadowOf(Looper.getMainLooper()).idle();

        dialog.pickers.get(0).setSelectedIndex(1);
        dialog.rootView.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("time1"), picks);
        assertFalse(dialog.isAdded());

        // Reshowing the same instance opens the wheel on the confirmed index 1.
        dialog.show(activity.getSupportFragmentManager(), "orderRankDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.pickers.get(0).getSelectedIndex());
        dialog.pickers.get(0).setSelectedIndex(0);
        // Cancelling after moving the wheel to 0 must neither call back nor keep 0. The next show
        // is expected back at 1, and picks still holds a single entry.
        dialog.rootView.findViewById(R.id.cancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show(activity.getSupportFragmentManager(), "orderRankDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.pickers.get(0).getSelectedIndex());
        assertEquals(List.of("time1"), picks);
    }
}
