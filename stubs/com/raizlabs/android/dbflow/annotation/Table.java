// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the database a model is stored in; FlowManager reads it at run time. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    Class<?> database();
}
