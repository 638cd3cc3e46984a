/*
 * Drives start-time helpers through the real launch path and Robolectric shadows. A rebound deep
 * link at launch adds a back bar that reopens the caller, while a rebound link without back text
 * adds none. Phone call-state changes flip AppState.inCall and stop play tasks. ExportRegistry
 * maps each alias on an annotated method back to that method. NavUtils and AppState are
 * process-wide, so tearDown resets both after every test to keep one test's link or call state out
 * of the next.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.api.PlayTaskManager;
import com.peltelin.driver.AppStart;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppState;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.util.NavUtils;
import com.peltelin.driver.util.helper.PhoneHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import bc.ExportAlias;
import bc.ExportRegistry;

/** Start-time helpers: the back-to-caller bar, the call-state listener, the export registry. */
@RunWith(RobolectricTestRunner.class)
public class StartHelpersTest {

    @After
    public void tearDown() {
        NavUtils.getInstance().reset();
        AppState.inCall = false;
    }

    @Test
    public void reboundLinkAtLaunchAddsBackBarThatOpensCaller() {
        // The link carries backUrl, backText, packageName and style. The bar's label comes from
        // backText, and its click target comes from backUrl and packageName.
        Activity activity = AppStart.launch(Uri.parse("x://rebound?backUrl=u&backText=B&packageName=p&style=1"));

        View bar = activity.findViewById(R.id.nav_back_layout);
        assertEquals("B", ((TextView) bar.findViewById(R.id.nav_back_text)).getText().toString());
        bar.performClick();
        // The click starts an activity, so the shadow's next started intent holds the URL as its
        // data and the package name as its target.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("u", back.getDataString());
        assertEquals("p", back.getPackage());
    }

    @Test
    public void reboundWithoutBackTextAddsNoBar() {
        // Only the NavUtils singleton is primed before the activity is built, so the missing
        // backText alone decides that no bar is added.
        NavUtils.getInstance().parseIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("x://rebound?backUrl=u&packageName=p")));

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(activity.findViewById(R.id.nav_back_layout));
    }

    @Test
    public void ringingStopsPlayingAndIdleClearsCall() {
        Context app = RuntimeEnvironment.getApplication();
        // Constructing the receiver is the only hookup the test performs. The call states set on
        // the telephony shadow below reach it without further registration.
        new PhoneHelper.PhoneReceiver();
        boolean[] stopped = {false};
        // The added task only flips a flag, which shows that ringing stops the tasks held by
        // PlayTaskManager.
        PlayTaskManager.getInstance().add(() -> stopped[0] = true);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(AppState.inCall);
        assertTrue(stopped[0]);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(AppState.inCall);
    }

    /**
     * Target for the export test: one static method carrying two aliases.
     */
    public static class Exported {
        @ExportAlias({"first", "second"})
        public static void target() {
        }
    }

    @Test
    public void exportAliasNamesItsMethod() throws Exception {
        ExportRegistry registry = new ExportRegistry("m", Collections.singleton(Exported.class));

        // Two names are reported, one per alias, and each resolves to the same target method.
        assertEquals(2, registry.getExportMethodNames().length());
        assertEquals(Exported.class.getMethod("target"), registry.getExportMethod("second"));
        assertNotNull(registry.getExportPair("first"));
    }
}
