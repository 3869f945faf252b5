/*
 * Builds the widget theme settings screen. It inflates the layout, checks that each expected view
 * exists, and wraps the views it needs in a WidgetsBinding. It then sizes the bottom spacer from
 * the host MainActivity's bottom bar and tints the three Lottie switches with one theme color. It
 * animates only the switch matching the stored widget theme and gives the back button and each
 * theme label and switch its own numbered WidgetsThemeClickListener. onCreateView must run before
 * binding is read, and the fragment must be hosted by MainActivity, which onResume also asks to
 * show its bottom bar.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import app.binding.WidgetsBinding
import app.ui.handlers.UniqueIdFragment
import app.ui.handlers.WidgetsThemeClickListener
import app.ui.resources.AppUtils
import app.coroutine.core.ViewUtils

class WidgetsFragment : UniqueIdFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WidgetsBinding
    /**
     * Passed as the duration argument only for the switch of the currently selected theme; the
     * other switches get 1L.
     */
    val animationDuration = 200L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflated without attaching, so the returned view is this layout's own root, which is
        // later cast to RelativeLayout.
        val root = inflater.inflate(R.layout.fragment_widgets, container, false)

        // Every view of the layout must be present; the first missing one is reported by its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val imageViewBack = ViewBindings.findChildViewById<ImageView>(root, R.id.imageViewBack)
            ?: missingView(R.id.imageViewBack)
        ViewBindings.findChildViewById<IconicsImageView>(root, R.id.imageViewWidgetTheme)
            ?: missingView(R.id.imageViewWidgetTheme)
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.layoutHeader)
            ?: missingView(R.id.layoutHeader)
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.layoutRootCard)
            ?: missingView(R.id.layoutRootCard)
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.layoutScrollViewContent)
            ?: missingView(R.id.layoutScrollViewContent)
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.layoutWidgetTheme)
            ?: missingView(R.id.layoutWidgetTheme)
        ViewBindings.findChildViewById<ScrollView>(root, R.id.scrollView)
            ?: missingView(R.id.scrollView)
        val spaceBottom = ViewBindings.findChildViewById<Space>(root, R.id.spaceBottom)
            ?: missingView(R.id.spaceBottom)
        val switchCompatWidgetClassic =
            ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.switchCompatWidgetClassic)
                ?: missingView(R.id.switchCompatWidgetClassic)
        val switchCompatWidgetDarkBlue =
            ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.switchCompatWidgetDarkBlue)
                ?: missingView(R.id.switchCompatWidgetDarkBlue)
        val switchCompatWidgetsDark =
            ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.switchCompatWidgetsDark)
                ?: missingView(R.id.switchCompatWidgetsDark)
        ViewBindings.findChildViewById<TextView>(root, R.id.textViewTitle)
            ?: missingView(R.id.textViewTitle)
        ViewBindings.findChildViewById<TextView>(root, R.id.textViewWidgetInfo)
            ?: missingView(R.id.textViewWidgetInfo)
        ViewBindings.findChildViewById<TextView>(root, R.id.textViewWidgetTheme)
            ?: missingView(R.id.textViewWidgetTheme)
        val textViewWidgetThemeClassic =
            ViewBindings.findChildViewById<TextView>(root, R.id.textViewWidgetThemeClassic)
                ?: missingView(R.id.textViewWidgetThemeClassic)
        val textViewWidgetThemeDark =
            ViewBindings.findChildViewById<TextView>(root, R.id.textViewWidgetThemeDark)
                ?: missingView(R.id.textViewWidgetThemeDark)
        val textViewWidgetThemeDarkBlue =
            ViewBindings.findChildViewById<TextView>(root, R.id.textViewWidgetThemeDarkBlue)
                ?: missingView(R.id.textViewWidgetThemeDarkBlue)
        ViewBindings.findChildViewById<View>(root, R.id.viewSeparatorBelowDark)
            ?: missingView(R.id.viewSeparatorBelowDark)
        ViewBindings.findChildViewById<View>(root, R.id.viewSeparatorBelowDarkBlue)
            ?: missingView(R.id.viewSeparatorBelowDarkBlue)

        // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
        binding = WidgetsBinding(
            root as RelativeLayout,
            imageViewBack,
            spaceBottom,
            switchCompatWidgetClassic,
            switchCompatWidgetDarkBlue,
            switchCompatWidgetsDark,
            textViewWidgetThemeClassic,
            textViewWidgetThemeDark,
            textViewWidgetThemeDarkBlue
        )
        spaceBottom.layoutParams = (spaceBottom.layoutParams as ViewGroup.LayoutParams).apply {
            // Truncates to Int, so a bottom bar of 137 px gives 137 * 1.2 = 164.4, which becomes
            // 164 px. The cast also requires an attached MainActivity host.
            height = ((activity as MainActivity).getBottomBarHeight() * 1.2f).toInt()
        }
        // The tint callbacks are added before any playAnimation call below, so the themed color is
        // in place when the switches first animate.
        listOf(
            binding.switchCompatWidgetDarkBlue,
            binding.switchCompatWidgetsDark,
            binding.switchCompatWidgetClassic
        ).forEach {
            // Sets the fill color of the shape at this key path to the color resolved from
            // R.attr.settings_widgets on the host activity.
            it.addValueCallback(
                KeyPath("シェイプレイヤー 1", "長方形 1", "塗り 1"),
                LottieProperty.COLOR,
                LottieValueCallback(
                    AppUtils.getActivityThemeColor(
                        activity,
                        R.attr.settings_widgets
                    )
                )
            )
            // Gives the stroke of the same shape the same resolved color, so fill and outline
            // match. The color is looked up again for each switch and property.
            it.addValueCallback(
                KeyPath("シェイプレイヤー 1", "長方形 1", "線 1"),
                LottieProperty.STROKE_COLOR,
                LottieValueCallback(
                    AppUtils.getActivityThemeColor(
                        activity,
                        R.attr.settings_widgets
                    )
                )
            )
        }

        // Only the switch of the selected widget theme is animated to its "on" frames.
        when (Preferences.widgetTheme.ordinal) {
            // Ordinal 0 selects the DarkBlue switch, ordinal 1 selects Classic and ordinal 2
            // selects Dark. Any other ordinal falls to else and animates none of them.
            0 -> {
                ViewUtils.playAnimation(
                    binding.switchCompatWidgetDarkBlue,
                    animationDuration,
                    30,
                    50
                )
                // Each unselected switch gets 1L with arguments 0 and 1, unlike the selected one's
                // animationDuration with 30 and 50.
                ViewUtils.playAnimation(binding.switchCompatWidgetClassic, 1L, 0, 1)
                ViewUtils.playAnimation(binding.switchCompatWidgetsDark, 1L, 0, 1)
            }
            1 -> {
                ViewUtils.playAnimation(binding.switchCompatWidgetDarkBlue, 1L, 0, 1)
                ViewUtils.playAnimation(
                    binding.switchCompatWidgetClassic,
                    animationDuration, 30, 50
                )
                ViewUtils.playAnimation(binding.switchCompatWidgetsDark, 1L, 0, 1)
            }

            2 -> {
                ViewUtils.playAnimation(binding.switchCompatWidgetDarkBlue, 1L, 0, 1)
                ViewUtils.playAnimation(binding.switchCompatWidgetClassic, 1L, 0, 1)
                ViewUtils.playAnimation(
                    binding.switchCompatWidgetsDark,
                    animationDuration, 30, 50
                )
            }

            else -> {
            }
        }

        // The listener index identifies the tapped view: 0 is back, 1 and 2 are the DarkBlue label
        // and switch, 3 and 4 Dark, 5 and 6 Classic. This order differs from the ordinal order
        // used in the when above.
        ViewUtils.addShortClickListener(binding.imageViewBack, WidgetsThemeClickListener(this, 0))
        ViewUtils.addShortClickListener(
            binding.textViewWidgetThemeDarkBlue,
            WidgetsThemeClickListener(this, 1)
        )
        ViewUtils.addShortClickListener(
            binding.switchCompatWidgetDarkBlue,
            WidgetsThemeClickListener(this, 2)
        )
        ViewUtils.addShortClickListener(
            binding.textViewWidgetThemeDark,
            WidgetsThemeClickListener(this, 3)
        )
        ViewUtils.addShortClickListener(
            binding.switchCompatWidgetsDark,
            WidgetsThemeClickListener(this, 4)
        )
        ViewUtils.addShortClickListener(
            binding.textViewWidgetThemeClassic,
            WidgetsThemeClickListener(this, 5)
        )
        ViewUtils.addShortClickListener(
            binding.switchCompatWidgetClassic,
            WidgetsThemeClickListener(this, 6)
        )


        // Returns the binding's root, which is the same view as the inflated root.
        return binding.root
    }

    /**
     * Runs on every resume, not just on first display, so the bottom bar is shown again whenever
     * this screen returns to the foreground. It needs a MainActivity host.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomBar()
    }


}
