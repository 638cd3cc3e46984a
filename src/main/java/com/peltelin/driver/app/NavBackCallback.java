/*
 * Answers NavUtils' two queries for the back-to-caller bar: the layout to inflate, then the text
 * view inside that inflated layout, found by id.
 */
package com.peltelin.driver.app;

import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.util.NavUtils;

/**
 * The back-to-caller bar that NavUtils adds: one layout for every style.
 */
final class NavBackCallback implements NavUtils.NavCallback {

    @Override
    public int getLayoutIdForStyle(int style) {
        return R.layout.hh_main_nav_back;
    }

    @Override
    public TextView findTextView(int style, View navBackLayout) {
        // findViewById returns null when nav_back_text is absent, so navBackLayout must come from
        // the layout that getLayoutIdForStyle returned.
        return navBackLayout.findViewById(R.id.nav_back_text);
    }
}
