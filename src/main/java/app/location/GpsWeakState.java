/*
 * Adds nothing to SwitchState, so entering it only logs "enter GpsWeakState".
 */
package app.location;

public class GpsWeakState extends SwitchState {
    public GpsWeakState(LocationSwitchState owner) {
        super(owner);
    }
}
