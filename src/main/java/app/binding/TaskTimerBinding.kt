package app.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mikepenz.iconics.view.IconicsImageView
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/**
 * The views of fragment_task_timer that TaskTimerFragment and its handlers use.
 */
class TaskTimerBinding(
    val root: RelativeLayout,
    val circularProgressBar: CircularProgressBar,
    val imageViewBack: ImageView,
    val imageViewBackgroundMusic: IconicsImageView,
    val imageViewBackgroundMusicPickerIcon: IconicsImageView,
    val imageViewCancel: IconicsImageView,
    val imageViewDone: IconicsImageView,
    val imageViewPlayPause: IconicsImageView,
    val imageViewTickSound: IconicsImageView,
    val textViewContinue: TextView,
    val textViewRemainingTime: TextView,
    val textViewTitle: TextView
)
