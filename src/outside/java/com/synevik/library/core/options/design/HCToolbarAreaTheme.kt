/*
 * Describes the toolbar area: visibility, colors, back and close icons, status bar style and
 * avatar theme. The private constructor means instances come only from Builder.build. That call
 * copies each builder value into a read-only property at that moment, so later setter calls on the
 * builder do not change a theme already built. Setters return the builder for chaining, and the
 * companion build applies a configuration lambda to a fresh Builder before building.
 */
package com.synevik.library.core.options.design

import com.synevik.library.R

class HCToolbarAreaTheme private constructor(builder: Builder) {

    val isVisible: Boolean = builder.isVisible

    val backgroundColor: Int? = builder.backgroundColor

    val backButtonDrawableRes: Int = builder.backButtonDrawableRes

    val closeButtonDrawableRes: Int = builder.closeButtonDrawableRes

    val statusBarColor: Int? = builder.statusBarColor

    val outlineColor: Int? = builder.outlineColor

    val agentsTextColor = builder.agentsTextColor

    val isStatusBarLight: Boolean = builder.isStatusBarLight

    val avatarTheme: HCAvatarTheme = builder.avatarTheme

    class Builder {
        var isVisible = true
            private set

        /**
         * Color defaults are R.color resource ids, and background, status bar and outline start
         * from the same one.
         */
        var backgroundColor: Int = R.color.hc_color_white
            private set

        var statusBarColor: Int = R.color.hc_color_white
            private set

        var outlineColor: Int = R.color.hc_color_white
            private set

        var agentsTextColor: Int = R.color.hc_color_chats_text
            private set

        var backButtonDrawableRes: Int = R.drawable.ic_hc_arrow_back
            private set

        var closeButtonDrawableRes: Int = R.drawable.ic_hc_close
            private set

        /**
         * Defaults to true, as does isVisible, so a bare Builder yields a visible toolbar with a
         * light status bar.
         */
        var isStatusBarLight = true
            private set

        /**
         * Each Builder constructs its own default avatar theme unless setAvatarTheme replaces it.
         */
        var avatarTheme: HCAvatarTheme = HCAvatarTheme.Builder().build()
            private set

        fun setVisible(value: Boolean): Builder {
            isVisible = value
            return this
        }

        fun setBackgroundColor(value: Int): Builder {
            backgroundColor = value
            return this
        }

        fun setStatusBarColor(value: Int): Builder {
            statusBarColor = value
            return this
        }

        fun setOutlineColor(value: Int): Builder {
            outlineColor = value
            return this
        }

        fun setBackButtonDrawableRes(value: Int): Builder {
            backButtonDrawableRes = value
            return this
        }

        fun setCloseButtonDrawableRes(value: Int): Builder {
            closeButtonDrawableRes = value
            return this
        }

        fun setStatusBarLight(value: Boolean): Builder {
            isStatusBarLight = value
            return this
        }

        fun setAvatarTheme(value: HCAvatarTheme): Builder {
            avatarTheme = value
            return this
        }

        fun setAgentsTextColor(value: Int): Builder {
            agentsTextColor = value
            return this
        }

        fun build(): HCToolbarAreaTheme = HCToolbarAreaTheme(this)
    }

    companion object {
        /**
         * The lambda runs with the new Builder as its receiver. For example, build {
         * setVisible(false) } returns a theme with isVisible false and every other default.
         */
        inline fun build(block: Builder.() -> Unit): HCToolbarAreaTheme {
            val builder = Builder()
            block.invoke(builder)
            return builder.build()
        }
    }
}
