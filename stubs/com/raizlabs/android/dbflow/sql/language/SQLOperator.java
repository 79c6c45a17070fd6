// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A WHERE condition: appends its SQL with ? placeholders and adds their values to args. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
