package loaders

import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.model.data.IslamicContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Islamic content that an azkar habit reads: res/raw/islamic_content.json maps a content key (a
 * task's meta) to its list of zikrs, each with its text and repetition.
 */
object ResourceLoader {
    /** The contents stored under the key, in order; none for a missing or unknown key. */
    suspend fun getContentsAsync(key: String?): List<IslamicContent> = withContext(Dispatchers.IO) {
        if (key == null) return@withContext emptyList()
        val json = App.instance.resources.openRawResource(R.raw.islamic_content).bufferedReader().use { it.readText() }
        val type = object : TypeToken<Map<String, List<IslamicContent>>>() {}.type
        Gson().fromJson<Map<String, List<IslamicContent>>>(json, type)[key] ?: emptyList()
    }
}
