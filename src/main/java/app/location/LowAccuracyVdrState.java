/*
 * Adds nothing to SwitchState, so entering it only logs "enter LowAccuracyVdrState".
 */
package app.location;

public class LowAccuracyVdrState extends SwitchState {
    public LowAccuracyVdrState(LocationSwitchState owner) {
        super(owner);
    }
}
