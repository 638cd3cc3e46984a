/*
 * Passes the confirm card's events on to the map search page and its search view. Both are fixed
 * at construction. A confirmed result goes straight to the search view. A tapped candidate goes to
 * the page's selectRpcPoi, tagged with OPERATION_CLICK_CARD_LIST_POI so the page can tell a card
 * tap from other ways of selecting. Any change of card state asks the page to run its padding
 * animation again.
 */
package com.sdk.address.address.confirm.search.page;

import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * What the map search page does with its confirm card: a confirmed place goes to the search
 * screen, a tapped candidate becomes the pin's place, a card change moves the map padding.
 */
public class SearchPoiBottomLayoutListener implements SearchBottomLayout.OnDestinationBottomLayoutListener {

    public static final String OPERATION_CLICK_CARD_LIST_POI = "click_card_list_poi";

    private final SearchView searchView;
    private final PoiSelectParam<?, ?> poiSelectParam;
    private final MapSearchPoiPage page;
    private final SearchBottomLayout bottomLayout;

    public SearchPoiBottomLayoutListener(SearchView searchView, PoiSelectParam<?, ?> poiSelectParam,
                                         MapSearchPoiPage page, SearchBottomLayout bottomLayout) {
        this.searchView = searchView;
        this.poiSelectParam = poiSelectParam;
        this.page = page;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public void onConfirmDestination(RpcPoi addressResult) {
        if (addressResult != null) {
            searchView.confirmDestination(addressResult);
        }
    }

    @Override
    public void onPoiClick(RpcPoi poi) {
        // Candidates that are null or fail isBaseInfoValid are dropped, so this listener never
        // asks the page to select a place that lacks base info.
        if (poi != null && poi.isBaseInfoValid()) {
            page.selectRpcPoi(poi, OPERATION_CLICK_CARD_LIST_POI);
        }
    }

    @Override
    public void onBottomCardStateChanged(int oldState, int newState, int sheetHeight) {
        // Only the fact of a change is passed on; the old state, new state and sheet height are
        // not used here.
        page.postPaddingAnimation();
    }

    @Override
    public void onCardOffsetChanged(float offset) {
    }
}
