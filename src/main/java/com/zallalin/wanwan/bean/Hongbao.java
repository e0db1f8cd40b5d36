/*
 * Plain holder of four public text fields, set and read directly.
 */
package com.zallalin.wanwan.bean;

public class Hongbao {

	public String title, amount, time, id;
}
