/*
 * Holds a root RelativeLayout, an image and a PasscodeView, each stored once from the constructor
 * in that order with no lookup or null check.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hanks.passcodeview.PasscodeView;

public final class PasscodeBinding {
  public final ImageView imageView;

  public final PasscodeView passcodeView;

  public final RelativeLayout rootLayout;

  public PasscodeBinding(RelativeLayout relativeLayout, ImageView imageView, PasscodeView passcodeView) {
    this.rootLayout = relativeLayout;
    this.imageView = imageView;
    this.passcodeView = passcodeView;
  }

}
