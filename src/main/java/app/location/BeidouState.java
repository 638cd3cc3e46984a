/*
 * Adds nothing to SwitchState, so entering it only logs "enter BeidouState".
 */
package app.location;

public class BeidouState extends SwitchState {
    public BeidouState(LocationSwitchState owner) {
        super(owner);
    }
}
