package app.util.bytes

/**
 * byte byte数组对比器
 */
internal interface ByteArrayComparator {
    /**
     * Compares an entry of [o1Array] at [o1Index] with an entry of [o2Array] at [o2Index].
     */
    fun compareBytes(
        entrySize: Int,
        o1Array: ByteArray,
        o1Index: Int,
        o2Array: ByteArray,
        o2Index: Int
    ): Int
}
