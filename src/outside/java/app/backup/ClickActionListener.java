/*
 * Runs one of five click actions chosen by token on the captured object, which must be of the type
 * that token expects or the cast throws ClassCastException: 0 toggles the quote skip and refresh
 * icons, 1 and 2 close a mood or zikir setting view, 3 expands or collapses a help answer, and any
 * other token opens this app's system details settings from the Today fragment.
 */
package app.backup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.model.data.TaskIcon;
import com.garvonex.daldavex.view.fragment.HelpFragment;
import com.garvonex.daldavex.view.fragment.TodayFragment;
import com.mikepenz.iconics.view.IconicsImageView;

import app.binding.TodayScreenBinding;
import app.core.App2;
import app.coroutine.core.ViewUtils;
import app.datastore.internal.ActionLambda;
import app.menu.AskMoodView;
import app.menu.ZikirSettingView;

public final class ClickActionListener implements View.OnClickListener {
    public final Object captured;
    public final int token;

    public ClickActionListener(Object captured, int token) {
        this.token = token;
        this.captured = captured;
    }

    @Override
    public final void onClick(View view) {
        // token selects which screen's click action runs on the captured object
        switch (token) {
        case 0:
            final TodayScreenBinding binding = (TodayScreenBinding) captured;
            c7.k_2.J(binding, "$binding");
            // displayCount is a static counter shared by all listeners, so visibility alternates
            // per click across instances; e.g. 4 becomes 5, odd, and both icons show, while the
            // next click makes 6 and hides them.
            QuoteBinder.displayCount++;
            boolean isEven = QuoteBinder.displayCount % 2 == 0;
            View imageViewQuoteSkip = binding.imageViewQuoteSkip;
            View imageViewQuoteRefresh = binding.imageViewQuoteRefresh;
            if (isEven) {
                c7.k_2.I(imageViewQuoteSkip, "imageViewQuoteSkip");
                ViewUtils.hide(imageViewQuoteSkip);
                c7.k_2.I(imageViewQuoteRefresh, "imageViewQuoteRefresh");
                ViewUtils.hide(imageViewQuoteRefresh);
                return;
            }
            c7.k_2.I(imageViewQuoteSkip, "imageViewQuoteSkip");
            // Visibility 0 is View.VISIBLE, set directly rather than through ViewUtils.
            imageViewQuoteSkip.setVisibility(0);
            c7.k_2.I(imageViewQuoteRefresh, "imageViewQuoteRefresh");
            imageViewQuoteRefresh.setVisibility(0);
            return;
        case 1:
            final AskMoodView askMoodView = (AskMoodView) captured;
            c7.k_2.J(askMoodView, "this$0");
            ViewUtils.close(askMoodView);
            return;
        case 2:
            final ZikirSettingView zikirSettingView = (ZikirSettingView) captured;
            c7.k_2.J(zikirSettingView, "this$0");
            ViewUtils.close(zikirSettingView);
            return;
        case 3:
            final HelpFragment helpFragment = (HelpFragment) captured;
            int DEFAULT_INDEX = HelpFragment.DEFAULT_INDEX;
            c7.k_2.J(helpFragment, "this$0");
            // view is the clicked item; the answer and arrow are looked up inside it, not in the
            // fragment's layout.
            c7.k_2.F(view);
            View findViewById = view.findViewById(R.id_2.textViewAnswer);
            c7.k_2.I(findViewById, "findViewById(...)");
            // 8 is View.GONE; a gone answer is expanded with ARROW_UP, a shown one collapsed with
            // ARROW_DOWN.
            boolean isHidden = findViewById.getVisibility() == 8;
            TaskIcon arrowIconResource = !isHidden ? TaskIcon.ARROW_DOWN : TaskIcon.ARROW_UP;
            if (!isHidden) {
                View findViewById2 = view.findViewById(R.id_2.textViewAnswer);
                c7.k_2.I(findViewById2, "findViewById(...)");
                ViewUtils.hide(findViewById2);
            } else {
                View findViewById3 = view.findViewById(R.id_2.textViewAnswer);
                c7.k_2.I(findViewById3, "findViewById(...)");
                findViewById3.setVisibility(0);
            }
            // The arrow drawable is rebuilt on every click from the chosen TaskIcon's full name
            // and replaces imageViewDownArrow's image.
            ee.d_2 arrowIcon = new ee.d_2(helpFragment.V(), arrowIconResource.getIconicFullName());
            arrowIcon.a(new ActionLambda(helpFragment, 15));
            IconicsImageView imageViewDownArrow = (IconicsImageView) view.findViewById(R.id_2.imageViewDownArrow);
            imageViewDownArrow.setImageDrawable(arrowIcon);
            return;
        default:
            final TodayFragment todayFragment = (TodayFragment) captured;
            int INITIAL_VALUE = TodayFragment.INITIAL_VALUE;
            c7.k_2.J(todayFragment, "this$0");
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addFlags(268435456);
            // Uri.fromParts gives package:<this app's package name>, pointing the settings intent
            // at this app's details page.
            Uri uriFromParts = Uri.fromParts("package", App2.getApp().getPackageName(), null);
            c7.k_2.I(uriFromParts, "fromParts(...)");
            intent.setData(uriFromParts);
            androidx.fragment.app.c0_2 host = todayFragment.M;
            // Throws when the fragment has no host, so this branch works only while the fragment
            // is attached.
            if (host == null) {
                throw new IllegalStateException("Fragment " + todayFragment + " not attached to Activity");
            }
            a0.k_2.startActivity(host.e, intent, null);
            return;
        }
    }
}
