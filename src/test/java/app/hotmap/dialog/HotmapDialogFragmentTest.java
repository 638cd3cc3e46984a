/*
 * Opens the hot areas dialog in a real fragment activity and checks that its icon is sized from
 * the 150 dp dimension and its title text is 18 sp.
 */
package app.hotmap.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotmapDialogFragmentTest {

    @Test
    public void iconIs150dpAndTitle18sp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotmapDialogFragment dialog = new HotmapDialogFragment(
                new DialogServiceProvider.DialogInfo.Builder().title("Hot areas").build());

        dialog.show(activity.getSupportFragmentManager(), "hotmap");
        // The show transaction and view creation run on the main looper, so idling it is needed
        // before the views exist.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected size is read from the same dimension resource in pixels, so the check holds
        // at any test density.
        int px = activity.getResources().getDimensionPixelSize(R.dimen._150_dp);
        assertEquals(px, dialog.getIconView().getLayoutParams().width);
        assertEquals(px, dialog.getIconView().getLayoutParams().height);
        float sp18 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, activity.getResources().getDisplayMetrics());
        // The text size is a float from the sp conversion, so a small tolerance is allowed.
        assertEquals(sp18, dialog.getTitleView().getTextSize(), 0.01f);
    }
}
