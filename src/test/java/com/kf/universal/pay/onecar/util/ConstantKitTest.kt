/*
 * Tests the View extension helpers setMargin and highLight on one TextView. JUnit builds a new
 * instance for each test, so every test gets a fresh view.
 */
package com.kf.universal.pay.onecar.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pay UI helpers: margins and highlighted texts. */
@RunWith(RobolectricTestRunner::class)
class ConstantKitTest {

    private val view = TextView(RuntimeEnvironment.getApplication())

    @Test
    fun setMarginChangesOnlyTheGivenSide() {
        // Every side gets a different margin, so a change to any side other than the named one
        // would show in the list below.
        view.layoutParams = ViewGroup.MarginLayoutParams(10, 10).apply { setMargins(1, 2, 3, 4) }
        view.setMargin(top = 5)
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(1, 5, 3, 4), listOf(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin))
    }

    @Test
    fun highLightOfNothingHidesTheView() {
        assertFalse(view.highLight(null))
        assertEquals(View.GONE, view.visibility)
    }
}
