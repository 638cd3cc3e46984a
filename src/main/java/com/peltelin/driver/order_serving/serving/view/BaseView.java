package com.peltelin.driver.order_serving.serving.view;

/**
 * A view of the trip screens, driven by a presenter of type T.
 */
public interface BaseView<T> {
}
