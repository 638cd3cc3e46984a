/*
 * Binds one order card in a RecyclerView through MultiTypeAdapter and checks that a card tap and
 * an invite tap reach their callbacks and record tracking events. The binder takes an invite
 * callback, a card callback and a third argument left null, and each callback collects what it
 * receives. FastClickGuard keeps its last click in a static field, which is reset before each
 * click and after the method so that no earlier click carries over.
 */
package sfc.home.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import item.SfcHomeItem;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class SfcOrderCardBinderTest {

    /** FastClickGuard keeps its last click in a static field across tests; forget it. */
    @After
    public void forgetLastClick() throws Exception {
        // The field is private and static, so reflection opens it, and setLong with a null target
        // writes the class-level value.
        java.lang.reflect.Field f = com.didi.sdk.tools.utils.FastClickGuard.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // A negative time places the last click before any real one.
        f.setLong(null, -500L);
    }

    @Test
    public void cardTapAndInviteCallBackAndTrack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SFCOrderResponse.Order order = new SFCOrderResponse.Order();
        SFCOrderResponse.Route route = new SFCOrderResponse.Route();
        route.setOrderId("o7");
        route.setFromAddress("From");
        route.setToAddress("To");
        order.setRoute(route);
        List<Object> cards = new ArrayList<>();
        List<BroadOrderCheatModel> invites = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(SfcHomeItem.OrderCardItem.class, new SfcOrderCardBinder((o, cheat) -> {
            invites.add(cheat);
            return kotlin.Unit.INSTANCE;
        }, o -> {
            cards.add(o);
            return kotlin.Unit.INSTANCE;
        }, null));
        adapter.setItems(Collections.singletonList(new SfcHomeItem.OrderCardItem(order)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets the RecyclerView lay out, so the view holder at position 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        Omega.clearRecentEvents();

        forgetLastClick();
        card.performClick();
        assertEquals(Collections.singletonList(order), cards);
        assertEquals("hh_sfc_ordercard_ck", Omega.recentEvents().get(0).getEventId());
        // The card tap event carries the page attribute sfc_home.
        assertEquals("sfc_home", Omega.recentEvents().get(0).getAllAttrs().get("page"));

        forgetLastClick();
        View invite = card.findViewById(R.id.tv_invite_btn);
        long now = SystemClock.uptimeMillis();
        // A down and up pair 50 ms apart at the same point reaches the invite button as a tap
        // through its touch handling.
        invite.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 6f, 0));
        invite.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 6f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, invites.size());
        // The invite callback gets a BroadOrderCheatModel that carries the route's order id, o7.
        assertEquals("o7", invites.get(0).getOrderId());
        // The invite event is second in the log, after the card tap event.
        assertEquals("hh_sfc_ordercard_invite_ck", Omega.recentEvents().get(1).getEventId());
    }
}
