/*
 * Shows one item from a list of Islamic text content with next and previous arrows, a one-based
 * position line and the item's text drawn in a bundled font at the user's chosen size. The
 * constructor inflates the layout, verifies its children, builds the binding and attaches an
 * IslamicContentNavListener to each arrow. Those listeners rewrite currentContent from contents,
 * call updateDisplay, then pass the new item to contentChangeListener if one is set.
 */
package app.menu;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.IslamicContent;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

import app.binding.TextPairBinding;
import app.text.TextHelpers;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.ui.resources.AppUtils;

public final class IslamicContentPickerView extends RelativeLayout {
    private final TextPairBinding binding;
    /**
     * Optional; set through setIslamicContentChangeListener and called by the arrow listeners with
     * the newly shown item.
     */
    public Function1 contentChangeListener;
    /**
     * Starts null, which makes updateDisplay a no-op until a caller assigns an item.
     */
    public IslamicContent currentContent;
    /**
     * Raw list, initially empty; it must hold at least one item before an arrow is tapped, because
     * the navigation arithmetic divides by its size. Since it and currentContent are plain fields,
     * updateDisplay must be called after changing them.
     */
    public List contents;
    /**
     * Built once in the constructor from the uthman_tn1_ver10 font resource with style 0,
     * Typeface.NORMAL, and reused for every refresh.
     */
    public final Typeface typeface;

    public IslamicContentPickerView(FragmentActivity context) {
        super(context, null, 0);
        final String resourceName;
        final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_islamic_content_picker, this, false);
        this.addView(inflate);
        final IconicsImageView iconicsImageView = (IconicsImageView) ViewBindings.findChildViewById(inflate, R.id.imageViewNext);
        if (iconicsImageView != null) {
            final IconicsImageView iconicsImageView2 = (IconicsImageView) ViewBindings.findChildViewById(inflate, R.id.imageViewPrevious);
            if (iconicsImageView2 != null) {
                final RelativeLayout layoutInnerPicker = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.layoutInnerPicker);
                if (layoutInnerPicker != null) {
                    // The inflated root is cast before the remaining checks, so a layout whose
                    // root is not a RelativeLayout fails with ClassCastException instead of the
                    // missing-view message.
                    final RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    final TextView textViewChooseAFormula = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewChooseAFormula);
                    if (textViewChooseAFormula != null) {
                        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewIslamicContentInPicker);
                        if (textView != null) {
                            final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewSelectedType);
                            if (textView2 != null) {
                                // Like textViewChooseAFormula, the two separators are required by
                                // these checks but not stored in the binding.
                                if (ViewBindings.findChildViewById(inflate, R.id.viewSeparatorBelowIslamicContentPicker) != null) {
                                    if (ViewBindings.findChildViewById(inflate, R.id.viewSeparatorBetweenHeaderAndContent) != null) {
                                        this.binding = new TextPairBinding(relativeLayout, iconicsImageView, iconicsImageView2, textView, textView2);
                                        this.contents = CollectionsKt.emptyList();
                                        final Typeface create = Typeface.create(ResourcesCompat.getFont(this.getContext(), R.font.uthman_tn1_ver10), 0);
                                        this.typeface = create;
                                        // Turning off clipping on both the inflated root and this
                                        // container lets children draw outside their parent's
                                        // bounds.
                                        relativeLayout.setClipChildren(false);
                                        relativeLayout.setClipToPadding(false);
                                        this.setClipChildren(false);
                                        this.setClipToPadding(false);
                                        iconicsImageView.setOnClickListener(new IslamicContentNavListener(this, 0));
                                        iconicsImageView2.setOnClickListener(new IslamicContentNavListener(this, 1));
                                        return;
                                    }
                                    resourceName = inflate.getResources().getResourceName(R.id.viewSeparatorBetweenHeaderAndContent);
                                }
                                else {
                                    resourceName = inflate.getResources().getResourceName(R.id.viewSeparatorBelowIslamicContentPicker);
                                }
                            }
                            else {
                                resourceName = inflate.getResources().getResourceName(R.id.textViewSelectedType);
                            }
                        }
                        else {
                            resourceName = inflate.getResources().getResourceName(R.id.textViewIslamicContentInPicker);
                        }
                    }
                    else {
                        resourceName = inflate.getResources().getResourceName(R.id.textViewChooseAFormula);
                    }
                }
                else {
                    resourceName = inflate.getResources().getResourceName(R.id.layoutInnerPicker);
                }
            }
            else {
                resourceName = inflate.getResources().getResourceName(R.id.imageViewPrevious);
            }
        }
        else {
            resourceName = inflate.getResources().getResourceName(R.id.imageViewNext);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public final void updateDisplay() {
        if (this.currentContent == null) {
            return;
        }
        final float fontSizePx = Preferences.INSTANCE.getZikirFontSizeLevel().getFontSizePx();
        final List contents = this.contents;
        final IslamicContent currentContent = this.currentContent;
        // The position shown is one-based: the first item, at index 0, is formatted as 1. If
        // currentContent is not in contents, indexOf returns -1 and the number shown is 0.
        final int index = contents.indexOf(currentContent);
        final String string = AppUtils.getString2(R.string.form_i);
        final String formatChecked = TextHelpers.formatChecked(new Object[] { index + 1 }, 1, string, "format(format, *args)");
        final TextPairBinding binding = this.binding;
        binding.subtitleText.setText(formatChecked);
        final TextView titleText = binding.titleText;
        // The size comes from the stored zikir font-size preference and is applied in pixels,
        // since unit 0 is TypedValue.COMPLEX_UNIT_PX.
        titleText.setTextSize(0, fontSizePx);
        titleText.setTypeface(this.typeface);
        final IslamicContent currentContent2 = this.currentContent;
        titleText.setText(currentContent2.getText());
    }
    
    public final void setIslamicContentChangeListener(final Function1 islamicContentChangeListener) {
        this.contentChangeListener = islamicContentChangeListener;
    }
}
