package com.zallalin.wanwan.activity.image;

import android.view.View;

import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

// AsyncTask, который загружает список всех изображений
final class ImageListLoadTask extends AsyncTask {
    final UserImageChooseActivity activity;
    ImageListLoadTask(UserImageChooseActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... args) { return activity.imageLoader.listImages(); }

    @Override
    protected final void onPreExecute() { super.onPreExecute(); }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List) result; super.onPostExecute(list);
        // UI work is skipped when isCancelled() is true or the activity is finishing, so a late result never
        // touches a closing screen.
        if(!isCancelled() && !activity.isFinishing()) {
            // A null or empty list counts as having no images.
            if(list != null && list.size() > 0) {
                activity.imageItems = list;
                activity.showImages(activity.imageItems); // вход в сетку
            } else {
                // 8 is View.GONE and 0 is View.VISIBLE: with no images, the grid and done button
                // are hidden and only the title text shows.
                activity.gridView.setVisibility(View.GONE); activity.doneText.setVisibility(View.GONE); activity.titleText.setVisibility(View.VISIBLE);
            }
        }
    }
}
