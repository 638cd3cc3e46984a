/*
 * Mutable holder for a single int, readable by field or getter.
 */
package app.util;

public class ValueBox {

    public int value;

    public ValueBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
