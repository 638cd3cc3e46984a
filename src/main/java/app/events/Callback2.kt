package app.events

/**
 * The root of the app's event-callback types.
 */
internal interface Callback2
