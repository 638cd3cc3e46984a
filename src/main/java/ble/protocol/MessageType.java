/*
 * Integer message type codes that CodecDispatcher maps to codec handler instances.
 */
package ble.protocol;

public class MessageType {

    public static final int TYPE_VERIFY = 1;
    //GPS数据 2
    public static final int TYPE_GPS = 2;
    public static final int TYPE_GPS_MM = 3;
    public static final int TYPE_VERIFY_RESULT = 4;

}
