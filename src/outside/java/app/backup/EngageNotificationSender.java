/*
 * Hands a captured Notification, with its type's normalized string and the fixed number 103, to b
 * on a z.b0_2 built from the app context. invoke first makes a fresh copy through create with the
 * given completion and then runs that copy's invokeSuspend, so each call works on a copy with the
 * same type and notification.
 */
package app.backup;

import android.app.Notification;

import app.core.App2;
import app.tasks.ViewFinder;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.EngageNotificationManager$EngageNotificationType;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EngageNotificationSender extends ug.h_2 implements ah.p_2 {
    public final Notification notification;
    public final EngageNotificationManager$EngageNotificationType type;

    public EngageNotificationSender(EngageNotificationManager$EngageNotificationType $type, Notification $notification, sg.d_2 $completion) {
        super(2, $completion);
        this.type = $type;
        this.notification = $notification;
    }

    @Override
    public final sg.d_2 create(Object value, sg.d_2 $completion) {
        // value is ignored; only the completion differs between copies.
        return new EngageNotificationSender(this.type, this.notification, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object $completion) {
        return ((EngageNotificationSender) create(coroutineScope, (sg.d_2) $completion)).invokeSuspend(og.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result passes through ViewFinder.throwOnFailure before anything is handed
        // on.
        ViewFinder.throwOnFailure($result);
        App context = App2.getApp();
        new z.b0_2(context).b(this.type.getNormalizedString(), 103, this.notification);
        return og.j_2.a;
    }
}
