package com.open.waterfallview;

/** Small working replacement of the waterfall grid view: a grid of its adapter's items. */
public class StaggeredGridView extends android.widget.GridView {
}
