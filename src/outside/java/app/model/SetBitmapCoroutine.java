package app.model;

import android.graphics.Bitmap;

import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.functions.BiAction;
import app.result.EmptyResult;
import app.tasks.ViewFinder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Puts the decoded category image into the holder's image view.
public final class SetBitmapCoroutine extends ArgSuspendLambda implements BiAction {
   /**
    * Holder and bitmap are fixed at construction. create copies them into a fresh instance for
    * each new continuation.
    */
   public final CategoryViewHolder holder;
   public final Bitmap bitmap;

   public SetBitmapCoroutine(CategoryViewHolder holder, Bitmap bitmap, Continuation2 continuation) {
      super(2, continuation);
      this.holder = holder;
      this.bitmap = bitmap;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 continuation) {
      return new SetBitmapCoroutine(this.holder, this.bitmap, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SetBitmapCoroutine)this.create(scope, (Continuation2)continuation)).invokeSuspend(EmptyResult.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the result is rethrown before any view is touched.
      ViewFinder.throwOnFailure(result);
      // CategoryBitmapLoader launches this with MainDispatcher, so the image view is set on that
      // dispatcher rather than where decoding ran.
      this.holder.binding.imageView.setImageBitmap(this.bitmap);
      return EmptyResult.INSTANCE;
   }
}
