/*
 * Fills analytics event parameters or styles a help-screen icon from a payload, an int value and a
 * kind chosen at construction. Kind 0 logs an offer code with the screen version, kind 1 logs an
 * area-of-life satisfaction with its value, and any other kind colours and sizes an IconView.
 */
package app.backup

import com.google.firebase.analytics.ktx.ParametersBuilder
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomParam
import com.garvonex.daldavex.model.data.AreaOfLifeSatisfaction
import com.garvonex.daldavex.view.fragment.HelpFragment
import icon.IconView
import kotlin.jvm.internal.Lambda
import ui.getColorCompat
import ui.setColorInt
import util.setSizeRes

class ParamLogLambda(@JvmField val payload: Any?, @JvmField val value: Int, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 0 sends value as a string parameter, while kind 1 sends it as a Long.
     */
    fun logEventParams(builder: ParametersBuilder) {
        when (kind) {
            0 -> {
                builder.param(CustomParam.OFFER_CODE_ID.parameterName, payload as String)
                builder.param(CustomParam.OFFER_SCREEN_VERSION.parameterName, value.toString())
            }
            else -> {
                builder.param(
                    CustomParam.AREA_OF_LIFE_SATISFACTION_ID.parameterName,
                    (payload as AreaOfLifeSatisfaction).normalizedString
                )
                builder.param(CustomParam.AREA_OF_LIFE_SATISFACTION_VALUE.parameterName, value.toLong())
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 1 -> { logEventParams(p1 as ParametersBuilder); return Unit }
            else -> {
                // value indexes the fragment's settingsItems to pick a colour resource, so it must
                // lie inside that list. requireContext throws if the fragment is not attached.
                val d = p1 as IconView
                val fragment = payload as HelpFragment
                d.setColorInt(fragment.requireContext().getColorCompat(fragment.settingsItems[value]))
                d.setSizeRes(R.dimen.activity_new_habit_color_and_icon_inner_image_size)
                return Unit
            }
        }
    }
}
