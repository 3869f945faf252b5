/*
 * Runs a WorkManager coroutine job that uploads the file named by the "filePath" input as a
 * multipart "file" part through UploadService's api, publishing "progress" updates while bytes are
 * sent. doWork checks the input, then startUpload builds the part with createFilePart and maps the
 * upload response into output data. Success output carries chat id, cid, decoded filename, url,
 * format, cdnName, byte count and mime category; failure output carries fileName and chatId.
 */
package com.synevik.library.utils.upload_download

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.synevik.library.core.SyneVik
import com.synevik.library.network.UploadService
import com.synevik.library.repository.models.upload.NResponseUpload
import com.synevik.library.utils.extensions.getMimeType
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder

class UploadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * Resolved on first access in startUpload, with no locking, from the Koin instance returned by
     * getKoin.
     */
    private val uploadService: UploadService
            by lazy(mode = LazyThreadSafetyMode.NONE) { get<UploadService>() }

    override suspend fun doWork(): Result {
        val filePath = inputData.getString("filePath")
        // Only an Int value passes the cast; a missing key or a value of another type yields -1.
        val chatId = inputData.keyValueMap["chatId"] as? Int ?: -1
        val cid = inputData.getString("cid")
        // A missing path fails at once with a null fileName, so no upload is attempted.
        if (filePath == null) {
            Log.e("HCUploadWorker", "onHandleWork: Invalid file URI")
            val data = workDataOf(
                "fileName" to null,
                "chatId" to chatId
            )
            return Result.failure(data)
        }
        return startUpload(filePath, cid, chatId)
    }

    // Wraps the file into a multipart part that reports upload progress to the emitter
    private fun createFilePart(
        file: File,
        emitter: (Float) -> Unit
    ): MultipartBody.Part {
        // The name is URL-encoded for the form-data header; startUpload decodes the server's
        // originalFilename back.
        val encodedFilename = URLEncoder.encode(file.name, "utf-8")
        val mediaType = file.path.getMimeType().toMediaTypeOrNull()
        val fileAnswered = file.asRequestBody(mediaType)
        return MultipartBody.Part.createFormData(
            "file",
            encodedFilename,
            ProgressRequestBody(
                fileAnswered,
                ProgressEmitter(emitter)
            )
        )
    }

    private suspend fun startUpload(filePath: String, cid: String?, chatId: Int): Result =
        coroutineScope {
            val file = File(filePath)
            try {
                val response: NResponseUpload = uploadService.api.upload(
                    createFilePart(file) { progress ->
                        launch { setProgress(workDataOf("progress" to progress)) }
                    }
                )
                val originalFilename = withContext(Dispatchers.IO) {
                    try {
                        // If decoding throws, the raw server value is kept instead of failing the
                        // upload.
                        URLDecoder.decode(response.originalFilename, "UTF-8")
                    } catch (e: Exception) {
                        response.originalFilename
                    }
                }
                return@coroutineScope Result.success(workDataOf(
                    "chatId" to chatId,
                    "cid" to cid,
                    "originalFilename" to originalFilename,
                    "url" to response.url,
                    "format" to response.format,
                    "cdnName" to response.publicId,
                    "bytes" to (response.bytes ?: 0L),
                    "mimeType" to filePath.getMimeType().substringBefore("/")
                ))
            } catch (e: Exception) {
                // Any exception from building the part or calling the api turns into failure
                // output with the file's plain name.
                Log.e("HCLog", "Upload error: ${e.localizedMessage}")
                return@coroutineScope Result.failure(workDataOf(
                    "fileName" to file.name,
                    "chatId" to chatId
                ))
            }
        }

    /**
     * Dependencies come from SyneVik's own Koin application, not the global Koin instance.
     */
    override fun getKoin(): Koin = SyneVik.koinApp.koin
}
