/*
 * Fill states of one star, each with an integer that StarItem compares.
 */
package com.zallalin.wanwan.view.shop;

enum StarLevel {
	FULL(0),
	HALF(1),
	EMPTY(2);
	
	private int value;
	
	private StarLevel(int value) {
		this.value = value;
	}
	
	public final int getValue() {
		return value;
	}
}
