/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.map;

import android.content.Context;

import com.didi.map.outer.model.FenceOptions;
import com.didi.map.outer.model.FenceOverlay;
import com.didi.map.outer.model.MapMarker;
import com.didi.map.outer.model.MarkerOptions;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A map with fences and base map regions besides markers. */
public class DidiMapExt extends DidiMap {
    private final List<FenceOverlay> fences = new ArrayList<>();
    private final Set<BigInteger> shownRegions = new LinkedHashSet<>();
    private final Set<BigInteger> highlightedRegions = new LinkedHashSet<>();

    public DidiMapExt(Context context) {
        super(context);
    }

    public MapMarker addMarker(MarkerOptions options) {
        return (MapMarker) super.addMarker(options);
    }

    public FenceOverlay addFence(FenceOptions options) {
        FenceOverlay fence = new FenceOverlay(this, options);
        fences.add(fence);
        return fence;
    }

    public void removeFence(FenceOverlay fence) {
        fences.remove(fence);
    }

    public List<FenceOverlay> getFences() {
        return new ArrayList<>(fences);
    }

    public void showRegion(BigInteger regionId, boolean show) {
        if (show) {
            shownRegions.add(regionId);
        } else {
            shownRegions.remove(regionId);
        }
    }

    public void highlightRegion(BigInteger regionId, boolean highlight) {
        if (highlight) {
            highlightedRegions.add(regionId);
        } else {
            highlightedRegions.remove(regionId);
        }
    }

    public void clearRegions() {
        shownRegions.clear();
        highlightedRegions.clear();
    }

    public Set<BigInteger> getShownRegions() {
        return new LinkedHashSet<>(shownRegions);
    }
}
