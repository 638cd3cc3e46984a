/*
 * Declares an empty marker interface for push sessions; it has no members.
 */
package push

interface PushSession
