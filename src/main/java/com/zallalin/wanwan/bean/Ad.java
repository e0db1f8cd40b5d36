/*
 * Declares an empty type with no fields or methods.
 */
package com.zallalin.wanwan.bean;

public class Ad {
}
