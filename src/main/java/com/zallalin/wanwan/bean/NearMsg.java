/*
 * Holds a picture, a distance and a mid, all write-only; toString, labelled NearImg, is the only
 * reader.
 */
package com.zallalin.wanwan.bean;

public class NearMsg {

	private String pict, distance, mid;

	public void setPict(String pict) {
		this.pict = pict;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	@Override
	public String toString() {
		return "NearImg [pict=" + pict + ", distance=" + distance + ", mid=" + mid + "]";
	}

}
