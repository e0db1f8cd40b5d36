package com.baidu.mapapi.map;

/** Stand-in of Baidu's Marker overlay. */
public class Marker extends Overlay {
}
