/*
 * Each style holds its LocationSwitchState owner, and the default enter() logs through it, for
 * example "enter VdrState" for VdrState.
 */
package app.location;

/**
 * One vehicle style of LocationSwitchState; enter() runs when the style becomes current.
 */
public abstract class SwitchState {
    public final LocationSwitchState owner;

    public SwitchState(LocationSwitchState owner) {
        this.owner = owner;
    }

    public void enter() {
        owner.log("enter " + getClass().getSimpleName());
    }
}
