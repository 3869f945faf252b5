/*
 * Header row item for a screen list, holding a title and a header type. Both fields take part in
 * equality.
 */
package app.model;

import java.util.Objects;

public final class HeaderDataItem extends ScreenDataItem {
   public final String title;
   public final int headerType;
   public final String displayTitle;

   public HeaderDataItem(String title, int headerType) {
      this.title = title;
      this.headerType = headerType;
      // displayTitle is always the same string as title. getTitle returns it, and the Today list's
      // diff callback matches rows by that value.
      this.displayTitle = title;
   }

   @Override
   public final String getTitle() {
      return this.displayTitle;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HeaderDataItem)) {
         return false;
      } else {
         HeaderDataItem item = (HeaderDataItem) other;
         return Objects.equals(this.title, item.title) && this.headerType == item.headerType;
      }
   }

   @Override
   public final int hashCode() {
      // Requires a non-null title. For example, a title hash of 7 with type 2 gives 7 * 31 + 2 =
      // 219.
      return this.title.hashCode() * 31 + this.headerType;
   }

   @Override
   public final String toString() {
      return "HeaderDataItemInTodayScreen(title=" + this.title + ", headerType=" + this.headerType + ")";
   }
}
