/*
 * Gives a RoundedImageView an oval outline: a circle whose diameter is the smaller of view.f and
 * view.z, centred on the view's current width and height.
 */
package app.rx.consumer;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import c7.k_2;

import com.rishabhharit.roundedimageview.RoundedImageView;

import app.coroutine.core.f_2;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    public final RoundedImageView view;

    public CircleOutlineProvider(final RoundedImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void getOutline(final View view, final Outline outline) {
        k_2.K(view, "view");
        k_2.K(outline, "outline");
        final RoundedImageView view2 = this.view;
        // For example, f 100, z 60, width 120 and height 80 give a half size of 30 and bounds 30,
        // 10, 90, 70.
        final double halfSize = Math.min((double)view2.f, (double)view2.z) / 2;
        final double left = (double)view2.getWidth() / 2 - halfSize;
        final double top = (double)view2.getHeight() / 2 - halfSize;
        final double right = (double)view2.getWidth() / 2 + halfSize;
        final double bottom = halfSize + (double) view2.getHeight() / 2;
        // Each edge is rounded up before f_2.w0 yields the int coordinates that setOval takes.
        outline.setOval(f_2.w0(Math.ceil(left)), f_2.w0(Math.ceil(top)), f_2.w0(Math.ceil(right)), f_2.w0(Math.ceil(bottom)));
    }
}
