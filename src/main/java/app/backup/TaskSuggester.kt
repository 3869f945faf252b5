/*
 * Suggests up to three task templates based on the user's recent low moods, skipping any template
 * that an existing task already uses. suggestTemplates loads the last thirty days of moods on the
 * IO dispatcher and keeps those with a level id of at most 3. From those moods and a per-area
 * ranking of templates it builds a candidate list. It then shuffles the list, appends fallbacks,
 * and passes it through removeMatching before cutting it to three.
 */
package app.backup

import com.garvonex.daldavex.model.data.AreaOfLife
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.TaskTemplate
import app.calc.Mood
import app.helpers.AppFactory
import app.startup2.AppHelper
import app.db.dao.DayQuery
import androidx.room.RoomSQLiteQuery
import com.garvonex.daldavex.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TaskSuggester {

    @Suppress("UNCHECKED_CAST")
    suspend fun removeMatching(list: MutableList<TaskTemplate>): MutableList<TaskTemplate> {
        // The repository result is handled as an untyped list. TemplateListLambda in mode 0 casts
        // each element to Task2, maps it to its taskTemplate and checks whether the candidate is
        // among them.
        val tasks = AppHelper.getDefaultTaskRepository().getAll() as List<*>
        // Drop templates that an existing task already uses
        list.removeAll(TemplateListLambda(0, tasks) as (TaskTemplate) -> Boolean)
        // The caller's list is changed in place and the same instance is returned, so the
        // surviving templates keep their order.
        return list
    }

    suspend fun suggestTemplates(): List<TaskTemplate> {
        // Fallback templates
        val allTemplates = listOf(
            TaskTemplate.WALKING,
            TaskTemplate.DEEP_BREATHING,
            TaskTemplate.MEDITATION,
            TaskTemplate.WORKOUT,
            TaskTemplate.WAKE_UP_EARLY,
            TaskTemplate.DO_SPORTS,
            TaskTemplate.YOGA,
            TaskTemplate.GIVE_THEM_FLOWERS,
            TaskTemplate.TIME_WITH_FAMILY,
            TaskTemplate.NO_SOCIAL_MEDIA,
            TaskTemplate.MAKE_YOUR_BED,
            TaskTemplate.LEARNING_NEW_SKILL,
            TaskTemplate.LEARNING_NEW_LANGUAGE,
            TaskTemplate.NO_LYING
        ).toMutableList()

        // --- Data Analysis ---
        val today = AppFactory.today()
        val thirtyDaysAgo = today.minusDays(30)
        // BETWEEN includes both bound keys, so the window spans today plus the thirty days before
        // it.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM mood WHERE dayId BETWEEN ? AND ?", 2)
        query.bindString(1, thirtyDaysAgo.key)
        query.bindString(2, today.key)
        @Suppress("UNCHECKED_CAST")
        val lastMonthMoods: List<Mood> = withContext(Dispatchers.IO) { DayQuery(App.instance.getDatabase().moodDao(), query, 0).call() as List<Mood> }

        // Mood Analysis
        val recentMoods: MutableList<Mood> = ArrayList()
        for (pcell in lastMonthMoods) {
            if (pcell.moodTemplate.id <= 3) { // Keep moods whose level id is at most 3
                recentMoods.add(pcell)
            }
        }

        // Sort moods from newest to oldest
        recentMoods.sortWith(compareByDescending { it.dayId })
        // With fewer than three qualifying moods the result is an empty list, not the fallback
        // templates, so callers must handle having no suggestion.
        if (recentMoods.size < 3) { // We need at least 3 entries
            return emptyList()
        }

        // --- Filtering Logic ---
        var showIslamicContents: Boolean
        // If the remote config read throws, the flag counts as false, which hides Islamic
        // templates in the grouping below.
        try {
            showIslamicContents = RemoteConfigManager.getBoolean("show_islamic_habits")
        } catch (e: Exception) {
            showIslamicContents = false
        }
        val hideIslamicContents = !showIslamicContents

        // Group templates by AreaOfLife
        val areaMap = LinkedHashMap<AreaOfLife, MutableList<TaskTemplate>>()
        // Every AreaOfLife gets an entry, possibly empty, holding each template tagged with that
        // area, minus Islamic ones when they are hidden. Index 0 of each entry is the best fit for
        // that area.
        run {
            val lifes = AreaOfLife.values()
            var lifeIdx = 0
            val lifeLength = lifes.size
            while (lifeIdx < lifeLength) {
                val lifeT = lifes[lifeIdx]
                val list: MutableList<TaskTemplate> = ArrayList()
                var allT: TaskTemplate
                val templates = TaskTemplate.values()
                var idx = 0
                val allTLength = templates.size
                while (idx < allTLength) {
                    allT = templates[idx]

                    val allTAreas: List<AreaOfLife> = allT.areasOfLife.map { it.first }
                    if (hideIslamicContents && allT.isIslamic()) {
                        idx++
                        continue
                    } else if (allTAreas.contains(lifeT)) {
                        list.add(allT)
                    }
                    idx++
                }
                if (list.size > 1) {
                    // Sorts by the number paired with this area, highest first. For example, a
                    // template tagged (FAMILY, 5) ranks above one tagged (FAMILY, 2). first{}
                    // cannot fail because the list only holds templates tagged with lifeT. The
                    // sort is stable, so ties keep enum declaration order.
                    list.sortWith(compareByDescending<TaskTemplate> { template ->
                        template.areasOfLife.first { it.first == lifeT }.second
                    })
                }
                areaMap.put(lifeT, list)

                lifeIdx++
            }
        }

        // Select top area templates dynamically
        var topAreaTemplates: MutableList<TaskTemplate> = ArrayList()
        // Baseline templates
        topAreaTemplates.add(TaskTemplate.MEDITATION)
        // These seven baseline templates are always candidates. Together with the area picks they
        // fill the shuffled head of the list, ahead of any fallback.
        topAreaTemplates.add(TaskTemplate.WALKING)
        topAreaTemplates.add(TaskTemplate.DEEP_BREATHING)
        topAreaTemplates.add(TaskTemplate.DO_SPORTS)
        topAreaTemplates.add(TaskTemplate.READING)
        topAreaTemplates.add(TaskTemplate.YOGA)
        topAreaTemplates.add(TaskTemplate.JOURNALING)
        var called: Mood
        var i = 0
        val size = recentMoods.size
        // Each mood adds at most the top template of each matching area. The contains checks keep
        // every template once, however many moods match.
        while (i < size) {
            called = recentMoods.get(i)

            if (called.activities.contains(MoodActivity.FAMILY)) {
                val familyTemplate = areaMap.get(AreaOfLife.FAMILY)
                if (familyTemplate != null && !familyTemplate.isEmpty()) {
                    val bestFamilyTemplate = familyTemplate[0]
                    if (!topAreaTemplates.contains(bestFamilyTemplate)) topAreaTemplates.add(
                        bestFamilyTemplate
                    )
                }
            }
            if (called.activities.contains(MoodActivity.HOME)) {
                val homeTemplate = areaMap.get(AreaOfLife.HOME)
                if (homeTemplate != null && !homeTemplate.isEmpty()) {
                    val bestHomeTemplate = homeTemplate[0]
                    if (!topAreaTemplates.contains(bestHomeTemplate)) topAreaTemplates.add(
                        bestHomeTemplate
                    )
                }
            }
            if (called.activities.contains(MoodActivity.LOVE) || called.activities
                    .contains(MoodActivity.FRIENDS)
            ) {
                // LOVE and FRIENDS map to FRIENDS
                val socialTemplate = areaMap.get(AreaOfLife.FRIENDS)
                if (socialTemplate != null && !socialTemplate.isEmpty()) {
                    val bestSocialTemplate = socialTemplate[0]
                    if (!topAreaTemplates.contains(bestSocialTemplate)) topAreaTemplates.add(
                        bestSocialTemplate
                    )
                }
            }

            // SPIRITUAL and SELF_CARE are checked for every mood
            val spiritualTemplate = areaMap.get(AreaOfLife.SPIRITUAL)
            // The spiritual and self-care picks do not depend on the mood's activities. Because at
            // least three moods reach this loop, they are always added on the first pass, and
            // later passes find them already present.
            if (spiritualTemplate != null && !spiritualTemplate.isEmpty()) {
                val bestSpiritualTemplate = spiritualTemplate[0]
                if (!topAreaTemplates.contains(bestSpiritualTemplate)) topAreaTemplates.add(
                    bestSpiritualTemplate
                )
            }
            // The self-care check below does not read i, so moving the increment above it still
            // runs that check for the current mood.
            i++

            val selfCareTemplate = areaMap.get(AreaOfLife.SELF_CARE)
            if (selfCareTemplate != null && !selfCareTemplate.isEmpty()) {
                val bestSelfCareTemplate = selfCareTemplate[0]
                if (!topAreaTemplates.contains(bestSelfCareTemplate)) topAreaTemplates.add(
                    bestSelfCareTemplate
                )
            }
        }

        // Added some randomization
        topAreaTemplates.shuffle()

        // Fill up with the fallback templates
        for (template in allTemplates) {
            // Fallbacks are appended after the shuffled candidates, in their fixed order and only
            // if absent. They reach the top three only when removeMatching leaves fewer than three
            // shuffled candidates.
            if (!topAreaTemplates.contains(template)) {
                topAreaTemplates.add(template)
            }
        }

        // Removal happens after the fill, so the result can still hold fewer than three templates
        // if the user's tasks already use almost every candidate.
        topAreaTemplates = removeMatching(topAreaTemplates)

        // Return only the top 3
        return topAreaTemplates.take(3)
    }
}
