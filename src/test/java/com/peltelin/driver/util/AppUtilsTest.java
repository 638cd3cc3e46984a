/*
 * Checks AppUtils' click guard: the first call is accepted, and a second call 5 ms later is
 * reported as a fast repeat.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void secondClickWithinOneSecondIsFastRepeat() throws Exception {
        assertFalse(AppUtils.isFastRepeatClick());
        Thread.sleep(5);
        assertTrue(AppUtils.isFastRepeatClick());
    }
}
