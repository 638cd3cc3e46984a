/*
 * Declares two no-argument callbacks, onStart and onDone, which implementers must both provide.
 */
package app.events2;

public interface Listener {

    void onStart();

    void onDone();

}
