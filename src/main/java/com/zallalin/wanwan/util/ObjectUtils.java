/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zallalin.wanwan.util;

public class ObjectUtils {
}
