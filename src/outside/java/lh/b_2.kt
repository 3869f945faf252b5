/*
 * Function object making a ChannelSegment with id, linked after prev, reusing prev.e.
 */
package lh

import kotlinx.coroutines.channels.ChannelSegment

object b_2  : (Long, ChannelSegment<Any?>) -> ChannelSegment<Any?> {
    override fun invoke(id: Long, prev: ChannelSegment<Any?>) = ChannelSegment(id, prev, prev.e!!, 0)
}
