package app.binding;

import android.widget.RelativeLayout;
import android.widget.Space;

public final class LayoutQuadBinding {
  public final RelativeLayout root;

  public final RelativeLayout layoutAttribution;

  public final RelativeLayout layoutPrivacyPolicy;

  public final RelativeLayout layoutTermsOfService;

  /**
   * The four layouts bind by position: the root, then the attribution, privacy policy and terms rows. All are RelativeLayouts, so misordered
   * arguments still compile.
   */
  public LayoutQuadBinding(
      RelativeLayout relativeLayout,
      RelativeLayout relativeLayout2,
      RelativeLayout relativeLayout3,
      RelativeLayout relativeLayout4,
      Space space) {
    this.root = relativeLayout;
    this.layoutAttribution = relativeLayout2;
    this.layoutPrivacyPolicy = relativeLayout3;
    this.layoutTermsOfService = relativeLayout4;
  }

}
