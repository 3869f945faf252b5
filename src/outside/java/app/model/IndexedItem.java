package app.model;

import app.util.BaseItem;

public final class IndexedItem extends BaseItem {
   /**
    * position is fixed at construction and is not checked against any list size.
    */
   public final int position;

   public IndexedItem(int position) {
      super();
      this.position = position;
   }
}
