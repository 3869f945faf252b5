package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hanks.passcodeview.PasscodeView;

/**
 * The root layout, icon image and PasscodeView are each set once from the constructor arguments,
 * in that order.
 */
public final class PasscodeBinding {
  public final ImageView iconImage;

  public final PasscodeView passcodeView;

  public final RelativeLayout rootView;

  public PasscodeBinding(RelativeLayout relativeLayout, ImageView imageView, PasscodeView passcodeView) {
    this.rootView = relativeLayout;
    this.iconImage = imageView;
    this.passcodeView = passcodeView;
  }

}
