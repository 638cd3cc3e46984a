package am

/** The state-detection screen's rows. */
class DetailModels {
    /** One detected state: what it is, what it means, and an optional action button. */
    data class DetailItem(val id: String?, val title: String?, val content: String?, val button: Button?)

    /** The row's action: its label and the url it opens. */
    data class Button(val text: String?, val url: String?)
}
