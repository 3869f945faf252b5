/*
 * Coroutine body started once per category bind. It decodes the template's drawable scaled to a
 * square sized by the category item height. On success it launches a second coroutine on the main
 * dispatcher, which puts the bitmap into the holder. create copies the template and holder into a
 * new instance for each start, and invoke runs that instance at once.
 */
package app.model;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.logging.AppLogger;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.ResultKt;
import app.ui.resources.AppUtils;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.model.data.CategoryTemplate;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Decodes the category image and hands it to the main dispatcher for display.
public final class CategoryBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CategoryTemplate template;
   public final CategoryViewHolder holder;

   /**
    * Arity 2 matches the (scope, continuation) call made through invoke. The adapter passes a null
    * continuation, and create supplies the real one when the coroutine starts.
    */
   public CategoryBitmapLoader(CategoryTemplate template, CategoryViewHolder holder, Continuation continuation) {
      super(2, continuation);
      this.template = template;
      this.holder = holder;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new CategoryBitmapLoader(this.template, this.holder, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((CategoryBitmapLoader)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in as the resume result is rethrown before any decoding starts.
      ResultKt.throwOnFailure(result);

      try {
         // Width and height both come from this one dimension; for example, a height of 96.0 px
         // gives a 96 by 96 target. The cast drops any fraction.
         int size = (int)AppUtils.getDimension2(R.dimen.category_item_height);
         Bitmap bitmap = AppLogger.decodeScaledBitmap(App.getInstance().getResources(), this.template.getDrawableResId(), size, size);
         // When decoding yields null, nothing is posted and the holder keeps its current image.
         if (bitmap != null) {
            CategoryViewHolder holder = this.holder;
            App app = App.getInstance();
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The image view is changed only from the main dispatcher, so the bitmap is handed on
            // rather than set from this coroutine.
            BuildersKt.launch(app, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SetBitmapCoroutine(holder, bitmap, null));
         }
      } catch (Exception e) {
         // The image is simply left unset when it cannot be loaded.
      }

      return Unit.INSTANCE;
   }
}
