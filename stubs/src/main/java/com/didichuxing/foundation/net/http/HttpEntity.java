/* Stand-in for the outside net SDK's request/response entity (com.didichuxing.foundation.net.http). */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface HttpEntity extends Closeable {

    MimeType getContentType();

    InputStream getContent() throws IOException;

    default Charset getCharset() {
        MimeType type = getContentType();
        return type == null ? null : type.getCharset();
    }
}
