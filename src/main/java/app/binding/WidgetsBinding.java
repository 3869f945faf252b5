/*
 * Bundles nine views of a widget-theme screen as final fields set once in the constructor. It
 * inflates and finds nothing itself. The three switch fields are LottieAnimationView, not
 * SwitchCompat. They have no checked state of their own, so callers must drive their look as
 * animations.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The fragment_widgets views of the widget theme screen, in the order that WidgetsFragment passes them.
 */
public final class WidgetsBinding {
    public final RelativeLayout root;
    public final ImageView imageViewBack;
    public final Space spaceBottom;
    public final LottieAnimationView switchCompatWidgetClassic;
    public final LottieAnimationView switchCompatWidgetDarkBlue;
    public final LottieAnimationView switchCompatWidgetsDark;
    public final TextView textViewWidgetThemeClassic;
    public final TextView textViewWidgetThemeDark;
    public final TextView textViewWidgetThemeDarkBlue;

    /**
     * The switch parameters run Classic, DarkBlue, Dark, but the text parameters run Classic,
     * Dark, DarkBlue. The two groups are ordered differently, and a mix-up still compiles.
     */
    public WidgetsBinding(RelativeLayout root, ImageView imageViewBack, Space spaceBottom, LottieAnimationView switchCompatWidgetClassic, LottieAnimationView switchCompatWidgetDarkBlue, LottieAnimationView switchCompatWidgetsDark, TextView textViewWidgetThemeClassic, TextView textViewWidgetThemeDark, TextView textViewWidgetThemeDarkBlue) {
        this.root = root;
        this.imageViewBack = imageViewBack;
        this.spaceBottom = spaceBottom;
        this.switchCompatWidgetClassic = switchCompatWidgetClassic;
        this.switchCompatWidgetDarkBlue = switchCompatWidgetDarkBlue;
        this.switchCompatWidgetsDark = switchCompatWidgetsDark;
        this.textViewWidgetThemeClassic = textViewWidgetThemeClassic;
        this.textViewWidgetThemeDark = textViewWidgetThemeDark;
        this.textViewWidgetThemeDarkBlue = textViewWidgetThemeDarkBlue;
    }
}
