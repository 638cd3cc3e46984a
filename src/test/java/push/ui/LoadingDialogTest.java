/*
 * Shows the loading dialog with a timeout, then checks its message and that it closes on time. A
 * null message must fall back to the default tips string. The looper clock is advanced by exactly
 * the timeout, so the close must be a main-thread post delayed by that amount.
 */
package push.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsTextThenClosesAfterTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loading = new LoadingDialog(activity, "Loading", true, true, new widget.DefaultWidgetFactory());

        loading.show(500L);

        assertTrue(loading.isLoading());
        TextView message = loading.dialog.findViewById(R.id.widget_loading_message);
        assertEquals("Loading", message.getText().toString());
        // Advancing exactly 500 ms is enough for isLoading to turn false, with no dismiss call
        // from outside.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(loading.isLoading());
    }

    @Test
    public void nullMessageShowsDefaultTips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loading = new LoadingDialog(activity, null, true, true, new widget.DefaultWidgetFactory());

        // The view is read without calling show, so the constructor already builds the dialog and
        // sets its text.
        TextView message = loading.dialog.findViewById(R.id.widget_loading_message);
        assertEquals(activity.getString(R.string.kf_default_loading_tips), message.getText().toString());
    }
}
