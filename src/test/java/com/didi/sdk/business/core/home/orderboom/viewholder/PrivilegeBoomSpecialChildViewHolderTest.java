/*
 * Checks one row type of a multi-type list from binding to click. An item with a title, three tips
 * and a jump URL is laid out by a real RecyclerView in a Robolectric activity. The test then
 * inspects the tip rows and clicks the row, checking both the collected titles and the activity
 * that was started.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeBoomSpecialChildViewHolderTest {

    @Test
    public void tipsAreListedAndTapCallsBackAndOpensUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> tapped = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The holder takes a Kotlin function from item to Unit, so from Java it must return
        // Unit.INSTANCE. Recording the title proves the callback got the bound item.
        adapter.register(PrivilegeListResponse.Data.Item.class, new PrivilegeBoomSpecialChildViewHolder(i -> {
            tapped.add(i.getTitle());
            return kotlin.Unit.INSTANCE;
        }));
        PrivilegeListResponse.Data.Item item = new PrivilegeListResponse.Data.Item();
        item.setTitle("Express");
        item.setTips(Arrays.asList("t1", "t2", "t3"));
        item.setJumpUrl("https://localhost/privilege");
        adapter.setItems(Collections.singletonList(item));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Attaching the adapter only schedules layout on the main looper. Idling runs that pass,
        // so position 0 has a bound holder instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);

        LinearLayout tips = holder.itemView.findViewById(R.id.ll_privilege_tip);
        assertEquals(3, tips.getChildCount());
        // Every tip row but the last gets this bottom margin, so three tips give margin, margin, 0
        // and no space is added below the list.
        int margin = activity.getResources().getDimensionPixelSize(R.dimen._8_dp);
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) tips.getChildAt(0).getLayoutParams()).bottomMargin);
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) tips.getChildAt(1).getLayoutParams()).bottomMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) tips.getChildAt(2).getLayoutParams()).bottomMargin);

        // The whole item view takes the click. One click must call back exactly once and start an
        // activity whose data is the item's jump URL.
        holder.itemView.performClick();
        assertEquals(Collections.singletonList("Express"), tapped);
        assertEquals("https://localhost/privilege",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
