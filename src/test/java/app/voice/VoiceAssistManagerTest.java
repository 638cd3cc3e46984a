/*
 * Checks the rules that gate the guide bubble in the VoiceAssistManager singleton, and how
 * VoiceViewListener toggles visibility. The bubble appears only with a logged-in uid, the guide
 * toggle on, no self-driving listener set, and no guide shown today. Each condition is broken in
 * turn against a state that otherwise passes. Because the manager is a singleton, the listener is
 * cleared before the next condition is checked.
 */
package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import ui.VoiceView;

@RunWith(RobolectricTestRunner.class)
public class VoiceAssistManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void navGuideBubbleNeedsUserToggleUnusedNotShownTodayAndNoSideBar() {
        // The first check runs with no uid stored in one_login_store.
        VoiceAssistManager manager = VoiceAssistManager.getInstance();
        assertFalse(manager.shouldShowNavGuideBubble(context));

        context.getSharedPreferences("one_login_store", Context.MODE_PRIVATE).edit().putString("uid", "u1").commit();
        Apollo.setToggle("map_hmi_didi_assistant_guide", false, null);
        assertFalse(manager.shouldShowNavGuideBubble(context));

        Apollo.setToggle("map_hmi_didi_assistant_guide", true, null);
        assertTrue(manager.shouldShowNavGuideBubble(context));

        // The proxy makes a stand-alone PoiSearchCallback whose methods all return null. Setting
        // any such listener is what blocks the bubble.
        manager.setSelfDrivingListener((PoiSearchCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PoiSearchCallback.class}, (p, m, a) -> null));
        assertFalse(manager.shouldShowNavGuideBubble(context));
        // This clear is needed; otherwise the listener would still block the bubble and the last
        // check would pass for the wrong reason.
        manager.clearListeners();

        // Recording a show time of now counts as shown today, so the bubble is blocked again.
        manager.setSelfNavLastShowVoiceGuideTime(context, System.currentTimeMillis());
        assertFalse(manager.shouldShowNavGuideBubble(context));
    }

    @Test
    public void voiceViewListenerShowsAndHidesTheViewsParent() {
        FrameLayout parent = new FrameLayout(context);
        VoiceView voiceView = new VoiceView(context);
        parent.addView(voiceView);
        VoiceViewListener listener = new VoiceViewListener();

        // The listener changes the visibility of the view's parent, not of the view itself.
        listener.onHide(voiceView);
        assertEquals(View.GONE, parent.getVisibility());
        listener.onShow(voiceView, 1);
        assertEquals(View.VISIBLE, parent.getVisibility());
    }
}
