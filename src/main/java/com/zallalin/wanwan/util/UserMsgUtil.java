/*
 * Declares a class with no fields or methods.
 */
package com.zallalin.wanwan.util;

public class UserMsgUtil {

}
