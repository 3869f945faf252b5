/*
 * Shows a task's list of Quran and dhikr entries, each with its own tap counter that counts down
 * to zero. onCreateView either takes a task left in AppState.pendingResult and hands it to
 * AzkarStartCoroutine, or looks the task up by its nav-arg id and then calls loadContentAsync.
 * loadContentAsync loads the entries for the nav-arg meta key, renders one row per entry through
 * populateZikirList, and then wires the header buttons. repetitionCounts holds each entry's
 * current count, so a rebuild of the rows keeps progress. updateCounter and applyStateColors
 * redraw a row's counter and switch its colours once the count reaches zero.
 */
package com.garvonex.daldavex.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.IslamicContent
import com.garvonex.daldavex.model.data.IslamicContentType
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt

import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.binding.ScrollContentBinding
import app.binding.ZikirLayoutBinding
import app.helpers.AppFactory.today
import app.ui.handlers.AzkarClickListener
import app.ui.handlers.AzkarCounterClickListener
import app.ui.handlers.AzkarStartCoroutine
import digits.replaceDigits
import loaders.ResourceLoader
import app.logging.AppLogger
import app.startup2.AppHelper
import app.ui.handlers.TaskFragmentArgs
import app.ui.handlers.UniqueIdFragment
import spans.CustomTypefaceSpan
import app.backup.AppState
import app.calc.Task2
import app.ui.resources.AppUtils.getActivityThemeColor
import app.coroutine.core.ViewUtils.hide as concealView
import app.coroutine.core.fadeIn
import app.coroutine.core.setOnSafeClickListener as setThrottledClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.regex.Pattern

class AzkarFragment : UniqueIdFragment() {
    /**
     * Inflated in onCreateView before anything else runs; internal so the click-listener classes
     * given this fragment can reach the views.
     */
    internal lateinit var binding: ScrollContentBinding
    /**
     * The task whose entries are counted, set from AppState.pendingResult or from the repository
     * lookup; while null, no title or rows are rendered.
     */
    internal var currentItem: Task2? = null
    /**
     * Used only when there is one entry: the task's repetitionCount minus today's completedCount,
     * e.g. target 33 with 10 already done gives 23.
     */
    internal var remainingCount = 0
    /**
     * True when exactly one entry was loaded; that row then hides its order number and its counter
     * starts from remainingCount instead of the entry's own repetition.
     */
    internal var isSingleItem = false
    private var contentKey: String? = null
    @JvmField var taskTemplate: TaskTemplate? = null
    internal var isLoaded = false
    private val navArgs by navArgs<TaskFragmentArgs>()
    /**
     * An entry is seeded only when absent, so rerunning populateZikirList keeps counts already
     * tapped; lookups depend on IslamicContent equality.
     */
    internal val repetitionCounts = mutableMapOf<IslamicContent, Int>()
    /**
     * Stays empty until loadContentKeyAsync runs; with an empty list populateZikirList builds no
     * rows.
     */
    private var contents: List<IslamicContent> = emptyList()

    /**
     * Only the colour choice reads this: NOT_STARTED and STARTED share one colour pair and
     * COMPLETED uses another.
     */
    enum class IslamicContentState {
        NOT_STARTED,
        STARTED,
        COMPLETED,
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScrollContentBinding.inflate(inflater, container, false)
        contentKey = navArgs.meta
        taskTemplate = navArgs.taskTemplate
        // Reset on every view creation, so a count from an earlier view never carries over before
        // loadContentKeyAsync recomputes it.
        remainingCount = 0
        // Once the user has tapped the info hint, it stays hidden on later visits.
        if (Preferences.tipTapToDecrementZikirRepetitionPerformed) {
            concealView(binding.imageViewInfo)
        }
        // The pending task is consumed once and cleared at once, so a later recreation falls back
        // to the taskId nav arg.
        if (AppState.pendingResult != null) {
            currentItem = AppState.pendingResult
            AppState.pendingResult = null
            lifecycleScope.launch {
                AzkarStartCoroutine(this@AzkarFragment).run()
            }
        } else {
            // With neither a pending task nor a taskId nothing is loaded, and the view shows only
            // its inflated layout.
            navArgs.taskId?.let {
                lifecycleScope.launch {
                    loadItemAsync(it)
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also cleared here, so a task left pending but never consumed cannot reach the next
        // instance of this fragment.
        AppState.pendingResult = null
    }

    override fun onResume() {
        super.onResume()
        // The cast fails if the fragment is hosted by any activity other than MainActivity.
        val activity = activity as MainActivity
        activity.hideBottomBar()
    }

    /**
     * The lookup runs on the IO dispatcher and its result is cast to Task2; a null result skips
     * loading, and any exception, including the one loadContentKeyAsync throws, is logged to both
     * loggers instead of propagating.
     */
    private suspend fun loadItemAsync(taskId: String) {
        try {
            withContext(Dispatchers.IO) {
                AppHelper.getDefaultTaskRepository().findById(taskId) as Task2?
            }?.also {
                currentItem = it
                loadContentAsync()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            CrashReporter.logException(e)
        }
    }

    /**
     * Order matters: the entries and counts must be loaded before populateZikirList reads them.
     * Listeners are set even when currentItem is null.
     */
    internal suspend fun loadContentAsync() {
        binding.scrollView.fadeIn(400L)
        // Called outside the try block, so its exceptions go to the caller rather than to the
        // handler below.
        loadContentKeyAsync()
        try {
            currentItem?.let {
                binding.textView.text = it.name
                populateZikirList()
            }
            setupClickListeners()
        } catch (e: Exception) {
            AppLogger.logException(e)
            CrashReporter.logException(e)
        }
    }

    private suspend fun loadContentKeyAsync() {
        // isSingleItem and remainingCount below are both derived from this list, so they must be
        // set after it loads.
        contents = ResourceLoader.getContentsAsync(contentKey)
        isSingleItem = contents.size == 1
        if (isSingleItem) {
            currentItem?.let { habit ->
                if (habit.repetitionUnit.isTimeRelated) {
                    throw IllegalStateException(
                        "Time units are not supported in this area, we need to check it again and make required changes.",
                    )
                }
                val todayDate = today()
                val dailyProgressEntry =
                    AppHelper.getDefaultTaskProgressRepository().repository.findProgress(habit.id, todayDate)
                remainingCount = habit.repetitionCount
                // Without a progress entry for today, the full repetitionCount remains.
                if (dailyProgressEntry != null) {
                    remainingCount -= dailyProgressEntry.completedCount
                }
            }
        }
    }

    private fun setupClickListeners() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view and does not pile
        // up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        binding.imageViewBack.setThrottledClickListener {
            // The back arrow goes through the dispatcher, so it takes the same path as the system
            // back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.imageViewInfo.setThrottledClickListener {
            // This flag is written before the listener runs, while the hide below depends on a
            // second flag that only the listener may have set.
            Preferences.tipTapToDecrementZikirRepetitionPerformed = true
            AzkarClickListener(this, 1)(it)
            if (Preferences.tipTapToDecrementZikirTotalRepetitionPerformed) {
                concealView(binding.imageViewInfo)
            }
        }
        binding.imageViewAzkarSettings.setThrottledClickListener {
            AzkarClickListener(this, 2)(it)
        }
    }

    internal fun populateZikirList() {
        // Clearing first lets this method rebuild every row from scratch whenever it is called
        // again.
        binding.linearContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val uthmanicTypeface =
            Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.uthmanic_hafs1_ver18), Typeface.NORMAL)
        val amiriTypeface =
            Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.amiri_regular), Typeface.NORMAL)
        val uthmanicVolTenTypeface =
            Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.uthman_tn1_ver10), Typeface.NORMAL)
        val basmalaTypeface =
            Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.mcs_basmalah_normal_normal), Typeface.NORMAL)
        val robotoMediumTypeface =
            Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.robotomedium), Typeface.NORMAL)
        // One pixel size read once and shared by every row; the counters use 80% of it and the
        // verse ornaments 70%.
        val zikirFontSizePx = Preferences.zikirFontSizeLevel.fontSizePx

        contents.forEachIndexed { index, content ->
            if (!repetitionCounts.containsKey(content)) {
                // In single-entry mode the counter starts from today's remaining count; otherwise
                // it starts from the entry's full repetition.
                repetitionCounts[content] = if (isSingleItem) remainingCount else content.repetition
            }
            // Inflated without attaching and then added explicitly, so the row gets the
            // container's layout params.
            val zikirView = inflater.inflate(R.layout.layout_zikir, binding.linearContainer, false)
            binding.linearContainer.addView(zikirView)
            val zikirBinding = ZikirLayoutBinding.bind(zikirView)
            // Content types other than QURAN and DHIKR render as empty text but still get a
            // counter.
            val spannable =
                when (content.type) {
                    IslamicContentType.QURAN -> {
                        // Text layout is basmala, blank line, verse text, blank line, benefits;
                        // the spans below are placed by searching this string.
                        val quranBasmalaText = getString(R.string.basmala)
                        val combinedText =
                            quranBasmalaText + "\n\n" + content.text + "\n\n" + content.benefits
                        SpannableString(combinedText).apply {
                            // The basmala leads the string, so its first occurrence is at index 0.
                            val basmalaStart = combinedText.indexOf(quranBasmalaText)
                            val basmalaEnd = basmalaStart + quranBasmalaText.length
                            val basmalaColor =
                                getActivityThemeColor(requireActivity(), R.attr.azkar_basmala_text)
                            setSpan(
                                ForegroundColorSpan(basmalaColor),
                                basmalaStart,
                                basmalaEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            setSpan(
                                CustomTypefaceSpan(basmalaTypeface),
                                basmalaStart,
                                basmalaEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            // The basmala is drawn at five times the base text size.
                            setSpan(
                                RelativeSizeSpan(5f),
                                basmalaStart,
                                basmalaEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            // Verse text spans are added first and benefit spans second, both
                            // placed by searching combinedText.
                            applyTextStyle(combinedText, content, this, uthmanicTypeface, amiriTypeface)
                            applyBenefitStyle(combinedText, content, this, uthmanicVolTenTypeface)
                            // Apply RelativeSizeSpan to "\n\n" after basmala
                            val firstBreakIndex = combinedText.indexOf("\n\n")
                            // Since the basmala comes first, this break sits right after it, and
                            // 0.3 shrinks the blank line under the enlarged basmala.
                            setSpan(
                                RelativeSizeSpan(0.3f),
                                firstBreakIndex,
                                firstBreakIndex + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            // Apply RelativeSizeSpan to "\n\n" before the benefits
                            val secondBreakIndex = combinedText.lastIndexOf("\n\n")
                            // lastIndexOf picks the break before the benefits only while the
                            // benefits text itself contains no blank line.
                            setSpan(
                                RelativeSizeSpan(0.25f),
                                secondBreakIndex,
                                secondBreakIndex + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                    IslamicContentType.DHIKR -> {
                        // Null and empty benefits are treated alike: no separator and no benefit
                        // styling.
                        val hasBenefits = !content.benefits.isNullOrEmpty()
                        val combinedText =
                            if (hasBenefits) {
                                content.text + "\n\n" + content.benefits
                            } else {
                                content.text
                            }
                        SpannableString(combinedText).apply {
                            applyTextStyle(
                                combinedText,
                                content,
                                this,
                                uthmanicVolTenTypeface,
                                amiriTypeface,
                            )
                            if (hasBenefits) {
                                applyBenefitStyle(combinedText, content, this, uthmanicVolTenTypeface)
                                // Apply RelativeSizeSpan to "\n\n"
                                val breakIndex = combinedText.lastIndexOf("\n\n")
                                setSpan(
                                    RelativeSizeSpan(0.25f),
                                    breakIndex,
                                    breakIndex + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                            }
                        }
                    }
                    else -> SpannableString("")
                }

            // Pixel units, so the preference value is applied unscaled; e.g. 40px gives 32px for
            // the order and total labels.
            zikirBinding.textViewZikir.setTextSize(TypedValue.COMPLEX_UNIT_PX, zikirFontSizePx.toFloat())
            val zikirBnFontSizePx = (0.8 * zikirFontSizePx).toFloat()
            zikirBinding.textViewZikirTotalRepetition.setTextSize(TypedValue.COMPLEX_UNIT_PX, zikirBnFontSizePx)
            zikirBinding.textViewZikirOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, zikirBnFontSizePx)

            zikirBinding.textViewZikir.text = spannable
            // The total label always shows the entry's own repetition, even in single-entry mode,
            // where the current count comes from remainingCount.
            val zikirRepetitionText = content.repetition.toString()
            val normalizedZikirRepetition =
                if (Preferences.zikirUseHindiNumbers) {
                    zikirRepetitionText.replaceDigits()
                } else {
                    zikirRepetitionText
                }
            val currentRepetitionText = repetitionCounts[content].toString()
            val normalizedCurrentRepetition =
                if (Preferences.zikirUseHindiNumbers) {
                    currentRepetitionText.replaceDigits()
                } else {
                    currentRepetitionText
                }
            if (!isSingleItem) {
                // Order numbers are 1-based.
                val orderText = (index + 1).toString()
                val normalizedOrder =
                    if (Preferences.zikirUseHindiNumbers) {
                        orderText.replaceDigits()
                    } else {
                        orderText
                    }
                zikirBinding.textViewZikirOrder.apply {
                    text = normalizedOrder
                    typeface = robotoMediumTypeface
                }
            } else {
                concealView(zikirBinding.textViewZikirOrder)
            }
            zikirBinding.textViewZikirTotalRepetition.text = normalizedZikirRepetition
            zikirBinding.textViewZikirCurrentRepetition.text = normalizedCurrentRepetition
            zikirBinding.textViewZikirCurrentRepetition.typeface = robotoMediumTypeface
            zikirBinding.textViewZikirTotalRepetition.typeface = robotoMediumTypeface
            // The entry was seeded earlier in this loop, so the lookup has a value; this call also
            // sets the counter colours.
            updateCounter(zikirBinding, repetitionCounts[content]!!)
            zikirBinding.imageViewReset.setThrottledClickListener {
                // A reset restores the entry's full repetition, not the single-entry
                // remainingCount.
                repetitionCounts[content] = content.repetition
                updateCounter(zikirBinding, content.repetition)
            }
            // Uses a plain click listener instead of the throttled one, so each quick tap reaches
            // the counter listener.
            zikirBinding.layoutCounterHolder.setOnClickListener(AzkarCounterClickListener(this, content, zikirBinding))
            // The last row has no separator below it.
            if (index == contents.size - 1) {
                concealView(zikirBinding.viewSeparator)
            }
        }
    }

    internal fun updateCounter(
        zikirBinding: ZikirLayoutBinding,
        count: Int,
    ) {
        val counterText = count.toString()
        val normalizedCounter =
            if (Preferences.zikirUseHindiNumbers) counterText.replaceDigits() else counterText
        zikirBinding.textViewZikirCurrentRepetition.text = normalizedCounter
        // Zero counts as COMPLETED and any other value as STARTED; NOT_STARTED is never chosen
        // here.
        val colorRole = if (count == 0) IslamicContentState.COMPLETED else IslamicContentState.STARTED
        applyStateColors(zikirBinding, colorRole)
    }

    /**
     * Styles content.text where it first appears in combinedText, and styles every
     * ornament-wrapped verse number anywhere in combinedText.
     */
    private fun applyTextStyle(
        combinedText: String,
        content: IslamicContent,
        spannable: SpannableString,
        uthmanicTypeface: Typeface,
        amiriTypeface: Typeface,
    ) {
        val textStart =
            combinedText.indexOf(content.text)
        val textEnd = textStart + content.text.length
        val textColor =
            getActivityThemeColor(requireActivity(), R.attr.azkar_zikir_text)
        spannable.setSpan(
            ForegroundColorSpan(textColor),
            textStart,
            textEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            CustomTypefaceSpan(uthmanicTypeface),
            textStart,
            textEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // Style verse numbers written in Arabic-Indic digits between ornate parentheses
        val ornamentSizePx = (0.7 * Preferences.zikirFontSizeLevel.fontSizePx).toInt()
        val ornamentPattern = Pattern.compile("﴿([٠١٢٣٤٥٦٧٨٩]+)﴾", Pattern.CASE_INSENSITIVE)
        val ornamentMatcher = ornamentPattern.matcher(combinedText)
        // The search covers the whole combined string, so matches in the basmala or benefits get
        // these spans too.
        while (ornamentMatcher.find()) {
            val start = ornamentMatcher.start()
            val end = ornamentMatcher.end()
            spannable.setSpan(
                CustomTypefaceSpan(amiriTypeface),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(
                ForegroundColorSpan(
                    getActivityThemeColor(
                        requireActivity(),
                        R.attr.azkar_zikir_verse_ring_text,
                    ),
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(
                AbsoluteSizeSpan(ornamentSizePx),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * When benefits is null no spans are added; otherwise its first occurrence in combinedText is
     * coloured and set in the given typeface.
     */
    private fun applyBenefitStyle(
        combinedText: String,
        content: IslamicContent,
        spannable: SpannableString,
        uthmanicVolTenTypeface: Typeface,
    ) {
        content.benefits?.let {
            val benefitsStart =
                combinedText.indexOf(it)
            val benefitsEnd = benefitsStart + it.length
            val benefitColor =
                getActivityThemeColor(requireActivity(), R.attr.azkar_zikir_benefit)
            spannable.setSpan(
                ForegroundColorSpan(benefitColor),
                benefitsStart,
                benefitsEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(
                CustomTypefaceSpan(uthmanicVolTenTypeface),
                benefitsStart,
                benefitsEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Tints the counter background and colours the labels and the reset icon from the activity
     * theme; NOT_STARTED and STARTED give the same result.
     */
    fun applyStateColors(
        zikirLayout: ZikirLayoutBinding,
        islamicContentState: IslamicContentState,
    ) {
        val colorPair =
            when (islamicContentState) {
                IslamicContentState.NOT_STARTED,
                IslamicContentState.STARTED,
                ->
                    Pair(
                        getActivityThemeColor(requireActivity(), R.attr.task_color_2),
                        getActivityThemeColor(requireActivity(), R.attr.task_color_text_2),
                    )
                IslamicContentState.COMPLETED ->
                    Pair(
                        getActivityThemeColor(requireActivity(), R.attr.task_color_5),
                        getActivityThemeColor(requireActivity(), R.attr.task_color_text_5),
                    )
            }
        val (fillColor, textColor) = colorPair
        val holderBackground =
            zikirLayout.layoutCounterHolder.background.mutate()
        DrawableCompat.setTint(holderBackground, fillColor)
        zikirLayout.textViewZikirCurrentRepetition.setTextColor(textColor)
        zikirLayout.textViewZikirTotalRepetition.setTextColor(textColor)
        zikirLayout.textViewZikirOrder.setTextColor(textColor)
        // A new reset icon is built on each call so it matches the current text colour.
        val icon = IconicsDrawable(requireContext(), TaskIcon.REPLAY.iconicFullName).apply {
            colorInt = textColor
        }
        zikirLayout.imageViewReset.setImageDrawable(icon)
    }
}
