package stats

/**
 * Lookup status codes: 1 means a hit, 0 means a miss.
 */
const val RES_STAT_HIT = 1
const val RES_STAT_MISS = 0
