/*
 * Keeps its own copy of the candidate list, binds each place's display name into a row and
 * forwards row taps to one listener. setItems replaces the whole list and redraws every row. The
 * listener can be set or changed at any time, because rows read it only when tapped.
 */
package com.sdk.address.address.confirm.search.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * The candidate places under the confirm card, one row each; a tap hands the place on.
 */
public class PoiItemAdapter extends RecyclerView.Adapter<PoiItemAdapter.Holder> {

    public interface PoiItemClickListener {
        void onItemClick(RpcPoi poi);
    }

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter without a new
     * setItems.
     */
    private final List<RpcPoi> items = new ArrayList<>();
    private PoiItemClickListener listener;

    public void setItemClickListener(PoiItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<RpcPoi> pois) {
        items.clear();
        if (pois != null) {
            items.addAll(pois);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_poi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RpcPoi poi = items.get(position);
        // A place without base_info shows an empty name instead of failing.
        holder.name.setText(poi.base_info != null ? poi.base_info.displayname : "");
        // The click closes over the bound place, so a recycled row taps through to whatever it
        // showed last.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(poi);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.search_poi_item_name);
        }
    }
}
