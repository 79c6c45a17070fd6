// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Name and version of a database; FlowManager reads it at run time. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Database {
    String name();

    int version();
}
