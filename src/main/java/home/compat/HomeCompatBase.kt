/*
 * Declares an empty open base type, with no members, for subclasses to extend.
 */
package home.compat

open class HomeCompatBase
