/* Stand-in for the outside RPC SDK's Gson response reader (com.didichuxing.foundation.gson). */
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDeserializer<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public GsonDeserializer(Type type) {
        this.type = type;
    }

    public T deserialize(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
