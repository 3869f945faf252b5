/*
 * Holds fields for a resumable call into AppUtils.checkEngageNotifications, re-entering it from
 * invokeSuspend with itself as the only argument.
 */
package app.backup;

import app.util2.AppUtils;
import com.garvonex.daldavex.model.data.AllEngageNotificationConfig;

public final class EngageConfigContinuation extends ug.c_2 {
    public Object result;
    public int resumeState;
    public AllEngageNotificationConfig config;
    public final AppUtils appUtils;

    public EngageConfigContinuation(AppUtils $appUtils, sg.d_2 $completion) {
        super($completion);
        this.appUtils = $appUtils;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit without touching lower ones: a resumeState of 0 becomes
        // Integer.MIN_VALUE, -2147483648.
        this.resumeState |= Integer.MIN_VALUE;
        Object checkEngageNotifications = this.appUtils.checkEngageNotifications(this);
        return checkEngageNotifications;
    }
}
