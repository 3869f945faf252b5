/*
 * Inflates the About layout, checks that each child view it expects is present, and wraps the root
 * plus four of those views in a LayoutQuadBinding. Three of the bound rows get
 * AboutLinkClickListener instances. The bottom spacer is sized from the host's bottom bar height,
 * and onResume asks the host to show that bar. Both methods cast the host to MainActivity, so the
 * fragment only works when attached to that activity.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.LayoutQuadBinding
import app.coroutine.core.ViewUtils
import app.ui.handlers.AboutLinkClickListener
import app.ui.handlers.UniqueIdFragment
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView

class AboutFragment : UniqueIdFragment() {

    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutQuadBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the view returned from
        // this method.
        val view = inflater.inflate(R.layout.fragment_about, container, false)

        // Fails with the name of the first required child view that is missing from the layout.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The lookups whose result is not kept exist only to fail fast when a view is missing. The
        // checks run in this order, so the error names the first absent ID in this sequence.
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewAttribution) ?: missingView(R.id.imageViewAttribution)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewAttributionArrow) ?: missingView(R.id.imageViewAttributionArrow)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewPrivacyPolicy) ?: missingView(R.id.imageViewPrivacyPolicy)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewPrivacyPolicyArrow) ?: missingView(R.id.imageViewPrivacyPolicyArrow)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewTermsOfService) ?: missingView(R.id.imageViewTermsOfService)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewTermsOfServiceArrow) ?: missingView(R.id.imageViewTermsOfServiceArrow)
        val firstLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutAttribution) ?: missingView(R.id.layoutAttribution)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutHeader) ?: missingView(R.id.layoutHeader)
        val secondLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutPrivacyPolicy) ?: missingView(R.id.layoutPrivacyPolicy)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutRootCard) ?: missingView(R.id.layoutRootCard)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutScrollViewContent) ?: missingView(R.id.layoutScrollViewContent)
        val thirdLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutTermsOfService) ?: missingView(R.id.layoutTermsOfService)
        ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView) ?: missingView(R.id.scrollView)
        val fourthLayout = ViewBindings.findChildViewById<Space>(view, R.id.spaceBottom) ?: missingView(R.id.spaceBottom)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewAttribution) ?: missingView(R.id.textViewAttribution)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewPrivacyPolicy) ?: missingView(R.id.textViewPrivacyPolicy)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewTermsOfService) ?: missingView(R.id.textViewTermsOfService)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewTitle) ?: missingView(R.id.textViewTitle)
        ViewBindings.findChildViewById<View>(view, R.id.viewSeparator1_1) ?: missingView(R.id.viewSeparator1_1)
        ViewBindings.findChildViewById<View>(view, R.id.viewSeparator1_2) ?: missingView(R.id.viewSeparator1_2)

        // The inflated root must itself be a RelativeLayout, or this cast throws
        // ClassCastException.
        binding = LayoutQuadBinding(
            view as RelativeLayout,
            firstLayout,
            secondLayout,
            thirdLayout,
            fourthLayout
        )

        // Make the bottom space 1.2 times as tall as the bottom bar.
        run {
            // Assigning layoutParams back below makes the view request a new layout; changing only
            // the height field would not. Example: a 57 px bar gives 57 × 1.2 = 68.4, which toInt
            // truncates to 68 px.
            val layoutParams = fourthLayout.layoutParams
            layoutParams.height =
                ((activity as MainActivity).getBottomBarHeight() * 1.2f).toInt()
            fourthLayout.layoutParams = layoutParams
        }

        // Each listener gets this fragment and a distinct index 0, 1 or 2, so one listener class
        // serves all three rows.
        ViewUtils.setClickListener(binding.layoutPrivacyPolicy, AboutLinkClickListener(this, 0))
        ViewUtils.setClickListener(binding.layoutTermsOfService, AboutLinkClickListener(this, 1))
        ViewUtils.setClickListener(binding.layoutAttribution, AboutLinkClickListener(this, 2))

        return binding.root
    }

    override fun onResume() {
        // The Fragment superclass must run first; skipping this call makes the framework throw
        // SuperNotCalledException.
        super.onResume()

        // Show the bottom bar.
        (activity as MainActivity).showBottomBar()
    }
}
