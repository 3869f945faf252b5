/*
 * Describes one navigation step from the template categories screen to the template tasks screen
 * and carries the chosen category id with it. The action id is fixed in the constructor. Each call
 * to getArguments packs the id into a fresh Bundle.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;
import com.garvonex.daldavex.R;

public final class ActionTemplateCategoriesToTemplateTasks implements NavDirections {
    public final String categoryId;
    public final int actionId;

    public ActionTemplateCategoriesToTemplateTasks(String str) {
        this.categoryId = str;
        this.actionId = R.id.action_templateCategoriesFragment_to_templateTasksFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTemplateCategoriesToTemplateTasks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, ((ActionTemplateCategoriesToTemplateTasks) obj).categoryId)) {
            return false;
        }
        return true;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The receiving side must read this exact key, and TemplateTasksFragmentArgs.fromBundle
        // looks up the same "categoryId" name.
        bundle.putString("categoryId", this.categoryId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final int hashCode() {
        return this.categoryId.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionTemplateCategoriesFragmentToTemplateTasksFragment(categoryId=" + this.categoryId + ")";
    }
}
