/*
 * Builds a zikir settings panel offering five font sizes and a choice between Arabic and Hindi
 * numbers, then applies the choices saved in Preferences. The constructor inflates the layout,
 * looks up fourteen children in a fixed order, keeps the root and nine of them in a
 * FontSizeBinding and reads four popup colors from theme attributes. One FontSizeClickListener
 * instance serves all five size options and a second serves both number options; each is invoked
 * once directly with the saved option's view. The skip icon, content panel and root each get their
 * own handler, and the controller is stored last.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import app.backup.ActionIdClickListener;
import app.backup.ClickActionListener;
import app.binding.FontSizeBinding;
import app.coroutine.core.ViewUtils;
import app.tasks.ViewFinder;
import app.ui.handlers.AzkarActionFunction;
import app.ui.resources.AppUtils;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.enums.ZikirFontSizeLevel;
import com.mikepenz.iconics.view.IconicsImageView;

public final class ZikirSettingView extends RelativeLayout {
    /**
     * Used both as the RelativeLayout default style attribute and as the mode number of the shared
     * font-size listener.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the inflated root cast to RelativeLayout plus the skip icon, content panel, five size
     * options and two number options.
     */
    public final FontSizeBinding binding;
    /**
     * Assigned at the very end of the constructor, after the initial listener invocations, so any
     * read of it during those invocations sees null.
     */
    public final AzkarActionFunction onFontSizeChanged;
    /**
     * The four colors are resolved once at construction from the popup_* theme attributes and stay
     * fixed for the view's lifetime; they are set before the listeners are first invoked.
     */
    public final int selectedItemColor;
    public final int selectedItemTextColor;
    public final int unselectedItemColor;
    public final int unselectedItemTextColor;

    /**
     * On any missing child this throws before the colors, listeners or controller are set, so no
     * partially wired instance is returned.
     */
    public ZikirSettingView(FragmentActivity context, AzkarActionFunction controller) {
        super(context, null, DEFAULT_STATE);
        // Inflated without attaching, then added as a child so the layout gets params generated
        // for this container.
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_zikir_setting, this, false);
        addView(view);

        // id is set to the next resource just before each lookup, so whichever check fails, the id
        // in hand names that view when the throw is reached.
        int id = R.id.imageViewSkip;
        IconicsImageView imageViewSkip = ViewFinder.findView(view, R.id.imageViewSkip);
        if (imageViewSkip != null) {
            id = R.id.layoutContent;
            RelativeLayout layoutContent = ViewFinder.findView(view, R.id.layoutContent);
            if (layoutContent != null) {
                id = R.id.layoutFontSize;
                LinearLayoutCompat layoutFontSize = ViewFinder.findView(view, R.id.layoutFontSize);
                if (layoutFontSize != null) {
                    id = R.id.separator;
                    // separator, space, layoutFontSize, textViewFontSize and textViewNumbersType
                    // are presence checks only: the layout must contain them, yet none is stored.
                    View viewById = ViewFinder.findView(view, R.id.separator);
                    if (viewById != null) {
                        id = R.id.space;
                        Space space = ViewFinder.findView(view, R.id.space);
                        if (space != null) {
                            id = R.id.textViewFontSize;
                            TextView textViewFontSize = ViewFinder.findView(view, R.id.textViewFontSize);
                            if (textViewFontSize != null) {
                                id = R.id.textViewLarge;
                                TextView textViewLarge = ViewFinder.findView(view, R.id.textViewLarge);
                                if (textViewLarge != null) {
                                    id = R.id.textViewMedium;
                                    TextView textViewMedium = ViewFinder.findView(view, R.id.textViewMedium);
                                    if (textViewMedium != null) {
                                        id = R.id.textViewNumbersArabic;
                                        TextView textViewNumbersArabic = ViewFinder.findView(view, R.id.textViewNumbersArabic);
                                        if (textViewNumbersArabic != null) {
                                            id = R.id.textViewNumbersHindi;
                                            TextView textViewNumbersHindi = ViewFinder
                                                    .findView(view, R.id.textViewNumbersHindi);
                                            if (textViewNumbersHindi != null) {
                                                id = R.id.textViewNumbersType;
                                                TextView textViewNumbersType = ViewFinder
                                                        .findView(view, R.id.textViewNumbersType);
                                                if (textViewNumbersType != null) {
                                                    id = R.id.textViewSmall;
                                                    TextView textViewSmall = ViewFinder.findView(view, R.id.textViewSmall);
                                                    if (textViewSmall != null) {
                                                         id = R.id.textViewXLarge;
                                                         TextView textViewXLarge = ViewFinder
                                                                 .findView(view, R.id.textViewXLarge);
                                                         if (textViewXLarge != null) {
                                                            id = R.id.textViewXXLarge;
                                                            TextView textViewXXLarge = ViewFinder
                                                                    .findView(view, R.id.textViewXXLarge);
                                                            if (textViewXXLarge != null) {
                                                                // The (RelativeLayout) cast requires the layout's
                                                                // root to be a RelativeLayout; another root type
                                                                // throws ClassCastException here, after all lookups
                                                                // succeeded.
                                                                binding = new FontSizeBinding(
                                                                        (RelativeLayout) view,
                                                                        imageViewSkip,
                                                                        layoutContent,
                                                                        textViewLarge,
                                                                        textViewMedium,
                                                                        textViewNumbersArabic,
                                                                        textViewNumbersHindi,
                                                                        textViewSmall,
                                                                        textViewXLarge,
                                                                        textViewXXLarge
                                                                );
                                                                // The tag value is the text of a string resource, so
                                                                // code locating this view by tag must use the same
                                                                // resource.
                                                                setTag(AppUtils.getString2(R.string.zikir_settings_view_tag));
                                                                int themePopupSelectedItem = AppUtils.getActivityThemeColor(
                                                                        context,
                                                                        R.attr.popup_selected_item
                                                                );
                                                                selectedItemColor = themePopupSelectedItem;
                                                                int themePopupSelectedItemText =
                                                                     AppUtils.getActivityThemeColor(
                                                                            context,
                                                                            R.attr.popup_selected_item_text
                                                                    );
                                                                selectedItemTextColor = themePopupSelectedItemText;
                                                                int themePopupUnselectedItem =
                                                                     AppUtils.getActivityThemeColor(
                                                                            context,
                                                                            R.attr.popup_unselected_item
                                                                    );
                                                                unselectedItemColor = themePopupUnselectedItem;
                                                                int themePopupUnselectedItemText =
                                                                     AppUtils.getActivityThemeColor(
                                                                            context,
                                                                            R.attr.popup_unselected_item_text
                                                                    );
                                                                unselectedItemTextColor = themePopupUnselectedItemText;
                                                                // Mode DEFAULT_STATE, 0, is shared by all five size
                                                                // options; the view passed to the listener is the
                                                                // only thing that distinguishes them.
                                                                FontSizeClickListener fontSizeClickListener =
                                                                        new FontSizeClickListener(
                                                                                this,
                                                                                DEFAULT_STATE
                                                                        );
                                                                // Each size option gets the same listener object, so
                                                                // any state it holds is shared across all five.
                                                                ViewUtils.setClickListener(
                                                                        textViewSmall,
                                                                        fontSizeClickListener
                                                                );
                                                                ViewUtils.setClickListener(
                                                                        textViewMedium,
                                                                        fontSizeClickListener
                                                                );
                                                                ViewUtils.setClickListener(
                                                                        textViewLarge,
                                                                        fontSizeClickListener
                                                                );
                                                                ViewUtils.setClickListener(
                                                                        textViewXLarge,
                                                                        fontSizeClickListener
                                                                );
                                                                ViewUtils.setClickListener(
                                                                        textViewXXLarge,
                                                                        fontSizeClickListener
                                                                );
                                                                // The saved level picks which size option is invoked
                                                                // once now, SMALL mapping to textViewSmall and so on
                                                                // up to XX_LARGE. A null level throws
                                                                // NullPointerException from the enum switch, and any
                                                                // constant not listed invokes nothing.
                                                                ZikirFontSizeLevel level =
                                                                        Preferences.INSTANCE
                                                                        .getZikirFontSizeLevel();
                                                                switch (level) {
                                                                    case SMALL:
                                                                        fontSizeClickListener
                                                                                .invoke(textViewSmall);
                                                                        break;
                                                                    case MEDIUM:
                                                                        fontSizeClickListener
                                                                                .invoke(textViewMedium);
                                                                        break;
                                                                    case LARGE:
                                                                        fontSizeClickListener
                                                                                .invoke(textViewLarge);
                                                                        break;
                                                                    case X_LARGE:
                                                                        fontSizeClickListener
                                                                                .invoke(textViewXLarge);
                                                                        break;
                                                                    case XX_LARGE:
                                                                        fontSizeClickListener
                                                                                .invoke(textViewXXLarge);
                                                                        break;
                                                                    default:
                                                                        break;
                                                                }
                                                                // A second instance, mode 2, is shared by the Arabic
                                                                // and Hindi number options.
                                                                FontSizeClickListener
                                                                        numbersClickListener =
                                                                        new FontSizeClickListener(
                                                                                this,
                                                                                2
                                                                        );
                                                                ViewUtils.setClickListener(
                                                                        textViewNumbersArabic,
                                                                        numbersClickListener
                                                                );
                                                                ViewUtils.setClickListener(
                                                                        textViewNumbersHindi,
                                                                        numbersClickListener
                                                                );
                                                                // A saved true invokes the Hindi option and false
                                                                // the Arabic one, once, the same way as the size
                                                                // option above.
                                                                if (
                                                                        Preferences.INSTANCE
                                                                            .getZikirUseHindiNumbers()
                                                                ) {
                                                                    numbersClickListener
                                                                            .invoke(textViewNumbersHindi);
                                                                } else {
                                                                    numbersClickListener
                                                                            .invoke(textViewNumbersArabic);
                                                                }
                                                                // The content panel and the root receive separate
                                                                // listeners; because a view with a click listener is
                                                                // clickable, Android delivers taps inside the panel
                                                                // to the panel's listener, so the root's listener
                                                                // sees only taps outside it.
                                                                ActionIdClickListener contentClickListener =
                                                                        new ActionIdClickListener(
                                                                                24
                                                                        );
                                                                layoutContent.setOnClickListener(contentClickListener);
                                                                ClickActionListener backgroundClickListener =
                                                                        new ClickActionListener(
                                                                                this,
                                                                                2
                                                                        );
                                                                view.setOnClickListener(backgroundClickListener);
                                                                // The skip icon gets a third FontSizeClickListener,
                                                                // mode 1, separate from the two shared instances.
                                                                ViewUtils.setClickListener(
                                                                        imageViewSkip,
                                                                        new FontSizeClickListener(
                                                                                this,
                                                                                1
                                                                        )
                                                                );
                                                                // Stored last, only after every lookup and wiring
                                                                // step succeeded.
                                                                onFontSizeChanged = controller;
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into its
        // full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view
                .getResources()
                .getResourceName(id)
        ));
    }
}
