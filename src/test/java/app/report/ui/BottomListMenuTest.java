/*
 * Drives BottomListMenu through one show and item pick after another, recording what each listener
 * receives. Picking an item reports its index to the select listener and closes the popup. Only
 * the cancel text reaches the dismiss listener. The same menu object is shown again after each
 * close, so show has to work repeatedly.
 */
package app.report.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomListMenuTest {

    @Test
    public void picksCameraThenCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // The anchor is set as the activity's content, which attaches it to the window the popup
        // is shown over.
        activity.setContentView(anchor);
        List<String> events = new ArrayList<>();
        BottomListMenu menu = new BottomListMenu(activity, anchor, new String[]{"Camera", "Gallery"}, true);
        menu.setSelectListener(index -> events.add("select " + index));
        menu.setDismissListener(() -> events.add("dismiss"));

        menu.show();
        assertTrue(menu.popupWindow.isShowing());
        // The first label in the array lands in the tack_pic view, and the second lands in
        // select_gallery.
        TextView camera = menu.contentView.findViewById(R.id.tack_pic);
        assertEquals("Camera", camera.getText().toString());
        camera.performClick();
        assertFalse(menu.popupWindow.isShowing());

        menu.show();
        menu.contentView.findViewById(R.id.select_gallery).performClick();
        menu.show();
        menu.cancelText.performClick();

        assertFalse(menu.popupWindow.isShowing());
        // Item picks do not fire the dismiss listener, so "dismiss" appears once, and only after
        // the cancel click.
        assertEquals(List.of("select 0", "select 1", "dismiss"), events);
    }
}
