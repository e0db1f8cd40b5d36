/*
 * Turns gestures on a HorizontalListView into list actions. Downs and flings go to the view's own
 * handlers. Scrolls add the finger distance to its nextX offset and request a layout. Taps and
 * long presses are hit-tested against each visible child by its screen rectangle, and the child at
 * index i is reported at adapter position leftViewIndex + 1 + i.
 */
package com.zallalin.wanwan.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    /**
     * The event and the child are both taken in screen coordinates, so no conversion for parent
     * offsets is needed.
     */
    private static boolean isEventInView(MotionEvent e, View child) {
        Rect r = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);

        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();

        r.set(left, top, right, bottom);

        return r.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return listView.handleDown();
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        return listView.handleFling(velocityX);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isEventInView(e, child)) {
                if (listView.onItemLongClickListener != null) {
                    // Example: with leftViewIndex 3, a long press on child 2 reports position 6
                    // and the id of adapter item 6.
                    listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
                }
                break;
            }
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                  float distanceY) {

        synchronized (listView) {
            // Updated under the view's lock, which data-change marking also holds; the int cast
            // drops the fraction of each scroll step.
            listView.nextX += (int) distanceX;
        }

        listView.requestLayout();

        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isEventInView(e, child)) {
                if (listView.onItemClickListener != null) {
                    listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }

                // Only the first child under the tap is reported, and it goes to both the click
                // listener and the selected listener.
                break;
            }
        }

        return true;
    }

}
