/*
 * Stand-in for the outside sign-in SDK's external-function interface. The app's login function
 * api extends it and calls nothing of its own on it, so it declares no member.
 */
package com.didi.unifylogin.externalfunction;

public interface IExternalFunction {
}
