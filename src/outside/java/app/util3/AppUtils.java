/*
 * Groups helpers that share no data except where noted. recycle and take run a small pool of
 * reusable m_2 segments, locked on the class and kept in the static poolHead and poolSize.
 * findOrCreateSegment walks a linked chain of segments and appends new ones with compare-and-set,
 * returning the CLOSED marker once the chain is closed. Other members decode UTF-8 from a
 * ByteBuffer, blend ARGB colours in linear sRGB, turn Firebase data into multi-factor info
 * objects, API exceptions and analytics events, read a clock value from a packet, and build a
 * table of emoji entries. Logging helpers write under the "FIAM.Display" tag, checking its level
 * for debug and info messages but not for errors.
 */
package app.util3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzafq;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
import com.google.protobuf.InvalidProtocolBufferException;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.enums.TaskStateInDay;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.garvonex.daldavex.view.widget.AllTasksWidgetProvider;
import com.garvonex.daldavex.view.widget.QuoteWidgetProvider;
import com.garvonex.daldavex.viewmodel.TasksViewModel;

import e9.d1_2;
import e9.h0_2;
import e9.l0_2;

import fa.AppLogger;
import fa.u_2;

import gd.CalendarDate;

import ha.k1_2;

import app.backup.CelebrationState;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import jh.i0_2;

import app.binding.CelebrationViews;
import app.binding.MainActivityBinding;

import m7.App2;

import app.helpers.w_2;

import app.rx.internal.f0_2;

import app.calendar.CalendarDay;
import app.calendar.TaskDataItem;

import app.calc.TaskEntry;

import app.ui.c0_2;

import app.util3.m_2;

import vh.LocalDateValue;

import x9.s;
import x9.v_2;

// Members of AppUtils.java that nothing in the build calls and that need library internals; the rest is in src/main/java/app/util3/AppUtils.java
public abstract class AppUtils {
    /**
     * Head of the singly linked pool. Each pooled segment's f field points to the next, as written
     * by recycle and read by take.
     */
    public static m_2 poolHead;
    /**
     * Pool size in units of 8192 per segment, capped at 65536, so the pool holds at most 8
     * segments.
     */
    public static long poolSize;
    /**
     * Never drops below zero, because decrementReferenceCount only lowers it while it is positive.
     */
    public static int referenceCount;
    public static final int NO_VALUE;
    public static final lb.e_2 SHARED_STATE;
    /**
     * Marker that findOrCreateSegment compares against by identity, and returns unchanged, when it
     * meets it in a segment's next link.
     */
    public static final h3.a_2 CLOSED;

    static {
        NO_VALUE = 0;
        SHARED_STATE = new lb.e_2(2);
        CLOSED = new h3.a_2("CLOSED", 3);
    }
    /**
     * Returns a segment to the pool. f and g must both be null, or IllegalArgumentException is
     * thrown. A segment whose d flag is set is silently not pooled.
     */
    public static void recycle(m_2 segment) {
        if (segment.f != null || segment.g != null) {
            throw new IllegalArgumentException();
        }
        if (segment.d) {
            return;
        }
        // The class lock serialises recycle and take, so poolHead and poolSize change together.
        synchronized (AppUtils.class) {
            long newSize = poolSize + 8192L;
            // Example: poolSize 57344 plus 8192 is 65536, which is not over the cap, so that
            // segment is pooled. The next recycle would reach 73728 and the segment is simply
            // dropped.
            if (newSize > 65536L) {
                return;
            }
            poolSize = newSize;
            segment.f = poolHead;
            // c and b are reset to 0 before the segment is pooled, so take hands it out with both
            // set to 0.
            segment.c = 0;
            segment.b = 0;
            poolHead = segment;
            return;
        }
    }

    /**
     * Bits in mask discard supplied arguments: bit 2 replaces attr with null and bit 4 replaces
     * fallback with null. Example: mask 6 passes both as null, and mask 0 passes both unchanged.
     */
    public static int resolveColor(n2.e_2 dialog, Integer attr, n2.d_2 fallback, int mask) {
        Integer resolvedAttr = (mask & 2) != 0 ? null : attr;
        n2.d_2 resolvedFallback = (mask & 4) != 0 ? null : fallback;
        c7.k_2.K(dialog, "$this$resolveColor");
        return c0_2.m(dialog.B, null, resolvedAttr, resolvedFallback);
    }

    /**
     * True only when the intent is non-null, its action is not the direct-boot receive action, and
     * its extras hold "google.c.a.e" equal to the exact string "1". A missing intent, missing
     * extras or any other value gives false.
     */
    public static boolean isAnalyticsDataEnabled(Intent intent) {
        boolean enabled = false;
        if (intent != null && !"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                enabled = "1".equals(extras.getString("google.c.a.e"));
            }
        }
        return enabled;
    }

    /**
     * Pops the pool head under the class lock. When the pool is empty it builds a new segment
     * outside the lock, so this never returns null.
     */
    public static m_2 take() {
        synchronized (AppUtils.class) {
            m_2 segment = poolHead;
            if (segment != null) {
                poolHead = segment.f;
                // The link is cleared before the segment is returned, which keeps the f-is-null
                // precondition of a later recycle true.
                segment.f = null;
                poolSize -= 8192L;
                return segment;
            }
        }
        return new m_2();
    }

    /**
     * Companion to the count-overflow helper, for loops whose index wraps negative. It always
     * throws.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Masking with 0xff stops sign extension, and the second byte is the high byte. Example: bytes
     * {0x34, 0x12} give 0x1234 (4660). A byte of -1 contributes 255, not -1. The caller must
     * ensure offset + 1 is in range.
     */
    public static int readUInt16LittleEndian(byte[] bytes, int offset) {
        int low = bytes[offset] & 0xff;
        return (bytes[offset + 1] & 0xff) << 8 | low;
    }

    /**
     * Null and empty input both give a new empty list. Entries that toMultiFactorInfo cannot
     * convert are dropped, so the result may be shorter than the input.
     */
    public static ArrayList toMultiFactorInfoList(List list) {
        if (list != null && !list.isEmpty()) {
            ArrayList result = new ArrayList<>();
            for (zzafq enrollment : (List<zzafq>) list) {
                x9.m_2 info = toMultiFactorInfo(enrollment);
                if (info != null) {
                    result.add(info);
                }
            }
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * A non-empty zze value wins and produces an s instance. Otherwise a non-null zzb value
     * produces a v_2 instance. An entry with neither, or a null entry, gives null.
     */
    public static x9.m_2 toMultiFactorInfo(zzafq enrollment) {
        v_2 totpInfo = null;
        if (enrollment == null) {
            return null;
        }
        if (!TextUtils.isEmpty(enrollment.zze())) {
            String enrollmentId = enrollment.zzd();
            String displayName = enrollment.zzc();
            long enrollmentTimestamp = enrollment.zza();
            String phoneNumber = enrollment.zze();
            // The phone value was already checked as non-empty above and is passed through this
            // check again before it is stored.
            com.bumptech.glide.d_2.f(phoneNumber);
            return new s(enrollmentTimestamp, enrollmentId, displayName, phoneNumber);
        }
        if (enrollment.zzb() != null) {
            String enrollmentId = enrollment.zzd();
            String displayName = enrollment.zzc();
            long enrollmentTimestamp = enrollment.zza();
            zzagq totp = enrollment.zzb();
            com.bumptech.glide.d_2.k(totp, "totpInfo cannot be null.");
            totpInfo = new v_2(enrollmentId, displayName, enrollmentTimestamp, totp);
        }
        return totpInfo;
    }

    /**
     * Null-tolerant equality. The same reference, including both null, is true. A null first
     * argument with a non-null second is false. Otherwise String.equals decides, and a null second
     * argument gives false there too.
     */
    public static boolean stringsEqual(String first, String second) {
        if (first != second) {
            boolean equal = false;
            if (first == null) {
                return equal;
            }
            if (!first.equals(second)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Standard sRGB decoding for a component in 0 to 1: a linear segment up to 0.04045, then a 2.4
     * power curve. Example: 0.5 becomes about 0.214.
     */
    public static float srgbToLinear(float value) {
        return value <= 0.04045F ? value / 12.92F : (float) Math.pow((value + 0.055F) / 1.055F, 2.4000000953674316);
    }

    /**
     * Inverse of srgbToLinear. The exponent is 1/2.4 and the cut-over is at 0.0031308. Example:
     * 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float value) {
        return value <= 0.0031308F ? value * 12.92F
                : (float) (Math.pow(value, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    /**
     * Throws IllegalStateException when e is already set. Otherwise it calls k() and sets d. When
     * c is 0 or less the shared qg.b_2.z instance is returned in place of the builder.
     */
    public static final qg.b_2 freezeBuilder(qg.b_2 builder) {
        if (builder.e != null) {
            throw new IllegalStateException();
        }
        builder.k();
        builder.d = true;
        return builder.c <= 0 ? qg.b_2.z : builder;
    }

    /**
     * A single worker thread takes tasks in order from an unbounded queue. Each call registers its
     * own JVM shutdown hook, which passes the prefix, the service and the unit TimeUnit.SECONDS to
     * u_2.
     */
    public static ExecutorService createSingleThreadExecutor(String threadNamePrefix) {
        AtomicLong threadCount = new AtomicLong(1L);
        k.c_2 threadFactory = new k.c_2(threadNamePrefix, threadCount);
        // DiscardPolicy drops a rejected task without any exception. With an unbounded queue, that
        // only happens once the executor has been shut down.
        ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
        // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor to
        // change pool size or policy.
        ExecutorService service = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, policy));
        TimeUnit unit = TimeUnit.SECONDS;
        Runtime.getRuntime()
                .addShutdownHook(new Thread(new u_2(threadNamePrefix, service, unit), "Crashlytics Shutdown Hook for ".concat(threadNamePrefix)));
        return service;
    }

    /**
     * The min test comes first, so when min is greater than max, a value below min returns min.
     * Example: clamp(5, 0, 3) is 3 and clamp(-2, 0, 3) is 0.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Decodes size bytes starting at index without moving the buffer's position, because only
     * absolute get(int) calls are used. A truncated multi-byte sequence throws
     * InvalidProtocolBufferException. A range outside the buffer throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeUtf8(ByteBuffer buffer, int index, int size) throws InvalidProtocolBufferException {
        // ORing the three values sets the sign bit if any of them is negative. Example: limit 10,
        // index 4, size 8 gives 10 - 4 - 8 = -2, so the call throws.
        if ((index | size | buffer.limit() - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d",
                    Integer.valueOf(buffer.limit()), Integer.valueOf(index), Integer.valueOf(size)));
        }
        int limit = index + size;
        // UTF-8 never needs more UTF-16 units than it has bytes, so size chars is always enough
        // space.
        char[] chars = new char[size];
        int charCount = 0;
        // Fast path for a leading run of ASCII bytes
        while (index < limit) {
            byte value = buffer.get(index);
            if (value < 0) {
                break;
            }
            index++;
            chars[charCount] = (char) value;
            charCount++;
        }
        // Each lead byte chooses the sequence length by its signed value. Values 0 and above are
        // ASCII, below -32 start two bytes, below -16 start three, and the rest start four.
        outer: while (index < limit) {
            int next = index + 1;
            byte value = buffer.get(index);
            if (value >= 0) {
                int nextCount = charCount + 1;
                chars[charCount] = (char) value;
                index = next;
                // After one ASCII byte the inner loop copies any further ASCII bytes directly. It
                // returns to the outer loop at the first negative byte or at the limit.
                while (true) {
                    charCount = nextCount;
                    if (index >= limit) {
                        continue outer;
                    }
                    byte ascii = buffer.get(index);
                    if (ascii < 0) {
                        continue outer;
                    }
                    index++;
                    nextCount = charCount + 1;
                    chars[charCount] = (char) ascii;
                }
            }
            if (value < -32) {
                // The trailing bytes must lie before limit. A lead byte at the very end throws
                // rather than reading past the requested range.
                if (next >= limit) {
                    throw InvalidProtocolBufferException.c();
                }
                a9.d_2.b(value, buffer.get(next), chars, charCount);
                index = next + 1;
                charCount++;
                continue;
            }
            if (value < -16) {
                if (next >= limit - 1) {
                    throw InvalidProtocolBufferException.c();
                }
                int third = next + 1;
                a9.d_2.c(value, buffer.get(next), buffer.get(third), chars, charCount);
                index = third + 1;
                charCount++;
                continue;
            }
            // Four-byte case: three trailing bytes are needed, so next must be at most limit - 3.
            if (next >= limit - 2) {
                throw InvalidProtocolBufferException.c();
            }
            int third = next + 1;
            byte second = buffer.get(next);
            int fourth = third + 1;
            a9.d_2.a(value, second, buffer.get(third), buffer.get(fourth), chars, charCount);
            // A four-byte sequence fills two chars, so the output position moves by two.
            charCount = charCount + 1 + 1;
            index = fourth + 1;
        }
        return new String(chars, 0, charCount);
    }

    /**
     * Decrements only while positive, so repeated calls leave the count at zero and never
     * negative.
     */
    public static void decrementReferenceCount() {
        int count = referenceCount;
        if (count > 0) {
            count--;
            referenceCount = count;
        }
    }

    /**
     * Blends two ARGB colours by fraction. Identical colours return at once unchanged. The RGB
     * channels are converted to linear light, combined by k2.f_2.d, and converted back to sRGB
     * before being rounded and packed.
     */
    public static int evaluateArgb(int startColor, float fraction, int endColor) {
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is used as a plain 0 to 1 value. Only the red, green and blue channels go through
        // srgbToLinear.
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        float startRed = srgbToLinear((startColor >> 16 & 0xff) / 255.0F);
        float startGreen = srgbToLinear((startColor >> 8 & 0xff) / 255.0F);
        float startBlue = srgbToLinear((startColor & 0xff) / 255.0F);
        float endRed = srgbToLinear((endColor >> 16 & 0xff) / 255.0F);
        float endGreen = srgbToLinear((endColor >> 8 & 0xff) / 255.0F);
        float endBlue = srgbToLinear((endColor & 0xff) / 255.0F);
        // Each channel passes end, start, fraction and start to k2.f_2.d in that order.
        float alpha = k2.f_2.d((endColor >> 24 & 0xff) / 255.0F, startAlpha, fraction, startAlpha);
        float red = k2.f_2.d(endRed, startRed, fraction, startRed);
        float green = k2.f_2.d(endGreen, startGreen, fraction, startGreen);
        float blue = k2.f_2.d(endBlue, startBlue, fraction, startBlue);
        float redSrgb = linearToSrgb(red) * 255.0F;
        float greenSrgb = linearToSrgb(green) * 255.0F;
        float blueSrgb = linearToSrgb(blue) * 255.0F;
        // Each component is rounded to 0 to 255 and shifted into place. An alpha of 255 sets the
        // sign bit, so opaque results are negative ints.
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        int rgbBits = Math.round(redSrgb) << 16 | alphaBits | Math.round(greenSrgb) << 8;
        return Math.round(blueSrgb) | rgbBits;
    }

    /**
     * Walks from segment to the first one whose c is at least id and whose c() is false. Missing
     * next segments are created and installed on the way. The CLOSED marker is returned if the
     * chain ends in it.
     */
    public static final Object findOrCreateSegment(oh.r_2 segment, long id, ah.p_2 createNext) {
        while (segment.c < id || segment.c()) {
            Object next = oh.c_2.a.get(segment);
            h3.a_2 closed = CLOSED;
            if (next == closed) {
                return closed;
            }
            oh.r_2 nextSegment = (oh.r_2) (oh.c_2) next;
            if (nextSegment == null) {
                // The new segment receives the id one past the current segment's c, together with
                // the current segment.
                nextSegment = (oh.r_2) createNext.invoke(segment.c + 1L, segment);
                int installed;
                while (true) {
                    AtomicReferenceFieldUpdater updater = oh.c_2.a;
                    // compareAndSet installs the new segment only if the link is still null. If
                    // another thread has filled the link, the loop exits with installed 0. If the
                    // swap failed while the link is still null, it is tried again.
                    if (updater.compareAndSet(segment, null, nextSegment)) {
                        installed = 1;
                        break;
                    }
                    if (updater.get(segment) != null) {
                        installed = 0;
                        break;
                    }
                }
                // On losing the race, the outer loop runs again from the same segment and reads
                // the link that the other thread installed.
                if (installed == 0) {
                    continue;
                }
                // After a successful install, a segment whose c() is true has d() called on it
                // before the walk moves on.
                if (segment.c()) {
                    segment.d();
                }
            }
            segment = nextSegment;
        }
        return segment;
    }

    /**
     * Each Bundle is converted with creator.f and added to the builder in list order. The result
     * comes from builder.p().
     */
    public static d1_2 fromBundleList(z4.g_2 creator, ArrayList list) {
        e9.i0_2 emptyList = l0_2.b;
        h0_2 builder = new h0_2();
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = (Bundle) list.get(i);
            // getClass() on a null element throws NullPointerException, so a null entry fails here
            // before it reaches the creator.
            bundle.getClass();
            builder.n(creator.f(bundle));
        }
        return builder.p();
    }

    /**
     * A Status whose c field is set becomes a ResolvableApiException. Any other Status becomes a
     * plain ApiException.
     */
    public static ApiException toApiException(Status status) {
        if (status.c != null) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    public static bf.a_2[] symbolEmojis() {
        // Each entry has one int or an int array, a names array, two ints and false. One entry,
        // "exclamation", carries two names. A new array is built on every call.
        return new bf.a_2[]{new bf.a_2(127975, new String[]{"atm"}, 11, 1, false),
                new bf.a_2(128686, new String[]{"put_litter_in_its_place"}, 35, 5, false),
                new bf.a_2(128688, new String[]{"potable_water"}, 35, 7, false),
                new bf.a_2(9855, new String[]{"wheelchair"}, 53, 40, false),
                new bf.a_2(128697, new String[]{"mens"}, 36, 10, false),
                new bf.a_2(128698, new String[]{"womens"}, 36, 11, false),
                new bf.a_2(128699, new String[]{"restroom"}, 36, 12, false),
                new bf.a_2(128700, new String[]{"baby_symbol"}, 36, 13, false),
                new bf.a_2(128702, new String[]{"wc"}, 36, 15, false),
                new bf.a_2(128706, new String[]{"passport_control"}, 36, 24, false),
                new bf.a_2(128707, new String[]{"customs"}, 36, 25, false),
                new bf.a_2(128708, new String[]{"baggage_claim"}, 36, 26, false),
                new bf.a_2(128709, new String[]{"left_luggage"}, 36, 27, false),
                new bf.a_2(new int[]{9888, 65039}, new String[]{"warning"}, 53, 50, false),
                new bf.a_2(128696, new String[]{"children_crossing"}, 36, 9, false),
                new bf.a_2(9940, new String[]{"no_entry"}, 54, 8, false),
                new bf.a_2(128683, new String[]{"no_entry_sign"}, 35, 2, false),
                new bf.a_2(128691, new String[]{"no_bicycles"}, 35, 10, false),
                new bf.a_2(128685, new String[]{"no_smoking"}, 35, 4, false),
                new bf.a_2(128687, new String[]{"do_not_litter"}, 35, 6, false),
                new bf.a_2(128689, new String[]{"non-potable_water"}, 35, 8, false),
                new bf.a_2(128695, new String[]{"no_pedestrians"}, 36, 8, false),
                new bf.a_2(128245, new String[]{"no_mobile_phones"}, 27, 18, false),
                new bf.a_2(128286, new String[]{"underage"}, 28, 1, false),
                new bf.a_2(new int[]{9762, 65039}, new String[]{"radioactive_sign"}, 53, 9, false),
                new bf.a_2(new int[]{9763, 65039}, new String[]{"biohazard_sign"}, 53, 10, false),
                new bf.a_2(new int[]{11014, 65039}, new String[]{"arrow_up"}, 55, 38, false),
                new bf.a_2(new int[]{8599, 65039}, new String[]{"arrow_upper_right"}, 52, 17, false),
                new bf.a_2(new int[]{10145, 65039}, new String[]{"arrow_right"}, 55, 32, false),
                new bf.a_2(new int[]{8600, 65039}, new String[]{"arrow_lower_right"}, 52, 18, false),
                new bf.a_2(new int[]{11015, 65039}, new String[]{"arrow_down"}, 55, 39, false),
                new bf.a_2(new int[]{8601, 65039}, new String[]{"arrow_lower_left"}, 52, 19, false),
                new bf.a_2(new int[]{11013, 65039}, new String[]{"arrow_left"}, 55, 37, false),
                new bf.a_2(new int[]{8598, 65039}, new String[]{"arrow_upper_left"}, 52, 16, false),
                new bf.a_2(new int[]{8597, 65039}, new String[]{"arrow_up_down"}, 52, 15, false),
                new bf.a_2(new int[]{8596, 65039}, new String[]{"left_right_arrow"}, 52, 14, false),
                new bf.a_2(new int[]{8617, 65039}, new String[]{"leftwards_arrow_with_hook"}, 52, 20, false),
                new bf.a_2(new int[]{8618, 65039}, new String[]{"arrow_right_hook"}, 52, 21, false),
                new bf.a_2(new int[]{10548, 65039}, new String[]{"arrow_heading_up"}, 55, 35, false),
                new bf.a_2(new int[]{10549, 65039}, new String[]{"arrow_heading_down"}, 55, 36, false),
                new bf.a_2(128259, new String[]{"arrows_clockwise"}, 27, 31, false),
                new bf.a_2(128260, new String[]{"arrows_counterclockwise"}, 27, 32, false),
                new bf.a_2(128281, new String[]{"back"}, 27, 53, false),
                new bf.a_2(128282, new String[]{"end"}, 27, 54, false),
                new bf.a_2(128283, new String[]{"on"}, 27, 55, false),
                new bf.a_2(128284, new String[]{"soon"}, 27, 56, false),
                new bf.a_2(128285, new String[]{"top"}, 28, 0, false),
                new bf.a_2(128720, new String[]{"place_of_worship"}, 36, 38, false),
                new bf.a_2(new int[]{9883, 65039}, new String[]{"atom_symbol"}, 53, 48, false),
                new bf.a_2(new int[]{128329, 65039}, new String[]{"om_symbol"}, 28, 33, false),
                new bf.a_2(new int[]{10017, 65039}, new String[]{"star_of_david"}, 55, 15, false),
                new bf.a_2(new int[]{9784, 65039}, new String[]{"wheel_of_dharma"}, 53, 15, false),
                new bf.a_2(new int[]{9775, 65039}, new String[]{"yin_yang"}, 53, 14, false),
                new bf.a_2(new int[]{10013, 65039}, new String[]{"latin_cross"}, 55, 14, false),
                new bf.a_2(new int[]{9766, 65039}, new String[]{"orthodox_cross"}, 53, 11, false),
                new bf.a_2(new int[]{9770, 65039}, new String[]{"star_and_crescent"}, 53, 12, false),
                new bf.a_2(new int[]{9774, 65039}, new String[]{"peace_symbol"}, 53, 13, false),
                new bf.a_2(128334, new String[]{"menorah_with_nine_branches"}, 28, 38, false),
                new bf.a_2(128303, new String[]{"six_pointed_star"}, 28, 18, false),
                new bf.a_2(9800, new String[]{"aries"}, 53, 20, false),
                new bf.a_2(9801, new String[]{"taurus"}, 53, 21, false),
                new bf.a_2(9802, new String[]{"gemini"}, 53, 22, false),
                new bf.a_2(9803, new String[]{"cancer"}, 53, 23, false),
                new bf.a_2(9804, new String[]{"leo"}, 53, 24, false),
                new bf.a_2(9805, new String[]{"virgo"}, 53, 25, false),
                new bf.a_2(9806, new String[]{"libra"}, 53, 26, false),
                new bf.a_2(9807, new String[]{"scorpius"}, 53, 27, false),
                new bf.a_2(9808, new String[]{"sagittarius"}, 53, 28, false),
                new bf.a_2(9809, new String[]{"capricorn"}, 53, 29, false),
                new bf.a_2(9810, new String[]{"aquarius"}, 53, 30, false),
                new bf.a_2(9811, new String[]{"pisces"}, 53, 31, false),
                new bf.a_2(9934, new String[]{"ophiuchus"}, 54, 4, false),
                new bf.a_2(128256, new String[]{"twisted_rightwards_arrows"}, 27, 28, false),
                new bf.a_2(128257, new String[]{"repeat"}, 27, 29, false),
                new bf.a_2(128258, new String[]{"repeat_one"}, 27, 30, false),
                new bf.a_2(new int[]{9654, 65039}, new String[]{"arrow_forward"}, 52, 43, false),
                new bf.a_2(9193, new String[]{"fast_forward"}, 52, 26, false),
                new bf.a_2(new int[]{9197, 65039},
                new String[]{"black_right_pointing_double_triangle_with_vertical_bar"}, 52, 30, false),
                new bf.a_2(new int[]{9199, 65039},
                new String[]{"black_right_pointing_triangle_with_double_vertical_bar"}, 52, 32, false),
                new bf.a_2(new int[]{9664, 65039}, new String[]{"arrow_backward"}, 52, 44, false),
                new bf.a_2(9194, new String[]{"rewind"}, 52, 27, false),
                new bf.a_2(new int[]{9198, 65039},
                new String[]{"black_left_pointing_double_triangle_with_vertical_bar"}, 52, 31, false),
                new bf.a_2(128316, new String[]{"arrow_up_small"}, 28, 31, false),
                new bf.a_2(9195, new String[]{"arrow_double_up"}, 52, 28, false),
                new bf.a_2(128317, new String[]{"arrow_down_small"}, 28, 32, false),
                new bf.a_2(9196, new String[]{"arrow_double_down"}, 52, 29, false),
                new bf.a_2(new int[]{9208, 65039}, new String[]{"double_vertical_bar"}, 52, 37, false),
                new bf.a_2(new int[]{9209, 65039}, new String[]{"black_square_for_stop"}, 52, 38, false),
                new bf.a_2(new int[]{9210, 65039}, new String[]{"black_circle_for_record"}, 52, 39, false),
                new bf.a_2(new int[]{9167, 65039}, new String[]{"eject"}, 52, 25, false),
                new bf.a_2(127910, new String[]{"cinema"}, 8, 12, false),
                new bf.a_2(128261, new String[]{"low_brightness"}, 27, 33, false),
                new bf.a_2(128262, new String[]{"high_brightness"}, 27, 34, false),
                new bf.a_2(128246, new String[]{"signal_strength"}, 27, 19, false),
                new bf.a_2(128243, new String[]{"vibration_mode"}, 27, 16, false),
                new bf.a_2(128244, new String[]{"mobile_phone_off"}, 27, 17, false),
                new bf.a_2(new int[]{9854, 65039}, new String[]{"infinity"}, 53, 39, false),
                new bf.a_2(new int[]{9851, 65039}, new String[]{"recycle"}, 53, 38, false),
                new bf.a_2(new int[]{9884, 65039}, new String[]{"fleur_de_lis"}, 53, 49, false),
                new bf.a_2(128305, new String[]{"trident"}, 28, 20, false),
                new bf.a_2(128219, new String[]{"name_badge"}, 26, 49, false),
                new bf.a_2(128304, new String[]{"beginner"}, 28, 19, false),
                new bf.a_2(11093, new String[]{"o"}, 55, 43, false),
                new bf.a_2(9989, new String[]{"white_check_mark"}, 54, 40, false),
                new bf.a_2(new int[]{9745, 65039}, new String[]{"ballot_box_with_check"}, 52, 55, false),
                new bf.a_2(new int[]{10004, 65039}, new String[]{"heavy_check_mark"}, 55, 12, false),
                new bf.a_2(new int[]{10006, 65039}, new String[]{"heavy_multiplication_x"}, 55, 13, false),
                new bf.a_2(10060, new String[]{"x"}, 55, 21, false),
                new bf.a_2(10062, new String[]{"negative_squared_cross_mark"}, 55, 22, false),
                new bf.a_2(10133, new String[]{"heavy_plus_sign"}, 55, 29, false),
                new bf.a_2(10134, new String[]{"heavy_minus_sign"}, 55, 30, false),
                new bf.a_2(10135, new String[]{"heavy_division_sign"}, 55, 31, false),
                new bf.a_2(10160, new String[]{"curly_loop"}, 55, 33, false),
                new bf.a_2(10175, new String[]{"loop"}, 55, 34, false),
                new bf.a_2(new int[]{12349, 65039}, new String[]{"part_alternation_mark"}, 55, 45, false),
                new bf.a_2(new int[]{10035, 65039}, new String[]{"eight_spoked_asterisk"}, 55, 17, false),
                new bf.a_2(new int[]{10036, 65039}, new String[]{"eight_pointed_black_star"}, 55, 18, false),
                new bf.a_2(new int[]{10055, 65039}, new String[]{"sparkle"}, 55, 20, false),
                new bf.a_2(new int[]{8252, 65039}, new String[]{"bangbang"}, 52, 10, false),
                new bf.a_2(new int[]{8265, 65039}, new String[]{"interrobang"}, 52, 11, false),
                new bf.a_2(10067, new String[]{"question"}, 55, 23, false),
                new bf.a_2(10068, new String[]{"grey_question"}, 55, 24, false),
                new bf.a_2(10069, new String[]{"grey_exclamation"}, 55, 25, false),
                new bf.a_2(10071, new String[]{"exclamation", "heavy_exclamation_mark"}, 55, 26, false),
                new bf.a_2(new int[]{12336, 65039}, new String[]{"wavy_dash"}, 55, 44, false),
                new bf.a_2(new int[]{169, 65039}, new String[]{"copyright"}, 0, 12, false),
                new bf.a_2(new int[]{174, 65039}, new String[]{"registered"}, 0, 13, false),
                new bf.a_2(new int[]{8482, 65039}, new String[]{"tm"}, 52, 12, false),
                new bf.a_2(new int[]{35, 65039, 8419}, new String[]{"hash"}, 0, 0, false),
                new bf.a_2(new int[]{42, 65039, 8419}, new String[]{"keycap_star"}, 0, 1, false),
                new bf.a_2(new int[]{48, 65039, 8419}, new String[]{"zero"}, 0, 2, false),
                new bf.a_2(new int[]{49, 65039, 8419}, new String[]{"one"}, 0, 3, false),
                new bf.a_2(new int[]{50, 65039, 8419}, new String[]{"two"}, 0, 4, false),
                new bf.a_2(new int[]{51, 65039, 8419}, new String[]{"three"}, 0, 5, false),
                new bf.a_2(new int[]{52, 65039, 8419}, new String[]{"four"}, 0, 6, false),
                new bf.a_2(new int[]{53, 65039, 8419}, new String[]{"five"}, 0, 7, false),
                new bf.a_2(new int[]{54, 65039, 8419}, new String[]{"six"}, 0, 8, false),
                new bf.a_2(new int[]{55, 65039, 8419}, new String[]{"seven"}, 0, 9, false),
                new bf.a_2(new int[]{56, 65039, 8419}, new String[]{"eight"}, 0, 10, false),
                new bf.a_2(new int[]{57, 65039, 8419}, new String[]{"nine"}, 0, 11, false),
                new bf.a_2(128287, new String[]{"keycap_ten"}, 28, 2, false),
                new bf.a_2(128288, new String[]{"capital_abcd"}, 28, 3, false),
                new bf.a_2(128289, new String[]{"abcd"}, 28, 4, false),
                new bf.a_2(128290, new String[]{"1234"}, 28, 5, false),
                new bf.a_2(128291, new String[]{"symbols"}, 28, 6, false),
                new bf.a_2(128292, new String[]{"abc"}, 28, 7, false),
                new bf.a_2(new int[]{127344, 65039}, new String[]{"a"}, 0, 16, false),
                new bf.a_2(127374, new String[]{"ab"}, 0, 20, false),
                new bf.a_2(new int[]{127345, 65039}, new String[]{"b"}, 0, 17, false),
                new bf.a_2(127377, new String[]{"cl"}, 0, 21, false),
                new bf.a_2(127378, new String[]{"cool"}, 0, 22, false),
                new bf.a_2(127379, new String[]{"free"}, 0, 23, false),
                new bf.a_2(new int[]{8505, 65039}, new String[]{"information_source"}, 52, 13, false),
                new bf.a_2(127380, new String[]{"id"}, 0, 24, false),
                new bf.a_2(new int[]{9410, 65039}, new String[]{"m"}, 52, 40, false),
                new bf.a_2(127381, new String[]{"new"}, 0, 25, false),
                new bf.a_2(127382, new String[]{"ng"}, 0, 26, false),
                new bf.a_2(new int[]{127358, 65039}, new String[]{"o2"}, 0, 18, false),
                new bf.a_2(127383, new String[]{"ok"}, 0, 27, false),
                new bf.a_2(new int[]{127359, 65039}, new String[]{"parking"}, 0, 19, false),
                new bf.a_2(127384, new String[]{"sos"}, 0, 28, false),
                new bf.a_2(127385, new String[]{"up"}, 0, 29, false),
                new bf.a_2(127386, new String[]{"vs"}, 0, 30, false),
                new bf.a_2(127489, new String[]{"koko"}, 5, 4, false),
                new bf.a_2(new int[]{127490, 65039}, new String[]{"sa"}, 5, 5, false),
                new bf.a_2(new int[]{127543, 65039}, new String[]{"u6708"}, 5, 13, false),
                new bf.a_2(127542, new String[]{"u6709"}, 5, 12, false),
                new bf.a_2(127535, new String[]{"u6307"}, 5, 7, false),
                new bf.a_2(127568, new String[]{"ideograph_advantage"}, 5, 17, false),
                new bf.a_2(127545, new String[]{"u5272"}, 5, 15, false),
                new bf.a_2(127514, new String[]{"u7121"}, 5, 6, false),
                new bf.a_2(127538, new String[]{"u7981"}, 5, 8, false),
                new bf.a_2(127569, new String[]{"accept"}, 5, 18, false),
                new bf.a_2(127544, new String[]{"u7533"}, 5, 14, false),
                new bf.a_2(127540, new String[]{"u5408"}, 5, 10, false),
                new bf.a_2(127539, new String[]{"u7a7a"}, 5, 9, false),
                new bf.a_2(new int[]{12951, 65039}, new String[]{"congratulations"}, 55, 46, false),
                new bf.a_2(new int[]{12953, 65039}, new String[]{"secret"}, 55, 47, false),
                new bf.a_2(127546, new String[]{"u55b6"}, 5, 16, false),
                new bf.a_2(127541, new String[]{"u6e80"}, 5, 11, false),
                new bf.a_2(128308, new String[]{"red_circle"}, 28, 23, false),
                new bf.a_2(128992, new String[]{"large_orange_circle"}, 37, 3, false),
                new bf.a_2(128993, new String[]{"large_yellow_circle"}, 37, 4, false),
                new bf.a_2(128994, new String[]{"large_green_circle"}, 37, 5, false),
                new bf.a_2(128309, new String[]{"large_blue_circle"}, 28, 24, false),
                new bf.a_2(128995, new String[]{"large_purple_circle"}, 37, 6, false),
                new bf.a_2(128996, new String[]{"large_brown_circle"}, 37, 7, false),
                new bf.a_2(9899, new String[]{"black_circle"}, 53, 53, false),
                new bf.a_2(9898, new String[]{"white_circle"}, 53, 52, false),
                new bf.a_2(128997, new String[]{"large_red_square"}, 37, 8, false),
                new bf.a_2(128999, new String[]{"large_orange_square"}, 37, 10, false),
                new bf.a_2(129000, new String[]{"large_yellow_square"}, 37, 11, false),
                new bf.a_2(129001, new String[]{"large_green_square"}, 37, 12, false),
                new bf.a_2(128998, new String[]{"large_blue_square"}, 37, 9, false),
                new bf.a_2(129002, new String[]{"large_purple_square"}, 37, 13, false),
                new bf.a_2(129003, new String[]{"large_brown_square"}, 37, 14, false),
                new bf.a_2(11035, new String[]{"black_large_square"}, 55, 40, false),
                new bf.a_2(11036, new String[]{"white_large_square"}, 55, 41, false),
                new bf.a_2(new int[]{9724, 65039}, new String[]{"black_medium_square"}, 52, 46, false),
                new bf.a_2(new int[]{9723, 65039}, new String[]{"white_medium_square"}, 52, 45, false),
                new bf.a_2(9726, new String[]{"black_medium_small_square"}, 52, 48, false),
                new bf.a_2(9725, new String[]{"white_medium_small_square"}, 52, 47, false),
                new bf.a_2(new int[]{9642, 65039}, new String[]{"black_small_square"}, 52, 41, false),
                new bf.a_2(new int[]{9643, 65039}, new String[]{"white_small_square"}, 52, 42, false),
                new bf.a_2(128310, new String[]{"large_orange_diamond"}, 28, 25, false),
                new bf.a_2(128311, new String[]{"large_blue_diamond"}, 28, 26, false),
                new bf.a_2(128312, new String[]{"small_orange_diamond"}, 28, 27, false),
                new bf.a_2(128313, new String[]{"small_blue_diamond"}, 28, 28, false),
                new bf.a_2(128314, new String[]{"small_red_triangle"}, 28, 29, false),
                new bf.a_2(128315, new String[]{"small_red_triangle_down"}, 28, 30, false),
                new bf.a_2(128160, new String[]{"diamond_shape_with_a_dot_inside"}, 25, 42, false),
                new bf.a_2(128280, new String[]{"radio_button"}, 27, 52, false),
                new bf.a_2(128307, new String[]{"white_square_button"}, 28, 22, false),
                new bf.a_2(128306, new String[]{"black_square_button"}, 28, 21, false)};
    }

    /**
     * An empty list gives -1.
     */
    public static final int lastIndex(List list) {
        c7.k_2.J(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Checks only the direct children of the toolbar and returns the first TextView whose text
     * equals title, or null if none does. TextUtils.equals treats two nulls as equal.
     */
    public static TextView findTitleTextView(Toolbar toolbar, CharSequence title) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView view = (TextView) childAt;
                if (TextUtils.equals(view.getText(), title)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The result is immutable and always has size 1. A null element gives a list holding null.
     */
    public static final List singletonListOf(Object element) {
        List list = Collections.singletonList(element);
        c7.k_2.I(list, "singletonList(element)");
        return list;
    }

    /**
     * Builds analytics parameters from a message bundle and logs them under the "fcm" origin. If
     * the default app cannot be obtained, it logs an error and returns without sending anything. A
     * null bundle is treated as empty.
     */
    public static void logNotificationEvent(Bundle bundle, String event) {
        try {
            o9.g_2.d();
        } catch (IllegalStateException e1) {
            Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.");
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle params = new Bundle();
        String composerId = bundle.getString("google.c.a.c_id");
        if (composerId != null) {
            params.putString("_nmid", composerId);
        }
        String composerLabel = bundle.getString("google.c.a.c_l");
        if (composerLabel != null) {
            params.putString("_nmn", composerLabel);
        }
        String messageLabel = bundle.getString("google.c.a.m_l");
        if (!TextUtils.isEmpty(messageLabel)) {
            params.putString("label", messageLabel);
        }
        String messageChannel = bundle.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(messageChannel)) {
            params.putString("message_channel", messageChannel);
        }
        String topic = bundle.getString("from");
        String deviceTime = null;
        // Only a sender value starting with "/topics/" is kept, so direct-message senders never
        // add _nt.
        if (topic == null || !topic.startsWith("/topics/")) {
            topic = null;
        }
        if (topic != null) {
            params.putString("_nt", topic);
        }
        // The timestamp and device-time strings must parse as int. A value that does not parse is
        // logged and left out, and the other parameters are still sent.
        String timestamp = bundle.getString("google.c.a.ts");
        if (timestamp != null) {
            try {
                params.putInt("_nmt", Integer.parseInt(timestamp));
            } catch (NumberFormatException e1) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e1);
            }
        }
        if (bundle.containsKey("google.c.a.udt")) {
            deviceTime = bundle.getString("google.c.a.udt");
        }
        if (deviceTime != null) {
            try {
                params.putInt("_ndt", Integer.parseInt(deviceTime));
            } catch (NumberFormatException e1) {
                Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e1);
            }
        }
        // The message-type parameter is computed for every event but is only added for the "_nr"
        // and "_nf" events.
        String messageType = aa.g_2.w(bundle) ? "display" : "data";
        if ("_nr".equals(event) || "_nf".equals(event)) {
            params.putString("_nmc", messageType);
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Logging to scion event=" + event + " scionPayload=" + params);
        }
        // The analytics component is looked up when the event is sent. When it is absent, the
        // event is dropped with a warning.
        s9.d_2 analytics = (s9.d_2) o9.g_2.d().b(s9.d_2.class);
        if (analytics != null) {
            analytics.g("fcm", event, params);
        } else {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
        }
    }

    /**
     * Level 3 is Log.DEBUG, so nothing is written unless debug logging is enabled for the tag.
     */
    public static void logDebug(String message) {
        if (Log.isLoggable("FIAM.Display", 3)) {
            Log.d("FIAM.Display", message);
        }
    }

    /**
     * The float is appended with Java's default formatting, for example "scale: 1.5".
     */
    public static void logValue(String label, float value) {
        logDebug(label + ": " + value);
    }

    public static void logPoint(String label, float x, float y) {
        logDebug(label + ": (" + x + ", " + y + ")");
    }

    /**
     * Unlike the other helpers, errors are written without a level check.
     */
    public static void logError(String message) {
        Log.e("FIAM.Display", message);
    }

    /**
     * Level 4 is Log.INFO.
     */
    public static void logInfo(String message) {
        if (Log.isLoggable("FIAM.Display", 4)) {
            Log.i("FIAM.Display", message);
        }
    }

    /**
     * No arguments give a new empty ArrayList. Otherwise the list is built from the varargs array
     * wrapped in pg.g_2.
     */
    public static final ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(new pg.g_2(elements, true));
    }

    /**
     * Makes the set's total length equal to the latest-ending child, measured as start delay plus
     * duration. Example: children of 300 ms with a 100 ms delay and 250 ms with no delay give 400
     * ms. The caller's list is changed, because the extra animator is inserted at index 0.
     */
    public static void playTogetherWithDuration(AnimatorSet set, ArrayList list) {
        int size = list.size();
        long totalDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        // Placeholder animator that keeps the set running for the longest child
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(totalDuration);
        list.add(0, animator);
        set.playTogether(list);
    }

    /**
     * Returns the sentinel Long.MIN_VALUE + 1 for every packet that does not qualify. Qualifying
     * packets have at least 5 readable bytes, bit 0x800000 clear, bits 8 to 20 equal to pcrPid,
     * bit 0x20 set, and a flag field with bit 0x10 set.
     */
    public static long readPcrFromPacket(int startOfPacket, int pcrPid, w_2 packet) {
        packet.B(startOfPacket);
        if (packet.c - packet.b < 5) {
            return -9223372036854775807L;
        }
        int header = packet.c();
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // The mask keeps 13 bits. Shifting right by 8 aligns them with pcrPid for the comparison.
        if ((0x1fff00 & header) >> 8 != pcrPid) {
            return -9223372036854775807L;
        }
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // r() is called twice. The first value must be at least 7 and the second must have bit
        // 0x10 set, with at least 7 bytes still readable.
        if (packet.r() >= 7 && packet.c - packet.b >= 7 && (packet.r() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            packet.b(pcrBytes, 0, 6);
            // The first four bytes are shifted left by one and the top bit of the fifth byte fills
            // bit 0, giving a 33-bit value. Example: bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
            long pcr = (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9;
            return (pcrBytes[3] & 0xffL) << 1 | pcr | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    public abstract void write(byte[] bytes, int offset, int length) throws IOException;
}
