package com.baidu.location;

/** Stand-in of Baidu's LocationClientOption. */
public class LocationClientOption {
public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }
}
