/*
 * Wraps an optional Address whose name may be null; Address is Serializable.
 */
package citymodel

import java.io.Serializable

/** A row of the city list: the city it offers, handed back as the picked result. */
class CityData(val address: Address?) {

    class Address(val name: String?) : Serializable
}
