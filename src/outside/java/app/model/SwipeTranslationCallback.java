package app.model;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b2_2;

import app.binding.ItemBinding;
import app.logging.AppLogger;
import itemtouch.ItemTouchCallback;

public final class SwipeTranslationCallback extends ItemTouchCallback {
   /**
    * Vertical drags use the default drawing. For MoodTemplateViewHolder only the foreground
    * follows horizontal movement.
    */
   @Override
   public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, b2_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      // The default drawing is used only for purely vertical movement.
      if (dY != 0.0F && dX == 0.0F) {
         uiImpl.onDraw(canvas, recyclerView, viewHolder.a, dX, dY, actionState, isCurrentlyActive);
      }

      if (viewHolder instanceof MoodTemplateViewHolder) {
         ItemBinding binding = ((MoodTemplateViewHolder)viewHolder).binding;
         float translationX = dX;
         // The foreground may slide left by at most the background width: with a background 200
         // wide, a dX of −350 becomes −200. Rightward dX passes through unchanged.
         if (dX < (float)(-binding.backgroundView.getWidth())) {
            translationX = (float)(-binding.backgroundView.getWidth());
            StringBuilder message = new StringBuilder("RRR dX = ");
            message.append(translationX);
            AppLogger.log(message.toString());
         }

         // Only the foreground is translated, so the background stays in place beneath it.
         binding.foregroundView.setTranslationX(translationX);
      }

   }
}
