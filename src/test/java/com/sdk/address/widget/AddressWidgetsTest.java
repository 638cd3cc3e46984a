/*
 * Tests two address widgets with native graphics so that measured sizes are real.
 * AlphabetIndexControllerWithHeaderView builds one child per group: an image for the hot group and
 * a text per distinct letter. On touch it picks the letter under the finger, shows it in the hint
 * view, and jumps the attached PinnedHeaderListView through the adapter's SectionIndexer.
 * TransitLinearLayout adds tag views only while they fit the row's width.
 */
package com.sdk.address.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.city.RpcCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** The alphabet index and the transit tag row of the address pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static RpcCity city(String group) {
        RpcCity city = new RpcCity();
        city.group = group;
        return city;
    }

    /** Rows: hot, A, A, B; sections by first letter. */
    private static class CityAdapter extends ArrayAdapter<String> implements SectionIndexer {
        CityAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1, Arrays.asList("hot", "A1", "A2", "B1"));
        }

        public Object[] getSections() {
            return new Object[0];
        }

        public int getPositionForSection(int section) {
            // Sections are looked up by letter char: 'A' maps to position 1, 'B' to position 3,
            // and anything else to -1.
            return section == 'A' ? 1 : section == 'B' ? 3 : -1;
        }

        public int getSectionForPosition(int position) {
            return 0;
        }
    }

    @Test
    public void alphabetIndexJumpsToTouchedLetter() {
        AlphabetIndexControllerWithHeaderView index = new AlphabetIndexControllerWithHeaderView(context);
        // The hot group is recognised by this string resource and drawn as an image rather than a
        // letter.
        String hot = context.getString(com.sdk.address.R.string.poi_one_address_search_hot_group_name_without_star);
        // Duplicate groups collapse, so four cities give the hot image plus one text each for A
        // and B.
        index.setCities(new ArrayList<>(Arrays.asList(city(hot), city("A"), city("A"), city("B"))));
        assertTrue(index.getChildAt(0) instanceof ImageView);
        assertEquals("A", ((TextView) index.getChildAt(1)).getText().toString());
        assertEquals("B", ((TextView) index.getChildAt(2)).getText().toString());

        TextView hint = new TextView(context);
        index.setTextView(hint);
        PinnedHeaderListView list = new PinnedHeaderListView(context);
        // The header is added and the adapter is set after setListView, the reverse of the order
        // used in the next test.
        list.addHeaderView(new View(context));
        index.setListView(list);
        list.setAdapter(new CityAdapter(context));
        index.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        index.layout(0, 0, 40, 300);
        int star = index.getChildAt(0).getMeasuredHeight();
        // The 300 - star px below the hot image are shared by A and B, so half of that plus one
        // lands just inside B. For example, with star at 40 the touch is at 40 + 130 + 1 = 171.
        float yOfB = star + (300 - star) / 2f + 1;
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, yOfB, 0));
        assertEquals("B", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The index keeps the adapter position it jumped to, which is 3 for B.
        assertEquals(3, index.lastSectionPosition);
    }

    @Test
    public void alphabetIndexWorksWhenListAlreadyHasHeaderAndAdapter() {
        AlphabetIndexControllerWithHeaderView index = new AlphabetIndexControllerWithHeaderView(context);
        // Without a hot group there is no image, so a touch at y = 1 lands on A.
        index.setCities(new ArrayList<>(Arrays.asList(city("A"), city("B"))));
        index.setTextView(new TextView(context));
        PinnedHeaderListView list = new PinnedHeaderListView(context);
        list.addHeaderView(new View(context));
        // Here the header and adapter are in place before setListView, and the jump must still
        // work.
        list.setAdapter(new CityAdapter(context));
        index.setListView(list);
        index.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        index.layout(0, 0, 40, 300);
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1, 0));
        // Touching A records its adapter position, 1.
        assertEquals(1, index.lastSectionPosition);
    }

    @Test
    public void transitTagsStopWhenWidthIsFull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TransitLinearLayout row = new TransitLinearLayout(activity);
        // The row is fixed at 200 px wide, too narrow for all ten tags.
        activity.setContentView(row, new ViewGroup.LayoutParams(200, 40));
        ArrayList<ContentAndColor> tags = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ContentAndColor tag = new ContentAndColor();
            tag.content = "Line " + i;
            // The first tag has an unparsable colour, and the row still has to lay out.
            tag.backgroundColor = i == 0 ? "bad" : "#FFEEEEEE";
            tags.add(tag);
        }
        row.setTransitList(tags);
        // Draining the main looper lets posted work finish before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Some tags fit and at least one is left out, so the count lies strictly between 0 and 10.
        assertTrue(row.getChildCount() > 0);
        assertTrue(row.getChildCount() < 10);
    }
}
