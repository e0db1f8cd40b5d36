package com.novoda.imageloader.core.loader.util;

/** Small working replacement of the state enum (obfuscated name g) of the novoda AsyncTask copy. */
public enum g {
    PENDING, RUNNING, FINISHED
}
