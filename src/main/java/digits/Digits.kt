package digits

/** The text with each Western digit 0-9 written as its Arabic-Indic ("Hindi") digit, e.g. "33" as "٣٣". */
fun String.replaceDigits(): String = map { if (it in '0'..'9') '\u0660' + (it - '0') else it }.joinToString("")
