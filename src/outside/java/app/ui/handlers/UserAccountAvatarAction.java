/*
 * Shows a given avatar bitmap in the user account screen's avatar view, as a suspend lambda whose
 * invoke takes two arguments. create makes a fresh copy that holds the same fragment and bitmap
 * but the new continuation. invoke builds that copy and runs its body at once with Unit. The body
 * never suspends: it passes the incoming result to ViewFinder.throwOnFailure, sets the image and
 * returns Unit.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import app.binding.UserAccountBinding;
import app.checks.Intrinsics;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.function.BiAction;
import core.Unit;
import app.tasks.ViewFinder;
import com.garvonex.daldavex.view.fragment.UserAccountFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UserAccountAvatarAction extends ArgSuspendLambda implements BiAction {
    public final UserAccountFragment this$0;
    public final Bitmap $avatar;

    public UserAccountAvatarAction(UserAccountFragment userAccountFragment, Bitmap bitmap, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = userAccountFragment;
        this.$avatar = bitmap;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new UserAccountAvatarAction(this.this$0, this.$avatar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserAccountAvatarAction action = (UserAccountAvatarAction) create(obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        UserAccountBinding userAccountBinding = this.this$0.binding;
        // If the fragment's binding is not set yet, an uninitialized-property exception is thrown
        // and the image stays unchanged.
        if (userAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userAccountBinding.avatar.setImageBitmap(this.$avatar);
        return Unit.INSTANCE;
    }
}
