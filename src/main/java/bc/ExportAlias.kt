package bc

/**
 * Names a method for [ExportRegistry] under one or more aliases.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ExportAlias(vararg val value: String)
