package normalization

/** A value stored and compared by a fixed key (its normalized string) rather than its name. */
interface NormalizedValue {
    val normalizedString: String
}
