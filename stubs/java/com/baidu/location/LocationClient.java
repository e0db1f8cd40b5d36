package com.baidu.location;

/** Stand-in of Baidu's LocationClient (a device): it reports the location given by the system property "outside.location" ("lat,lng"). */
public class LocationClient {
}
