/*
 * Callback that receives an error's throwable and the thread it came from.
 */
package app.callback;

public interface ErrorListener {
    void onError(Thread t, Throwable e);
}
