package styles

/** The quote card's colour styles; each id names quote_text_<id>, quote_author_<id> and quote_bg_rounded_<id>. */
object StyleIds {
    @JvmField
    val ids: List<Int> = (1..26).toList()
}
