/*
 * Describes one place on a map: a city, an address, a name, a distance kept as text and a
 * coordinate pair in a double array, with toString joining them into one line for logging.
 */
package com.zallalin.wanwan.bean.map;

import java.util.Arrays;

public class MapPoint {
	private String city;
	private String address;
	private String name;
	private String distance;
	private double[] point;
	public final String getAddress() {
		return address;
	}
	public final void setCity(String city) {
		this.city = city;
	}
	/**
	 * Keeps the caller's array itself rather than a copy, so later writes into that array change
	 * this point, and getPoint hands the same array back.
	 */
	public final void setPoint(double[] point) {
		this.point = point;
	}
	public final String getName() {
		return name;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final String getDistance() {
		return distance;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setDistance(String distance) {
		this.distance = distance;
	}
	public final double[] getPoint() {
		return point;
	}
	@Override
	public String toString() {
		// Arrays.toString prints the coordinates element by element and prints null when no array
		// has been set.
		return "MapPoint [city=" + city + ", address=" + address + ", name="
				+ name + ", distcance=" + distance + ", point="
				+ Arrays.toString(point) + "]";
	}
	
	
}
