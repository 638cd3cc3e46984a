/*
 * Relay adds no members; it reaches Callback2 only through Handler2.
 */
package app.events

internal interface Relay : Handler2
