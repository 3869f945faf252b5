/*
 * Stores two IconicsImageViews from the constructor; as they share a type, the first argument
 * becomes firstIcon and the second secondIcon.
 */
package app.binding;

import com.mikepenz.iconics.view.IconicsImageView;

public final class IconPairBinding {
  public final IconicsImageView firstIcon;

  public final IconicsImageView secondIcon;

  public IconPairBinding(IconicsImageView iconicsImageView, IconicsImageView iconicsImageView2) {
    this.firstIcon = iconicsImageView;
    this.secondIcon = iconicsImageView2;
  }

}
