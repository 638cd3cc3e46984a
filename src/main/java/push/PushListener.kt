/*
 * Declares an empty marker interface for push listeners; it has no members.
 */
package push

interface PushListener
