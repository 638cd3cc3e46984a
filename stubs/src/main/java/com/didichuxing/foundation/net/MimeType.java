/* Stand-in for the outside net SDK's media type (com.didichuxing.foundation.net). */
package com.didichuxing.foundation.net;

import java.nio.charset.Charset;
import java.util.Locale;

public final class MimeType {

    private final String type;
    private final String charset;

    private MimeType(String type, String charset) {
        this.type = type;
        this.charset = charset;
    }

    /** Parses "type/subtype" with an optional "; charset=..." part. */
    public static MimeType create(String value) {
        String[] parts = value.split(";");
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                charset = p.substring(8).trim();
            }
        }
        return new MimeType(parts[0].trim().toLowerCase(Locale.ROOT), charset);
    }

    public Charset getCharset() {
        return charset == null ? null : Charset.forName(charset);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MimeType && toString().equalsIgnoreCase(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return charset == null ? type : type + "; charset=" + charset;
    }
}
