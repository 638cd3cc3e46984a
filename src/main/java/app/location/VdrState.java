/*
 * Adds nothing to SwitchState, so entering it only logs "enter VdrState".
 */
package app.location;

public class VdrState extends SwitchState {
    public VdrState(LocationSwitchState owner) {
        super(owner);
    }
}
