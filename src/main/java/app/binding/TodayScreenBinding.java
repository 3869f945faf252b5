/*
 * Inflates the part of the today screen that sits before the list, adds it to the given parent,
 * and gathers its quote views and two empty-state layouts into one holder. inflate finds each
 * child by ID under the new root in a fixed order, using ViewFinder. The layoutNoHabitsAtAll child
 * goes to LazyStateBinding.bind. The layoutNoHabitsInSelectedDay child is checked here for its own
 * three views before it is wrapped in a LayoutOnlyBinding. A missing outer view raises a
 * NullPointerException naming its ID, and a missing nested view does the same with the nested ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.tasks.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class TodayScreenBinding {
    @NonNull
    public final RoundedImageView imageViewQuoteBackground;

    @NonNull
    public final IconicsImageView imageViewQuoteRefresh;

    @NonNull
    public final IconicsImageView imageViewQuoteSkip;

    /**
     * Wraps the layoutNoHabitsAtAll child. It is built by LazyStateBinding.bind rather than from
     * views checked in this class.
     */
    @NonNull
    public final LazyStateBinding noHabitsAtAllLayout;

    /**
     * Wraps layoutNoHabitsInSelectedDay. inflate checks that the nested Lottie view and both
     * nested texts exist, but the wrapper receives only the nested root.
     */
    @NonNull
    public final LayoutOnlyBinding noHabitsInSelectedDayLayout;

    @NonNull
    public final RelativeLayout layoutQuote;

    @NonNull
    public final TextView textViewQuoteAuthor;

    @NonNull
    public final TextView textViewQuoteSignEnd;

    @NonNull
    public final TextView textViewQuoteSignStart;

    @NonNull
    public final TextView textViewQuoteText;

    public TodayScreenBinding(@NonNull RoundedImageView imageViewQuoteBackground,
                              @NonNull IconicsImageView imageViewQuoteRefresh,
                              @NonNull IconicsImageView imageViewQuoteSkip,
                              @NonNull LazyStateBinding noHabitsAtAllLayout,
                              @NonNull LayoutOnlyBinding noHabitsInSelectedDayLayout,
                              @NonNull RelativeLayout layoutQuote,
                              @NonNull TextView textViewQuoteAuthor,
                              @NonNull TextView textViewQuoteSignEnd,
                              @NonNull TextView textViewQuoteSignStart,
                              @NonNull TextView textViewQuoteText) {
        this.imageViewQuoteBackground = imageViewQuoteBackground;
        this.imageViewQuoteRefresh = imageViewQuoteRefresh;
        this.imageViewQuoteSkip = imageViewQuoteSkip;
        this.noHabitsAtAllLayout = noHabitsAtAllLayout;
        this.noHabitsInSelectedDayLayout = noHabitsInSelectedDayLayout;
        this.layoutQuote = layoutQuote;
        this.textViewQuoteAuthor = textViewQuoteAuthor;
        this.textViewQuoteSignEnd = textViewQuoteSignEnd;
        this.textViewQuoteSignStart = textViewQuoteSignStart;
        this.textViewQuoteText = textViewQuoteText;
    }

    @NonNull
    public static TodayScreenBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params to the root, and addView
        // then attaches the root explicitly. The view is therefore inside parent before any lookup
        // runs, and it stays there if a later lookup throws.
        View rootView = inflater.inflate(R.layout.layout_today_screen_view_before_recycler, parent, false);
        parent.addView(rootView);
        int id;
        missingId:
        {
            id = R.id.imageViewQuoteBackground;
            RoundedImageView imageViewQuoteBackground =
                    (RoundedImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageViewQuoteBackground == null) {
                break missingId;
            }

            id = R.id.imageViewQuoteRefresh;
            IconicsImageView imageViewQuoteRefresh = (IconicsImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageViewQuoteRefresh == null) {
                break missingId;
            }

            id = R.id.imageViewQuoteSkip;
            IconicsImageView imageViewQuoteSkip = (IconicsImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageViewQuoteSkip == null) {
                break missingId;
            }
            // Casting here means a root that is not a RelativeLayout fails with ClassCastException
            // before the empty-state lookups run.
            RelativeLayout todayRoot = (RelativeLayout) rootView;

            id = R.id.layoutNoHabitsAtAll;
            View layoutNoHabitsAtAll = ViewFinder.findChildViewById(rootView, id);
            if (layoutNoHabitsAtAll == null) {
                break missingId;
            }
            // bind receives the found view and runs its own checks. inflate catches nothing, so
            // any exception bind throws passes straight out.
            LazyStateBinding noHabitsAtAllLayout = LazyStateBinding.bind(layoutNoHabitsAtAll);

            id = R.id.layoutNoHabitsInSelectedDay;
            View layoutNoHabitsInSelectedDay = ViewFinder.findChildViewById(rootView, id);
            if (layoutNoHabitsInSelectedDay == null) {
                break missingId;
            }

            // The nested layout's own views are checked against the nested layout
            LayoutOnlyBinding noHabitsInSelectedDayLayout = null;
            int lazyId;
            // A second labeled block with its own lazyId. This lets the error for a missing nested
            // view name the nested ID rather than the outer id.
            missingLazyId:
            {
                lazyId = R.id.imageViewLazy;
                LottieAnimationView imageViewLazy =
                        (LottieAnimationView) ViewFinder.findChildViewById(layoutNoHabitsInSelectedDay, lazyId);
                if (imageViewLazy == null) {
                    break missingLazyId;
                }
                // The cast comes after the first nested lookup. A missing imageViewLazy is
                // therefore reported before a wrong root type could raise ClassCastException.
                RelativeLayout lazyRoot = (RelativeLayout) layoutNoHabitsInSelectedDay;

                lazyId = R.id.textViewLazyDescription;
                TextView textViewLazyDescription =
                        (TextView) ViewFinder.findChildViewById(layoutNoHabitsInSelectedDay, lazyId);
                if (textViewLazyDescription == null) {
                    break missingLazyId;
                }

                lazyId = R.id.textViewLazyTitle;
                TextView textViewLazyTitle =
                        (TextView) ViewFinder.findChildViewById(layoutNoHabitsInSelectedDay, lazyId);
                if (textViewLazyTitle == null) {
                    break missingLazyId;
                }

                // Only the nested root is handed on. The three views found above serve purely as a
                // presence check.
                noHabitsInSelectedDayLayout = new LayoutOnlyBinding(lazyRoot);
            }
            // A null binding here means the nested block was left through break, and lazyId holds
            // the missing view's ID. For example, if textViewLazyTitle is absent, lazyId is
            // R.id.textViewLazyTitle and that name appears in the message.
            if (noHabitsInSelectedDayLayout == null) {
                String missingLazyId = layoutNoHabitsInSelectedDay.getResources().getResourceName(lazyId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingLazyId));
            }

            // Lookups resume on the outer id. A nested failure never gets this far, because it
            // throws directly instead of breaking out of missingId.
            id = R.id.layout_quote;
            RelativeLayout layoutQuote = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutQuote == null) {
                break missingId;
            }

            id = R.id.textViewQuoteAuthor;
            TextView textViewQuoteAuthor = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textViewQuoteAuthor == null) {
                break missingId;
            }

            id = R.id.textViewQuoteSignEnd;
            TextView textViewQuoteSignEnd = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textViewQuoteSignEnd == null) {
                break missingId;
            }

            id = R.id.textViewQuoteSignStart;
            TextView textViewQuoteSignStart = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textViewQuoteSignStart == null) {
                break missingId;
            }

            id = R.id.textViewQuoteText;
            TextView textViewQuoteText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textViewQuoteText == null) {
                break missingId;
            }

            // Argument order must match the constructor. layoutQuote goes sixth and is stored as
            // layoutQuote.
            return new TodayScreenBinding(imageViewQuoteBackground, imageViewQuoteRefresh,
                    imageViewQuoteSkip, noHabitsAtAllLayout, noHabitsInSelectedDayLayout, layoutQuote,
                    textViewQuoteAuthor, textViewQuoteSignEnd, textViewQuoteSignStart, textViewQuoteText);
        }
        // Reached only through break missingId, with id set to the last outer ID tried. For
        // example, if the quote layout is missing, id is R.id.layout_quote.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
