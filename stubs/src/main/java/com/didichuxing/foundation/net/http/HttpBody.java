/* Stand-in for the outside net SDK's request body (com.didichuxing.foundation.net.http). */
package com.didichuxing.foundation.net.http;

import java.io.IOException;

public abstract class HttpBody implements HttpEntity {

    @Override
    public void close() throws IOException {
    }
}
