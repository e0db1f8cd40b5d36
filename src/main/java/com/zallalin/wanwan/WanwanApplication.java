package com.zallalin.wanwan;

import android.app.Application;

/**
 * The application: holds objects that screens hand on to each other.
 */
public class WanwanApplication extends Application {
}
