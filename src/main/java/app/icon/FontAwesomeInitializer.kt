package app.icon

import android.content.Context
import androidx.startup.Initializer
import com.mikepenz.iconics.Iconics
import com.mikepenz.iconics.typeface.ITypeface
import com.mikepenz.iconics.typeface.IconicsInitializer
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome

/**
 * Registers the Font Awesome icon font (the habits' "faw-" icons) with Iconics at startup, as the
 * other icon-font libraries' own initializers do for theirs; the served fontawesome-typeface
 * (5.9.0.0-kotlin) brings none.
 */
class FontAwesomeInitializer : Initializer<ITypeface> {
    override fun create(context: Context): ITypeface = FontAwesome.also { Iconics.registerFont(it) }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(IconicsInitializer::class.java)
}
