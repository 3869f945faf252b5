package app.ui.resources;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import c7.k_2;

import com.google.common.base.VerifyException;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.component.NotificationActionsBroadcastReceiver;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.app.manager.TIPS;
import com.garvonex.daldavex.model.data.SimplifiedClock;
import com.garvonex.daldavex.model.data.SummaryNotificationType;
import com.garvonex.daldavex.model.data.TaskTemplate;
import com.garvonex.daldavex.model.enums.NotificationTone;
import com.garvonex.daldavex.view.activity.MainActivity;

import app.calc.Mood;
import app.calc.Notification2;
import app.calc.Task2;
import app.calendar.CalendarDay;
import app.core.App2;
import app.emoji.ViewGroupChildren;
import app.helpers.AppFactory;
import app.logging.AppLogger;
import app.rx.consumer.MultiRoleAdapter;

import ha.k1_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import l0.k0_2;

import pg.m_2;

import app.tasks.p0_2;

import app.util3.n_2;

import z.b0_2;
import z.r_2;
import z.s;

import z4.c1_2;

// Members of AppUtils.java that nothing in the build calls and that need library internals; the rest is in src/main/java/app/ui/resources/AppUtils.java
public abstract class AppUtils {
    public static Mood instance;

    public static final MultiRoleAdapter cache = new MultiRoleAdapter(15);

    public static final void setIcon(ee.d_2 iconicsDrawable, String iconName) {
        Object context;
        try {
            context = he.c_2.b;
            if (context == null) {
                throw new RuntimeException("A 'Iconics.init(context)' has to happen first. Call from your application. Usually this happens via an 'IconicsDrawable' usage.");
            }
        } catch (Throwable e) {
            context = p0_2.g(e);
        }
        if (context instanceof og.f_2) {
            Log.e("IconicsDrawable", "Iconics.init() not yet executed, icon will be missing");
        }

        try {
            String providerName = iconName.substring(0, 3);

            he.b_2 iconProvider = (he.b_2) he.c_2.c.get(providerName);

            if (iconProvider != null) {

                he.a_2 icon = iconProvider.getIcon(new hh.g_2("-").a(iconName, "_"));

                Object initializedContext;
                try {
                    initializedContext = he.c_2.b;
                    if (initializedContext == null) {
                        throw new RuntimeException("A 'Iconics.init(context)' has to happen first. Call from your application. Usually this happens via an 'IconicsDrawable' usage.");
                    }
                } catch (Throwable e) {
                    initializedContext = p0_2.g(e);
                }
                if (initializedContext instanceof og.f_2) {
                    Log.e("IconicsDrawable", "Iconics.init() not yet executed, icon will be missing");
                }

                iconicsDrawable.h(icon);
            }
        } catch (Exception e) {
            fb.e_2 logger = ee.a_2.c;

            String TAG = ee.a_2.b;

            String concat = k_2.o0(iconName, "Wrong icon name: ");

            logger.M(TAG, concat, null);
        }
    }

    public static int lStarToColor(float l) {
        if (l < 1) {
            // We always return black for L* < 1
            return 0xFF000000;
        } else if (l > 99) {
            // We always return white for L* > 99
            return 0xFFFFFFFF;
        }

        final float fy = (l + 16f) / 116f;
        final float y = l > 8 ? fy * fy * fy : l / 903.296296296f;
        final float fz = fy * fy * fy;
        final boolean higherThan008856 = fz > 0.008856452f;
        final float fx = higherThan008856 ? fz : (fy * 116f - 16f) / 903.296296296f;
        final float z = higherThan008856 ? fy * fy * fy : (fy * 116f - 16f) / 903.296296296f;

        return d0.a_2.a(fx * whitePointD65[0], y * whitePointD65[1],
                z * whitePointD65[2]);
    }

    public static float grayToLuminance(int gray) {
        final float c = gray / 255f;
        return 100f * (c <= 0.04045f ? c / 12.92f
                : (float) Math.pow((c + 0.055f) / 1.055f, 2.4000000953674316f));
    }

    public static float midGrayLuminance() {
        final double c = (50f + 16.0) / 116.0;
        return 100f * (float) Math.pow(c, 3.0);
    }

    public static void fieldMultiply(long[] output, long[] a, long[] b) {
        long[] tmp = new long[19];

        tmp[0] = a[0] * b[0];
        tmp[1] = a[0] * b[1] + a[1] * b[0];
        tmp[2] = a[0] * b[2] + a[1] * (2L * b[1]) + a[2] * b[0];
        tmp[3] = a[0] * b[3] + a[1] * b[2] + a[2] * b[1] + a[3] * b[0];
        tmp[4] = a[0] * b[4] + a[1] * (2L * b[3]) + a[2] * b[2] + a[3] * (2L * b[1]) + a[4] * b[0];
        tmp[5] = a[0] * b[5] + a[1] * b[4] + a[2] * b[3] + a[3] * b[2] + a[4] * b[1] + a[5] * b[0];
        tmp[6] = a[0] * b[6] + a[1] * (2L * b[5]) + a[2] * b[4] + a[3] * (2L * b[3]) + a[4] * b[2] +
                a[5] * (2L * b[1]) + a[6] * b[0];
        tmp[7] =
                a[0] * b[7] + a[1] * b[6] + a[2] * b[5] + a[3] * b[4] + a[4] * b[3] + a[5] * b[2] +
                        a[6] * b[1] + a[7] * b[0];
        tmp[8] = a[0] * b[8] + a[1] * (2L * b[7]) + a[2] * b[6] + a[3] * (2L * b[5]) + a[4] * b[4] +
                a[5] * (2L * b[3]) + a[6] * b[2] + a[7] * (2L * b[1]) + a[8] * b[0];
        tmp[9] =
                a[0] * b[9] + a[1] * b[8] + a[2] * b[7] + a[3] * b[6] + a[4] * b[5] + a[5] * b[4] +
                        a[6] * b[3] + a[7] * b[2] + a[8] * b[1] + a[9] * b[0];
        tmp[10] = a[1] * (2L * b[9]) + a[2] * b[8] + a[3] * (2L * b[7]) + a[4] * b[6] + a[5] *
                (2L * b[5]) + a[6] * b[4] + a[7] * (2L * b[3]) + a[8] * b[2] + a[9] *
                (2L * b[1]);
        tmp[11] =
                a[2] * b[9] + a[3] * b[8] + a[4] * b[7] + a[5] * b[6] + a[6] * b[5] + a[7] * b[4] +
                        a[8] * b[3] + a[9] * b[2];
        tmp[12] =
                a[3] * (2L * b[9]) + a[4] * b[8] + a[5] * (2L * b[7]) + a[6] * b[6] + a[7] *
                        (2L * b[5]) + a[8] * b[4] + a[9] * (2L * b[3]);
        tmp[13] =
                a[4] * b[9] + a[5] * b[8] + a[6] * b[7] + a[7] * b[6] + a[8] * b[5] + a[9] * b[4];
        tmp[14] =
                a[5] * (2L * b[9]) + a[6] * b[8] + a[7] * (2L * b[7]) + a[8] * b[6] + a[9] *
                        (2L * b[5]);
        tmp[15] = a[6] * b[9] + a[7] * b[8] + a[8] * b[7] + a[9] * b[6];
        tmp[16] = a[7] * (2L * b[9]) + a[8] * b[8] + a[9] * (2L * b[7]);
        tmp[17] = a[8] * b[9] + a[9] * b[8];
        tmp[18] = a[9] * (2L * b[9]);

        fieldReduce(tmp, output);
    }

    public static void fieldReduce(long[] a, long[] output) {
        if (a.length != 19) {
            long[] a2 = new long[19];
            System.arraycopy(a, 0, a2, 0, a.length);
            a = a2;
        }

        a[8] = a[8] + (a[18] << 4);
        a[8] = a[8] + (a[18] << 1);
        a[8] = a[8] + (a[18]);
        a[7] = a[7] + (a[17] << 4);
        a[7] = a[7] + (a[17] << 1);
        a[7] = a[7] + (a[17]);
        a[6] = a[6] + (a[16] << 4);
        a[6] = a[6] + (a[16] << 1);
        a[6] = a[6] + (a[16]);
        a[5] = a[5] + (a[15] << 4);
        a[5] = a[5] + (a[15] << 1);
        a[5] = a[5] + (a[15]);
        a[4] = a[4] + (a[14] << 4);
        a[4] = a[4] + (a[14] << 1);
        a[4] = a[4] + (a[14]);
        a[3] = a[3] + (a[13] << 4);
        a[3] = a[3] + (a[13] << 1);
        a[3] = a[3] + (a[13]);
        a[2] = a[2] + (a[12] << 4);
        a[2] = a[2] + (a[12] << 1);
        a[2] = a[2] + (a[12]);
        a[1] = a[1] + (a[11] << 4);
        a[1] = a[1] + (a[11] << 1);
        a[1] = a[1] + (a[11]);
        a[0] = a[0] + (a[10] << 4);
        a[0] = a[0] + (a[10] << 1);
        a[0] = a[0] + (a[10]);
        carryPropagate(a);
        System.arraycopy(a, 0, output, 0, 10);
    }

    public static void carryPropagate(long[] output) {
        long carry;
        output[10] = 0;
        for (int i = 0; i < 10; i += 2) {
            carry = output[i] / (1 << 26);
            output[i] = output[i] % (1 << 26);
            output[i + 1] = output[i + 1] + carry;
            carry = output[i + 1] / (1 << 25);
            output[i + 1] = output[i + 1] % (1 << 25);
            output[i + 2] = output[i + 2] + carry;
        }

        // prop the top one down to bring it under 2^26
        output[0] = output[0] + (output[10] << 4);
        output[0] = output[0] + (output[10] << 1);
        output[0] = output[0] + (output[10]);
        output[10] = 0;

        carry = output[0] / (1 << 26);
        output[0] = output[0] % (1 << 26);
        output[1] = output[1] + carry;
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
    }

    public static final void setColor(ee.d_2 iconicsDrawable, int iconColor) {
        iconicsDrawable.c();
        ColorStateList list = ColorStateList.valueOf(iconColor);

        iconicsDrawable.g(list);
    }

    public static void updateElevation(View view, m8.g_2 shapeDrawable) {
        g8.a_2 overlayProvider = shapeDrawable.a.b;

        if (overlayProvider != null && overlayProvider.a) {
            ViewParent viewParent = view.getParent();

            float offset2 = 0.0F;

            while (viewParent instanceof View) {
                offset2 = offset2 + k0_2.i((View) viewParent);

                viewParent = viewParent.getParent();
            }

            m8.f_2 state = shapeDrawable.a;

            if (state.m != offset2) {
                state.m = offset2;

                shapeDrawable.l();
            }
        }
    }

    public static final void setSizeProvider(ee.d_2 iconicsDrawable, ee.e_2 iconSize) {
        int sized = iconSize == null
                ? -1
                : iconSize.a(iconicsDrawable.c());

        iconicsDrawable.p = sized;
        iconicsDrawable.setBounds(0, 0, sized, iconicsDrawable.q);
        iconicsDrawable.q = sized;
        iconicsDrawable.setBounds(0, 0, iconicsDrawable.p, sized);
    }

    public static final void setSize(ee.d_2 iconicsDrawable, int iconSize) {
        iconicsDrawable.p = iconSize;
        iconicsDrawable.setBounds(0, 0, iconSize, iconicsDrawable.q);
        iconicsDrawable.q = iconSize;
        iconicsDrawable.setBounds(0, 0, iconicsDrawable.p, iconSize);
    }

    public static void fieldSquare(long[] output, long[] a) {
        long[] tmp = new long[19];

        tmp[0] = a[0] * a[0];
        tmp[1] = a[0] * 2 * a[1];
        tmp[2] = a[0] * 2 * a[2] + a[1] * 2 * a[1];
        tmp[3] = a[0] * 2 * a[3] + a[1] * 2 * a[2];
        tmp[4] = a[0] * 2 * a[4] + a[1] * 4 * a[3] + a[2] * a[2];
        tmp[5] = a[0] * 2 * a[5] + a[1] * 2 * a[4] + a[2] * 2 * a[3];
        tmp[6] = a[0] * 2 * a[6] + a[1] * 4 * a[5] + a[2] * 2 * a[4] + a[3] * 2 * a[3];
        tmp[7] = a[0] * 2 * a[7] + a[1] * 2 * a[6] + a[2] * 2 * a[5] + a[3] * 2 * a[4];
        tmp[8] = a[0] * 2 * a[8] + a[1] * 4 * a[7] + a[2] * 2 * a[6] + a[3] * 4 * a[5] + a[4] *
                a[4];
        tmp[9] = a[0] * 2 * a[9] + a[1] * 2 * a[8] + a[2] * 2 * a[7] + a[3] * 2 * a[6] + a[4] * 2 *
                a[5];
        tmp[10] =
                a[1] * 4 * a[9] + a[2] * 2 * a[8] + a[3] * 4 * a[7] + a[4] * 2 * a[6] + a[5] * 2 *
                        a[5];
        tmp[11] = a[2] * 2 * a[9] + a[3] * 2 * a[8] + a[4] * 2 * a[7] + a[5] * 2 * a[6];
        tmp[12] = a[3] * 4 * a[9] + a[4] * 2 * a[8] + a[5] * 4 * a[7] + a[6] * a[6];
        tmp[13] = a[4] * 2 * a[9] + a[5] * 2 * a[8] + a[6] * 2 * a[7];
        tmp[14] = a[5] * 4 * a[9] + a[6] * 2 * a[8] + a[7] * 2 * a[7];
        tmp[15] = a[6] * 2 * a[9] + a[7] * 2 * a[8];
        tmp[16] = a[7] * 4 * a[9] + a[8] * a[8];
        tmp[17] = a[8] * 2 * a[9];
        tmp[18] = 2 * a[9] * a[9];

        fieldReduce(tmp, output);
    }

    public static void fieldSubtract(long[] output, long[] a, long[] b) {
        for (int i = 0; i < 10; i++)
            output[i] = a[i] - b[i];
    }

    public static void fieldAdd(long[] output, long[] a, long[] b) {
        for (int i = 0; i < 10; i++)
            output[i] = a[i] + b[i];
    }

    public static String toLowerCaseAscii(String string) {
        int length = string.length();
        for (int i = 0; i < length; i++) {
            boolean isUppercase = string.charAt(i) >= 'A' && string.charAt(i) <= 'Z';
            if (isUppercase) {
                char[] array = string.toCharArray();
                for (; i < length; i++) {
                    boolean isUppercase2 = array[i] >= 'A' && array[i] <= 'Z';
                    if (isUppercase2) {
                        array[i] = (char) (array[i] ^ ('a' - 'A'));
                    }
                }
                return String.valueOf(array);
            }
        }
        return string;
    }

    public static String toUpperCaseAscii(String string) {
        int length = string.length();
        for (int i = 0; i < length; i++) {
            boolean isLowercase = string.charAt(i) >= 'a' && string.charAt(i) <= 'z';
            if (isLowercase) {
                char[] array = string.toCharArray();
                for (; i < length; i++) {
                    boolean isLowercase2 = array[i] >= 'a' && array[i] <= 'z';
                    if (isLowercase2) {
                        array[i] = (char) (array[i] ^ ('a' - 'A'));
                    }
                }
                return String.valueOf(array);
            }
        }
        return string;
    }

    public static void verify(Object obj, String errorMessageTemplate, boolean expression) {
        if (!expression) {
            throw new VerifyException(App2.lenientFormat(errorMessageTemplate, obj));
        }
    }

    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    public static Set unmodifiableSetOf(Object[] elements) {
        HashSet set = new HashSet(elements.length);
        for (Object element : elements) {
            Objects.requireNonNull(element);
            if (!set.add(element)) {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }
        return Collections.unmodifiableSet(set);
    }

    public static void checkArgument(boolean expression, String format, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static void resolveMatchParent(u.g_2
            constraintWidgetContainer, r.d_2
            system, u.f_2 widget) {
        widget.n = -1;
        widget.o = -1;
        ConstraintWidget.DimensionBehaviour widthBehavior =
                constraintWidgetContainer.R[0];
        ConstraintWidget.DimensionBehaviour wrapContent =
                ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.R;

        if (widthBehavior != wrapContent
                && behaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            u.d_2 leftAnchor = widget.G;
            int left = leftAnchor.g;
            int width = constraintWidgetContainer.l();
            u.d_2 rightAnchor = widget.I;
            int right = width - rightAnchor.g;
            leftAnchor.i = system.k(leftAnchor);
            rightAnchor.i = system.k(rightAnchor);
            system.d(leftAnchor.i, left);
            system.d(rightAnchor.i, right);
            widget.n = 2;
            widget.X = left;
            widget.T = right - left;
            if (widget.T < widget.a0_3) {
                widget.T = widget.a0_3;
            }
        }

        if (constraintWidgetContainer.R[1] != wrapContent
                && behaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            u.d_2 topAnchor = widget.H;
            int top = topAnchor.g;
            int height = constraintWidgetContainer.i();
            u.d_2 bottomAnchor = widget.J;
            int bottom = height - bottomAnchor.g;
            topAnchor.i = system.k(topAnchor);
            bottomAnchor.i = system.k(bottomAnchor);
            system.d(topAnchor.i, top);
            system.d(bottomAnchor.i, bottom);
            if (widget.Z > 0 || widget.f0 == 8) {
                u.d_2 baselineAnchor = widget.K;
                baselineAnchor.i = system.k(baselineAnchor);
                system.d(baselineAnchor.i, widget.Z + top);
            }
            widget.o = 2;
            widget.Y = top;
            widget.U = bottom - top;
            if (widget.U < widget.b0) {
                widget.U = widget.b0;
            }
        }
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // no op
            }
        }
    }

    public static z9.a_2 buildComponent(final String starter, final String user) {

        final dc.a_2 component = new dc.a_2(starter, user);
        c1_2 componentBuilder = z9.a_2.a(dc.a_2.class);
        componentBuilder.c = 1;
        componentBuilder.f = new rb.i_2(component, 0);
        z9.a_2 tempRet = componentBuilder.c();

        return tempRet;
    }

    public static ab.o_2 decodeResourcePath(String encodedParts) {
        int len = encodedParts.length();
        sg.f_2.W(len >= 2, "Invalid path \"%s\"", encodedParts);
        List<String> parts;
        if (len == 2) {
            sg.f_2.W(encodedParts.charAt(0) == '\u0001' && encodedParts.charAt(1) ==
                            '\u0001',
                    "Non-empty path \"%s\" had length 2", encodedParts);
            parts = Collections.emptyList();
        } else {
            int lastPermittedStartIndex = encodedParts.length() - 2;
            parts = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            int index = 0;
            while (index < len) {
                int start = encodedParts.indexOf('\u0001', index);
                String invalidMsg =
                        "Invalid encoded resource path: \"" + encodedParts + "\"";
                if (start < 0 || start > lastPermittedStartIndex) {
                    throw new IllegalArgumentException(invalidMsg);
                }

                char next = encodedParts.charAt(start + 1);
                switch (next) {
                    case '\u0011':
                        builder.append(encodedParts.substring(index, start + 1));
                        break;
                    case '\u0010':
                        builder.append(encodedParts.substring(index, start)).append('\u0000');
                        break;
                    case '\u0001':
                        String part = encodedParts.substring(index, start);
                        if (builder.length() != 0) {
                            // Prepend the escaped pieces collected for this segment
                            builder.append(part);
                            part = builder.toString();
                            builder.setLength(0);
                        }

                        parts.add(part);
                        break;
                    default:
                        throw new IllegalArgumentException(invalidMsg);
                }

                index = start + 2;
            }
        }

        ab.o_2 r;
        if (parts.isEmpty()) {
            r = ab.o_2.b;
        } else {
            r = new ab.o_2(parts);
        }

        return r;
    }

    public static final boolean hasFlag(int $this$hasFlag, int
            flag) {
        return ($this$hasFlag & flag) == flag;
    }

    public static String encodeResourcePath(ab.e_2 parts) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        int count = parts.j();

        while (index < count) {
            if (builder.length() > 0) {
                builder.append('\u0001');
                builder.append('\u0001');
            }

            String part = parts.g(index);
            int charIndex = 0;

            for (int partLength = part.length(); charIndex < partLength; ++charIndex) {
                char character = part.charAt(charIndex);
                switch (character) {
                    case 0:
                        builder.append('\u0001');
                        builder.append('\u0010');
                        break;
                    case 1:
                        builder.append('\u0001');
                        builder.append('\u0011');
                        break;
                    default:
                        builder.append(character);
                }
            }

            ++index;
        }

        builder.append('\u0001').append('\u0001');
        return builder.toString();
    }

    public static boolean equal(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static final float[][] xyzToLmsMatrix = new float[][]
            {
                    new float[] {  0.401288F,  0.650173F, -0.051461F },
                    new float[] { -0.250268F,  1.204414F,  0.045854F },
                    new float[] { -0.002079F,  0.048952F,  0.953127F }
            };

    public static final float[][] lmsToXyzMatrix = new float[][]
            {
                    new float[] {  1.8620678F, -1.0112547F,  0.14918678F },
                    new float[] {  0.38752654F, 0.62144744F, -0.00897398F },
                    new float[] { -0.0158415F, -0.03412294F,  1.0499644F }
            };

    public static final float[] whitePointD65 = new float[] {
            95.047F, 100.0F, 108.883F
    };

    public static final float[][] rgbToXyzMatrix = new float[][]
            {
                    new float[] { 0.41233894F, 0.35762063F, 0.18051042F },
                    new float[] { 0.2126F,     0.7152F,     0.0722F },
                    new float[] { 0.01932141F, 0.11916382F, 0.9503448F }
            };



    public static final int[] limbByteOffsets = { 0, 3, 6, 9, 12, 16, 19, 22, 25, 28 };

    public static final int[] limbBitShifts = { 0, 2, 3, 5, 6, 0, 1, 3, 4, 6 };

    public static final int[] limbMasks = { 0x03ffffff, 0x01ffffff };

    public static final int[] limbBitWidths = { 26, 25 };





    public static final String[] NAMED_INTERPOLATORS = {
            "standard",
            "accelerate",
            "decelerate",
            "linear"
    };

    public static final boolean[] dialogEdits = new boolean[3];





    /**
     * Represents the field element in little-endian byte order.
     *
     * <p>Smallest index first, each in the range [0, 2^8)
     */
    public static byte[] toBytes(long[] h) {
        long[] t = Arrays.copyOf(h, 10);

        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < 9; i++) {
                long value = t[i];
                int width = limbBitWidths[i & 1];
                int borrow = -(int) (((value >> 31) & value) >> width);
                t[i] = value + (borrow << width);
                t[i + 1] -= borrow;
            }
            long top = t[9];
            int borrow = -(int) (((top >> 31) & top) >> 25);
            t[9] = top + (borrow << 25);
            t[0] -= borrow * 19;
        }

        long first = t[0];
        int firstBorrow = -(int) (((first >> 31) & first) >> 26);
        t[0] = first + (firstBorrow << 26);
        t[1] -= firstBorrow;

        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < 9; i++) {
                long value = t[i];
                int carry = (int) (value >> limbBitWidths[i & 1]);
                t[i] = value & limbMasks[i & 1];
                t[i + 1] += carry;
            }
        }

        long top = t[9];
        t[9] = top & 0x1ffffffL;
        t[0] += (int) (top >> 25) * 19;

        // All ones when t[0] >= 0x3ffffed and every other limb is at its maximum
        int b = ~((int) t[0] - 0x03ffffed >> 31);
        for (int i = 1; i < 10; i++) {
            int equal = ~((int) t[i] ^ limbMasks[i & 1]);
            equal &= equal << 16;
            equal &= equal << 8;
            equal &= equal << 4;
            equal &= equal << 2;
            equal &= equal << 1;
            b &= equal >> 31;
        }

        t[0] -= b & 0x03ffffed;
        long highMask = b & 0x01ffffff;
        t[1] -= highMask;
        for (int i = 2; i < 10; i += 2) {
            t[i] -= b & 0x03ffffff;
            t[i + 1] -= highMask;
        }

        for (int i = 0; i < 10; i++) {
            t[i] <<= limbBitShifts[i];
        }

        byte[] s = new byte[32];
        for (int i = 0; i < 10; i++) {
            int off = limbByteOffsets[i];
            s[off] |= t[i] & 0xff;
            s[off + 1] |= (t[i] >> 8) & 0xff;
            s[off + 2] |= (t[i] >> 16) & 0xff;
            s[off + 3] |= (t[i] >> 24) & 0xff;
        }
        return s;
    }

    public static k1_2 createStrategy
            (int id) {
        switch (id) {
            case 0:
                return new m8.i_2();
            case 1:
                return new m8.d_2();
            default:
                return new m8.i_2();
        }
    }

    public static long[] fromBytes(byte[] s) {
        long[] h = new long[10];

        for (int i = 0; i < 10; i++) {
            int off = limbByteOffsets[i];
            long load = s[off] & 0xff;
            load |= (long) (s[off + 1] & 0xff) << 8;
            load |= (long) (s[off + 2] & 0xff) << 16;
            load |= (long) (s[off + 3] & 0xff) << 24;
            h[i] = (load >> limbBitShifts[i]) & limbMasks[i % 2];
        }

        return h;
    }

    public static z9.a_2 createContextComponent
            (String configName, a5.f_2 versionExtractor) {
        c1_2 builder = z9.a_2.a(dc.a_2.class);
        builder.c = 1;
        builder.b(z9.k_2.c(Context.class));
        dc.d_2 init = new dc.d_2(configName, 0, versionExtractor);
        builder.f = init;
        return builder.c();
    }

}
