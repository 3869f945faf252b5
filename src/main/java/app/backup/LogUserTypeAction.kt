/*
 * When invoked with an analytics event builder, maps the entitlement user type to its custom
 * parameter value and records it under the user-type parameter.
 */
package app.backup

import com.garvonex.daldavex.app.manager.CustomParam
import com.garvonex.daldavex.app.manager.CustomParamValue
import com.garvonex.daldavex.app.manager.EntitlementManager
import app.analytics.AnalyticsEventBuilder

class LogUserTypeAction(private val userType: EntitlementManager.UserType):
    (AnalyticsEventBuilder) -> Unit {
    override operator fun invoke(analyticsEventBuilder: AnalyticsEventBuilder) {

        // Each user type maps to the parameter value of the same name. The when has no else
        // branch, so adding a user type requires a new branch here.
        val parameterValue: String =
            when (userType) {
                EntitlementManager.UserType.PAID_PREMIUM ->
                    CustomParamValue.PAID_PREMIUM.parameterValue

                EntitlementManager.UserType.NON_PAID_PREMIUM ->
                    CustomParamValue.NON_PAID_PREMIUM.parameterValue

                EntitlementManager.UserType.FREEMIUM ->
                    CustomParamValue.FREEMIUM.parameterValue
            }

        analyticsEventBuilder.param(
            CustomParam.USER_TYPE.parameterName,
            parameterValue
        )
    }
}
