/*
 * Events ImageViewerDialog reports: a selection toggled, an image removed at an index, confirm
 * pressed.
 */
package com.zallalin.wanwan.util;

public interface ImageViewerCallback {
   void onSelectionChanged();

   void onImageRemoved(int index);

   void onConfirm();
}
