/*
 * Calls login actions through OneLoginFacade and checks the activities they start, the extras they
 * pass and the listener they store. Business login is checked against the stored login state in
 * turn: not logged in, logged in with a different last value, and logged in with the requested
 * one. It ends with a logout.
 */
package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login actions, reached through the loader, open the sign-in pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginActionApiTest {

    /**
     * Application context, not an activity, so started pages need a new task.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startLoginFromAppContextOpensLoginPageInNewTask() {
        OneLoginFacade.getAction().startLogin(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), started.getComponent().getClassName());
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-activity context would
        // fail.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void multiFactorAuthPassesSceneTicketAndListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Empty anonymous listener; only its identity is checked.
        LoginListeners.MultiFactorListener listener = new LoginListeners.MultiFactorListener() {
        };

        OneLoginFacade.getAction().startMultiFactorAuth(activity, 7, "t", listener);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiFactorAuthActivity.class.getName(), started.getComponent().getClassName());
        // The scene and the ticket travel as the mfa_scene and verify_session_id extras.
        assertEquals(7, started.getIntExtra("mfa_scene", 0));
        assertEquals("t", started.getStringExtra("verify_session_id"));
        // The exact listener instance is kept in ListenerManager.
        assertSame(listener, ListenerManager.getMultiFactorListener());
    }

    @Test
    public void bizLoginAsksForLoginThenForTheRole() {
        ILoginActionApi action = OneLoginFacade.getAction();
        // Nothing is stored yet, so the login page opens first.
        action.startBizLogin(app, 3);
        assertEquals(OneLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Token valid for 60 seconds, with last argument 1, which differs from the requested 3, so
        // the role page opens.
        OneLoginFacade.getStore().saveLoginInfo("tk", "u", System.currentTimeMillis() + 60_000, 1);
        action.startBizLogin(app, 3);
        assertEquals(BizAuthorActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The last argument now matches the requested 3, so no activity is started.
        OneLoginFacade.getStore().saveLoginInfo("tk", "u", System.currentTimeMillis() + 60_000, 3);
        assertTrue(OneLoginFacade.getStore().isLogin());
        action.startBizLogin(app, 3);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Logout must leave the store reporting not logged in.
        action.logout(app);
        assertFalse(OneLoginFacade.getStore().isLogin());
    }
}
