/* Stand-in for the hybrid container SDK's console message (com.didi.onehybrid.api.wrapper). */
package com.didi.onehybrid.api.wrapper;

public interface IConsoleMessage {
}
