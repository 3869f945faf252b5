/*
 * Colours a HabitIconView from the task and activity, then sizes it from a dimension resource
 * picked by kind.
 */
package app.model

import android.app.Activity
import app.calc.Task2
import app.icon.HabitIconView
import app.logging.AppLogger
import app.rx.internal.FragmentScopes
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R

/**
 * 配置任务图标的样式和尺寸。
 */
internal class IconSizeConfigurer(
    private val taskPresenter: Task2,
    private val activity: Activity,
    private val kind: Int
) : (HabitIconView) -> Unit {
    override fun invoke(p1: HabitIconView) {
        when (kind) {
            // Only kind 0 gets the all-tasks size; every other value, including negative ones,
            // falls through to the in-day size.
            0 -> {
                AppUtils.setColor(p1, FragmentScopes.taskIconColor(taskPresenter, activity))
                AppLogger.setSizeRes(p1, R.dimen.activity_all_tasks_task_icon_size)
            }
            else -> {
                AppUtils.setColor(p1, FragmentScopes.taskIconColor(taskPresenter, activity))
                AppLogger.setSizeRes(p1, R.dimen.task_in_day_icon_size)
            }
        }
    }
}
