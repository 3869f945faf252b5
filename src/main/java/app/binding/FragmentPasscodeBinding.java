/*
 * Binds fragment_passcode from an inflated view. bind calls find once per child id and hands the
 * results to the private constructor, with the given view cast to RelativeLayout as root. find's
 * return type is inferred from the constructor parameter it fills, so a view of another type in
 * the layout fails at that cast.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;

/** Binding of fragment_passcode: the back image, the create row and the change and delete rows. */
public final class FragmentPasscodeBinding {
  public final RelativeLayout root;

  public final ImageView imageViewBack;

  public final RelativeLayout layoutChangePasscode;

  public final RelativeLayout layoutDeletePasscode;

  public final RelativeLayout layoutPasscodeDoesNotExist;

  public final LinearLayout layoutPasscodeExist;

  private FragmentPasscodeBinding(RelativeLayout root, ImageView imageViewBack,
      RelativeLayout layoutChangePasscode, RelativeLayout layoutDeletePasscode,
      RelativeLayout layoutPasscodeDoesNotExist, LinearLayout layoutPasscodeExist) {
    this.root = root;
    this.imageViewBack = imageViewBack;
    this.layoutChangePasscode = layoutChangePasscode;
    this.layoutDeletePasscode = layoutDeletePasscode;
    this.layoutPasscodeDoesNotExist = layoutPasscodeDoesNotExist;
    this.layoutPasscodeExist = layoutPasscodeExist;
  }

  /** A missing view fails with its resource name. */
  public static FragmentPasscodeBinding bind(View view) {
    // Arguments are evaluated left to right, so the first missing id in this order is the one
    // reported.
    return new FragmentPasscodeBinding((RelativeLayout) view,
        find(view, R.id.imageViewBack), find(view, R.id.layoutChangePasscode),
        find(view, R.id.layoutDeletePasscode), find(view, R.id.layoutPasscodeDoesNotExist),
        find(view, R.id.layoutPasscodeExist));
  }

  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    // A missing child ends the whole bind; no partly filled binding is returned.
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
