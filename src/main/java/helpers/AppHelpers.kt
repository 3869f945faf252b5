/*
 * Rebuilds the saved wheel-of-life queries from the JSON kept in Preferences, turning each
 * flattened record into a query whose areas map to their values.
 */
package helpers

import app.backup.SharedInstances
import app.backup.WildcardListTypeToken
import app.calendar.WheelOfLifeAreaQueryFlattened
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.AreaOfLife
import com.garvonex.daldavex.model.data.WheelOfLifeAreaQuery

object AppHelpers {
    /**
     * The wheel-of-life queries stored so far: Preferences.wheelOfLifeQueries holds them as a JSON
     * list in their flattened form; nothing stored gives an empty list.
     */
    @JvmStatic
    fun savedQueries(): List<WheelOfLifeAreaQuery> {
        val json = Preferences.wheelOfLifeQueries ?: return emptyList()
        // Parsed by the shared Gson instance with the list type from WildcardListTypeToken; a null
        // parse also gives an empty list.
        val flattened: List<WheelOfLifeAreaQueryFlattened> =
            SharedInstances.sharedInstance.fromJson(json, WildcardListTypeToken().type) ?: return emptyList()
        // Each record's ten area fields go into a linkedMapOf in the listed order and null values
        // are dropped, so a record with only career and health set yields a two-entry map in that
        // order.
        return flattened.map { query ->
            WheelOfLifeAreaQuery(
                query.day,
                linkedMapOf(
                    AreaOfLife.CAREER to query.career,
                    AreaOfLife.FINANCE to query.finance,
                    AreaOfLife.EDUCATION to query.education,
                    AreaOfLife.HEALTH to query.health,
                    AreaOfLife.MENTAL_HEALTH to query.mentalHealth,
                    AreaOfLife.FAMILY to query.family,
                    AreaOfLife.FRIENDS to query.friends,
                    AreaOfLife.SPIRITUAL to query.spiritual,
                    AreaOfLife.HOME to query.home,
                    AreaOfLife.SELF_CARE to query.selfCare,
                ).filterValues { it != null }
            )
        }
    }
}
