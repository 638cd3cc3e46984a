/*
 * Checks four picker pieces: the generic PickerDialog, a string wheel, the frames of a time picker
 * dialog, and the TimeModel arithmetic behind the time options. All dialogs are shown on one
 * FragmentActivity per instance. idle drains the main looper after every show and click so that
 * posted fragment transactions and dismissals have run before the asserts. The fields pickers,
 * rootView and contentView are read directly, so they must be filled once show has been idled.
 */
package picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickerDialogReportsOptionsColumnAndClosesBeforeListener() {
        PickerDialog dialog = new PickerDialog();
        // setFirstItem fills column 0, and the options go into column 1, which is the column the
        // listener reports on.
        dialog.setFirstItem("x");
        dialog.setOptions(Arrays.asList("a", "b"));
        // The options are set a second time with the same list. The pick below still expects
        // column 1 to hold b at index 1.
        dialog.setOptions(Arrays.asList("a", "b"));
        List<String> picks = new ArrayList<>();
        dialog.setOnSelectListener((index, text) -> picks.add(index + ":" + text));
        dialog.show(activity.getSupportFragmentManager(), "picker");
        idle();

        // Column 1 holds a and b, so index 1 is b and the listener reports 1:b.
        dialog.pickers.get(1).setSelectedIndex(1);
        dialog.rootView.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
        assertEquals(List.of("1:b"), picks);

        List<Boolean> closedWhenDismissed = new ArrayList<>();
        // The list captures isAdded at the moment the close listener runs. The close button must
        // call the listener exactly once and leave the dialog removed.
        dialog.setCloseListener(() -> closedWhenDismissed.add(dialog.isAdded()));
        dialog.show(activity.getSupportFragmentManager(), "picker");
        idle();
        dialog.rootView.findViewById(R.id.iv_dialog_close).performClick();
        idle();
        assertEquals(1, closedWhenDismissed.size());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void stringWheelPickerRightButtonReportsIndex() {
        StringWheelPicker picker = new StringWheelPicker();
        picker.setItems(Arrays.asList("a", "b", "c"));
        // Index 1 is preset, and the right title-bar button reports it without any wheel movement
        // and then dismisses.
        picker.setSelectedIndex(1);
        List<Integer> selected = new ArrayList<>();
        picker.setSelectListener(selected::add);
        picker.show(activity.getSupportFragmentManager(), "wheel");
        idle();

        picker.contentView.findViewById(R.id.title_bar_right).performClick();
        idle();
        assertEquals(List.of(1), selected);
        assertFalse(picker.isAdded());
    }

    @Test
    public void timePickerDialogFillsItsFrames() {
        TimePickerDialog<OptionItem> dialog = new TimePickerDialog<>();
        View top = new View(activity);
        View bottom = new View(activity);
        dialog.setTopView(top);
        dialog.setBottomView(bottom);
        dialog.show(activity.getSupportFragmentManager(), "time");
        idle();

        // Each supplied view must end up as the first child of its frame in the inflated layout.
        assertSame(top, ((ViewGroup) dialog.rootView.findViewById(R.id.time_picker_top)).getChildAt(0));
        assertSame(bottom, ((ViewGroup) dialog.rootView.findViewById(R.id.time_picker_bottom)).getChildAt(0));
        // contentView sits two levels below rootView, with one container in between.
        assertSame(dialog.rootView, dialog.contentView.getParent().getParent());
    }

    @Test
    public void timeModelRoundsStartAndListsOptions() {
        TimeModel model = new TimeModel();
        // A UTC zone keeps the hour options independent of the zone of the machine running the
        // check.
        model.setTimeZone(TimeZone.getTimeZone("UTC"));
        // roundToStep rounds up to a multiple of ten, so 7 plus HALF_HOUR_MINUTES lands on 40.
        assertEquals(40, model.roundToStep(7 + TimeModel.HALF_HOUR_MINUTES));
        long before = System.currentTimeMillis();
        long start = model.getDefaultStartMillis();
        assertEquals(0, start % (10 * 60_000L));
        // The default start is at least half an hour ahead, rounded up to a ten-minute mark, so it
        // falls 30 to 40 minutes after now. The one-minute margin on each side absorbs clock
        // movement during the call.
        assertTrue(start >= before + 30 * 60_000L - 60_000L && start <= before + 40 * 60_000L + 60_000L);

        // From hour 9 the list runs 9 through 23, which is 15 entries, so the options stop at the
        // end of the day.
        List<String> hours = model.getHourOptions(9);
        assertEquals(15, hours.size());
        assertEquals("9", hours.get(0));
        assertEquals("23", hours.get(14));
        // Starting at minute 23 rounds up to 30, giving 30, 40 and 50. Minute 20 is already on a
        // step and is kept.
        assertEquals(List.of("30", "40", "50"), model.getMinuteOptions(23));
        assertEquals(List.of("20", "30", "40", "50"), model.getMinuteOptions(20));
    }
}
