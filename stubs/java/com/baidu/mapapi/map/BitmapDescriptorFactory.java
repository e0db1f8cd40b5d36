package com.baidu.mapapi.map;

/** Stand-in of Baidu's BitmapDescriptorFactory. */
public class BitmapDescriptorFactory {
    /**
     * Stores the id without loading any image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
