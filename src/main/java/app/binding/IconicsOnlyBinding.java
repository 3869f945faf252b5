/*
 * Accepts an IconicsImageView but keeps nothing; the class has no fields.
 */
package app.binding;

import com.mikepenz.iconics.view.IconicsImageView;

public final class IconicsOnlyBinding {
  public IconicsOnlyBinding(IconicsImageView iconicsImageView) {
  }

}
