package app.tasks

import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.Feeling
import com.vanniktech.emoji.EmojiManager
import kotlinx.coroutines.launch
import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.emoji.EmojiCategory

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.backup.RefreshTasksTask
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.TasksViewModel
import kotlinx.coroutines.launch

/**
 * The app's emoji table: the feelings' emojis, installed once into the emoji views' manager, which
 * the mood screens' EmojiTextViews need before they are inflated.
 */
object ViewFinder {
    /** The view under the id in the root's tree (the root included), or null. */
    @JvmStatic
    fun <T : android.view.View> findView(root: android.view.View, id: Int): T? = root.findViewById(id)

    @JvmStatic
    fun findChildViewById(root: android.view.View, id: Int): android.view.View? = root.findViewById(id)

    private var emojiTable: Map<String, Emoji>? = null

    /** The emojis by their unicode text; the first call installs them. */
    @JvmStatic
    fun getEmojiTable(): Map<String, Emoji> {
        emojiTable?.let { return it }
        val emojis = Feeling.values().map { feeling ->
            Emoji(feeling.unicode.codePoints().toArray(), arrayOf(feeling.normalizedString), R.drawable.emoji_placeholder, false)
        }
        val feelings = object : EmojiCategory {
            override fun getEmojis() = emojis.toTypedArray()
            override fun getIcon() = R.drawable.emoji_placeholder
            override fun getCategoryName() = R.string.emoji_category_feelings
        }
        EmojiManager.install(object : EmojiProvider {
            override fun getCategories() = arrayOf<EmojiCategory>(feelings)
        })
        return emojis.associateBy { it.unicode }.also { emojiTable = it }
    }

    /**
     * After a purchase makes premium active: the habits are refreshed, so those that the downgrade
     * pick left inactive become active again (RefreshTasksTask, premium branch).
     */
    @JvmStatic
    fun onPremiumActivated(activity: MainActivity) {
        val viewModel = ViewModelProvider(activity).get(TasksViewModel::class.java)
        activity.lifecycleScope.launch { RefreshTasksTask(viewModel, activity.getNavController()).run() }
    }

    /**
     * After a promo code was applied (its dialog's close runs the account's "reset data", the only
     * caller): the customer's attributes, the applied code among them, go to the billing service
     * again, so its offerings follow the code. The habits are kept.
     */
    @JvmStatic
    fun resetData(activity: android.app.Activity) = refresh(activity)

    /** The screens' refresh after a promo code: see resetData. */
    @JvmStatic
    fun refresh(activity: android.app.Activity) = app.backup.SubscriptionManager.syncSubscriptionAttributes()

    /**
     * The gift screen's rate button: Today shows first, and after DelayedActivityTask's delay the
     * rating popup starts (AppRatingPopupFlow).
     */
    @JvmStatic
    fun openRateApp(activity: android.app.Activity) {
        (activity as androidx.lifecycle.LifecycleOwner).lifecycleScope.launch { app.backup.DelayedActivityTask(activity).run() }
    }

    /** After the whole-day celebration's promise (ClickDispatcher kind 3): the rating popup follows, as from the gift screen. */
    @JvmStatic
    fun afterDialogDismissed(activity: android.app.Activity) = openRateApp(activity)

    /** The in-app review: Play's review flow is asked for, and shown when it is granted. */
    @JvmStatic
    fun startRatingFlow(activity: android.app.Activity) {
        val manager = com.google.android.play.core.review.ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
        }
    }

    /**
     * The last step of the startup popups, when no other popup was shown: the rating popup, once
     * a process (AppFlags.ratingFlowStarted).
     */
    @JvmStatic
    fun showFallbackPopup(activity: MainActivity) {
        if (!core.AppFlags.ratingFlowStarted) openRateApp(activity)
    }
}
