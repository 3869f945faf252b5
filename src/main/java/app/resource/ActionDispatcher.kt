/*
 * Wraps a string value and a kind code into a function object that applies one action to its
 * argument. Kinds 1 to 8 add value under a named parameter on an analytics builder, 9 and 10
 * compare a view's tag with value, 11 and 12 write value into a Mood note or Task2 name, and any
 * other kind concatenates strings.
 */
package app.resource

import android.view.View
import app.calc.Mood
import app.calc.Task2
import app.analytics.AnalyticsEventBuilder as ParametersBuilder
import com.garvonex.daldavex.app.manager.CustomParam

// `kind` selects which action is applied to the input.
class ActionDispatcher(private val value: String, private val kind: Int) : (Any) -> Any {
    /**
     * Every branch casts input without a check, so passing the wrong type for a kind throws
     * ClassCastException.
     */
    override fun invoke(input: Any): Any {
        // In the else branch, as binds tighter than +, so value "ab" with input "cd" yields
        // "abcd".
        when (kind) {
            2 -> (input as ParametersBuilder).param(CustomParam.OFFER_CODE_ID.parameterName, value)
            3 -> (input as ParametersBuilder).param(CustomParam.HABIT_CATEGORY_NAME.parameterName, value)
            1 -> (input as ParametersBuilder).param(CustomParam.HABIT_CATEGORY_NAME.parameterName, value)
            4 -> (input as ParametersBuilder).param(CustomParam.TASK_TEMPLATE.parameterName, value)
            5 -> (input as ParametersBuilder).param(CustomParam.OFFER_CODE_ID.parameterName, value)
            6 -> (input as ParametersBuilder).param(CustomParam.OFFER_CODE_ID.parameterName, value)
            7 -> (input as ParametersBuilder).param(CustomParam.OFFER_CODE_ID.parameterName, value)
            8 -> (input as ParametersBuilder).param(CustomParam.OFFER_CODE_ID.parameterName, value)
            9 -> return (input as View).tag == value
            10 -> return (input as View).tag == value
            11 -> (input as Mood).note = value
            12 -> (input as Task2).name = value
            else -> return value + input as String
        }
        // The builder and setter kinds reach this line, so they return Unit rather than the
        // builder.
        return Unit
    }
}
