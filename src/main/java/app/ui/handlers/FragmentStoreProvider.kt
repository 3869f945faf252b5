/*
 * A no-argument function whose result depends on kind: 9 returns the fragment's arguments Bundle
 * and throws if it is null, and any other kind returns the host activity's ViewModelStore.
 */
package app.ui.handlers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentStoreProvider(
    private val kind: Int,
    private val fragment: Fragment
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        9 -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> provideStore()
    }

    fun provideStore(): ViewModelStore = fragment.requireActivity().viewModelStore
}
