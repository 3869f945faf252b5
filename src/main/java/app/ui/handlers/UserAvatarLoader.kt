/*
 * Loads an image from a Uri as a square bitmap, sized by a dimension resource, and shows it in the
 * account screen's avatar view.
 */
package app.ui.handlers

import android.net.Uri
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.ui.resources.AppUtils
import com.bumptech.glide.Glide
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.UserAccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserAvatarLoader(
    private val fragment: UserAccountFragment,
    private val uri: Uri
) {
    suspend fun load() {
        try {
            val size = AppUtils.getDimension2(R.dimen.user_profile_avatar_size).toInt()
            val futureTarget = Glide.with(fragment)
                .asBitmap()
                .load(uri)
                .error(R.drawable.avatar_1)
                .submit(size, size)
            // get blocks the calling thread until Glide finishes, so load should run on a
            // background dispatcher; only the image assignment switches to Main.
            val bitmap = futureTarget.get()

            // The loaded bitmap is applied on the main thread
            withContext(Dispatchers.Main) { fragment.binding.avatar.setImageBitmap(bitmap) }
        } catch (exception: Exception) {
            // Exceptions are reported and not rethrown, which leaves the avatar image unchanged.
            CrashReporter.logException(exception)
        }
    }
}
