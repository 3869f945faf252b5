/*
 * Forwards tagged messages to android.util.Log at debug, info, warn and error levels while holding
 * LOCK. The variants that take a throwable or exception first fold it into the message with
 * appendThrowable, then log the result through the plain variant of the same level.
 */
package app.helpers;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

import strings.StringConcat;

/** Logging helpers that serialize all output on one lock. */
public abstract class SyncLog {
    /**
     * Public, so any code synchronizing on it also waits on and blocks every logging call here.
     */
    public static final Object LOCK = new Object();

    /**
     * With a null throwable or an empty trace, the message comes back unchanged. Otherwise the
     * cause chain is walked until it finds an UnknownHostException or runs out. Finding one gives
     * a one-line note; not finding one gives the full stack trace with tabs turned into four
     * spaces. Each line of the details is indented two spaces under the message. For example,
     * message x with an IOException caused by UnknownHostException becomes x, a newline, two
     * spaces and the no-network note, then a final newline.
     */
    public static String appendThrowable(String message, Throwable throwable) {
        String details;
        synchronized (LOCK) {
            if (throwable != null) {
                // a missing network is reported briefly instead of with a full stack trace
                boolean noNetwork;
                Throwable cause = throwable;
                while (true) {
                    if (cause == null) {
                        noNetwork = false;
                        break;
                    }
                    if (cause instanceof UnknownHostException) {
                        noNetwork = true;
                        break;
                    }
                    cause = cause.getCause();
                }
                if (noNetwork) {
                    details = "UnknownHostException (no network)";
                } else {
                    details = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                }
            } else {
                details = null;
            }
        }
        return !TextUtils.isEmpty(details)
                ? StringConcat.builder(message, "\n  ").append(details.replace("\n", "\n  ")).append('\n').toString()
                : message;
    }

    public static void debug(String tag, String message) {
        synchronized (LOCK) {
            Log.d(tag, message);
            return;
        }
    }

    public static void error(String tag, String message) {
        synchronized (LOCK) {
            Log.e(tag, message);
            return;
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        error(tag, appendThrowable(message, throwable));
    }

    public static void info(String tag, String message) {
        synchronized (LOCK) {
            Log.i(tag, message);
            return;
        }
    }

    public static void warn(String tag, String message) {
        synchronized (LOCK) {
            Log.w(tag, message);
            return;
        }
    }

    public static void warn(String tag, String message, Exception exception) {
        warn(tag, appendThrowable(message, exception));
    }
}
