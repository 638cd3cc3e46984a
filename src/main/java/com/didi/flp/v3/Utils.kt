package com.didi.flp.v3

/** FLP state shared between the ephemeris download and the engine start. */
object Utils {
    /** Path of the last ephemeris file downloaded in full; empty until one is. */
    @Volatile
    var sLastSuccessEphemerisFilePath: String = ""
}
