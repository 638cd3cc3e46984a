/*
 * Adds nothing to SwitchState, so entering it only logs "enter NormalState".
 */
package app.location;

public class NormalState extends SwitchState {
    public NormalState(LocationSwitchState owner) {
        super(owner);
    }
}
