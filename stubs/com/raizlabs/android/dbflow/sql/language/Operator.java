// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** column = ?; SQLite compares the bound text by the column's affinity. */
public class Operator implements SQLOperator {
    private final String column;
    private final Object value;

    public Operator(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        // DBFlow inlines the value into the SQL; this stub binds it.
        query.append(column).append("=?");
        // Floats are stored widened to double (bindDouble), so they are compared the same way.
        args.add(value instanceof Float ? Double.toString((Float) value) : String.valueOf(value));
    }
}
