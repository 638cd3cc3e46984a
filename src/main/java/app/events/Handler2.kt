/*
 * Declares an internal Callback2 subtype adding no members; Relay extends it.
 */
package app.events

internal interface Handler2: Callback2
