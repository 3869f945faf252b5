/*
 * Declares ten operations on messages typed as Object. The three that parse from a byte range with
 * ParseOptions, read through a v1_2 with a z_2, or write to a Writer may throw checked I/O
 * exceptions.
 */
package com.google.protobuf;

import java.io.IOException;

import parsing.ParseOptions;

import writing.Writer;

public interface y1_2 {
    void a(Object obj, Object obj2);

    void b(Object obj);

    boolean c(Object obj);

    boolean d(Object obj, Object other);

    int e(Object obj);

    j0_2 f();

    int g(Object obj);

    void h(Object obj, byte[] data, int position, int limit, ParseOptions options) throws InvalidProtocolBufferException;

    void i(Object message, v1_2 reader, z_2 registry) throws IOException;

    void j(Object obj, Writer writer) throws IOException;
}
