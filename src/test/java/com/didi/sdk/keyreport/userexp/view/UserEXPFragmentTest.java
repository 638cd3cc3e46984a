/*
 * Drives the user-experience panel on a plain fragment activity. open seeds the activity-scoped
 * model with a vote question, a comment entry and an input config, passes show and fix parameters
 * as arguments, puts the fragment on the back stack and records close callbacks. The tests check
 * the bound texts and background, the speed gate on quick-comment commits (counted through click
 * events) and the two-step back behaviour of the bottom sheet.
 */
package com.didi.sdk.keyreport.userexp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.ui.widge.popupdialog.EventDialogState;
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog;
import com.didi.sdk.keyreport.unity.EventDetail;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig;
import com.didi.sdk.keyreport.userexp.entry.ExpCommentEntry;
import com.didi.sdk.keyreport.userexp.viewmodel.CommonViewModel;
import com.didi.sdk.keyreport.userexp.viewmodel.UserEXPViewModel;
import com.didichuxing.omega.sdk.Omega;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import params.ShowParams;

@RunWith(RobolectricTestRunner.class)
public class UserEXPFragmentTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Event ids handed to the close listener, in order.
     */
    private final List<String> closed = new ArrayList<>();

    private UserEXPFragment open() {
        // This model is scoped to the activity, so the event detail is in place before the
        // fragment is added.
        ViewModelProviders.of(activity).get(CommonViewModel.class).setEventParams(new EventDetail("g1",
                new EventVoteDetail("Jam still there?", 3, 1),
                new ExpCommentEntry("2 comments", Arrays.asList("slow", "clear")), new ExpCommentConfig("Say it")));
        ShowParams show = new ShowParams();
        show.setEventId("e1");
        show.setType(7);
        show.setSupportQuickComment(true);
        Bundle args = new Bundle();
        args.putSerializable(UserEXPViewModel.KEY_SHOW_PARAMS, show);
        args.putSerializable(UserEXPViewModel.KEY_FIX_INFO, new FixInfo(true));
        UserEXPFragment fragment = UserEXPFragment.Companion.newInstance(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).addToBackStack("exp").commit();
        idle();
        // The fragment-scoped model is reached only after the transaction has run, so the close
        // listener is set after idling.
        viewModel(fragment).setCloseListener(closed::add);
        return fragment;
    }

    private static UserEXPViewModel viewModel(UserEXPFragment fragment) {
        return ViewModelProviders.of(fragment).get(UserEXPViewModel.class);
    }

    private static void idle() {
        // Advances the main looper clock by one second, running posted work and delayed work that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Counts report_user_exp_ck events whose function_type is "3"; quickCommitWaitsForSafeSpeed
     * reads this as the number of accepted commits.
     */
    private static int clicks() {
        int n = 0;
        for (Omega.Event e : Omega.recentEvents()) {
            if (e.getEventId().equals("report_user_exp_ck") && "3".equals(e.getAllAttrs().get("function_type"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void bindsEventInNightTheme() {
        UserEXPFragment fragment = open();
        View root = fragment.requireView();

        assertEquals("Jam still there?", ((TextView) root.findViewById(R.id.report_vote_question)).getText().toString());
        assertEquals("2 comments", ((TextView) root.findViewById(R.id.report_comment_entry)).getText().toString());
        // The container background must be this exact colour.
        assertEquals(Color.parseColor("#091421"),
                ((ColorDrawable) root.findViewById(R.id.user_participation_container).getBackground()).getColor());
        // The static flag marks the dialog as showing; the back test checks that it is cleared.
        assertTrue(EventDialogState.sEventDialogShow);
        // newInstance stores the fragment's name in its arguments.
        assertEquals("UserEXPFragment", fragment.requireArguments().getString("PARAM_KEY_FRAGMENT_NAME"));
    }

    @Test
    public void quickCommitWaitsForSafeSpeed() {
        UserEXPFragment fragment = open();
        View commit = fragment.requireView().findViewById(R.id.fl_commit_layout);
        // Events from opening are dropped so only commit clicks are counted.
        Omega.clearRecentEvents();

        // With a speed of 25, the commit is refused with the warning toast and no click event.
        viewModel(fragment).setExtendData(new PopupDialog.ExtendData(() -> 25));
        commit.performClick();
        assertEquals("当前车速较快，请勿分心驾驶", ShadowToast.getTextOfLatestToast());
        assertEquals(0, clicks());

        // A speed of 20 passes, and so does no ExtendData at all, so two events are counted; the
        // limit is therefore above 20 and at most 25.
        viewModel(fragment).setExtendData(new PopupDialog.ExtendData(() -> 20));
        commit.performClick();
        viewModel(fragment).setExtendData(null);
        commit.performClick();
        assertEquals(2, clicks());
    }

    @Test
    public void backCollapsesExpandedSheetThenCloses() {
        UserEXPFragment fragment = open();
        UserEXPViewModel model = viewModel(fragment);
        // The sheet is expanded first so the first back press has something to collapse.
        model.setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
        idle();
        View root = fragment.requireView();
        Omega.clearRecentEvents();

        // The first back press only collapses an expanded sheet, and nothing closes.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, model.getBottomSheetBehavior().getState());
        assertTrue(closed.isEmpty());

        // The second press, on the collapsed sheet, clears the flag, removes the fragment, records
        // report_user_exp_omage first and passes e1 to the close listener.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(EventDialogState.sEventDialogShow);
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("report_user_exp_omage", Omega.recentEvents().get(0).getEventId());
        assertEquals(Arrays.asList("e1"), closed);
    }
}
