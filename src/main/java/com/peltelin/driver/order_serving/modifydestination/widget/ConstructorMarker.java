package com.peltelin.driver.order_serving.modifydestination.widget;

/**
 * Marker parameter type for the message receiver's synthetic constructor.
 */
public final class ConstructorMarker {
}
