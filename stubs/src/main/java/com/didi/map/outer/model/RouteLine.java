/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

/** A route drawn on the map with its traffic colouring. */
public class RouteLine {

    /** The traffic sections of a route line: a condition per section and each section's length in points. */
    public static class Options {
        private final List<Integer> conditions = new ArrayList<>();
        private final List<Integer> lengths = new ArrayList<>();

        public void setTrafficSections(List<Integer> conditions, List<Integer> lengths) {
            this.conditions.clear();
            this.lengths.clear();
            this.conditions.addAll(conditions);
            this.lengths.addAll(lengths);
        }

        /** The first and last point the sections cover, or null without sections. */
        public int[] getTrafficRange() {
            if (lengths.isEmpty()) {
                return null;
            }
            int total = 0;
            for (Integer length : lengths) {
                total += length == null ? 0 : length;
            }
            return new int[]{0, total};
        }

        /** The condition of each point the sections cover. */
        public int[] getTrafficData() {
            int[] range = getTrafficRange();
            int[] data = new int[range == null ? 0 : range[1]];
            int at = 0;
            for (int i = 0; i < lengths.size() && i < conditions.size(); i++) {
                int length = lengths.get(i) == null ? 0 : lengths.get(i);
                for (int j = 0; j < length; j++) {
                    data[at++] = conditions.get(i) == null ? 0 : conditions.get(i);
                }
            }
            return data;
        }
    }

    private final long routeId;
    private final Options options = new Options();
    private int[] appliedTraffic = new int[0];
    private int refreshCount;

    public RouteLine(long routeId) {
        this.routeId = routeId;
    }

    public long getRouteId() {
        return routeId;
    }

    public Options getOptions() {
        return options;
    }

    /** Colours the points from {@code from} up to {@code to} with the traffic data. */
    public void applyTraffic(int[] data, int to, int from) {
        int end = Math.min(to, data.length);
        int start = Math.max(0, Math.min(from, end));
        appliedTraffic = new int[end - start];
        System.arraycopy(data, start, appliedTraffic, 0, end - start);
    }

    public int[] getAppliedTraffic() {
        return appliedTraffic.clone();
    }

    /** Redraws the line. */
    public void refresh() {
        refreshCount++;
    }

    public int getRefreshCount() {
        return refreshCount;
    }
}
