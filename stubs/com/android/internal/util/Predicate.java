/*
 * Stand-in for the platform's hidden interface com.android.internal.util.Predicate: older Android had
 * it, android-all 35 (Robolectric's host) no longer does, and Fresco 1.3.0's memory cache still uses it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
