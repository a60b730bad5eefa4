// Stand-in for orhanobut Logger's PrettyFormatStrategy (com.orhanobut:logger; served, but the app only
// reaches it under minified names), as com.torbelio.common.i.Logger builds it: each message is written
// to android.util.Log under the tag, after the thread name and the calling method lines if asked.
package com.orhanobut.logger;

import android.util.Log;

public class l {
    private final boolean showThreadInfo;
    private final int methodCount;
    private final String tag;

    private l(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        tag = builder.tag;
    }

    /** A new builder. */
    public static Builder k() {
        return new Builder();
    }

    void log(int priority, String message) {
        if (showThreadInfo) {
            Log.println(priority, tag, "Thread: " + Thread.currentThread().getName());
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int first = 0;
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().startsWith("com.orhanobut.logger.")) {
                first = i + 1;
            }
        }
        for (int i = first; i < trace.length && i < first + methodCount; i++) {
            Log.println(priority, tag, trace[i].toString());
        }
        // The message is written whole, without the library's box borders or its splitting of long
        // messages into chunks.
        Log.println(priority, tag, message);
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        /** Whether to write the thread name. */
        public Builder e(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        /** How many calling method lines to write. */
        public Builder c(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        /** The log tag. */
        public Builder f(String tag) {
            this.tag = tag;
            return this;
        }

        /** Builds the strategy. */
        public l a() {
            return new l(this);
        }
    }
}
