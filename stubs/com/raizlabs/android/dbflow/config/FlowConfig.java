// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/** Holds the application context the databases are opened with. */
public final class FlowConfig {
    final Context context;

    FlowConfig(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
