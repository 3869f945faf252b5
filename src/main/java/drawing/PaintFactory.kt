/*
 * Builds a fresh Paint on each call: kind 0 gives a default Paint, and any other kind gives one in
 * CLEAR mode, which erases what it covers.
 */
package drawing

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class PaintFactory(val kind: Int) : () -> Paint {
	companion object {
		val plainPaint = PaintFactory(0)
		val clearPaint = PaintFactory(1)
	}

	fun create(): Paint = when (kind) {
		0 -> Paint()
		else -> Paint().apply {
			xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
		}
	}

	override fun invoke(): Paint = when (kind) {
		0 -> create()
		else -> create()
	}
}
