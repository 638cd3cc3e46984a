/*
 * Holds key-value entries and, once their count reaches maxSize, evicts the least recently used
 * one before adding another. A HashMap finds nodes by key, while a doubly linked list of Node
 * objects records recency: tail is the eldest entry and head the newest, next points toward head
 * and prev toward tail. Both get and put move the touched node to head. Because the map and the
 * list must hold the same nodes, each change updates both.
 */
package image.cache;

import java.util.HashMap;

/**
 * 通过HashMap和双向链表实现的LruCache。
 */
public class LruCache2<Key, Value> {

    public int maxSize;
    public HashMap<Key, Node> map;
    public Node head;
    public Node tail;

    public LruCache2(int maxSize) {
        this.maxSize = maxSize;
        map = new HashMap<Key, Node>();
    }

    public int size() {
        return map.size();
    }

    public final boolean removeEldest() {
        // remove tail
        Node eldest = tail;
        // This unlinks the tail; if it was the only node, the list becomes empty and head is
        // cleared too.
        tail = tail.next;
        if (tail != null) {
            tail.prev = null;
        } else {
            head = null;
        }

        Key key = eldest.key;
        if (key == null) {
            return false;
        }

        eldest = map.remove(key);
        return eldest != null;
    }

    public final Node findNode(Key key) {
        // The walk goes from eldest to newest, comparing keys with equals, so its cost grows with
        // the entry count, unlike a map lookup.
        Node node = tail;
        while (node != null) {
            if (node.key.equals(key)) {
                return node;
            }
            node = node.next;
        }
        return null;
    }

    public Value get(Key key) {
        Node node = map.get(key);
        if (node == null) {
            return null;
        }
        moveToHead(node);
        return node.value;
    }

    public void clear() {
        map.clear();
        head = null;
        tail = null;
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void put(Key key, Value value) {
        // if key exist then cover.
        if (map.containsKey(key)) {
            // An existing key keeps its node: its value is replaced and it becomes newest, with no
            // eviction because the count does not grow.
            Node node = findNode(key);
            if (node != null) {
                node.value = value;
                moveToHead(node);
            }
            return;
        }

        // if max size, remove eldest.
        if (map.size() >= maxSize) {
            // Eviction happens before insertion. With maxSize 2 holding A (tail) and B (head),
            // putting C removes A, then C is linked after B and becomes head.
            removeEldest();
        }

        // add new node
        Node node = new Node(key, value);
        if (head == null) {
            head = node;
            tail = head;
        } else {
            head.next = node;
            node.prev = head;
            head = node;
        }

        map.put(key, node);
    }

    public boolean evictEldest() {
        return removeEldest();
    }

    public boolean remove(Key key) {
        Node node = map.remove(key);
        if (node == null) {
            return false;
        }
        // A node without prev is the tail and one without next is the head, so removing either end
        // moves that end pointer to its neighbour.
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            tail = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            head = node.prev;
        }
        return true;
    }

    public final void moveToHead(Node node) {
        if (node == null) {
            return;
        }

        // if not header
        if (head != node) {
            // A tail that is not also head always has a next node, so tail advances to it; a
            // middle node has both neighbours, which are joined before the node is appended after
            // head.
            if (tail == node) {
                tail = tail.next;
                tail.prev = null;
            } else {
                node.prev.next = node.next;
                node.next.prev = node.prev;
            }

            // move to header
            head.next = node;
            node.prev = head;
            head = node;
            node.next = null;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Node node = tail;
        Node node2 = head;
        builder.append("header: \n");
        while (node != null) {
            builder.append(node.key + "->");
            node = node.next;
        }

        builder.append("\ntail: \n");
        while (node2 != null) {
            builder.append(node2.key + "<-");
            node2 = node2.prev;
        }
        builder.append("\n");
        return builder.toString();
    }

    public class Node {
        public Key key;
        public Value value;
        public Node prev;
        public Node next;
        public Node(Key key, Value value) {
            this.key = key;
            this.value = value;
        }
    }
}
