/*
 * Deletes one image from the add-image grid. The adapter's mode picks which activity list shrinks
 * as well: 1 intro, 2 note, 4 tip; any other mode changes only the adapter's own list. Both
 * removals use the position captured when the cell was bound.
 */
package com.zallalin.wanwan.activity.huodong;

import android.view.View;

final class ImageDeleteClickListener implements View.OnClickListener {
    final AddImageAdapter adapter;
    private final int position;

    ImageDeleteClickListener(AddImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.pickTarget = adapter.mode;
        // An out-of-range position throws and is swallowed; if the activity list throws, the
        // adapter removal is not reached, so both lists stay as they were.
        try {
            if (this.adapter.activity.pickTarget == 1) {
                this.adapter.activity.introImages.remove(position);
            } else if (this.adapter.activity.pickTarget == 2) {
                this.adapter.activity.noteImages.remove(position);
            } else if (this.adapter.activity.pickTarget == 4) {
                this.adapter.activity.tipImages.remove(position);
            }
            this.adapter.images.remove(position);
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}
