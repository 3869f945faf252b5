/*
 * Handles messages by a mode fixed at construction. In mode 0 it delivers dialog button clicks and
 * dismissals. In mode 3 it feeds input buffers to a codec, and in mode 4 it passes session updates
 * from the main looper. Modes 1 and 2 act on their own target types. The type of target depends on
 * mode and is cast without a check in each branch, so each handler must be built with a matching
 * pair. The DialogInterface and i_2 constructors fix their mode; the other two take it from the
 * caller.
 */
package app.appcompat

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import androidx.appcompat.widget.u0_2
import java.lang.ref.WeakReference
import java.util.ArrayList
import jc.n0_2
import kotlin.jvm.internal.w_2
import app.rx.internal.f0_2
import oh.m_2
import app.coroutine.core.i_2
import app.ui.handlers.TaskTimerController
import app.ui.handlers.TaskTimerDelayedStartCoroutine

class MessageHandler : Handler {
    @JvmField
    val target: Any?

    @JvmField
    val mode: Int

    constructor(target: Any?, mode: Int) : super() {
        this.mode = mode
        this.target = target
    }

    constructor(target: Any?, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    /**
     * The dialog is held only through a WeakReference, so this handler does not keep it alive, and
     * a click may then pass a null dialog.
     */
    constructor(dialogInterface: DialogInterface?) {
        this.mode = 0
        target = WeakReference<Any?>(dialogInterface)
    }

    /**
     * Bound to the main looper, so session updates run on the main thread whichever thread builds
     * the handler.
     */
    constructor(backgroundDispatcher: i_2) : super(Looper.getMainLooper()) {
        this.mode = 4
        target = backgroundDispatcher
    }

    /**
     * Messages 0 and 1 queue a plain or secure input buffer, read from the q5.d_2 in obj. Secure
     * calls are serialized on q5.e_2.h. Message 2 calls codec.e.e(). Whenever obj was read, it is
     * passed to q5.e_2.b after the queue call, even if that call failed.
     */
    private fun handleCodecMessage(msg: Message) {
        val codec = target as q5.e_2
        var params: q5.d_2? = null
        when (msg.what) {
            0 -> {
                val info = msg.obj as q5.d_2
                params = info
                try {
                    codec.a.queueInputBuffer(info.a, info.b, info.c, info.e, info.f)
                } catch (error: RuntimeException) {
                    // Only the first error is kept
                    while (!codec.d.compareAndSet(null, error) && codec.d.get() == null) {
                    }
                }
            }

            1 -> {
                val info2 = msg.obj as q5.d_2
                params = info2
                try {
                    synchronized(q5.e_2.h) {
                        codec.a.queueSecureInputBuffer(
                            info2.a,
                            info2.b,
                            info2.d,
                            info2.e,
                            info2.f
                        )
                    }
                } catch (error: RuntimeException) {
                    while (!codec.d.compareAndSet(null, error) && codec.d.get() == null) {
                    }
                }
            }

            2 -> {
                codec.e.e()
            }

            else -> {
                // An unknown what is not thrown. It is stored in codec.d in the same way as a
                // codec failure.
                val error = IllegalStateException(msg.what.toString())
                while (!codec.d.compareAndSet(null, error) && codec.d.get() == null) {
                }
            }
        }
        if (params != null) {
            q5.e_2.b(params)
        }
    }

    override fun handleMessage(msg: Message) {
        when (this.mode) {
            // -3, -2 and -1 are DialogInterface's BUTTON_NEUTRAL, BUTTON_NEGATIVE and
            // BUTTON_POSITIVE. obj carries the listener, and the button constant is passed as
            // which. what 1 dismisses the dialog in obj. Any other what is ignored.
            0 -> when (msg.what) {
                -3, -2, -1 -> {
                    (msg.obj as DialogInterface.OnClickListener).onClick(
                        (target as WeakReference<*>).get() as DialogInterface?,
                        msg.what
                    )
                }

                1 -> {
                    (msg.obj as DialogInterface).dismiss()
                }
            }

            // Every known message here ends in a throw
            1 -> if (msg.what == 1) {
                a0.a_2.A(target)
                throw NullPointerException()
            } else if (msg.what == 2) {
                a0.a_2.A(target)
                throw NullPointerException()
            } else if (msg.what == 3) {
                a0.a_2.A(target)
                throw NullPointerException()
            } else throw RuntimeException("Unknown message $msg")


            // Drains baseTaskStack.d. Each pass copies and clears the list while holding lock b,
            // then walks the copy outside the lock. The loop returns only when a pass finds the
            // list empty, so records added in the meantime are handled within the same message.
            2 -> if (msg.what == 1) {
                val baseTaskStack = target as f1.a_2
                while (true) {
                    val taskStackBuffers: Array<u0_2?>
                    var size: Int
                    synchronized(baseTaskStack.b) {
                        size = baseTaskStack.d.size
                        if (size <= 0) {
                            return
                        }

                        taskStackBuffers = arrayOfNulls<u0_2>(size)
                        baseTaskStack.d.toArray(taskStackBuffers)
                        baseTaskStack.d.clear()
                    }

                    var i = 0
                    while (i < size) {
                        val record = taskStackBuffers[i]!!
                        if ((record.c as ArrayList<*>).size > 0) {
                            a0.a_2.A((record.c as ArrayList<*>)[0])
                            throw NullPointerException()
                        }

                        i++
                    }
                }
            } else {
                // Any other what in this mode goes to Handler's default, which does nothing.
                super.handleMessage(msg)
            }

            3 -> this.handleCodecMessage(msg)
            4 -> {
                // Only what 3 is a session update. Any other what is logged as unexpected and
                // passed to the default handler.
                if (msg.what != 3) {
                    Log.w(
                        "SessionLifecycleClient",
                        "Received unexpected event from the SessionLifecycleService: $msg"
                    )
                    super.handleMessage(msg)
                } else {
                    // The update text comes from the SessionUpdateExtra string of msg.data and
                    // falls back to empty when it is missing. It is wrapped in n0_2 and passed,
                    // with the dispatcher from w_2.a, to com.bumptech.glide.e_2.I.
                    val uri = msg.data?.getString("SessionUpdateExtra") ?: ""
                    Log.d("SessionLifecycleClient", "Session update received: $uri")
                    com.bumptech.glide.e_2.I(
                        w_2.a(target as i_2),
                        null,
                        n0_2(uri, null),
                        3
                    )
                }
            }

            // The countdown mode (any other) is in src/main/java/app/appcompat/MessageHandler.kt

        }
    }
}
