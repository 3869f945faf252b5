/*
 * Displays article HTML in a WebView with a transparent background, JavaScript enabled and an
 * ArticleWebViewClient set up in init. buildScript produces a javascript: URL that injects a
 * base64-encoded CSS string into the page head, calls back into Android and, when configuration is
 * false, adds the dark-theme class to the body. setListener registers a JsBridge under the name
 * AndroidCallback, which that script and page image clicks call into. The bridge opens the image
 * previewer for a clicked image and, after the style loads, reveals the fragment's content and
 * stops its placeholder loading state.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.views.placeholder.PlaceholderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import sdk.support.core.data.model.previewer.ImagePreviewerParams
import sdk.support.core.ui.screens.kb.article.ArticleFragment
import sdk.support.core.ui.screens.kb.article.ArticleWebViewClient
import sdk.support.core.utils.common.CommonExtensions
import kotlin.coroutines.CoroutineContext

internal class ArticleWebView(
        context: Context,
        attrs: AttributeSet?
) : WebView(context, attrs, 0), CoroutineScope {

    companion object {
        /**
         * Every statement goes into one self-invoking function, so the page runs it as a single
         * step; style must already be base64, because window.atob decodes it before it becomes the
         * style text.
         */
        internal fun buildScript(view: ArticleWebView, style: String, configuration: Boolean): String {
            val builder = StringBuilder()
                    .append("javascript:(function() {")
                    .append("var parent = document.getElementsByTagName('head').item(0);")
                    .append("var style = document.createElement('style');")
                    .append("style.type = 'text/css';")
                    .append("style.innerHTML = window.atob('${style}');")
                    .append("parent.appendChild(style);")

            // This reaches JsBridge.onScriptLoaded only if setListener has already registered the
            // bridge, otherwise the call throws and the dark-theme lines after it do not run.
            builder.append("AndroidCallback.onScriptLoaded();")

            // With configuration true the function ends right after the callback, so the body
            // keeps its default classes.
            if (!configuration) {
                builder.append("var body = document.body; ")
                        .append("body.classList.add(\"dark-theme\");")
            }

            builder.append("})()")

            return builder.toString()
        }
    }

    internal class JsBridge(
            private var listener: ArticleListener?
    ) {
        @JavascriptInterface
        fun onImageClicked(src: String) {
            // A click with no listener is ignored; a listener that is not an
            // ArticleFragment.WebViewCallbacks fails the cast with ClassCastException.
            val callbacks = listener ?: return
            val fragment = (callbacks as ArticleFragment.WebViewCallbacks).fragment
            val context = fragment.context ?: return
            val viewModel = fragment.viewModel
            val authorName = viewModel.getAgent(viewModel.agentId)?.name
            val builder = ImagePreviewerParams.Builder()
            val articleDate = fragment.viewModel.article.value?.date
            // An article without a date gives the previewer 0L; otherwise the text is parsed with
            // the "yyyy-MM-dd HH:mm" pattern.
            builder.date = if (articleDate != null) {
                CommonExtensions.parseDate(articleDate, "yyyy-MM-dd HH:mm")
            } else {
                0L
            }
            builder.authorName = authorName
            builder.showDetails = true
            // Only the clicked source is added, so the previewer opens with that single image.
            builder.addUrl(src)
            HCImagePreviewerActivity.start(context, ImagePreviewerParams(builder))
        }

        @JavascriptInterface
        fun onScriptLoaded() {
            // Reveal the article content shortly after the injected style has loaded
            Handler(Looper.getMainLooper()).postDelayed({
                val callbacks = listener
                if (callbacks != null) {
                    val fragment = (callbacks as ArticleFragment.WebViewCallbacks).fragment
                    val view = fragment.findCachedViewById(R.id.content_container) as NestedScrollView
                    CommonExtensions.show(view)
                    (fragment.findCachedViewById(R.id.placeholder) as PlaceholderView).setLoading(false)
                }
            }, 500L)
        }
    }

    private var listener: ArticleListener? = null

    private var themeApplied = true

    override val coroutineContext: CoroutineContext
        get() = Job() + Dispatchers.Main

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Both the injected script and the AndroidCallback bridge depend on JavaScript.
        settings.javaScriptEnabled = true
        webViewClient = ArticleWebViewClient(this)
    }

    fun setListener(listener: ArticleListener) {
        this.listener = listener
        // The name must match the AndroidCallback object the script calls.
        addJavascriptInterface(JsBridge(listener), "AndroidCallback")
    }

    fun setTheme(theme: HCTheme) {
        val uiMode = context.resources.configuration.uiMode
        themeApplied = true
    }

    interface ArticleListener
}
