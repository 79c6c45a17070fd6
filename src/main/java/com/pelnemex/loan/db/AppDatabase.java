/*
 * Declares the DBFlow database with its file name and schema version, and fetches its definition
 * from FlowManager once, when this class is first loaded.
 */
package com.pelnemex.loan.db;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public final class AppDatabase {
    public static final String NAME  = "TimeLoanDb";
    public static final int    VERSION = 1;

    public static DatabaseDefinition db = FlowManager.getDatabase(AppDatabase.class);
}
