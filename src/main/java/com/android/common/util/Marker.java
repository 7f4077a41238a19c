/*
 * Declares an empty interface, with no methods, for types to implement.
 */
package com.android.common.util;

public interface Marker {
}
