package app.menu;

import android.view.View;

/**
 * Every kind forwards the clicked view to the same callback, so kind does not change behavior in
 * this class. callback must be non-null, or the click throws NullPointerException.
 */
public final class CallbackClickListener
implements View.OnClickListener {
    public final int kind;
    public final ah.l_2 callback;

    public CallbackClickListener(int kind, ah.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ah.l_2 clickListener0 = this.callback;
                clickListener0.invoke(view);
                break;
            }
            case 1: {
                ah.l_2 clickListener1 = this.callback;
                clickListener1.invoke(view);
                break;
            }
            case 2: {
                ah.l_2 clickListener2 = this.callback;
                clickListener2.invoke(view);
                break;
            }
            case 3: {
                ah.l_2 clickListener3 = this.callback;
                clickListener3.invoke(view);
                break;
            }
            case 4: {
                ah.l_2 clickListener4 = this.callback;
                clickListener4.invoke(view);
                break;
            }
            case 5: {
                ah.l_2 clickListener5 = this.callback;
                clickListener5.invoke(view);
                break;
            }
            case 6: {
                ah.l_2 clickListener6 = this.callback;
                clickListener6.invoke(view);
                break;
            }
            default: {
                ah.l_2 clickListener7 = this.callback;
                clickListener7.invoke(view);
            }
        }
    }
}
