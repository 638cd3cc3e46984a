/*
 * Declares an internal Callback2 subtype with no members, which Source extends.
 */
package app.events

internal interface Receiver: Callback2
