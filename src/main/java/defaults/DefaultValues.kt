/*
 * Gathers six setting defaults in one singleton, each a named constant of its setting's own type:
 * week day, notification tone, app theme, completed-task display, zikr font size and background
 * music.
 */
package defaults

import com.garvonex.daldavex.app.manager.ThemeManager
import com.garvonex.daldavex.model.data.CompletedTasksShowType
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.enums.BackgroundMusic
import com.garvonex.daldavex.model.enums.NotificationTone
import com.garvonex.daldavex.model.enums.ZikirFontSizeLevel

/** Values that the settings hold before the user changes them. */
object DefaultValues {
    val dayInWeek = DayInWeek.MONDAY
    val notificationTone = NotificationTone.TONE_1
    val appTheme = ThemeManager.AppTheme.DARK_BLUE
    val completedTasksShowType = CompletedTasksShowType.NORMAL
    val zikirFontSizeLevel = ZikirFontSizeLevel.LARGE
    val backgroundMusic = BackgroundMusic.MUSIC_1
}
