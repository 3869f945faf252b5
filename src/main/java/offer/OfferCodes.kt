package offer

import app.backup.RemoteConfigManager
import java.util.Locale

/**
 * The codes that the remote settings hold, each entry of the form "<code>-<value>" (pc_1..pc_3 the
 * promo codes, oc_1..oc_3 the offer codes). No code is built in: with the default settings no
 * entry is set, and every code is refused.
 */
object OfferCodes {
    /** The value of the first entry among [keys] whose code matches, ignoring case; else null. */
    private fun valueOf(code: String, keys: List<String>): String? {
        if (code.isEmpty()) return null
        for (key in keys) {
            // A flag read that throws counts as empty.
            val entry = try { RemoteConfigManager.getString(key) } catch (e: Exception) { "" }
            val tokens = entry.lowercase(Locale.ROOT).split("-")
            if (entry.isNotEmpty() && tokens.size > 1 && tokens[0] == code.trim().lowercase(Locale.ROOT)) return tokens[1]
        }
        return null
    }

    /** The offer that an offer code names, or null. */
    @JvmStatic
    fun findOfferCode(code: String): String? = valueOf(code, listOf("oc_1", "oc_2", "oc_3"))

    /** The id of the promo that a promo code names; 0 when it names none. */
    @JvmStatic
    fun parsePromoCode(code: String): Int = valueOf(code, listOf("pc_1", "pc_2", "pc_3"))?.toIntOrNull() ?: 0
}
