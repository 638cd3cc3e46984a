/*
 * Contract for a connection that reports whether it is connected and sends messages.
 */
package app.upload;

public interface LongConnection {
   boolean isConnected();

   void send(ConnMessage message);
}
