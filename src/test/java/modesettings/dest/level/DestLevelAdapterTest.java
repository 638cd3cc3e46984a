/*
 * Tests that tapping a destination-level row selects only that row and saves its title to shared
 * preferences.
 */
package modesettings.dest.level;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.modesettings.model.RealItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DestLevelAdapterTest {

    private static RealItems.IsDirect item(String title, int selected) {
        RealItems.IsDirect item = new RealItems.IsDirect();
        item.setTitle(title);
        item.setSelected(selected);
        return item;
    }

    @Test
    public void tapSelectsOnlyThatRowAndSavesItsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<RealItems.IsDirect> list = new ArrayList<>();
        list.add(item("near", 1));
        list.add(item("far", 0));
        DestLevelAdapter adapter = new DestLevelAdapter(activity, list);
        // A holder is created and bound to position 1, the "far" row, which starts out unselected.
        DestLevelAdapter.DestLevelViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);

        // The tap sets row 1's selected flag to 1 and clears row 0's to 0.
        holder.itemView.performClick();

        assertEquals(0, list.get(0).getSelected());
        assertEquals(1, list.get(1).getSelected());
        // The title is saved in preferences "hh_modesettings_dest" under the key "selected_title".
        assertEquals("far", activity.getSharedPreferences("hh_modesettings_dest", Context.MODE_PRIVATE)
                .getString("selected_title", null));
    }
}
