/*
 * Checks that FusionEngine already maps the bridge module name to the bridge class before the test
 * does anything. It then checks that AIVoiceAgentKit.destroy reaches both a bridge instance and a
 * floating window shown on a live activity.
 */
package com.didiglobal.aivoiceagentkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.didi.onehybrid.FusionEngine;
import com.didiglobal.aivoiceagentkit.bridge.AIVoiceAgentKitBridge;
import com.didiglobal.aivoiceagentkit.floating.AvaFloatingWindowManager;
import com.didiglobal.aivoiceagentkit.floating.AvaFloatingWindowParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AIVoiceAgentKitTest {

    @Test
    public void initRegistersTheBridgeAndDestroyClosesBridgeAndFloatingWindow() {
        assertEquals(AIVoiceAgentKitBridge.class, FusionEngine.getBridgeModule("AIVoiceAgentKitJSBridgeModule"));

        // The bridge is made before destroy. The test expects destroy to hand its reason to this
        // instance, although the test never registers it.
        AIVoiceAgentKitBridge bridge = new AIVoiceAgentKitBridge();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View window = AvaFloatingWindowManager.show(activity, new AvaFloatingWindowParams("kefu_voip", false, null));

        AIVoiceAgentKit.destroy("host_destroy");

        assertEquals("host_destroy", bridge.getClosedReason());
        // A null parent means the window's view was taken off the activity.
        assertNull(window.getParent());
    }
}
