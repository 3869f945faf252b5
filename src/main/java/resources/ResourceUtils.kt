package resources

import android.content.Context
import android.util.TypedValue
import com.garvonex.daldavex.app.App

/** Resource look-ups through the application context. */
object ResourceUtils {
    @JvmStatic
    fun getString(id: Int): String = App.appContext().getString(id)

    @JvmStatic
    fun getDimension(id: Int): Float = App.appContext().resources.getDimension(id)

    /** The colour that the context's theme gives the attribute. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
