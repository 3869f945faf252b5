package app.binding;

import com.mikepenz.iconics.view.IconicsImageView;

public final class IconPairBinding {
  public final IconicsImageView imageViewDelete;

  public final IconicsImageView imageViewSave;

  /**
   * The first argument is the delete icon and the second the save icon. Swapping them compiles.
   */
  public IconPairBinding(IconicsImageView iconicsImageView, IconicsImageView iconicsImageView2) {
    this.imageViewDelete = iconicsImageView;
    this.imageViewSave = iconicsImageView2;
  }

}
