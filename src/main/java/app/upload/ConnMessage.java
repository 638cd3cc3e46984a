/*
 * A plain mutable holder with public fields and no checks on them.
 */
package app.upload;

/** A message for the long connection: the dispatcher that takes it and its encoded bytes. */
public class ConnMessage {
    public int dispatcherNum;
    public byte[] data;
}
