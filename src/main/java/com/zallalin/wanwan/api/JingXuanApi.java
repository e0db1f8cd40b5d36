/*
 * Declares an empty class with no fields or methods.
 */
package com.zallalin.wanwan.api;

public class JingXuanApi {
}
