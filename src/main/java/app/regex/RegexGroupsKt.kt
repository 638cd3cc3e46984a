/*
 * Looks up a match group by name, casting the collection to MatchNamedGroupCollection and throwing
 * UnsupportedOperationException when the cast fails.
 */
package app.regex

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

@SinceKotlin("1.2")
public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? =
    (this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException(
            "Retrieving groups by name is not supported on this platform."
        ))[name]
