/*
 * Builds a compound floating button by inflating its layout into this LinearLayout, with a numeric
 * badge beside an image button. setNumber stores the count and updates the badge, setIconColor
 * tints the button, and click listeners go to the inner button.
 */
package com.synevik.library.utils.views.fab_down

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.synevik.library.R
import com.synevik.library.extensions.views.disableFont
import com.synevik.library.extensions.views.showView

class FabDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_fab_down, this)
        disableFont()
    }

    private var visible = false

    private var number = DEFAULT_VALUE

    fun setIconColor(iconColor: Int) {
        findViewById<AppCompatImageButton>(R.id.fab_button).setColorFilter(iconColor)
    }

    fun setNumber(number: Int) {
        this.number = number

        // The badge's visibility follows number > 0, so 3 shows "3" and 0 hides it; the text is
        // set either way.
        findViewById<AppCompatTextView>(R.id.fab_batch).showView(this.number > 0)
        findViewById<AppCompatTextView>(R.id.fab_batch).text = number.toString()
    }

    fun setVisible(showed: Boolean) {

    }

    /**
     * Clicks are attached to the inner fab_button, not to this layout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        findViewById<AppCompatImageButton>(R.id.fab_button).setOnClickListener(listener)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
