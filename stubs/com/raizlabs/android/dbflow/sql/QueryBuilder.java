// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /** Wraps a name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        // DBFlow leaves "*" unquoted; this stub quotes it.
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
