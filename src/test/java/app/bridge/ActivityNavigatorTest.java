/*
 * Checks that the registered navigator builds an intent that opens the order serving screen from
 * the application context, carries the order id under "params_oid" and is marked as a new task.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.didi.sdk.business.api.ActivityNavigatorService;
import com.peltelin.driver.order_serving.OrderServingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reflect.TypeRef;

@RunWith(RobolectricTestRunner.class)
public class ActivityNavigatorTest {

    @Test
    public void orderServingIntentFromAppContext() {
        ActivityNavigatorService navigator = TypeRef.loadServices(ActivityNavigatorService.class).iterator().next();

        Intent intent = navigator.buildOrderServingIntent(RuntimeEnvironment.getApplication(), "o1", null);

        assertEquals(OrderServingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("o1", intent.getStringExtra("params_oid"));
        // The new-task flag is required because the intent is started from a non-activity context;
        // without it the start would fail.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
