package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.fragment.app.Fragment

/** The instant order list tab. */
class InstantListFragment : Fragment()
