/*
 * Builds the car capture view on an activity, gives it a FAQ URL, and taps the FAQ and shutter
 * icons. The FAQ tap must start HybridActivity, and the shutter tap must reach the presenter as
 * onShutter. The recorded calls show that the FAQ tap makes no presenter call.
 */
package dorvonix.detect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didichuxing.security.carface.R;

import face.detect.DetectPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The car capture screen opens its FAQ page and hands the shutter to its presenter. */
@RunWith(RobolectricTestRunner.class)
public class DorvonixDetectViewTest {

    @Test
    public void faqOpensHybridPageAndShutterReachesPresenter() {
        List<String> calls = new ArrayList<>();
        // Every presenter call is recorded by name, so the single onShutter entry also shows that
        // the FAQ tap left the presenter alone.
        DetectPresenter presenter = (DetectPresenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DetectPresenter.class},
                (proxy, method, args) -> calls.add(method.getName()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DorvonixDetectView view = new DorvonixDetectView();
        view.initView(activity, presenter);
        view.setFaqUrl("http://localhost/faq");

        activity.findViewById(R.id.dorvonix_transport_faq_icon).performClick();
        activity.findViewById(R.id.dorvonix_transport_shutter_icon).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(List.of("onShutter"), calls);
    }
}
