package kotlinx.coroutines

/** The dispatcher the SFC requests run on (the name is kept as the code calls it). */
object e_2 {
    @JvmStatic
    fun sixtyonehaudew(): CoroutineDispatcher = Dispatchers.IO
}
