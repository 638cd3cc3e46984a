/*
 * Covers the evaluation tags and the comment box. In selectable mode a tap toggles a tag; in
 * evaluated mode tags keep a fixed look. The comment box has a counter, trims its text and limits
 * line breaks, and an option-state event is sent. showTags lays out a real RecyclerView so that
 * items bind, then returns its one chip. The comment tests attach the view to the activity before
 * setting text, so the counter is expected to follow each edit.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.component.evaluate.adapter.EvaluateGridLayoutManager;
import com.peltelin.driver.order_serving.tripend.component.evaluate.adapter.EvaluateRecyclerViewAdapter;
import com.peltelin.driver.order_serving.tripend.component.evaluate.adapter.TagSpacingDecoration;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.TagEvaluate;
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.InputCommentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    /**
     * A fully set-up activity hosts the views, so inflation, layout and colours resolve.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A tag with an empty id is expected to be left out by the adapter.
     */
    private static TagEvaluate tag(String id, String info) {
        TagEvaluate tag = new TagEvaluate();
        tag.tagId = id;
        tag.tagInfo = info;
        return tag;
    }

    /**
     * Nothing drives a frame here, so measure and layout are called by hand: exactly 600 wide and
     * at most 800 high. The single-child assertion means that callers passing an empty-id tag rely
     * on the adapter dropping it.
     */
    private TextView showTags(EvaluateRecyclerViewAdapter adapter, TagEvaluate... tags) {
        adapter.setTags(Arrays.asList(tags));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new EvaluateGridLayoutManager(activity, 3));
        list.addItemDecoration(new TagSpacingDecoration(3, 10));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0).findViewById(R.id.tv_tag_item);
    }

    @Test
    public void tapTogglesValidTagAndTellsListener() {
        // With mode 0 the test expects taps to toggle tags. Mode 1 is used below for the fixed
        // state.
        EvaluateRecyclerViewAdapter adapter = new EvaluateRecyclerViewAdapter(activity, 0);
        List<String> changes = new ArrayList<>();
        adapter.setTagSelectListener((tag, selected) -> changes.add(tag.tagId + "=" + selected));
        TagEvaluate valid = tag("t1", "Polite");
        TextView chip = showTags(adapter, valid, tag("", "No id"));

        assertEquals("Polite", chip.getText().toString());
        // The first tap selects the tag, tints its text in the primary colour and reports true.
        // The second tap clears it and reports false, so the listener sees two changes in order.
        chip.performClick();
        assertTrue(valid.isSelected());
        assertEquals(List.of(valid), adapter.getSelectedTags());
        assertEquals(activity.getColor(R.color.primary_color), chip.getCurrentTextColor());
        chip.performClick();
        assertTrue(adapter.getSelectedTags().isEmpty());
        assertEquals(List.of("t1=true", "t1=false"), changes);
    }

    @Test
    public void evaluatedTagsShowCheckedAndIgnoreTaps() {
        EvaluateRecyclerViewAdapter adapter = new EvaluateRecyclerViewAdapter(activity, 1);
        TagEvaluate valid = tag("t1", "Polite");
        TextView chip = showTags(adapter, valid);

        // In mode 1 the chip shows the primary colour without being selected. It has no click
        // listener, so a click leaves it unselected.
        assertEquals(activity.getColor(R.color.primary_color), chip.getCurrentTextColor());
        assertFalse(chip.hasOnClickListeners());
        chip.performClick();
        assertFalse(valid.isSelected());
    }

    @Test
    public void commentCountsLimitsLinesAndTrims() {
        InputCommentView view = new InputCommentView(activity);
        activity.setContentView(view);
        TextView limit = view.findViewById(R.id.dialog_evaluate_limit);

        // Forty x's with a space on each side: the counter shows 42 for the raw text, while
        // getText returns the trimmed 40.
        view.setText(" " + "x".repeat(40) + " ");
        assertEquals("42/100", limit.getText().toString());
        assertEquals("x".repeat(40), view.getText());

        // The fourth, trailing line break is dropped, which leaves the 7 characters "a\nb\nc\nd".
        // At most three line breaks survive.
        view.setText("a\nb\nc\nd\n");
        assertEquals("a\nb\nc\nd", view.getText());
        assertEquals("7/100", limit.getText().toString());
    }

    @Test
    public void fourthLineBreakTypedMidTextIsDroppedKeepingText() {
        InputCommentView view = new InputCommentView(activity);
        activity.setContentView(view);
        TextView limit = view.findViewById(R.id.dialog_evaluate_limit);

        view.setText("a\nb\nc\ndxyz");
        // Offset 8 falls between "x" and "y" of "dxyz". The break would be the fourth, so the text
        // and its count of 10 stay unchanged.
        view.editText.getText().insert(8, "\n");

        assertEquals("a\nb\nc\ndxyz", view.getText());
        assertEquals("10/100", limit.getText().toString());
    }

    @Test
    public void optionStateReportsOneOnlyForOne() {
        // Events are cleared first so that only these two are counted. Option 1 gives attribute 1
        // and option 2 gives 0.
        Omega.clearRecentEvents();
        EvaluateUtil.reportOptionState(1);
        EvaluateUtil.reportOptionState(2);
        List<Omega.Event> events = Omega.recentEvents();
        assertEquals(2, events.size());
        assertEquals(1, events.get(0).getAllAttrs().get("option"));
        assertEquals(0, events.get(1).getAllAttrs().get("option"));
    }
}
