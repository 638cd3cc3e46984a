/*
 * Defines two member-less Callback2 subtypes, one nested inside the other.
 */
package app.events

internal interface Subscriptions: Callback2 {
    /**
     * Listener extends Callback2 directly, not Subscriptions, so it is no Subscriptions subtype.
     */
    interface Listener : Callback2
}
