/*
 * Implements three z0_2 list operations on the s0_2 list that p2_2.p returns for a message and
 * offset: clearing its flag, merging another message's list into it, and returning a list whose
 * flag is set.
 */
package com.google.protobuf;

import java.util.List;

public final class y0_2 extends z0_2 {
    @Override
    public final void a(Object message, long offset) {
        s0_2 list = (s0_2) p2_2.p(message, offset);
        // Clears the list's mutable flag.
        ((c_2) list).a = false;
    }

    @Override
    public final void b(Object msg, Object otherMsg, long offset) {
        s0_2 mine = (s0_2) p2_2.p(msg, offset);
        List other = (s0_2) p2_2.p(otherMsg, offset);
        int size1 = mine.size();
        int size2 = other.size();
        // If either list is empty nothing is appended: mine is kept when it has elements,
        // otherwise other is stored.
        if (size1 > 0 && size2 > 0) {
            // A list whose flag a is false is not appended to; mine.a is called with the summed
            // size first, e.g. 3 + 2 = 5.
            if (!((c_2) mine).a) {
                mine = mine.a(size1 + size2);
            }
            mine.addAll(other);
        }
        p2_2.z(msg, offset, size1 > 0 ? mine : other);
    }

    @Override
    public final List c(Object message, long offset) {
        s0_2 list = (s0_2) p2_2.p(message, offset);
        // Only a list with flag a false is replaced; the argument is 10 when empty and twice the
        // size otherwise, e.g. 4 gives 8.
        if (!((c_2) list).a) {
            int size = list.size();
            int i = 10;
            if (size != 0) {
                i = size * 2;
            }
            list = list.a(i);
            p2_2.z(message, offset, list);
        }
        return list;
    }
}
