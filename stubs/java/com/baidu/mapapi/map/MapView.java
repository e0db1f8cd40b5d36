package com.baidu.mapapi.map;

/** Stand-in of Baidu's MapView: a blank view that draws no map. */
public class MapView extends android.widget.FrameLayout {
}
