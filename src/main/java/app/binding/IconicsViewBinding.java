/*
 * Has no fields; its constructor takes an IconicsImageView and discards it.
 */
package app.binding;

import com.mikepenz.iconics.view.IconicsImageView;

public final class IconicsViewBinding {
  public IconicsViewBinding(IconicsImageView iconicsImageView) {
  }

}
