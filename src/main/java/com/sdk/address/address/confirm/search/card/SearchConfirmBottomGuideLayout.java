/*
 * Inflates its own layout as a vertical LinearLayout, wires the candidate list to a PoiItemAdapter
 * and controls whether the confirm button is enabled. updateConfirmCard fills the name and the
 * list from an address result and switches between STATE_EMPTY and STATE_SHOWN. The listener hears
 * only real changes, together with the card's current height.
 */
package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

/**
 * The drop-off confirm card: the place the pin is on, the candidates near it and the confirm
 * button. It tells its listener when it goes from empty to showing a place.
 */
public class SearchConfirmBottomGuideLayout extends LinearLayout {

    public static final int STATE_EMPTY = 0;
    public static final int STATE_SHOWN = 1;

    public interface BottomCardStateChangeListener {
        void onBottomCardStateChanged(int oldState, int newState, int cardHeight);

        void onCardOffsetChanged(float offset);
    }

    private final TextView name;
    private final View header;
    private final View confirm;
    private final PoiItemAdapter adapter = new PoiItemAdapter();
    private BottomCardStateChangeListener stateChangeListener;
    private RpcPoi confirmAddress;
    /**
     * Starts empty, so the first update that carries a place reports EMPTY to SHOWN.
     */
    private int state = STATE_EMPTY;

    public SearchConfirmBottomGuideLayout(Context context) {
        this(context, null);
    }

    public SearchConfirmBottomGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with this view as the root, so the layout's views become children, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.search_confirm_bottom_guide_layout, this);
        header = findViewById(R.id.search_guide_confirm_header);
        name = findViewById(R.id.search_guide_confirm_name);
        confirm = findViewById(R.id.confirm_guide_destination);
        RecyclerView list = findViewById(R.id.search_guide_poi_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    public void setBottomCardStateChangeListener(BottomCardStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setItemClickListener(PoiItemAdapter.PoiItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    /** The place a confirm tap confirms: the one last shown. */
    public RpcPoi getConfirmAddress() {
        return confirmAddress;
    }

    public void setConfirmButtonClickableAndEnable(boolean enable) {
        confirm.setClickable(enable);
        confirm.setEnabled(enable);
    }

    /** The height of the part a best view must keep clear: the place and the button. */
    public int getGuideBestViewCardHeight() {
        // Measured from the header alone; before the first layout pass it is 0.
        return header.getHeight();
    }

    public void updateConfirmCard(CommonAddressResult address, boolean moving) {
        // A null result clears the place, empties the name and the list, and makes the state
        // EMPTY.
        confirmAddress = address == null ? null : address.getAddress();
        name.setText(confirmAddress != null && confirmAddress.base_info != null
                ? confirmAddress.base_info.displayname : "");
        adapter.setItems(address == null ? null : address.getPoiList());
        // The state follows the place alone, so a result with candidates but no address still
        // counts as empty.
        int newState = confirmAddress == null ? STATE_EMPTY : STATE_SHOWN;
        // Updates that keep the same state fire nothing; moving the pin from one place to another
        // reports nothing, since the card stays shown.
        if (newState != state) {
            int oldState = state;
            state = newState;
            if (stateChangeListener != null) {
                // getHeight is the size from the last layout, so the reported height may not yet
                // reflect text set just above.
                stateChangeListener.onBottomCardStateChanged(oldState, newState, getHeight());
            }
        }
    }
}
