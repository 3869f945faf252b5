/*
 * Outlines a RoundedImageView with its stored path e as a convex outline. When setConvexPath
 * rejects the path, a rounded rectangle is used if flags C, D, E and F are all set; otherwise the
 * outline is left empty.
 */
package app.rx.consumer;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

import c7.k_2;

import com.rishabhharit.roundedimageview.RoundedImageView;

public final class PathOutlineProvider extends ViewOutlineProvider {
    public final RoundedImageView view;

    public PathOutlineProvider(final RoundedImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void getOutline(final View view, final Outline outline) {
        final RoundedImageView view2 = this.view;
        k_2.K(view, "view");
        k_2.K(outline, "outline");
        try {
            final Path path = view2.e;
            if (path != null) {
                outline.setConvexPath(path);
            } else {
                // If q0 returns, throw null raises NullPointerException, which the catch below
                // does not handle.
                k_2.q0("path");
                throw null;
            }
        }
        catch (final IllegalArgumentException ex) {
            // A path that is not convex is rejected; fall back to a rounded rectangle or an empty outline.
            if (view2.C && view2.D && view2.F && view2.E) {
                // For example, I 8, top padding 4, f 100 and z 60 give bounds 8, 4, 108, 64 with
                // corner radius A.
                outline.setRoundRect(view2.I, view2.getPaddingTop(), view2.f + view2.I, view2.getPaddingTop() + view2.z, view2.A);
                return;
            }
            outline.setEmpty();
        }
    }
}
