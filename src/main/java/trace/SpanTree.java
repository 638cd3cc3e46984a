/*
 * Builds a tree of interceptor spans timed on the uptime clock, with current as the cursor for the
 * span now open. pushInterceptor opens a child under current, or a new root when none is open. The
 * finish methods stamp end times while walking current back up through parent links. collectNodes
 * computes each node's self time once and caches it in costList, which getCostString and
 * getCostMap format by interceptor class name. Because of that cache, costs should be read only
 * after all spans are finished.
 */
package trace;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.Interceptor;

public class SpanTree {

    public SpanNode root;

    public List<SpanNode> costList;

    public SpanNode current;

    // Each node's cost is its own duration minus the durations of its children
    public List<SpanNode> collectNodes() {
        // Later calls return the cached list, so spans pushed or finished after the first call are
        // not reflected.
        if (costList != null) return costList;
        List<SpanNode> list = new ArrayList<>();
        if (root != null) {
            // Iterative depth-first walk; children are pushed in reverse so they pop in insertion
            // order, giving a pre-order list.
            Stack<SpanNode> stack = new Stack<>();
            stack.push(root);
            while (!stack.isEmpty()) {
                SpanNode node = stack.pop();
                if (node != null) {
                    list.add(node);
                    node.cost = node.endTime - node.startTime;
                    for (int i = node.children.size() - 1; i >= 0; i--) {
                        SpanNode child = node.children.get(i);
                        // For example, a node from 0 to 100 with children from 10 to 40 and from
                        // 50 to 70 gets 100 - 30 - 20 = 50.
                        node.cost = node.cost - (child.endTime - child.startTime);
                        stack.push(child);
                    }
                }
            }
        }
        costList = list;
        return list;
    }

    public String getCostString() {
        StringBuilder builder = new StringBuilder();
        List<SpanNode> list = collectNodes();
        for (SpanNode node : list) {
            // A node never finished has endTime 0, so its cost is negative and it is left out.
            if (node.cost >= 0) {
                builder.append(node.value.getClass().getName())
                        .append(":")
                        .append(node.cost)
                        .append(",");
            }
        }
        if (builder.length() > 0) {
            // Drops the trailing comma; with no nodes the result is an empty string.
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public SpanNode getRoot() {
        return root;
    }

    public SpanNode getCurrent() {
        return current;
    }

    public void finishCurrent() {
        // An open span is required, because current is dereferenced.
        current.endTime = SystemClock.uptimeMillis();
        current = current.parent;
    }

    public void finishAll() {
        while (current != null) {
            current.endTime = SystemClock.uptimeMillis();
            current = current.parent;
        }
    }

    public void finishUntil(Interceptor interceptor) {
        // Matches by identity and leaves the matching node open and current. If that interceptor
        // is not an ancestor of current, every span is closed, as in finishAll.
        while (current != null && current.value != interceptor) {
            current.endTime = SystemClock.uptimeMillis();
            current = current.parent;
        }
    }

    public void pushInterceptor(Interceptor interceptor) {
        SpanNode spanNode = new SpanNode();
        spanNode.value = interceptor;
        spanNode.startTime = SystemClock.uptimeMillis();
        // A push after everything was finished starts a new root, and the earlier tree is no
        // longer reachable from root.
        if (current == null) {
            root = spanNode;
            current = spanNode;
        } else {
            current.children.add(spanNode);
            spanNode.parent = current;
            current = spanNode;
        }

    }

    public Map<String, Long> getCostMap() {
        Map<String, Long> clsMap = new HashMap<>();
        List<SpanNode> list = collectNodes();
        for (SpanNode node : list) {
            if (node.cost >= 0) {
                // Interceptors of the same class share a key, so a later node in traversal order
                // overwrites an earlier one's cost.
                clsMap.put(node.value.getClass().getName(), node.cost);
            }
        }
        return clsMap;
    }

    public static class SpanNode {

        public Interceptor value;
        public long startTime;
        public long endTime;
        /**
         * Set only by collectNodes; 0 until then.
         */
        public long cost;
        public List<SpanNode> children = new ArrayList<>();
        public SpanNode parent;
    }

}
