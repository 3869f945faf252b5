package app.model;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.binding.ItemBinding;
import app.logging.AppLogger;
import itemtouch.ItemTouchExtension;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SwipeTranslationCallback extends ItemTouchHelper.Callback {
   /** The helper that this callback drives; it sets itself here. */
   public ItemTouchExtension helper;
   /** Gets a task row swiped to the right, with its layout and adapter positions. */
   private final Function3<MoodTemplateViewHolder, Integer, Integer, Unit> onTaskSwiped;

   public SwipeTranslationCallback(Function3<MoodTemplateViewHolder, Integer, Integer, Unit> onTaskSwiped) {
      this.onTaskSwiped = onTaskSwiped;
   }

   /** Task rows swipe to either side; headers do not move. */
   @Override
   public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
      return viewHolder instanceof MoodTemplateViewHolder ? makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
   }

   @Override
   public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
      return false;
   }

   /** A row swiped to the left stays open on its actions; one swiped to the right is done. */
   @Override
   public void onSwiped(ViewHolder viewHolder, int direction) {
      helper.keepOpen(viewHolder);
      ItemBinding binding = ((MoodTemplateViewHolder) viewHolder).binding;
      if (direction == ItemTouchHelper.LEFT) {
         // Where the last frame of the swipe left the card.
         binding.foregroundView.setTranslationX(-binding.backgroundView.getWidth());
      } else {
         onTaskSwiped.invoke((MoodTemplateViewHolder) viewHolder, viewHolder.getLayoutPosition(), viewHolder.getBindingAdapterPosition());
      }
   }

   /**
    * Vertical drags use the default drawing. For MoodTemplateViewHolder only the foreground
    * follows horizontal movement.
    */
   @Override
   public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      // The default drawing is used only for purely vertical movement.
      if (dY != 0.0F && dX == 0.0F) {
         getDefaultUIUtil().onDraw(canvas, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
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
