/*
 * Holds the map, the parameters, the host view and the map-element controller, all fixed at
 * construction. It tracks whether the page is entered and places the map logo. Subclasses override
 * the life-cycle hooks; overrides of onPageEnter and onPageDestroy must call super to keep entered
 * in step.
 */
package com.sdk.address.address.confirm.search.page;

import com.didi.common.map.Map;
import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.poibase.PoiSelectParam;

import mapelement.SearchMapElementController;

/**
 * A page of the search screen drawn on the map: its map, parameters, host and map elements, its
 * life cycle and where the map logo sits.
 */
public abstract class BaseSearchPage {

    /** Logo margin from the bottom of the map, in px, before a card is shown. */
    public static final int DEFAULT_LOGO_BOTTOM = 40;

    protected final Map mMap;
    protected final PoiSelectParam<?, ?> mPoiSelectParam;
    protected final SearchView searchView;
    protected final SearchMapElementController searchMapElementControlIer;
    protected final int defaultLogoBottom = DEFAULT_LOGO_BOTTOM;
    /**
     * Set by onPageEnter and cleared by onPageDestroy; pause, resume and stop leave it as it is.
     */
    protected boolean entered;

    protected BaseSearchPage(Map map, PoiSelectParam<?, ?> poiSelectParam, SearchView searchView,
                             SearchMapElementController searchMapElementController) {
        this.mMap = map;
        this.mPoiSelectParam = poiSelectParam;
        this.searchView = searchView;
        this.searchMapElementControlIer = searchMapElementController;
    }

    public abstract String getPageId();

    public void onPageEnter(boolean isAnimDelay) {
        entered = true;
    }

    public void onPagePause() {
    }

    public void onPageResume() {
    }

    public void onPageStop() {
    }

    public void onPageDestroy() {
        entered = false;
    }

    /** Puts the map logo at this bottom and left margin (px). */
    protected void updateLogoPosition(int bottom, int left) {
        // With a null map this does nothing.
        if (mMap != null) {
            // setLogoMargin takes left before bottom, the reverse of this method's parameter
            // order.
            mMap.setLogoMargin(left, bottom);
        }
    }
}
