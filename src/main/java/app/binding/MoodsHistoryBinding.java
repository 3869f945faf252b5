/*
 * Collects seven views of the moods history screen into public final fields that the constructor
 * fills once.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvonex.daldavex.view.custom.MoodsScreenViewBeforeRecycler;
import com.mikepenz.iconics.view.IconicsImageView;

/** The views of fragment_moods_history that MoodsHistoryFragment binds. */
public final class MoodsHistoryBinding {
    public final RelativeLayout root;
    public final IconicsImageView imageViewMore;
    public final IconicsImageView imageViewNextMonth;
    public final IconicsImageView imageViewPreviousMonth;
    public final MoodsScreenViewBeforeRecycler layoutBeforeRecyclerView;
    public final RecyclerView recyclerViewAllMoods;
    public final TextView textViewSelectedMonth;

    /**
     * imageViewMore, imageViewNextMonth and imageViewPreviousMonth are three IconicsImageView
     * parameters in a row. Passing the previous-month view second and the next-month view third
     * compiles, and each month field then holds the other's view. layoutBeforeRecyclerView must be
     * of type MoodsScreenViewBeforeRecycler.
     */
    public MoodsHistoryBinding(RelativeLayout root, IconicsImageView imageViewMore, IconicsImageView imageViewNextMonth,
            IconicsImageView imageViewPreviousMonth, MoodsScreenViewBeforeRecycler layoutBeforeRecyclerView,
            RecyclerView recyclerViewAllMoods, TextView textViewSelectedMonth) {
        this.root = root;
        this.imageViewMore = imageViewMore;
        this.imageViewNextMonth = imageViewNextMonth;
        this.imageViewPreviousMonth = imageViewPreviousMonth;
        this.layoutBeforeRecyclerView = layoutBeforeRecyclerView;
        this.recyclerViewAllMoods = recyclerViewAllMoods;
        this.textViewSelectedMonth = textViewSelectedMonth;
    }
}
