package logging;

import android.util.Log;

/**
 * Debug log of the edge scanner. Messages often come from Exception.getMessage(), so a null
 * message is logged as "null" instead of failing.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
