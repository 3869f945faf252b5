package bindings

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.garvonex.daldavex.R
import com.mikepenz.iconics.view.IconicsImageView

/**
 * The views of one question card of the Help screen: its icon, question and answer. bind fails
 * with the resource name of the first view that the card lacks.
 */
class QuestionItemBinder(
    val root: RelativeLayout,
    val imageViewIcon: IconicsImageView,
    val textViewAnswer: TextView,
    val textViewQuestion: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): QuestionItemBinder {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return QuestionItemBinder(view as RelativeLayout, find(R.id.imageViewIcon), find(R.id.textViewAnswer), find(R.id.textViewQuestion))
        }
    }
}
