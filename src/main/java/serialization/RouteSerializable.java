/*
 * readFrom must read fields in the same order and types that writeTo writes them, because the
 * stream holds no field names.
 */
package serialization;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A route part that is written to and read from a stream.
 */
public interface RouteSerializable {
    void writeTo(DataOutputStream output) throws Exception;

    void readFrom(DataInputStream input) throws Exception;
}
