/*
 * One shared logger that forwards to android.util.Log. Debug lines are filtered by
 * Constants.IS_DEBUG_MODE and formatted with MessageFormat, while info and warning lines are
 * written as given.
 */
package com.rentavik.lib.util;

import android.util.Log;

import com.rentavik.lib.constants.Constants;

import java.text.MessageFormat;

/**
 * The SDK's logger. Debug lines are written only in debug mode (isDebug in rentavik.properties).
 */
public final class LoggerExt {

    private static final LoggerExt INSTANCE = new LoggerExt();

    public static LoggerExt getInstance() {
        return INSTANCE;
    }

    /**
     * Logs a debug line when the SDK runs in debug mode.
     *
     * @param tag     the log tag
     * @param message the message, with {0}, {1}... for the arguments
     * @param args    the arguments of the message
     */
    public void logDebug(final String tag, final String message, final Object... args) {
        // The check comes first, so outside debug mode the message is never formatted.
        // MessageFormat treats a single quote as an escape: "don't {0}" prints as "dont {0}", with
        // the argument left unfilled.
        if (Constants.IS_DEBUG_MODE) {
            Log.d(tag, MessageFormat.format(message, args));
        }
    }

    /**
     * No formatting happens here, so braces in the message are logged literally.
     */
    public void logInfo(final String tag, final String message) {
        Log.i(tag, message);
    }

    public void logWarning(final String tag, final String message) {
        Log.w(tag, message);
    }

    /**
     * Constructor.
     */
    private LoggerExt() {
    }
}
