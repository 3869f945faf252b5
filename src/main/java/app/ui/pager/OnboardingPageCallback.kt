package app.ui.pager

import androidx.viewpager2.widget.ViewPager2
import app.coroutine.core.ViewUtils
import app.model.OnboardingPagerAdapter
import com.garvonex.daldavex.view.adapter.OnboardingPage
import com.garvonex.daldavex.view.fragment.OnboardingFragment

/**
 * Shows the controls that fit the selected page: no "previous" on the first page; on the last
 * page start and sign-in take the place of the arrows and skip.
 */
class OnboardingPageCallback(
    val fragment: OnboardingFragment,
    val adapter: OnboardingPagerAdapter,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val page = OnboardingPage.values()[position.coerceIn(0, adapter.itemCount - 1)]
        val binding = fragment.binding
        if (page.isFirstPage || page.isLastPage) ViewUtils.makeInvisible(binding.imageViewPrev)
        else ViewUtils.show(binding.imageViewPrev)
        if (page.isLastPage) {
            ViewUtils.makeInvisible(binding.imageViewNext)
            ViewUtils.makeInvisible(binding.imageViewSkip)
            ViewUtils.show(binding.textViewStart)
            ViewUtils.show(binding.signInButton)
        } else {
            ViewUtils.show(binding.imageViewNext)
            ViewUtils.show(binding.imageViewSkip)
            ViewUtils.hide(binding.textViewStart)
            ViewUtils.hide(binding.signInButton)
        }
    }
}
