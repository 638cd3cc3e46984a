package lanvebex

// Annotation holders for the PI and E constants.
@SinceKotlin("1.2")
fun placeholderOne() {
}

/**
 * Empty body; only the annotation on the declaration matters.
 */
@SinceKotlin("1.2")
fun placeholderTwo() {
}
