package com.baidu.location;

/** Stand-in of Baidu's location listener interface. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
