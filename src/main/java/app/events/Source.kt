/*
 * Source adds no members to Receiver; both Publisher and Sink extend it.
 */
package app.events

internal interface Source : Receiver
