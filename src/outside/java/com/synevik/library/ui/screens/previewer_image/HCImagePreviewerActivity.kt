/*
 * A full-screen activity that shows one image from an ImagePreviewModel, with a toolbar, a bottom
 * bar, the sender name and the sent time. start puts the model in the intent under "model" and
 * launches with fade animations. onCreate reads the model back, loads its URL into the PhotoView
 * with Coil, and sets up the tap that toggles the bars, vertical drag on the SwipeBackLayout, and
 * the back and share buttons. Sharing downloads the file through a lazily built Downloader.
 * onCreate registers the downloader's receiver for download-complete broadcasts, and onDestroy
 * unregisters it, so these two steps must stay paired.
 */
package com.synevik.library.ui.screens.previewer_image

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import coil.Coil
import coil.request.ImageRequest
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.data.models.preview.ImagePreviewModel
import com.synevik.library.services.download.Downloader
import com.synevik.library.ui.previewer.download.DownloadCallback
import com.synevik.library.utils.extensions.fadeInView
import com.synevik.library.utils.extensions.fadeOutView
import com.synevik.library.utils.extensions.getPrettyDateSnippet
import com.synevik.library.utils.extensions.getTimeSnippet
import com.synevik.library.utils.extensions.gone
import com.synevik.library.utils.extensions.isYesterday
import com.synevik.library.utils.extensions.toggleVisibility
import com.synevik.library.utils.views.photoview.PhotoView
import com.synevik.library.utils.views.swipe_back.SwipeBackLayout
import d.l.a.d.q.g

internal class HCImagePreviewerActivity : AppCompatActivity(R.layout.activity_hc_image_viewer) {

    companion object {

        /**
         * Passed as the enter animation in onBackPressed. On Android, 0 there means no animation.
         */
        private const val DEFAULT_FLAG = 0

        fun start(context: Context, model: ImagePreviewModel) {
            val intent = Intent(context, HCImagePreviewerActivity::class.java).apply {
                // The key must match the one onCreate reads with getParcelable.
                putExtra("model", model)
            }
            val options = ActivityOptions.makeCustomAnimation(
                context,
                R.anim.anim_hc_fade_in,
                R.anim.anim_hc_fade_out
            )
            context.startActivity(intent, options.toBundle())
        }
    }

    private var imageUrl: String? = null
    /**
     * Created on first access through the downloader delegate. onCreate always reaches it when
     * registering the receiver, so it exists from then on.
     */
    private val downloaderLazy: Lazy<Downloader> = lazy {
        Downloader(this).apply {
            // On success, the message uses the last URL path segment as the file name. For
            // example, ".../pics/cat.png" gives "cat.png".
            callback = DownloadCallback(
                onSuccess = { url ->
                    val title = getString(R.string.hc_download_complete_title)
                    val message = getString(R.string.hc_download_start_message, url.substringAfterLast("/"))
                    g.z(
                        context = this@HCImagePreviewerActivity,
                        title = title,
                        message = message,
                        messageColor = g.c(this@HCImagePreviewerActivity, R.color.hc_color_text_message_normal)
                    )
                },
                onFail = {
                    val title = getString(R.string.hc_error_message)
                    val message = getString(R.string.hc_download_error_message)
                    g.z(
                        context = this@HCImagePreviewerActivity,
                        title = title,
                        message = message,
                        titleColor = g.c(this@HCImagePreviewerActivity, R.color.hc_color_error)
                    )
                }
            )
        }
    }
    /**
     * Starts true because both bars begin shown, and flips on each photo tap.
     */
    private var barsVisible = true

    override fun onBackPressed() {
        finish()
        // No enter animation is used; the closing screen fades out.
        overridePendingTransition(DEFAULT_FLAG, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        g.u(this, SyneVik.Event.SCREEN_OPENED, SyneVik.Screen.IMAGE_PREVIEW)

        window.navigationBarColor =
            g.c(this, R.color.hc_color_image_preview)
        val photoView = findViewById<PhotoView>(R.id.photo_view).apply {
            setOnClickListener {
                val bottomView = this@HCImagePreviewerActivity.findViewById<View>(R.id.bottom_bar)
                val toolbarView = this@HCImagePreviewerActivity.findViewById<View>(R.id.toolbar)

                // Both bars fade the same way over 250 ms. The flag then flips, so the next tap
                // reverses the fade.
                if (barsVisible) {
                    toolbarView.fadeOutView(250)
                    bottomView.fadeOutView(250)
                } else {
                    toolbarView.fadeInView(250)
                    bottomView.fadeInView(250)
                }
                barsVisible = !barsVisible
            }
        }
        findViewById<SwipeBackLayout>(R.id.swipe_dismiss).apply {
            setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL)
            setOnSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {})
        }
        findViewById<AppCompatImageButton>(R.id.action_back).setOnClickListener { onBackPressed() }
        val actionShare = findViewById<AppCompatImageButton>(R.id.action_share).apply {
            setOnClickListener {
                val name = imageUrl?.substringAfterLast("/")
                val fileName = if (name.isNullOrBlank()) "${System.currentTimeMillis()}.jpeg" else null
                val url = imageUrl
                if (url != null) {
                    downloader.downloadFile(url, fileName ?: url.substringAfterLast("/"), otherService = true)
                }
            }
        }

        val extras = intent.extras
        // With no extras, nothing is loaded, but the receiver below is still registered.
        if (extras != null) {
            val model = extras.getParcelable<ImagePreviewModel>("model")
            // A missing model is reported through g.z and the activity finishes. Execution still
            // reaches the receiver registration at the end of onCreate.
            if (model == null) {
                g.z(this, null, R.string.hc_error_handler_unknown, 0, Color.parseColor("#FF1D1D26"), null)
                finish()
            } else {
                // Stored for the share button, which reads it on every tap.
                imageUrl = model.mediaUrl
                g.F("HC_EVENTS", model.mediaUrl ?: "null url")
                if (model.mediaUrl != null) {
                    g.u(this, SyneVik.Event.ON_IMAGE_URL, theirOptions = mapOf("HC_URL" to model.mediaUrl))
                }

                // The request is enqueued even when mediaUrl is null; Coil sets the result on the
                // PhotoView asynchronously.
                val imageLoader = Coil.imageLoader(photoView.context)
                val request = ImageRequest.Builder(photoView.context)
                    .data(model.mediaUrl)
                    .target(photoView)
                    .build()
                imageLoader.enqueue(request)

                actionShare.toggleVisibility(
                    model.mediaUrl == null ||
                        model.mediaUrl.matches("^\\/(\\w*\\/)*(.*)\\..*".toRegex()).not()
                )

                val senderNameTv = findViewById<TextView>(R.id.sender_name)
                // Only advertisement models show the sender name. For any other model, the view
                // gets gone().
                if (model.advertisement.not()) {
                    senderNameTv.gone()
                } else {
                    senderNameTv.text = model.sender
                }
                // Today and yesterday use fixed strings, and other days use the date snippet. The
                // result is then joined with the sent-at text and the time snippet, separated by
                // spaces.
                val sentDatePrefix = when {
                    DateUtils.isToday(model.sendTimeMillis) -> getString(R.string.hc_time_today)
                    model.sendTimeMillis.isYesterday -> getString(R.string.hc_time_yesterday)
                    else -> model.sendTimeMillis.getPrettyDateSnippet()
                }
                val sentDate = "$sentDatePrefix ${getString(R.string.hc_sent_at)} ${model.sendTimeMillis.getTimeSnippet()}"
                val timeTv = findViewById<TextView>(R.id.time_millis)
                timeTv.text = sentDate
            }
        }

        // Registered on the downloader's context, and skipped if that context is null. onDestroy
        // must unregister the same receiver from the same context.
        downloader.context?.registerReceiver(
            downloader.downloadReceiver,
            IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        g.u(this, SyneVik.Event.SCREEN_CLOSED, SyneVik.Screen.IMAGE_PREVIEW)

        // Mirrors the registration in onCreate. The same null check skips both calls together, so
        // they stay matched.
        downloader.context?.unregisterReceiver(downloader.downloadReceiver)
    }

    private val downloader: Downloader by downloaderLazy
}
