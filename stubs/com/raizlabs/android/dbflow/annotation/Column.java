// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls.
package com.raizlabs.android.dbflow.annotation;

/** Marks a stored field; the committed *_Table adapter holds its SQL. */
public @interface Column {
}
