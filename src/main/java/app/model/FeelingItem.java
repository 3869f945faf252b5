/*
 * Value pairing a feeling with whether it is selected, for comparing rows of a feeling list.
 */
package app.model;

import com.garvonex.daldavex.model.data.Feeling;

public final class FeelingItem {
   public final Feeling feeling;
   public final boolean selected;

   public FeelingItem(Feeling feeling, boolean selected) {
      this.feeling = feeling;
      this.selected = selected;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeelingItem)) {
         return false;
      } else {
         FeelingItem item = (FeelingItem) other;
         // The feeling is compared with ==, so two items are equal only when they hold the same
         // feeling instance and the same flag.
         return this.feeling == item.feeling && this.selected == item.selected;
      }
   }

   @Override
   public final int hashCode() {
      int feelingHash = this.feeling.hashCode();
      int selectedHash = this.selected ? 1 : 0;

      // Uses the usual 31 multiplier; for example, a feeling hash of 10 with selected true gives
      // 10 * 31 + 1 = 311.
      return feelingHash * 31 + selectedHash;
   }

   @Override
   public final String toString() {
      return "FeelingItem(feeling=" + this.feeling + ", selected=" + this.selected + ")";
   }
}
