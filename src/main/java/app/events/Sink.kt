/*
 * Sink adds no members, so it is a sibling of Publisher under Source.
 */
package app.events

internal interface Sink : Source
