/*
 * Behaves the same as qh.e_2: it builds an i_2 from id and prev, with 0 as the third argument.
 */
package qh

class f_2 : kotlin.jvm.internal.h_2(
    2, h_2::class.java, "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), (Long, i_2?) -> i_2 {

    override fun invoke(id: Long, prev: i_2?): i_2 {
        h_2.a
        return i_2(id, prev, 0)
    }

    companion object {
        @JvmField
        val a = f_2()
    }
}
