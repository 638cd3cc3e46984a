/*
 * Takes any number of result values in one varargs call.
 */
package bridge;

/** Gives a JS bridge call's result back to the page. */
public interface JsCallback {
    void onCallBack(Object... values);
}
