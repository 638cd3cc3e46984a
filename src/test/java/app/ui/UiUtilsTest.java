/*
 * Checks two UI helpers against a real Robolectric window and RecyclerView. StatusBarUtil switches
 * the status bar between white with the light flag and transparent with a full-screen layout.
 * GridSpacingDecoration gives each cell in a 3-column grid offsets that keep the gaps equal. The
 * list is measured and laid out at 600 × 600 so that all six children exist before their offsets
 * are read.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    @Test
    public void statusBarWhiteThenTranslucent() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();

        StatusBarUtil.setWhiteStatusBar(window);
        assertEquals(Color.WHITE, window.getStatusBarColor());
        // The light flag must be set alongside the white color.
        assertNotEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The translucent call must also clear the light flag that the previous call set, as well
        // as making the bar transparent.
        StatusBarUtil.setTranslucentStatusBar(window, true);
        int flags = window.getDecorView().getSystemUiVisibility();
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        assertEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void gridSpacingSplitsGapsEvenly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.addItemDecoration(new GridSpacingDecoration(3, 30));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);

        // Each row is {left, top, right, bottom}. Column c gets left 30 − 10c and right 10(c + 1),
        // so every cell gives up 40 in total and the 30 gaps stay equal. The first row alone gets
        // top 30, and every row gets bottom 30.
        int[][] expected = {{30, 30, 10, 30}, {20, 30, 20, 30}, {10, 30, 30, 30},
                {30, 0, 10, 30}, {20, 0, 20, 30}, {10, 0, 30, 30}};
        for (int i = 0; i < 6; i++) {
            Rect offsets = new Rect();
            // The offsets are asked of the layout manager, which runs every item decoration for
            // the child.
            list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(i), offsets);
            assertEquals(new Rect(expected[i][0], expected[i][1], expected[i][2], expected[i][3]), offsets);
        }
    }
}
