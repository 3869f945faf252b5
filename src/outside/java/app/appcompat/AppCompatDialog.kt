/*
 * Gives a Dialog the appcompat dialog theme and sends its content, title, menu, key and lifecycle
 * calls through one AppCompatDelegateImpl. The delegate is made lazily. The theme id is resolved
 * for the Dialog superclass and again in init for the delegate. The view-based setContentView,
 * addContentView and findViewById calls all call the delegate's r() before reaching a view. The
 * content-changing calls then call onContentChanged through delegate.f.a.
 */
package app.appcompat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.R
import kotlin.jvm.internal.w_2
import l0.e0_2

/**
 * A theme id of 0 means none was given, so the dialogTheme attribute of the context's theme is
 * resolved and its resource id is used. Any other id is returned as given.
 */
private fun resolveDialogTheme(context: Context, themeResId: Int): Int {
    if (themeResId == 0) {
        val outValue = TypedValue()
        context.getTheme()
            .resolveAttribute(R.attr.dialogTheme, outValue, true)
        return outValue.resourceId
    } else {
        return themeResId
    }
}

open class AppCompatDialog(context: Context, themeRedId: Int) :
    Dialog(context, resolveDialogTheme(context, themeRedId)), AppCompatCallback {
    @JvmField
    var delegate: AppCompatDelegateImpl? = null

    @JvmField
    val keyDispatcher: KeyDispatchHelper = KeyDispatchHelper(this)

    /**
     * init runs after the Dialog constructor and after keyDispatcher is set. The resolved theme id
     * is stored in the delegate's f0 before b() is called.
     */
    init {
        val delegate = getDelegate()
        (delegate as AppCompatDelegateImpl).f0 = resolveDialogTheme(context, themeRedId)
        delegate.b()
    }

    /**
     * Made on first use and kept in delegate, so every later call, including those from init,
     * shares one instance. The dialog passes itself for both callback arguments.
     */
    fun getDelegate(): AppCompatDelegate {
        var delegate = this.delegate
        if (delegate == null) {
            delegate = AppCompatDelegateImpl(
                getContext(),
                getWindow(),
                this,
                this
            )
            this.delegate = delegate
        }
        return delegate!!
    }

    final override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        val delegate = getDelegate() as AppCompatDelegateImpl
        delegate.r()
        (delegate.M.findViewById<View?>(android.R.id.content) as ViewGroup).addView(view, params)
        delegate.f.a.onContentChanged()
    }

    final override fun dismiss() {
        super.dismiss()
        getDelegate().c()
    }

    /**
     * Key events go to w_2.f with keyDispatcher, the decor view and this dialog.
     * superDispatchKeyEvent gives access to the plain Dialog dispatch.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decor = getWindow()!!.getDecorView()
        return w_2.f(this.keyDispatcher, decor, this, event)
    }

    fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    final override fun <T : View?> findViewById(id: Int): T? {
        val delegate = getDelegate() as AppCompatDelegateImpl
        delegate.r()
        return delegate.e_3.findViewById(id)
    }

    /**
     * Sets bit 1 in l0_3 on every call. m0 is handed to e0_2.m for the decor view only while k0 is
     * false, and k0 is then set. So repeated calls make a single e0_2.m call while k0 stays true.
     */
    final override fun invalidateOptionsMenu() {
        val delegate = getDelegate() as AppCompatDelegateImpl
        delegate.w()
        delegate.l0_3 = delegate.l0_3 or 1
        if (!delegate.k0) {
            val decorView = delegate.e_3.getDecorView()
            e0_2.m(decorView, delegate.m0)
            delegate.k0 = true
        }
    }

    /**
     * The delegate's a() runs before Dialog's own onCreate and b() runs after it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        getDelegate().a()
        super.onCreate(savedInstanceState)
        getDelegate().b()
    }

    /**
     * After the Dialog stops, the delegate's action bar A, if there is one, has w cleared and a()
     * called on its v when v is set.
     */
    public final override fun onStop() {
        super.onStop()
        val delegate = getDelegate() as AppCompatDelegateImpl
        delegate.w()
        val actionBar = delegate.A
        if (actionBar != null) {
            actionBar.w = false
            val anim = actionBar.v
            if (anim != null) {
                anim.a()
            }
        }
    }

    /**
     * The three AppCompatCallback hooks are empty here.
     */
    final override fun d() {
    }

    final override fun f() {
    }

    final override fun h() {
    }

    final override fun setContentView(layoutResID: Int) {
        getDelegate().h(layoutResID)
    }

    public override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        getDelegate().i(title)
    }

    /**
     * Unlike addContentView, both view-based setContentView overloads empty the content parent
     * first, so the new view replaces what was there.
     */
    final override fun setContentView(view: View) {
        val delegate = getDelegate() as AppCompatDelegateImpl
        delegate.r()
        val contentParent = delegate.M
            .findViewById<View?>(android.R.id.content) as ViewGroup
        contentParent.removeAllViews()
        contentParent.addView(view)
        delegate.f.a.onContentChanged()
    }


    /**
     * The string for titleId is looked up here, so the delegate gets text rather than an id.
     */
    final override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        getDelegate().i(getContext().getString(titleId))
    }

    final override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        val delegate = getDelegate() as AppCompatDelegateImpl
        delegate.r()
        val contentParent = delegate.M
            .findViewById<View?>(android.R.id.content) as ViewGroup
        contentParent.removeAllViews()
        contentParent.addView(view, params)
        delegate.f.a.onContentChanged()
    }
}
