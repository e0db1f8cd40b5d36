/*
 * Declares an empty public class with no fields or methods.
 */
package com.zallalin.wanwan.api;

public class AppConfigApi {
}
