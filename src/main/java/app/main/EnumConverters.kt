/*
 * Creates the app's Room database once and converts enums and value lists to and from the strings
 * stored for them. getDatabase checks AppDatabase.instance, and on a miss builds the database
 * through createDatabase under a class-wide lock, then stores it back in that shared field. The
 * join methods write normalized strings separated by ", ", and the list parsers split on that same
 * delimiter, so a list can be written and read back. On unknown input the parsers differ: some
 * substitute a default, some drop the token or return null, and others throw.
 */
package app.main

import android.content.Context
import androidx.room.Room
import app.calendar.CalendarDay
import app.calendar.MoodTemplateUtils
import app.calendar.SimplifiedClockUtils
import app.calendar.TaskColorLookup
import app.helpers.AppFactory
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.data.TaskColor
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.model.enums.HashedDocType
import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.model.enums.TaskType

class EnumConverters(private var kind: Int) {

    // Kinds without a dedicated variant fall back to 5.
    constructor(kind: Int, ignored: Int) : this(
        when (kind) {
            // For example kind 7 is kept as 7, while kind 11 or 28 becomes 5; the second argument
            // plays no part in the choice.
            6, 7, 8, 9, 10, 22, 23, 24, 25, 26, 27, 29 -> kind
            else -> 5
        }
    )

    /** Returns the database singleton, creating it on first use. */
    fun getDatabase(context: Context): AppDatabase {
        // The first read is done without the lock so that later calls avoid synchronization; it is
        // repeated inside the lock so that two threads that both saw null build only one database.
        var database = AppDatabase.instance
        if (database == null) {
            synchronized(EnumConverters::class.java) {
                database = AppDatabase.instance
                if (database == null) {
                    database = createDatabase(context)
                    AppDatabase.instance = database
                }
            }
        }
        // Both branches leave database non-null here, either read from the shared field or just
        // built.
        return database!!
    }

    companion object {
        @JvmField
        var instance: EnumConverters? = null

        @JvmStatic
        fun createDatabase(applicationContext: Context): AppDatabase {
            val builder = Room.databaseBuilder(
                applicationContext,
                AppDatabase::class.java, "habits_tracker_db"
            )
            // Each registered migration lets Room open a database file left at an older schema
            // version instead of failing when that path is reached.
            builder.addMigrations(AppDatabase.MIGRATION_7)
            builder.addMigrations(AppDatabase.MIGRATION_8)
            builder.addMigrations(AppDatabase.MIGRATION_9)
            builder.addMigrations(AppDatabase.MIGRATION_10)
            builder.addMigrations(AppDatabase.MIGRATION_11)
            builder.addMigrations(AppDatabase.MIGRATION_12)
            return builder.build()
        }

        @JvmStatic
        fun parseFeelings(feelingsString: String?) : List<Feeling> {
            if (feelingsString.isNullOrEmpty()) {
                return listOf()
            }
            // Splitting needs exactly ", " between tokens, and any token that matches no
            // normalizedString becomes HAPPY, so the result always has one entry per token.
            return feelingsString.split(", ").map { Feeling.values().firstOrNull { e -> e.normalizedString == it } ?: Feeling.HAPPY }
        }

        @JvmStatic
        fun parseMoodActivities(moodsActivitiesString: String?) : List<MoodActivity> {
            if (moodsActivitiesString.isNullOrEmpty()) {
                return listOf()
            }
            return moodsActivitiesString.split(", ").map { MoodActivity.values().firstOrNull { e -> e.normalizedString == it } ?: MoodActivity.CAR }
        }

        @JvmStatic
        fun parseSimplifiedClocks(clocksString: String?): List<SimplifiedClock> {
            // Only null returns early here; an empty string is still split and passed to
            // parseClock. Tokens for which parseClock returns null are dropped, so the result can
            // be shorter than the token count.
            if (clocksString == null) {
                return listOf()
            }
            return clocksString.split(", ").mapNotNull { SimplifiedClockUtils.parseClock(it) }
        }

        @JvmStatic
        fun joinFeelings(feelings: List<Feeling>) : String {
            // The empty string returned here is what parseFeelings turns back into an empty list.
            if (feelings.isEmpty()) {
                return ""
            }
            return feelings.joinToString(", ") { it.normalizedString }
        }

        @JvmStatic
        fun joinMoodActivities(moodActivities: List<MoodActivity>) : String {
            if (moodActivities.isEmpty()) {
                return ""
            }
            return moodActivities.joinToString(", ") { it.normalizedString }
        }

        @JvmStatic
        fun joinSimplifiedClocks(simplifiedClocks: List<SimplifiedClock>) : String {
            if (simplifiedClocks.isEmpty()) {
                return ""
            }
            return simplifiedClocks.map { it.normalizedString }.joinToString(", ")
        }

        @JvmStatic
        fun moodTemplateFromId(id: Int): MoodTemplate? {
            return MoodTemplateUtils.findMoodTemplate(id)
        }

        @JvmStatic
        fun parseHashedDocType(normalizedString: String): HashedDocType = HashedDocType.values().first { it.normalizedString == normalizedString}

        @JvmStatic
        fun parsePartOfDay(normalizedString: String): PartOfDay = PartOfDay.values().first { it.normalizedString == normalizedString}

        @JvmStatic
        fun parseRepetitionUnit(normalizedString: String): RepetitionUnit = RepetitionUnit.values().first { it.normalizedString == normalizedString }

        /**
         * The !! throws if AppFactory.parseDay returns null for the key, and parseSimplifiedClock
         * does the same with parseClock.
         */
        @JvmStatic
        fun parseDay(key: String): CalendarDay = AppFactory.parseDay(key)!!

        @JvmStatic
        fun parseSimplifiedClock(normalizedString: String): SimplifiedClock = SimplifiedClockUtils.parseClock(normalizedString)!!

        @JvmStatic
        fun parseTaskColor(normalizedString: String): TaskColor = TaskColorLookup.fromNormalizedName(normalizedString)

        /**
         * Unlike the throwing parsers, an unknown icon string falls back to WALKING.
         */
        @JvmStatic
        fun parseTaskIcon(normalizedString: String): TaskIcon = TaskIcon.values().firstOrNull { it.normalizedString == normalizedString } ?: TaskIcon.WALKING

        @JvmStatic
        fun findTaskTemplate(id: String?): TaskTemplate? {
            if (id == null) {
                return null
            }
            // Both a null id and an id that matches no template give null.
            return TaskTemplate.values().firstOrNull { it.id == id }
        }

        @JvmStatic
        fun parseTaskType(normalizedString: String): TaskType = TaskType.values().first { it.normalizedString == normalizedString }

        @JvmStatic
        fun dayToKey(day: CalendarDay): String {
            return day.key
        }
    }

}
