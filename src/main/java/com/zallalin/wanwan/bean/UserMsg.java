/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.zallalin.wanwan.bean;

public class UserMsg {
}
