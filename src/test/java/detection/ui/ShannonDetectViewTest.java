/*
 * Builds the photo capture view on a real FragmentActivity and checks that tapping the flashlight
 * icon calls toggleFlashlight on the listener passed to initViews, and that no other listener
 * method is called.
 */
package detection.ui;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.security.ocr.R;

import face.detect.DetectViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The photo capture screen is built on an activity and hands its taps to its presenter. */
@RunWith(RobolectricTestRunner.class)
public class ShannonDetectViewTest {

    @Test
    public void flashlightTapTogglesTheFlashlight() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of every listener method called, so one list shows both
        // which method ran and that no other did.
        DetectViewListener presenter = (DetectViewListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DetectViewListener.class},
                (proxy, method, args) -> calls.add(method.getName()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShannonDetectView view = new ShannonDetectView();

        view.initViews(activity, presenter);
        activity.findViewById(R.id.shannon_detect_flashlight_icon).performClick();

        assertEquals(List.of("toggleFlashlight"), calls);
    }
}
