/*
 * Checks the order selector wiring. The default tab list holds only HH_SELECTOR, and the fragment
 * factory maps that tab to the instant list fragment. The view model factory keeps one view model
 * per store owner. A second test checks that the page-show tracking event carries the session id
 * it was given.
 */
package com.didi.sdk.business.core.orderselector.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.didi.sdk.business.core.orderselector.constants.OrderTabType;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantListFragment;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import order.selector.OrderSelectorTracker;
import orderselector.OrderTabs;

@RunWith(RobolectricTestRunner.class)
public class OrderSelectorTest {

    @Test
    public void tabsFragmentsAndOneViewModelPerOwner() {
        assertEquals(List.of(OrderTabType.HH_SELECTOR), OrderTabs.Companion.getDefaultTabs());
        assertTrue(new OrderSelectorFragmentFactory().createTabFragment(OrderTabType.HH_SELECTOR) instanceof InstantListFragment);

        ViewModelStore store = new ViewModelStore();
        // ViewModelStoreOwner has a single method, so a lambda returning one fixed store serves as
        // the owner. Asking twice through it must return the same instance.
        ViewModelStoreOwner owner = () -> store;
        OrderSelectorViewModelFactory factory = new OrderSelectorViewModelFactory();
        InstantOrderListViewModel first = factory.createViewModel(OrderTabType.HH_SELECTOR, owner);
        assertTrue(first instanceof OrderSelectorActivity.ViewModelHolder);
        assertSame(first, factory.createViewModel(OrderTabType.HH_SELECTOR, owner));
        ViewModelStore other = new ViewModelStore();
        // A fresh store yields a new instance, so caching follows the owner's store rather than
        // the factory object.
        assertNotSame(first, factory.createViewModel(OrderTabType.HH_SELECTOR, () -> other));
    }

    @Test
    public void pageShowCarriesSessionId() {
        // Clearing first makes index 0 of the recent events the one this call records.
        Omega.clearRecentEvents();
        OrderSelectorTracker.trackPageShow("s");
        Omega.Event event = Omega.recentEvents().get(0);
        assertEquals("hh_choose_order_pg_sd", event.getEventId());
        assertEquals("s", event.getAllAttrs().get("session_id"));
    }
}
