package com.zallalin.wanwan.view.home;

import android.view.GestureDetector;

/**
 * Gesture listener with nothing done by default; subclasses override the gestures they use.
 */
abstract class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {
}
