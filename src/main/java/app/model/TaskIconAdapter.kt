/*
 * Shows task icons in a RecyclerView and tracks one selected icon. onCreateViewHolder inflates
 * each item as a single IconicsImageView. onBindViewHolder draws the icon, highlights it when it
 * equals selectedIcon, and sets a click action that moves the selection. On a click the listener
 * is told first, then the old and new rows are redrawn so only the new one shows the highlight.
 */
package app.model

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconPairBinding
import app.coroutine.core.ViewUtils
import com.mikepenz.iconics.IconicsDrawable
import app.ui.handlers.NewTaskFragmentHolder
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskIcon
import com.mikepenz.iconics.view.IconicsImageView

/**
 * 任务图标适配器，支持选择和绑定任务图标。
 *
 * @param context 应用上下文
 * @param icons 任务图标列表
 * @param selectedIcon 当前选中的图标
 * @param itemMargin 图标项的外边距
 */
class TaskIconAdapter(
    val context: Context,
    val icons: List<TaskIcon>,
    var selectedIcon: TaskIcon,
    val itemMargin: Int,
    val iconClickListener: NewTaskFragmentHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 返回图标项的数量。
     */
    override fun getItemCount(): Int = icons.size

    /**
     * 创建新的 ViewHolder 实例。
     *
     * @param parent 父容器
     * @param viewType 视图类型
     * @return 创建的 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_icon, parent, false)
            ?: throw NullPointerException("rootView")
        // 根视图本身就是图标视图
        val iconView = view as IconicsImageView
        // The same view fills both binding slots, so the background set on secondIcon and the
        // margins set on firstIcon land on one view.
        val binding = IconPairBinding(iconView, iconView)
        return TaskItemViewHolder(this, binding)
    }

    /**
     * 绑定 ViewHolder 数据。
     *
     * @param holder 视图持有者
     * @param position 当前位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val taskItemHolder = holder as TaskItemViewHolder
        val icon = icons[position]

        // 点击事件处理
        ViewUtils.setOnClickAction(taskItemHolder.itemView) {
            // The click reads the selection through the holder's owner when it fires, so it sees
            // the current selectedIcon, not the one from bind time.
            val adapter = taskItemHolder.owner
            if (adapter.selectedIcon != icon) {
                adapter.iconClickListener.onIconSelected(icon)
                // This index is read before selectedIcon is replaced, otherwise both refreshes
                // would target the new icon's row.
                val previousIndex = adapter.icons.indexOf(adapter.selectedIcon)
                adapter.selectedIcon = icon
                adapter.notifyItemChanged(previousIndex)
                adapter.notifyItemChanged(adapter.icons.indexOf(icon))
            }
        }

        val binding = taskItemHolder.binding

        // 设置图标的背景
        if (taskItemHolder.owner.selectedIcon == icon) {
            binding.secondIcon.setBackgroundResource(R.drawable.rounded_selected_icon_in_grid)
        } else {
            binding.secondIcon.setBackgroundResource(android.R.color.transparent)
        }

        // 设置图标样式并绑定图标
        binding.secondIcon.setImageDrawable(
            IconicsDrawable(
                taskItemHolder.owner.context,
                icon.iconicFullName
            ).apply(taskItemHolder.owner.iconClickListener::styleIcon)
        )

        // 设置图标的外边距
        (binding.firstIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only the horizontal margins change, and the top and bottom margins keep their layout
            // values. Assigning layoutParams back makes the view apply the change.
            leftMargin = taskItemHolder.owner.itemMargin
            rightMargin = taskItemHolder.owner.itemMargin
            binding.firstIcon.layoutParams = this
        }
    }
}
