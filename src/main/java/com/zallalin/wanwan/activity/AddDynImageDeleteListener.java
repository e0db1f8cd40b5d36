/*
 * Handles an image being removed in the image viewer. It drops that entry from the shared
 * Bimp.selectedItems list and has AddDynActivity refresh its adapter, image grid and submit
 * button; the other two viewer callbacks do nothing.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.util.ImageViewerCallback;

final class AddDynImageDeleteListener implements ImageViewerCallback {
    final AddDynActivity activity;

    AddDynImageDeleteListener(AddDynActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged() {
    }

    @Override
    public final void onImageRemoved(int position) {
        // The size check skips any position at or past the end of the list, so an out-of-range
        // index leaves the list and the screen untouched instead of throwing.
        if (Bimp.selectedItems.size() > position) {
            Bimp.selectedItems.remove(position);
            if (activity.imageAdapter != null) {
                activity.imageAdapter.notifyDataSetChanged();
                activity.refreshImageGrid();
                activity.refreshSubmitButton();
            }
        }
    }

    @Override
    public final void onConfirm() {
    }
}
