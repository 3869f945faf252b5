/*
 * Zero-argument lambda returning Typeicons, with its one shared instance in field a.
 */
package com.mikepenz.iconics.typeface.library.typeicons

import kotlin.jvm.internal.Lambda

class a_2 : Lambda<Any>(0), () -> Any {
    companion object {
        @JvmField
        val a = a_2()
    }

    override fun invoke(): Any = Typeicons
}
