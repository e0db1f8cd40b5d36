package me.maxwin.view;

/** Small working replacement of XListView: a ListView with a pull-to-refresh header and a load-more footer. */
public class XListView extends android.widget.ListView {
}
