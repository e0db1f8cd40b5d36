package com.baidu.location;

/** Stand-in of Baidu's location fix (com.baidu.location.BDLocation). */
public class BDLocation {
}
