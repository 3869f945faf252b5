/*
 * Shows a list of category templates as card rows. onCreateViewHolder inflates the category layout
 * and wraps its image and two text views in a binding. onBindViewHolder fills the texts, launches
 * a coroutine on the app scope to load the picture, and sets the row's click action. The item
 * count follows the size of the list passed at construction.
 */
package app.model;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConstraintCardBinding;
import app.coroutine.core.ViewUtils;
import app.datastore.internal.ClickDispatcher;
import androidx.viewbinding.ViewBindings;
import com.garvonex.daldavex.app.App;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.ui.handlers.TemplateCategoriesHolder;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.model.data.CategoryTemplate;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    /**
     * Raw list whose elements are cast to CategoryTemplate on bind, so any other element type
     * throws ClassCastException there.
     */
    public final List categories;
    public final TemplateCategoriesHolder listener;
    public final LayoutInflater inflater;

    public CategoryAdapter(Context context, List categories, TemplateCategoriesHolder listener) {
        this.categories = categories;
        this.listener = listener;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        CategoryTemplate categoryTemplate = (CategoryTemplate) this.categories.get(position);
        ConstraintCardBinding constraintCardBinding = categoryViewHolder.binding;
        // Each text is set in its own try block. A failing getter leaves only that view with its
        // earlier text, and the rest of the bind still runs.
        try {
            constraintCardBinding.subtitleText.setText(categoryTemplate.getCategoryTitle());
        } catch (Exception e) {
        }
        try {
            constraintCardBinding.titleText.setText(categoryTemplate.getCategoryDescription());
        } catch (Exception e) {
        }
        // The category image is decoded in the background.
        BuildersKt.launch(App.getInstance(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryBitmapLoader(categoryTemplate, categoryViewHolder, null));
        View view = categoryViewHolder.itemView;
        // The click action is set again on every bind, so a recycled row dispatches for the
        // template it shows now, not for the one it showed before.
        ViewUtils.setOnClickAction(view, new ClickDispatcher(categoryViewHolder, categoryViewHolder.adapter, categoryTemplate, 7));
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout params are built for it.
        View inflate = this.inflater.inflate(R.layout.item_category, parent, false);
        // i always holds the id currently being looked up. When a lookup returns null, the
        // exception names that view: first the image, then the description, then the title.
        int i = R.id.imageViewCategory;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imageViewCategory);
        if (appCompatImageView != null) {
            i = R.id.textViewCategoryDescription;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewCategoryDescription);
            if (textView != null) {
                i = R.id.textViewCategoryTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewCategoryTitle);
                if (textView2 != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                    ConstraintCardBinding constraintCardBinding = new ConstraintCardBinding(rootLayout, appCompatImageView, textView, textView2);
                    // A fresh LayoutTransition per card animates views appearing, disappearing or
                    // changing size inside that card.
                    rootLayout.setLayoutTransition(new LayoutTransition());
                    return new CategoryViewHolder(this, constraintCardBinding);
                }
            }
        }
        // Reached only when one of the three child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
