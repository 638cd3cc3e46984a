package com.didi.unifylogin.api;

/**
 * The texts a host app puts on the login pages in place of the default ones; set through
 * {@link LoginConfigApi#setTextAdapter}.
 */
public interface LoginTextAdapter {
}
