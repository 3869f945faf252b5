/*
 * One object serves several single-method interfaces, and the type field picks the behaviour where
 * roles differ. toString, g and j switch on it, while apply, b, c, d and f ignore it. c builds a
 * one-thread scheduled executor, and b shuts one down.
 */
package app.rx.consumer;

import app.util.s1_2;
import app.util.x0_2;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import jf.d4_2;
import jf.l5_2;
import jf.n0_2;
import jf.r1_2;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.ChronoField;

import vh.g_2;
import vh.k_2;
import vh.n_2;

import wh.f_2;

import zh.b_2;
import zh.e_2;

/**
 * A single adapter that can serve all roles.
 */
public final class MultiRoleAdapter implements s1_2, n0_2, l5_2, vf.c_2, e_2 {

    public int type;

    public MultiRoleAdapter() {
        type = 4;
    }

    public MultiRoleAdapter(int type) {
        this.type = type;
    }

    public MultiRoleAdapter(Object obj) {
        this();
        type = 4;
    }

    // Kinds other than 1-3 and 16-25 fall back to 0.
    public MultiRoleAdapter(int kind, int ignored) {
        // For example, kind 2 stays 2 and 20 stays 20, but 4, 8, 14 and 26 all become 0, so those
        // types need the one-int constructor; the second argument is never read.
        this((kind < 1 || kind > 3) && !(kind >= 16 && kind <= 25)
                ? 0 : kind);
    }

    @Override
    public Object apply(Object target) {
        return target;
    }

    @Override
    public String toString() {
        switch (type) {
            case 14:
                // Only type 14 has its own name; every other type falls back to Object's default
                // string.
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    /**
     * Shuts down the executor made by c, which still runs the tasks already submitted; any other
     * object fails the cast.
     */
    @Override
    public void b(Object target) {
        ((ScheduledExecutorService) target).shutdown();
    }

    @Override
    public Object c() {
        // One core thread, using the thread factory that r1_2.d returns for the name pattern.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(
                1,
                r1_2.d("grpc-timer-%d")
        );
        // Ask the executor to drop cancelled tasks when it offers that setting.
        try {
            // The method is looked up by reflection: a missing method is skipped, unchecked
            // exceptions pass through, and checked ones are wrapped in RuntimeException.
            Method method = service.getClass().getMethod(
                    "setRemoveOnCancelPolicy", boolean.class);
            method.invoke(service, true);
        } catch (NoSuchMethodException e) {
            // ignore
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return Executors.unconfigurableScheduledExecutorService(service);
    }

    @Override
    public boolean d(Object candidate) {
        return ((x0_2) candidate).J();
    }

    @Override
    public int f(Object obj) {
        return ((x0_2) obj).I();
    }

    @Override
    public int g(d4_2 $this$skip, int n, Object buf, int bufferSize) {
        switch (type) {
            case 8:
                Void ignored = (Void) buf;
                $this$skip.skipBytes(n);
                return 0;
            default:
                ByteBuffer target = (ByteBuffer) buf;
                int oldLimit = target.limit();
                // Capping the limit lets b0 see at most n bytes. For example, position 4, limit 64
                // and n 10 cap the limit at 14, and 64 is restored afterwards. ByteBuffer.limit
                // throws if position + n exceeds the capacity.
                target.limit(target.position() + n);
                $this$skip.b0(target);
                target.limit(oldLimit);
                return 0;
        }
    }

    @Override
    public Object j(b_2 temporal) {
        switch (type) {
            case 26:
                DayOfWeek dow = DayOfWeek.MONDAY;
                if (temporal instanceof DayOfWeek) {
                    return (DayOfWeek) temporal;
                }
                // Any other input must report DAY_OF_WEEK; a failure is rethrown with the input
                // and its class named, keeping the cause.
                try {
                    return DayOfWeek.n(temporal.k(ChronoField.DAY_OF_WEEK));
                } catch (DateTimeException ex) {
                    throw new DateTimeException("Unable to obtain DayOfWeek from TemporalAccessor: " +
                            temporal + ", type " + temporal.getClass().getName(), ex);
                }
            case 27:
                return g_2.q(temporal);
            case 28:
                return k_2.n(temporal);
            default:
                int day;
                int month;
                int monthDay = n_2.c;
                if (temporal instanceof n_2) {
                    return (n_2) temporal;
                }
                try {
                    // A temporal for which f_2.a differs from wh.g_2.a is first converted with
                    // g_2.q; then month and day are read and passed to n_2.l.
                    if (wh.g_2.a.equals(f_2.a(temporal)) == false) {
                        temporal = g_2.q(temporal);
                    }
                    month = temporal.k(ChronoField.MONTH_OF_YEAR);
                    day = temporal.k(ChronoField.DAY_OF_MONTH);
                    return n_2.l(month, day);
                } catch (DateTimeException ex) {
                    throw new DateTimeException("Unable to obtain MonthDay from TemporalAccessor: " +
                            temporal + ", type " + temporal.getClass().getName());
                }
        }
    }
}
