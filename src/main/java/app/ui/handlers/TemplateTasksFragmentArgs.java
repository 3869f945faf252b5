/*
 * Holds the category id argument of the template tasks screen and rebuilds it from a Bundle under
 * the same "categoryId" key that ActionTemplateCategoriesToTemplateTasks writes. Equality and
 * hashing depend on the id alone.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;
import app.text.TextHelpers;

public final class TemplateTasksFragmentArgs implements NavArgs {
    public final String categoryId;

    public TemplateTasksFragmentArgs(String str) {
        this.categoryId = str;
    }

    public static final TemplateTasksFragmentArgs fromBundle(Bundle bundle) {
        String str;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(TemplateTasksFragmentArgs.class.getClassLoader());
        // An absent key is allowed and falls back to the empty string. A key that is present with
        // a null value is rejected with IllegalArgumentException.
        if (bundle.containsKey("categoryId")) {
            str = bundle.getString("categoryId");
            if (str == null) {
                throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
            }
        } else {
            str = "";
        }
        return new TemplateTasksFragmentArgs(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemplateTasksFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, ((TemplateTasksFragmentArgs) obj).categoryId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // fromBundle never produces a null id, so for instances built that way hashCode can call
        // the id directly.
        return this.categoryId.hashCode();
    }

    @Override
    public final String toString() {
        return TextHelpers.appendTwoStrings(new StringBuilder("TemplateTasksFragmentArgs(categoryId="), this.categoryId, ")");
    }
}
