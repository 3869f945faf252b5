/*
 * Hosts an article screen: onCreate sets up the toolbar from the theme, places an ArticleFragment
 * carrying the requested article id into the container, then colors the window background,
 * navigation bar and, when given, the status bar. finish adds a slide-out-to-bottom exit
 * animation.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.synevik.library.R
import com.synevik.library.base.ui.activity.HCActivity
import com.synevik.library.utils.views.toolbar.HCToolbarView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import sdk.shared.base.view.utils.ViewUtils
import sdk.support.core.ui.screens.kb.article.ArticleFragment
import sdk.support.core.ui.screens.kb.article.CloseButtonListener
import sdk.support.core.ui.screens.kb.article.HomeButtonListener
import kotlin.LazyThreadSafetyMode

internal class HcKbArticleActivity :
        HCActivity(R.layout.activity_hckb_article) {

    companion object

    /**
     * Created on first access, which here happens on the main thread in onCreate, so no locking is
     * used.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ArticleViewModel::class)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the bottom slide replaces the default exit transition.
        overridePendingTransition(R.anim.anim_hc_none, R.anim.anim_hc_slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<HCToolbarView>(R.id.toolbar_view).apply {
            setTheme(viewModel.themeProvider.getTheme())
            setTitle("")
            setCloseButtonListener(CloseButtonListener(this@HcKbArticleActivity))
            setHomeButtonListener(HomeButtonListener(this@HcKbArticleActivity))
            setHomeButtonVisible(true)
            // The close button is shown only when the launching intent sets enable_close to true.
            setCloseButtonVisible(intent.getBooleanExtra("enable_close", false))
        }

        // A missing extra or a non-Int value, for example a Long 5, falls back to -1.
        val articleId = intent?.extras?.get("article_id") as? Int ?: -1

        // replace runs on every onCreate, including recreation, so a restored fragment is swapped
        // for a fresh one.
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, ArticleFragment().apply {
                arguments = bundleOf("articleId" to articleId)
            })
        }

        val theme = viewModel.themeProvider.getTheme()

        window.decorView.setBackgroundColor(ViewUtils.resolveColor(this, theme.chatArea.backgroundColor))
        window.setNavigationBarColor(ViewUtils.resolveColor(this, theme.messageArea.backgroundColor))
        // The status bar color is changed only when the theme defines one.
        viewModel.themeProvider.getTheme().toolbarArea.statusBarColor?.also {
            ViewUtils.setStatusBarColor(this, ViewUtils.resolveColor(this, it))
        }
    }
}
