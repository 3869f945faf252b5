/*
 * In every mode, b tells the caller whether a source is handled and a decodes it at the requested
 * width and height. Mode 0 forwards both calls to the delegate. Mode 1 turns a resource URI into a
 * drawable through the delegate and then converts it. The stream mode wraps the input in r_2 when
 * needed, passes it through the d4 stream objects, and hands the result to the m_2 decoder with
 * its parsers, array pool and callbacks.
 */
package app.decoding

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.appcompat.widget.u0_2
import java.io.IOException
import java.io.InputStream
import k3.h_2
import k3.i_2
import m3.d0_2
import app.decoding.d_2
import app.decoding.m_2
import app.decoding.r_2

/**
 * Decoder whose behaviour is chosen by [kind]: 0 wraps the delegate's result with [extra] as resources,
 * 1 decodes resource URIs through the delegate, any other value decodes input streams.
 */
@Suppress("UNCHECKED_CAST")
class CombinedDecoder(
    val kind: Int,
    val delegate: Any?,
    val extra: Any?
) : i_2<Any, Any> {

    /**
     * Builds mode 0, with the resources stored in extra.
     */
    constructor(resources: Resources, delegate: i_2<Any, Any>) : this(0, delegate, resources)

    @Throws(IOException::class)
    override fun a(source: Any, width: Int, height: Int, options: h_2): d0_2<Any>? {
        when (kind) {
            0 -> {
                val result = (delegate as i_2<Any, Any>).a(source, width, height, options)
                val resources = extra as Resources
                // A null delegate result passes through as null instead of being wrapped.
                return if (result != null) d_2(resources, result) as d0_2<Any> else null
            }
            1 -> {
                val uri = source as Uri
                val resource = (delegate as u3.c_2).c(uri)
                // When the delegate finds nothing for the URI, a returns null without converting.
                if (resource != null) {
                    val drawable = (resource as u3.a_2).get() as Drawable
                    return kotlin.jvm.internal.w_2.c(extra as n3.d_2, drawable, width, height) as d0_2<Any>?
                }
                return null
            }
            else -> {
                val stream = source as InputStream
                val wrapper: r_2
                // Only a wrapper created here is released with c() in finally. An input that
                // already is an r_2 belongs to the caller and is not released here.
                val isOwnedWrapper: Boolean
                if (stream is r_2) {
                    wrapper = stream
                    isOwnedWrapper = false
                } else {
                    wrapper = r_2(stream, extra as n3.h_2)
                    isOwnedWrapper = true
                }
                // Reuse a pooled stream when one is available.
                val pool = d4.e_2.c
                val pooled = synchronized(pool) { pool.poll() as d4.e_2? }
                val exceptionStream = pooled ?: d4.e_2()
                exceptionStream.a = wrapper
                val markStream = d4.i_2(exceptionStream)
                val callbacks = u0_2(26, wrapper, exceptionStream)
                try {
                    val decoder = delegate as m_2
                    val parsers = decoder.d
                    val arrayPool = decoder.c
                    return decoder.a(e.c_2(arrayPool, markStream, parsers), width, height, options, callbacks) as d0_2<Any>?
                } finally {
                    exceptionStream.a()
                    if (isOwnedWrapper) wrapper.c()
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun b(source: Any, options: h_2): Boolean {
        return when (kind) {
            0 -> (delegate as i_2<Any, Any>).b(source, options)
            // Only URIs whose scheme is android.resource are accepted, and a null scheme compares
            // unequal and gives false.
            1 -> "android.resource" == (source as Uri).scheme
            else -> true
        }
    }
}
