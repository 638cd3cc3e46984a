/*
 * Final class with no fields or methods, so it cannot be subclassed.
 */
package ble.protocol;

public final class CodecHolder {
}
