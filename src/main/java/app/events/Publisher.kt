package app.events

/**
 * Publisher adds no members, reaching Callback2 through Source and Receiver.
 */
internal interface Publisher : Source
