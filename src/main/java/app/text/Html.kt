package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The HTML text as styled text; links stay links. */
fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
