/*
 * Feeds a RecyclerView with either feeling chips or activity cards. Which of the two it shows is
 * fixed per instance by the constructor used, and never per row. onCreateViewHolder inflates the
 * matching layout and builds a binding and holder. onBindViewHolder casts that holder back, fills
 * in text, colours or icon, and sets a click action through a ClickDispatcher that captures the
 * holder, the adapter and the item. The selected flag of each item decides its highlight.
 */
package app.model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garvonex.daldavex.model.data.MoodActivity;
import com.mikepenz.iconics.view.IconicsImageView;
import com.vanniktech.emoji.EmojiTextView;

import app.binding.EmojiTextPairBinding;
import app.binding.IconTextCardBinding;
import app.coroutine.core.ViewUtils;
import app.datastore.internal.ClickDispatcher;
import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.IconicsDrawable;
import app.ui.handlers.NewMoodFragmentRef;
import app.ui.handlers.NewMoodFragmentWrapper;
import app.ui.resources.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MoodItemAdapter extends ListAdapter {
    /**
     * Set to 0 by the wrapper constructor and to 1 by the ref constructor. Both create and bind
     * switch on this field, so the holder type made in one always matches the cast in the other.
     */
    public final int viewType;
    public final Activity activity;
    public final Object listener;
    public final LayoutInflater inflater;

    /**
     * ListAdapter takes the DiffUtil.ItemCallback it uses to diff submitted lists, here an
     * IndexedItem built with the same number as viewType.
     */
    public MoodItemAdapter(FragmentActivity fragmentActivity, NewMoodFragmentWrapper newMoodFragmentWrapper) {
        super(new IndexedItem(0));
        this.viewType = 0;
        this.activity = fragmentActivity;
        this.listener = newMoodFragmentWrapper;
        LayoutInflater layoutInflater = LayoutInflater.from(fragmentActivity);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        this.inflater = layoutInflater;
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                FeelingViewHolder feelingViewHolder = (FeelingViewHolder) viewHolder;
                Object item = getItem(i);
                // getItem must not return null here; a null item throws before any view is
                // touched.
                Intrinsics.checkNotNull(item);
                final FeelingItem feelingItem = (FeelingItem) item;
                MoodItemAdapter moodItemAdapter = feelingViewHolder.adapter;
                View itemView = feelingViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // The click action is set again on each bind, so a recycled row always dispatches
                // for the item it now shows. Code 8 picks the feeling action.
                ViewUtils.setOnClickAction(itemView, new ClickDispatcher(feelingViewHolder, moodItemAdapter, feelingItem, 8));
                feelingViewHolder.binding.secondEmojiText.setText(feelingItem.feeling.getNameWithEmoji());
                // A selected feeling takes its own background and text colours; otherwise the
                // theme's colorPrimary and the feelings text attribute are used.
                if (feelingItem.selected) {
                    // mutate() stops the tint from reaching other views that share the same
                    // background drawable state.
                    feelingViewHolder.binding.secondEmojiText.getBackground().mutate().setTint(feelingItem.feeling.color(moodItemAdapter.activity));
                    feelingViewHolder.binding.secondEmojiText.setTextColor(feelingItem.feeling.textColor(moodItemAdapter.activity));
                    return;
                }
                feelingViewHolder.binding.secondEmojiText.getBackground().mutate().setTint(AppUtils.getActivityThemeColor(moodItemAdapter.activity, androidx.appcompat.R.attr.colorPrimary));
                feelingViewHolder.binding.secondEmojiText.setTextColor(AppUtils.getActivityThemeColor(moodItemAdapter.activity, com.garvonex.daldavex.R.attr.new_mood_feelings_ticket_text_color));
                return;
            default:
                Object activityItem = getItem(i);
                Intrinsics.checkNotNull(activityItem);
                final MoodActivityItem moodActivityItem = (MoodActivityItem) activityItem;
                MoodActivityViewHolder moodActivityViewHolder = (MoodActivityViewHolder) viewHolder;
                // One dispatcher with code 9 is shared by the root layout and the text view, so
                // tapping either does the same thing.
                final ClickDispatcher clickDispatcher = new ClickDispatcher(moodActivityViewHolder, moodActivityViewHolder.adapter, moodActivityItem, 9);
                RelativeLayout rootLayout = moodActivityViewHolder.binding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                ViewUtils.setOnClickAction(rootLayout, clickDispatcher);
                TextView textView = moodActivityViewHolder.binding.textView;
                Intrinsics.checkNotNullExpressionValue(textView, "textViewMoodActivity");
                ViewUtils.setOnClickAction(textView, clickDispatcher);
                MoodActivity moodActivity = moodActivityItem.moodActivity;
                textView.setText(moodActivity.getModeActivityName());
                IconicsDrawable habitIconView = new IconicsDrawable(moodActivityViewHolder.adapter.activity, moodActivity.getIconicFullName());
                // The icon takes the activity's colour, with a padding of 16.
                com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt.setColorInt(habitIconView, moodActivity.color(moodActivityViewHolder.adapter.activity));
                habitIconView.setPaddingPx(16);

                moodActivityViewHolder.binding.iconView.setImageDrawable(habitIconView);
                // The background shows selection, while the text colour below is the same theme
                // colour in both states.
                if (moodActivityItem.selected) {
                    moodActivityViewHolder.binding.layoutTwo.setBackgroundResource(com.garvonex.daldavex.R.drawable.feeling_background_selected);
                } else {
                    moodActivityViewHolder.binding.layoutTwo.setBackgroundResource(com.garvonex.daldavex.R.drawable.feeling_background_unselected);
                }
                textView.setTextColor(AppUtils.getActivityThemeColor(moodActivityViewHolder.adapter.activity, com.garvonex.daldavex.R.attr.new_mood_activity_ticket_text_color));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2 = this.viewType;
        LayoutInflater layoutInflater = this.inflater;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // With attachToRoot false the row is not added to the parent yet, and RecyclerView
                // attaches it later. The root itself is the EmojiTextView and fills both slots of
                // the binding.
                View inflate = layoutInflater.inflate(com.garvonex.daldavex.R.layout.layout_feeling_item, viewGroup, false);
                if (inflate == null) {
                    throw new NullPointerException("rootView");
                }
                return new FeelingViewHolder(this, new EmojiTextPairBinding((EmojiTextView) inflate, (EmojiTextView) inflate));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = layoutInflater.inflate(com.garvonex.daldavex.R.layout.layout_mood_activity_item, viewGroup, false);
                // i3 holds the id reported if a child is missing. It starts as the image id and
                // becomes the text id only when the image was found but the text was not. Example:
                // image present, text absent → the message names textViewMoodActivity.
                int i3 = com.garvonex.daldavex.R.id.imageViewMoodActivity;
                IconicsImageView iconicsImageView = (IconicsImageView) ViewBindings.findChildViewById(inflate2, com.garvonex.daldavex.R.id.imageViewMoodActivity);
                if (iconicsImageView != null) {
                    // The root is cast to RelativeLayout and passed to the binding in two
                    // positions.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate2;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate2, com.garvonex.daldavex.R.id.textViewMoodActivity);
                    if (textView != null) {
                        return new MoodActivityViewHolder(this, new IconTextCardBinding(relativeLayout, iconicsImageView, relativeLayout, textView));
                    }
                    i3 = com.garvonex.daldavex.R.id.textViewMoodActivity;
                }
                String resourceName = inflate2.getResources().getResourceName(i3);
                // A missing child stops creation with the resource name of the absent id.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Same as the first constructor, but with viewType and the IndexedItem set to 1, giving
     * activity cards.
     */
    public MoodItemAdapter(FragmentActivity fragmentActivity, NewMoodFragmentRef newMoodFragmentRef) {
        super(new IndexedItem(1));
        this.viewType = 1;
        this.activity = fragmentActivity;
        this.listener = newMoodFragmentRef;
        LayoutInflater layoutInflater = LayoutInflater.from(fragmentActivity);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        this.inflater = layoutInflater;
    }
}
