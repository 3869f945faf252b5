/*
 * Parser constructed around ProtoMessage's default instance, which is handed to its superclass.
 */
package app.format;

import com.google.protobuf.h0_2;

public final class DefaultInstanceParser extends h0_2 {
    public DefaultInstanceParser() {
        super(ProtoMessage.getDefaultInstance());
    }
}
