/*
 * Declares a final class that has no fields, methods or constructors.
 */
package com.peltelin.driver.ui;

public final class EmptyUtil {
}
