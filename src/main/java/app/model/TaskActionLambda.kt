/*
 * Runs one small fixed action on an untyped argument, chosen by the integer kind given at
 * construction. The actions are hiding a view, closing a MaterialDialog (one kind also turns a
 * preference off first), coloring and sizing an IconicsDrawable from the current widget theme, and
 * clearing or stamping a Task2's stoppedTime. invoke is the only entry point. It casts arg to the
 * type its kind expects, so a wrong type or null throws, and a kind not listed returns null. The
 * instances hold nothing but kind, so each shared companion object can be reused by any caller.
 */
package app.model

import android.view.View
import com.garvonex.daldavex.R
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.Preferences
import com.mikepenz.iconics.IconicsDrawable
import com.garvonex.daldavex.app.manager.ThemeManager
import com.garvonex.daldavex.app.ui.resources.getColor
import com.garvonex.daldavex.app.ui.resources.getDimension2
import com.garvonex.daldavex.app.ui.resources.setColor
import com.garvonex.daldavex.app.ui.resources.setSize
import app.calc.Task2
import java.util.Date

/**
 * One function object per kind, and the companion holds one shared instance for each kind. Each
 * kind casts arg to its own type. The kinds of screens out of the build stand in
 * src/outside/java under the same path.
 */
class TaskActionLambda(
    val kind: Int
) : (Any?) -> Any? {

    /**
     * TaskItemClickListener takes dismissDialogAndSuppress for the info dialog's don't-show-again
     * button.
     */
    companion object {
        val hideTaskBadge = TaskActionLambda(4)

        @JvmField
        val ignoreDialog = TaskActionLambda(10)

        val dismissDialogAndSuppress = TaskActionLambda(14)
        val dismissDialog = TaskActionLambda(12)

        val dismissDialogAlt = TaskActionLambda(13)

        @JvmField
        val themeAddTaskStyle = TaskActionLambda(16)

        @JvmField
        val themeDoneStyle = TaskActionLambda(17)

        @JvmField
        val themeWaitingStyle = TaskActionLambda(18)

        val clearUpdateDate = TaskActionLambda(19)

        val setUpdateDate = TaskActionLambda(20)
    }

    override fun invoke(arg: Any?): Any? {
        // The value of this when is what invoke returns: the result of the hide, dismiss or
        // setSize call, Unit for kind 10 and the assignment kinds, and null for any kind not
        // listed here.
        return when (kind) {
            4 -> {
                val view = arg as View
                ViewUtils.hide(view)
            }

            10 -> {
                // Kinds 10 and 11 only check that arg is a MaterialDialog and leave it open.
                arg as MaterialDialog
                Unit
            }

            14 -> {
                val dialog = arg as MaterialDialog
                // The flag is written before the dialog closes, so it is already set by the time
                // the dialog's dismiss listener runs.
                Preferences.skipHabitInfoDialogDisabled = true
                dialog.dismiss()
            }

            // Kinds 12 and 13 do the same thing: cast and dismiss, with no preference change.
            12 -> {
                val dialog = arg as MaterialDialog
                dialog.dismiss()
            }

            13 -> {
                val dialog = arg as MaterialDialog
                dialog.dismiss()
            }

            16 -> {
                // Only the color depends on Preferences.widgetTheme; for example LIGHT picks
                // widget_theme2_add_task and PINK picks widget_theme5_add_task.
                when (Preferences.widgetTheme) {
                    ThemeManager.AppTheme.DARK_BLUE -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme1_add_task))
                    }

                    ThemeManager.AppTheme.LIGHT -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme2_add_task))
                    }

                    ThemeManager.AppTheme.DARK -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme3_add_task))
                    }

                    ThemeManager.AppTheme.PURPLE -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme4_add_task))
                    }

                    ThemeManager.AppTheme.PINK -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme5_add_task))
                    }

                }
                // The size step runs after the color step for every theme; toInt truncates the
                // value from getDimension2, so 24.7 would become 24.
                val d = arg as IconicsDrawable
                d.setSize(getDimension2(R.dimen.widget_add_task_size).toInt())
            }

            17 -> {
                when (Preferences.widgetTheme) {
                    ThemeManager.AppTheme.DARK_BLUE -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme1_done))
                    }

                    ThemeManager.AppTheme.LIGHT -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme2_done))
                    }

                    ThemeManager.AppTheme.DARK -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme3_done))
                    }

                    ThemeManager.AppTheme.PURPLE -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme4_done))
                    }

                    ThemeManager.AppTheme.PINK -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme5_done))
                    }

                }
                // Kinds 17 and 18 share this icon size, while kind 16 uses widget_add_task_size.
                val d = arg as IconicsDrawable
                d.setSize(getDimension2(R.dimen.widget_task_icon_size_in_all_tasks).toInt())
            }

            18 -> {
                when (Preferences.widgetTheme) {
                    ThemeManager.AppTheme.DARK_BLUE -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme1_waiting_for_done))
                    }

                    ThemeManager.AppTheme.LIGHT -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme2_waiting_for_done))
                    }

                    ThemeManager.AppTheme.DARK -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme3_waiting_for_done))
                    }

                    ThemeManager.AppTheme.PURPLE -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme4_waiting_for_done))
                    }

                    ThemeManager.AppTheme.PINK -> {
                        val d = arg as IconicsDrawable
                        d.setColor(getColor(R.color.widget_theme5_waiting_for_done))
                    }

                }
                val d = arg as IconicsDrawable
                d.setSize(getDimension2(R.dimen.widget_task_icon_size_in_all_tasks).toInt())
            }

            // Kind 19 resets stoppedTime to null and kind 20 sets it to the current time from
            // Date(); both change the passed Task2 in place and return Unit.
            19 -> {
                val i = arg as Task2
                i.stoppedTime = null
            }

            20 -> {
                val i = arg as Task2
                i.stoppedTime = Date()
            }

            else -> null
        }
    }
}
