package com.torbelio.cameraview;

import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A simple logging interface that broadcasts messages to various loggers.
 *
 * <p>
 *     Client code can elect to either
 *     <ul>
 *         <li> replace the default logger</li>
 *         <li> add another logger </li>
 *         <li> change the log levels.</li>
 *     </ul>
 * </p>
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class CameraLogger {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARNING = 2;
    public static final int LEVEL_ERROR = 3;

    /**
     * Interface to be implemented by objects that know how to log messages
     * that are broadcast by the logger.
     */
    public interface LogPrinter {
        void print(int level, @NonNull String tag, @NonNull String message,
                @Nullable Throwable throwable);
    }

    @SuppressWarnings("WeakerAccess")
    @IntDef(value = {LEVEL_VERBOSE, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {}

    // Minimum level a message needs to be emitted. The static block sets it to LEVEL_ERROR.
    private static int logLevel;
    // A copy-on-write set lets printers be added or removed while log() is iterating. Adding the
    // same printer twice has no effect.
    private static Set<LogPrinter>
            loggers = new CopyOnWriteArraySet<>();

    // These hold the tag and message of the most recent emitted message. They are shared across
    // all instances and are never updated for filtered messages.
    @VisibleForTesting static String lastTag;
    @VisibleForTesting static String lastMessage;
    @VisibleForTesting static LogPrinter logcatLogger = new LogPrinter() {
        @Override
        public void print(int level, @NonNull String tag,
                          @NonNull String message, @Nullable Throwable throwable) {
            // Levels outside the four constants print nothing.
            switch (level) {
                case LEVEL_ERROR:
                    Log.e(tag, message, throwable);
                    break;
                case LEVEL_WARNING:
                    Log.w(tag, message, throwable);
                    break;
                case LEVEL_INFO:
                    Log.i(tag, message, throwable);
                    break;
                case LEVEL_VERBOSE:
                    Log.v(tag, message, throwable);
                    break;
            }
        }
    };

    static {
        // By default only errors are emitted, and only to logcat. Removing logcatLogger without
        // adding another printer silences all output.
        setLogLevel(LEVEL_ERROR);
        loggers.add(logcatLogger);
    }

    @NonNull private String tag;

    private CameraLogger(@NonNull String tag) {
        this.tag = tag;
    }

    public static CameraLogger create(@NonNull String tag) {
        return new CameraLogger(tag);
    }

    /**
     * Add a log printer.
     * @param logger the printer
     */
    public static void addLogger(@NonNull LogPrinter logger) {
        loggers.add(logger);
    }

    /**
     * Sets the log level.
     * @param logLevel the new log level
     */
    public static void setLogLevel(@LogLevel int logLevel) {
        CameraLogger.logLevel = logLevel;
    }

    private boolean isLoggable(int messageLevel) {
        // This is also false when no printers are registered, so the message string is never
        // built.
        return logLevel <= messageLevel && loggers.size() > 0;
    }

    /**
     * Remove a log printer.
     * @param logger the printer
     */
    public static void removeLogger(@NonNull LogPrinter logger) {
        loggers.remove(logger);
    }

    /**
     * Logs a message with the {@link CameraLogger#LEVEL_ERROR} level.
     * @param data args that get concatenated with a white space
     */
    @Nullable
    public String error(@NonNull Object... data) {
        return log(LEVEL_ERROR, data);
    }

    /**
     * Logs a message with the {@link CameraLogger#LEVEL_INFO} level.
     * @param data args that get concatenated with a white space
     */
    @Nullable
    public String info(@NonNull Object... data) {
        return log(LEVEL_INFO, data);
    }

    /**
     * Logs a message with the {@link CameraLogger#LEVEL_VERBOSE} level.
     * @param data args that get concatenated with a white space
     */
    @Nullable
    public String verbose(@NonNull Object... data) {
        return log(LEVEL_VERBOSE, data);
    }

    /**
     * Logs a message with the {@link CameraLogger#LEVEL_WARNING} level.
     * @param data args that get concatenated with a white space
     */
    @Nullable
    public String warning(@NonNull Object... data) {
        return log(LEVEL_WARNING, data);
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    private String log(int level, @NonNull Object... data) {
        // Returns null when the message is filtered out.
        if (!isLoggable(level)) return null;
        StringBuilder builder = new StringBuilder();
        Throwable throwable = null;
        for (Object object : data) {
            // If several Throwables are passed, only the last one is given to the printers. Each
            // Throwable is still appended to the text. For example, ("open", 3) gives "open 3".
            if (object instanceof Throwable) throwable = (Throwable) object;
            builder.append(String.valueOf(object)).append(" ");
        }
        String message = builder.toString().trim();

        for (LogPrinter logger : loggers) {
            logger.print(level, tag, message, throwable);
        }

        lastMessage = message;
        lastTag = tag;
        return message;
    }

}
