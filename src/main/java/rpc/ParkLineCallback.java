/*
 * A two-path callback: onSuccess gets the result, and onFail gets the IOException.
 */
package rpc;

import java.io.IOException;

/**
 * The answer of a park line request: the result (null when the server has none), or the failure.
 */
public interface ParkLineCallback<T> {

    void onSuccess(T result);

    void onFail(IOException exp);
}
