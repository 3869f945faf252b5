/*
 * Row holder for category cards. It keeps the card binding and a back-reference to its adapter,
 * which the adapter hands to the click dispatcher on bind. The card's root layout is the row view.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConstraintCardBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter adapter;
    public final ConstraintCardBinding binding;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, ConstraintCardBinding constraintCardBinding) {
        super(constraintCardBinding.rootLayout);
        this.adapter = categoryAdapter;
        this.binding = constraintCardBinding;
    }
}
