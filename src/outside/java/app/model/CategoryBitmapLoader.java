package app.model;

import android.graphics.Bitmap;

import app.context.App2;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.dispatch.DispatcherHolder;
import app.functions.BiAction;
import app.logging.AppLogger;
import app.mainthread.MainDispatcher;
import app.result.EmptyResult;
import app.scheduler.SchedulerDispatcher;
import app.tasks.ViewFinder;
import app.ui.resources.AppUtils;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.model.data.CategoryTemplate;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Decodes the category image and hands it to the main dispatcher for display.
public final class CategoryBitmapLoader extends ArgSuspendLambda implements BiAction {
   public final CategoryTemplate template;
   public final CategoryViewHolder holder;

   /**
    * The holder is captured at construction. If it is rebound before decoding ends, the image
    * still goes to this same holder.
    */
   public CategoryBitmapLoader(CategoryTemplate template, CategoryViewHolder holder, Continuation2 continuation) {
      super(2, continuation);
      this.template = template;
      this.holder = holder;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 continuation) {
      return new CategoryBitmapLoader(this.template, this.holder, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((CategoryBitmapLoader)this.create(scope, (Continuation2)continuation)).invokeSuspend(EmptyResult.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown before decoding. It sits outside the try below, so the catch
      // never swallows it.
      ViewFinder.throwOnFailure(result);

      try {
         // The image is decoded as a square whose side is the category item height, truncated to
         // whole pixels.
         int size = (int)AppUtils.getDimension2(R.dimen.category_item_height);
         Bitmap bitmap = AppLogger.decodeScaledBitmap(App2.getApp().getResources(), this.template.getDrawableResId(), size, size);
         // A null decode schedules nothing, so the view keeps its prior image.
         if (bitmap != null) {
            CategoryViewHolder holder = this.holder;
            App app = App2.getApp();
            SchedulerDispatcher dispatcher = DispatcherHolder.defaultDispatcher;
            // The view update goes to MainDispatcher in a separate SetBitmapCoroutine instead of
            // being done in this coroutine.
            com.bumptech.glide.e_2.I(app, MainDispatcher.INSTANCE, new SetBitmapCoroutine(holder, bitmap, null), 2);
         }
      } catch (Exception e) {
         // The image is simply left unset when it cannot be loaded.
      }

      return EmptyResult.INSTANCE;
   }
}
