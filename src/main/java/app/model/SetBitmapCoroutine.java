/*
 * Coroutine body launched on the main dispatcher by the category loader. Each run places one
 * already decoded bitmap into the holder's image view and returns at once, without suspending.
 */
package app.model;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Puts the decoded category image into the holder's image view.
public final class SetBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CategoryViewHolder holder;
   public final Bitmap bitmap;

   public SetBitmapCoroutine(CategoryViewHolder holder, Bitmap bitmap, Continuation continuation) {
      super(2, continuation);
      this.holder = holder;
      this.bitmap = bitmap;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each start gets a new instance carrying the same holder and bitmap, so the pair captured
      // at launch is what gets shown.
      return new SetBitmapCoroutine(this.holder, this.bitmap, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SetBitmapCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in as the resume result is rethrown before the view is touched.
      ResultKt.throwOnFailure(result);
      // This changes a view, so it relies on the launch site choosing Dispatchers.getMain().
      this.holder.binding.imageView.setImageBitmap(this.bitmap);
      return Unit.INSTANCE;
   }
}
