/*
 * Lets a soft keyboard commit images into an emoji-capable text field and hands each received
 * image to a ContentListener. onCreateInputConnection tells the keyboard which image MIME types it
 * accepts. It uses contentMimeTypes on API 25+ and compat extras keys below that. It then wraps
 * the connection so that committed content arrives in a callback. That callback either forwards a
 * link URI unchanged or copies the content into the cache directory and passes the copy's file
 * path. The view registers itself as its own TextWatcher, whose callbacks do no work beyond the
 * superclass.
 */
package com.synevik.library.utils.views.edit_text

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.emoji.widget.EmojiAppCompatEditText
import java.io.File
import java.io.FileOutputStream

class RichEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : EmojiAppCompatEditText(context, attrs), TextWatcher {

    private val stopTypingDelay = 1000L

    var listener: ContentListener? = null

    interface ContentListener {
        /**
         * Receives either a cached file path or a link URI, with the other argument null.
         */
        fun onImageReceived(imgPath: String?, imgUri: Uri?)
    }

    init {
        addTextChangedListener(this)
    }

    override fun onCreateInputConnection(editorInfo: EditorInfo?): InputConnection? {
        val ic = super.onCreateInputConnection(editorInfo)
        try {
            // A null editorInfo throws here and lands in the outer catch, which returns the
            // unwrapped connection.
            editorInfo!!
            val mimeTypes = arrayOf("image/gif", "image/*", "image/jpg", "image/png")
            if (Build.VERSION.SDK_INT >= 25) {
                editorInfo.contentMimeTypes = mimeTypes
            } else {
                // Extras may be absent, so a Bundle is created before the compat keys are written;
                // older keyboards read these keys in place of contentMimeTypes.
                if (editorInfo.extras == null) {
                    editorInfo.extras = Bundle()
                }
                editorInfo.extras.putStringArray(
                    "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", mimeTypes
                )
                editorInfo.extras.putStringArray(
                    "android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", mimeTypes
                )
            }

            return InputConnectionCompat.createWrapper(ic, editorInfo) { inputContentInfo, flags, opts ->
                val lacksPermission = flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0
                // lacksPermission is true when the flags carry
                // INPUT_CONTENT_GRANT_READ_URI_PERMISSION; only then, on API 25+, is read access
                // requested, and a failure rejects the content.
                if (Build.VERSION.SDK_INT >= 25 && lacksPermission) {
                    try {
                        inputContentInfo.requestPermission()
                    } catch (e: Exception) {
                        return@createWrapper false // return false if failed
                    }
                }

                val uri = inputContentInfo.linkUri
                val link = uri?.toString()

                // Without a non-blank link URI the content itself is copied, so the listener gets
                // a local file path instead of a URI.
                if (link.isNullOrBlank()) {
                    val description = inputContentInfo.description
                    val storageDir = context.cacheDir
                    val uriToImage = inputContentInfo.contentUri

                    val fileName = uriToImage.toString().substringAfterLast("/")

                    val destinationFile = File(storageDir, fileName)
                    try {
                        val inputStream = context.contentResolver.openInputStream(inputContentInfo.contentUri)
                        if (inputStream != null) {
                            // use closes both streams even if the copy throws.
                            inputStream.use { input ->
                                FileOutputStream(destinationFile).use { outputStream ->
                                    input.copyTo(outputStream)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while opening or copying rejects the commit; the finally block
                        // still releases the permission first.
                        return@createWrapper false
                    } finally {
                        // The release mirrors the request above, so it runs only when a grant was
                        // requested.
                        if (Build.VERSION.SDK_INT >= 25 && lacksPermission) {
                            inputContentInfo.releasePermission()
                        }
                    }

                    when {
                        description.hasMimeType("image/gif") -> listener?.onImageReceived(destinationFile.path, null)
                        else -> listener?.onImageReceived(destinationFile.path, null)
                    }
                } else {
                    // A link URI is forwarded without copying anything.
                    listener?.onImageReceived(null, uri)
                }

                // Returning true tells the input connection that the content was accepted.
                true // return true if succeeded
            }
        } catch (ignored: Exception) {

        }
        return ic
    }


    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    fun setStopTypingDelay(delay: Long) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

}
