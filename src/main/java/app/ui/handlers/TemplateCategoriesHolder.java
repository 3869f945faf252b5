/*
 * Wraps one TemplateCategoriesFragment reference, set once in the constructor and final, so it is
 * never reassigned.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TemplateCategoriesFragment;

public final class TemplateCategoriesHolder {
    public final TemplateCategoriesFragment fragment;

    public TemplateCategoriesHolder(TemplateCategoriesFragment templateCategoriesFragment) {
        this.fragment = templateCategoriesFragment;
    }
}
