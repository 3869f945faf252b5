/*
 * Builds a value on demand for the captured owner, with the case chosen by opCode. Each case casts
 * owner to the type that op expects, so a mismatched owner and opCode pair fails with a
 * ClassCastException. Op 0 claims a DataStore file path in a shared set under a lock. Ops 9 and 10
 * both go through buildLiveData to make a view model from navigation arguments. Any op without its
 * own case returns owner unchanged.
 */
package app.datastore.internal

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Paint
import androidx.lifecycle.c1_2
import androidx.lifecycle.g1_2
import app.calc.Mood
import app.ui.handlers.TaskStatsFragmentArgs
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.jem.renvodex.RubberSeekBar
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.NewTaskFragment
import com.garvonex.daldavex.view.fragment.TaskStatsFragment
import com.mikepenz.iconics.animation.IconicsAnimationProcessor
import factory.ViewModelFactories
import java.io.File

/**
 * Zero-argument lambdas grouped into one class and selected by [opCode]; each case works on the
 * captured [owner]. Kind 7 is built in src/main/java/app/datastore/internal/DeferredFactory.kt.
 */
class DeferredFactory(
    @JvmField val owner: Any?,
    @JvmField val opCode: Int,
) : () -> Any? {
    /** Builds the value for the fragment held in [owner] (ops 9 and 10). */
    fun buildLiveData(): c1_2 {
        // Only op 9 is handled as a NewTaskFragment; every other op treats owner as a
        // TaskStatsFragment, so invoke routes only ops 9 and 10 here.
        return when (opCode) {
            9 -> {
                val fragment = owner as NewTaskFragment
                val args = fragment.navArgs
                val task = when {
                    // A task is created only for on-time tasks; otherwise null goes to the
                    // factory.
                    args.isOnTimeTask -> args.viewModel.createTask()
                    else -> null
                }
                ViewModelFactories.create(args.taskId, task)
            }
            else -> {
                val fragment = owner as TaskStatsFragment
                // Stats screens never pass a task, only the task id from the stored arguments.
                val args = fragment.stateViewModel.value as TaskStatsFragmentArgs
                ViewModelFactories.create(args.taskId, null)
            }
        }
    }

    override fun invoke(): Any? {
        when (opCode) {
            0 -> { // DataStoreImpl file — registers the path in the process-wide active set
                val file = (owner as DataStoreImpl).produceFile.invoke() as File
                val path = file.absolutePath
                // Holding the lock makes the contains check and the add one step, so two stores
                // opening the same path at once cannot both pass the check.
                synchronized(DataStoreImpl.activeFilesLock) {
                    val activeFiles = DataStoreImpl.activeFiles
                    // The path is compared as its absolute-path string; the throw comes before the
                    // add, so the set is left unchanged on a duplicate.
                    if (activeFiles.contains(path)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    activeFiles.add(path)
                }
                // The resolved file is returned only after its path has been registered.
                return file
            }

            1 -> { // built from the owner via androidx.lifecycle
                return androidx.lifecycle.l_2.d(owner as g1_2)
            }

            2 -> { // resolves the holder's name through its delegate
                val holder = owner as j.e_2
                val name = holder.m()
                return (holder.a as m1.c0_2).d(name)
            }

            3 -> { // open helper, placed in the no-backup directory when requested
                val model = owner as r1.h_2
                val helper: SQLiteOpenHelper = when {
                    // The bare name is used when there is no name or d is false; only when both
                    // hold is the name moved under the no-backup directory.
                    model.b == null || !model.d -> r1.g_2(
                        model.a,
                        model.b,
                        androidx.appcompat.widget.o_2(null as Any?, 8),
                        model.c,
                        model.e,
                    )
                    else -> {
                        val context = model.a
                        val noBackupFilesDir = context.getNoBackupFilesDir()
                        val file = File(noBackupFilesDir, model.b)
                        val absolutePath = file.getAbsolutePath()
                        r1.g_2(
                            model.a,
                            absolutePath,
                            androidx.appcompat.widget.o_2(null as Any?, 8),
                            model.c,
                            model.e,
                        )
                    }
                }
                // The write-ahead logging flag comes from model.z and is set on the helper from
                // either branch.
                helper.setWriteAheadLoggingEnabled(model.z)
                return helper
            }

            4 -> { // horizontal frame margin of the dialog
                val model = owner as DialogContentLayout
                // The dimension is converted to whole pixels for the current display.
                return model.getResources().getDimensionPixelSize(R.dimen.md_dialog_frame_margin_horizontal)
            }

            5 -> { // wraps the LocalizationActivity
                val model = owner as LocalizationActivity
                return g3.a_2(model)
            }

            6 -> { // RubberSeekBar stroke Paint
                // Each call returns a new Paint; the stroke width is a fixed 5 pixels and only the
                // colour comes from the seek bar.
                val paint = Paint()
                paint.setStyle(Paint.Style.STROKE)
                paint.setColor((owner as RubberSeekBar).L)
                paint.setStrokeWidth(5.0f)
                paint.setAntiAlias(true)
                return paint
            }

            8 -> { // true when the Mood's name yields non-empty text
                val model = owner as Mood
                val text: String = hh.l_2.x0(model.name).toString()
                // The result is a Boolean: empty text gives false, while any character, even a
                // space, gives true.
                return (text.length > 0)
            }

            // Both ops share one method, which branches on opCode again.
            9, 10 -> return buildLiveData()

            11 -> { // wraps the IconicsAnimationProcessor
                return fe.h_2(owner as IconicsAnimationProcessor)
            }

            else -> return owner
        }
    }
}
