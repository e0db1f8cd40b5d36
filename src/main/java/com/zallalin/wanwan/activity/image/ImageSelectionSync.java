/*
 * Copies selection state coming back from the image viewer into the activity's full image list,
 * then refreshes the grid and reports the new selected count. A confirm from the viewer submits
 * the selection. It reads and writes the activity's selectedItems, imageItems, adapter and
 * adapterListener directly.
 */
package com.zallalin.wanwan.activity.image;

import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.util.ImageViewerCallback;

// Синхронизирует состояние из viewer обратно в основной UI
final class ImageSelectionSync implements ImageViewerCallback {
    final UserImageChooseActivity syncSelection;
    ImageSelectionSync(UserImageChooseActivity activity) {
        syncSelection = activity;
    }

    @Override
    public final void onImageRemoved(int position) {
    }

    @Override
    public final void onSelectionChanged() {
        // Из viewer вернулся список selectedItems, обновляем imageItems и grid
        for (ImageItem selected : syncSelection.selectedItems) {
            for (ImageItem item : syncSelection.imageItems) {
                // Items are matched by imagePath, not by identity. The break stops at the first
                // match, so if two items share a path only the first is updated.
                if (selected.imagePath.equals(item.imagePath)) {
                    if (selected.selected) item.selected = true;
                    else item.selected = false;
                    break;
                }
            }
        }
        if (syncSelection.adapter != null) syncSelection.adapter.notifyDataSetChanged();
        int count = 0;
        for (ImageItem imageItem : syncSelection.imageItems) {
            if (imageItem.selected) count++;
        }
        syncSelection.adapterListener.onCountChanged(count);
    }

    @Override
    public final void onConfirm() {
        syncSelection.submitSelection();
    }
}
