/*
 * Adapts a Kotlin one-argument function to an Android click listener: each click passes the tapped
 * View to the stored callback.
 */
package app.menu;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CallbackClickListener
implements View.OnClickListener {
    /**
     * kind selects a switch branch, but every branch, including default, makes the same call, so
     * any int value gives the same behaviour.
     */
    public final int kind;
    public final Function1 callback;

    public CallbackClickListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The callback is final and invoked with no null check, so a null passed to the
        // constructor surfaces as a NullPointerException on the first click, not at construction.
        switch (kind) {
            case 0: {
                Function1 clickListener0 = this.callback;
                clickListener0.invoke(view);
                break;
            }
            case 1: {
                Function1 clickListener1 = this.callback;
                clickListener1.invoke(view);
                break;
            }
            case 2: {
                Function1 clickListener2 = this.callback;
                clickListener2.invoke(view);
                break;
            }
            case 3: {
                Function1 clickListener3 = this.callback;
                clickListener3.invoke(view);
                break;
            }
            case 4: {
                Function1 clickListener4 = this.callback;
                clickListener4.invoke(view);
                break;
            }
            case 5: {
                Function1 clickListener5 = this.callback;
                clickListener5.invoke(view);
                break;
            }
            case 6: {
                Function1 clickListener6 = this.callback;
                clickListener6.invoke(view);
                break;
            }
            default: {
                Function1 clickListener7 = this.callback;
                clickListener7.invoke(view);
            }
        }
    }
}
