/* Stand-in for the outside RPC SDK's callback thread choice (com.didichuxing.foundation.rpc). */
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
