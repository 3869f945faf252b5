/*
 * Steps an IslamicContentPickerView one item forward or back through its contents list, wrapping
 * at both ends, then refreshes the picker and reports the new item.
 */
package app.menu;

import android.view.View;

import com.garvonex.daldavex.model.data.IslamicContent;

public final class IslamicContentNavListener implements android.view.View.OnClickListener {

    /**
     * 0 moves to the next item and any other value to the previous; the picker wires 0 to its next
     * icon and 1 to its previous icon.
     */
    public final int direction;
    public final IslamicContentPickerView picker;

    public IslamicContentNavListener(IslamicContentPickerView islamicContentPickerView, int n) {
        this.direction = n;
        this.picker = islamicContentPickerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (direction) {
            case 0: {
                final IslamicContentPickerView picker = this.picker;
                // Next index is (i + 1) mod n: with 3 items, index 2 wraps to 0. If the current
                // item is null or absent, indexOf gives -1 and the result is the first item; an
                // empty list throws ArithmeticException from the modulo.
                picker.currentContent = (IslamicContent)picker.contents.get((picker.contents.indexOf(picker.currentContent) + 1) % picker.contents.size());
                picker.updateDisplay();
                final IslamicContent currentContent = picker.currentContent;
                if (currentContent != null) {
                    final kotlin.jvm.functions.Function1 contentChangeListener = picker.contentChangeListener;
                    if (contentChangeListener != null) {
                        contentChangeListener.invoke(currentContent);
                    }
                }
                break;
            }
            default: {
                final IslamicContentPickerView picker2 = this.picker;
                // Adding n before the modulo keeps the index non-negative: with 3 items, index 0
                // gives (0 - 1 + 3) mod 3 = 2, the last item. An absent current item gives n - 2
                // when n is at least 2.
                picker2.currentContent = (IslamicContent)picker2.contents.get((picker2.contents.indexOf(picker2.currentContent) - 1 + picker2.contents.size()) % picker2.contents.size());
                picker2.updateDisplay();
                final IslamicContent currentContent2 = picker2.currentContent;
                if (currentContent2 != null) {
                    final kotlin.jvm.functions.Function1 contentChangeListener2 = picker2.contentChangeListener;
                    if (contentChangeListener2 != null) {
                        contentChangeListener2.invoke(currentContent2);
                    }
                }
                break;
            }
        }
    }
}
