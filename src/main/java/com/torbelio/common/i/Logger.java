/*
 * Gives static logging calls that forward to the static methods of the logger library's j class.
 * initLogger must run first: it builds a format with l.k(), sets the given tag and registers an
 * a_2 adapter with j. The adapter's b gate returns false when enableLog is false, so output is
 * off. log and logError(tag, message) prefix the message with the tag and a colon.
 */
package com.torbelio.common.i;

import androidx.annotation.Nullable;

import com.orhanobut.logger.j;
import com.orhanobut.logger.l;

// Wraps the logger library so callers don't depend on it directly
public class Logger {

    /**
     * Each call registers a new adapter through j.a, so calling it more than once adds adapters.
     */
    public static final void initLogger(final String tag,final Boolean enableLog){
        com.orhanobut.logger.l method = l.k()
                .e(true)               // Whether to show thread info or not
                .c(3)      // Number of method lines to show
                .f(tag)           // Each log will use this tag.
                .a();
        j.a(new com.orhanobut.logger.a_2(method){

            @Override
            public boolean b(int priority, @Nullable String tag) {
                // When enabled, the decision goes back to the base adapter's b; otherwise this
                // returns false, which turns the output off.
                if (enableLog){
                    return super.b(priority, tag);
                }

                return enableLog;
            }
        });

    }

    public static final void logObject(Object source){

        j.c(source);
    }

    public static final void logFormatted(String message, Object... args){

        j.d(message, args);
    }

    public static final void logMessage(String source){
        j.e(source);

    }

    /**
     * Uses the same j.e as logMessage, with format arguments added.
     */
    public static final void logMessageFormatted(String message, Object... args){
        j.e(message, args);
    }

    public static final void logVerbose(String message){
        j.h(message);
    }

    public static final void logError(String message){
        j.l(message);

    }

    public static final void logErrorFormatted(String message, Object... args){
        j.l(message, args);
    }

    public static final void logWarning(String message){
        j.g(message);
    }

    public static final void logWarningFormatted(String message, Object... args){
        j.g(message, args);
    }

    public static final void logWtf(String message){
        j.n(message);
    }

    public static final void logWtfFormatted(String message, Object... args){
        j.n(message, args);
    }

    public static final void logJson(String message){
        j.o(message);
    }

    /**
     * Builds "tag: message", so log("Net", "ok") sends "Net: ok" through logMessage.
     */
    public static final void log(String tag, String message){
        logMessage(tag + ": " + message);
    }

    /**
     * Same prefixing as log, sent through the single-argument logError instead.
     */
    public static final void logError(String tag, String message){
        logError(tag + ": " + message);
    }
}
