/*
 * Adds nothing to SwitchState, so entering it only logs "enter Tunnel100State".
 */
package app.location;

public class Tunnel100State extends SwitchState {
    public Tunnel100State(LocationSwitchState owner) {
        super(owner);
    }
}
