/*
 * A four-argument lambda holding a q1.i_2 in a and typed as og.a_2.
 */
package r1

import kotlin.jvm.internal.Lambda

class b_2(@JvmField val a: q1.i_2) : Lambda<Any?>(4), og.a_2
