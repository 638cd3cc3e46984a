/*
 * Tests two home message card holders: how they bind a message and where their taps go. The normal
 * card shows title, body and a tips line taken from the extend JSON, and hides the time view. A
 * card tap opens the card's URL and records an event with the statistics content; the action
 * button opens its own URL. The weak card's button shows the bottom's text and opens the bottom's
 * URL.
 */
package home.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.api.HomeListApi;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMsgCardsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the text of the TextView with the given id under root; a wrong id or view type fails
     * the test with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void normalCardShowsItsPartsAndTapsOpenCardThenButton() {
        HomeMsg msg = new HomeMsg();
        msg.setMTitle("Title");
        msg.setMText("Body");
        msg.setMUrl("https://localhost/card");
        // The tips line text comes from the "third_text" key in this extend JSON, not from its own
        // field.
        msg.setMExtendValue("{\"third_text\":\"Third\"}");
        msg.setMStatisticsContent("s1");
        HomeMsg.ActionButton button = new HomeMsg.ActionButton();
        button.setMText("Go");
        button.setMUrl("https://localhost/button");
        msg.setMActionButton(button);
        HHHomeListAdapter.BaseViewHolder holder = HomeNormalNewMsgViewHolder.Companion.create(
                LayoutInflater.from(activity), new FrameLayout(activity));
        // Events are cleared after the holder is created, so the first recorded event is the one
        // from the card tap.
        Omega.clearRecentEvents();

        holder.bind(new HomeListApi.HomeItem(3, msg), 0);

        View root = holder.itemView;
        assertEquals("Title", text(root, R.id.msg_card_title_text));
        assertEquals("Body", text(root, R.id.msg_card_content_text));
        assertEquals("Third", text(root, R.id.msg_card_tips_view));
        assertEquals(View.GONE, root.findViewById(R.id.tv_time).getVisibility());
        assertEquals("Go", text(root, R.id.tv_btn));
        root.performClick();
        // A tap on the whole card starts an activity whose data is the card URL.
        assertEquals("https://localhost/card", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("s1", Omega.recentEvents().get(0).getAllAttrs().get("statistics_content"));
        root.findViewById(R.id.tv_btn).performClick();
        assertEquals("https://localhost/button", shadowOf(activity).getNextStartedActivity().getDataString());

        // The same holder is bound again with an action button whose text is empty. The button
        // must then be hidden, which shows that a rebind does not keep the earlier button's
        // visibility.
        button.setMText("");
        HomeMsg other = new HomeMsg();
        other.setMActionButton(button);
        holder.bind(new HomeListApi.HomeItem(3, other), 0);
        assertEquals(View.GONE, root.findViewById(R.id.tv_btn).getVisibility());
    }

    @Test
    public void weakCardButtonOpensBottomUrl() {
        HomeMsg msg = new HomeMsg();
        msg.setMTitle("Weak");
        HomeMsg.Bottom bottom = new HomeMsg.Bottom();
        bottom.setMText("See");
        bottom.setMUrl("https://localhost/bottom");
        msg.setMBottom(bottom);
        HHHomeListAdapter.ViewHolder holder = WeakMsgItemHolder.Companion.create(
                LayoutInflater.from(activity), new FrameLayout(activity));

        holder.bind(new HomeListApi.HomeItem(3, msg), 0);

        assertEquals("See", text(holder.itemView, R.id.weak_msg_btn));
        holder.itemView.findViewById(R.id.weak_msg_btn).performClick();
        // This holder starts its activity through the application and not the activity, so the
        // started intent is read from the application's shadow.
        assertEquals("https://localhost/bottom",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }
}
