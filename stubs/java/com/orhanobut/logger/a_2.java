// Stand-in for orhanobut Logger's AndroidLogAdapter (com.orhanobut:logger; served, but the app only
// reaches it under minified names): passes messages it accepts to its format strategy.
package com.orhanobut.logger;

import androidx.annotation.Nullable;

public class a_2 {
    private final l formatStrategy;

    public a_2(l formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    /** Whether a message of this priority and tag is logged. */
    public boolean b(int priority, @Nullable String tag) {
        return true;
    }

    void log(int priority, String message) {
        formatStrategy.log(priority, message);
    }
}
