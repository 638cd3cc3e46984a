/*
 * Kotlin formatting front for the static info log.
 */
package logging

/** The key-report screens' log: formats the message with its arguments, then writes to log.Log2. */
object Log2 {
    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any?) {
        // Without args, text such as "50%" passes through unformatted.
        log.Log2.info(tag, if (args.isEmpty()) format else String.format(format, *args))
    }
}
