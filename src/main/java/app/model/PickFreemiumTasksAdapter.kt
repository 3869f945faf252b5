package app.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calc.Task2
import com.garvonex.daldavex.R

/**
 * The habits of the downgrade pick, one row each; a tap adds the habit to [selected] or takes it
 * out, and the row shows whether it is picked. It stands where the habit list's AllTasksAdapter
 * waits.
 */
class PickFreemiumTasksAdapter(private val selected: MutableSet<Task2>) :
    RecyclerView.Adapter<PickFreemiumTasksAdapter.Holder>() {

    private val items = ArrayList<Task2>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.textViewTaskTitle)
    }

    fun setItems(tasks: List<Task2>) {
        items.clear()
        items.addAll(tasks)
        // A picked habit that is gone from the list is no longer picked.
        selected.retainAll(tasks.toSet())
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_pick_freemium_task, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val task = items[position]
        holder.title.text = task.name
        holder.itemView.isSelected = task in selected
        holder.itemView.setOnClickListener {
            if (!selected.remove(task)) selected.add(task)
            it.isSelected = task in selected
        }
    }
}
