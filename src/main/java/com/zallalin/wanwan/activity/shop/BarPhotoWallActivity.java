/*
 * Shows a shop's photos in a staggered grid under a tall header image, loaded by a background
 * PhotoWallTask keyed by the shop id. onCreate reads the id and title from the intent, falling
 * back to the saved bundle when either is empty. It then wires the title bar and pull-to-refresh
 * to this activity, sizes the header image from the screen width, and starts the first task. Each
 * refresh replaces the loader with a new task for the same id, and onDestroy cancels whichever
 * task is current. Tapping the header opens an ImageViewer on a one-item list built from the URL
 * stored in the header's tag.
 */
package com.zallalin.wanwan.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.PhotoWallAdapter;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ImageViewer;
import com.zallalin.wanwan.view.HomeRefreshListener;
import com.zallalin.wanwan.view.SwipeRefreshLayout;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.shop.BarImageView;
import com.open.waterfallview.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒吧图片墙
 */
public class BarPhotoWallActivity extends ZallalinFragmentActivity implements View.OnClickListener, HomeRefreshListener, TitleClickListener {

    /**
     * 商店id
     */
    private String mid;

    /**
     * Shown in the title bar and written to the saved state together with mid.
     */
    private String title;

    /**
     * 异步加载
     */
    private PhotoWallTask loader;

    //瀑布流
    private StaggeredGridView gridView;

    //adapter
    PhotoWallAdapter photoAdapter;

    //imageLoader
    ImageLoader imageLoader;

    /**
     * onClick reads a String URL from this view's tag and ignores the click while the tag is null.
     */
    ImageView photoView;

    TextView messageView;

    View retryView, emptyView;

    SwipeRefreshLayout refreshLayout;

    List<Image> photos;

    private TitleLayout titleLayout;

    @Override
    public final void onRefresh() {
        // A new task is built for every refresh, and the field is overwritten so it always refers
        // to the newest task, which is the one onDestroy cancels.
        loader = new PhotoWallTask(this);
        loader.execute(new String[]{mid});
    }

    @Override
    public final void onTitleButtonClick(int titleType) {
        // Only title type 0 closes the page; every other title button type is ignored.
        if (titleType == 0) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wall_head_image) {
            String url = (String) v.getTag();
            // The cast expects the tag to be a String when set; a null tag means no header URL is
            // known yet, so nothing opens.
            if (url != null) {
                List<Image> images = new ArrayList<Image>();
                Image image = new Image();
                image.setUrl(url);
                images.add(image);
                // The viewer starts at index 0, the only entry in the list.
                new ImageViewer(this).show(images, 0, false);
            }
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        mid = getIntent().getStringExtra("extra_mid");
        title = getIntent().getStringExtra("extra_title");
        // default activity will be finished, restore data
        if ((TextUtils.isEmpty(title) || TextUtils.isEmpty(mid)) && (savedInstanceState != null)) {
            mid = savedInstanceState.getString("extra_mid");
            title = savedInstanceState.getString("extra_title");
        }
        imageLoader = ImageLoaderManager.getInstance().getLoader(this);
        emptyView = findViewById(R.id.photo_wall_empty);
        retryView = findViewById(R.id.photo_wall_error_retry);
        messageView = (TextView) findViewById(R.id.photo_wall_error_message);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        gridView = (StaggeredGridView) findViewById(R.id.photo_wall_grid);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.photo_wall_refresh);

        titleLayout.setTitle(title);
        titleLayout.setTitleClickListener(this);
        refreshLayout.setRefreshListener(this);

        photoAdapter = new PhotoWallAdapter(this);
        // add header
        StaggeredGridView lv = gridView;
        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.layout_photo_wall_header, null);
        // Height follows the screen width scaled by the cover ratios, then truncated to int; for
        // example a 1080-pixel screen with a 2:1 width-to-height ratio gives 540.
        int viewHeight = (int) (CommonUtil.getScreenWidth(this) / BarImageView.widthRatio * BarImageView.heightRatio);
        photoView = (ImageView) header.findViewById(R.id.wall_head_image);
        photoView.setOnClickListener(this);
        // The params from the inflated header are changed in place and set back, so the header
        // image fills the width at the computed height.
        ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = viewHeight;
        photoView.setLayoutParams(layoutParams);
        lv.a(header);
        gridView.setAdapter(photoAdapter);
        // The adapter also handles item clicks, so grid taps go to the same object that supplies
        // the cells.
        gridView.setOnItemClickListener(photoAdapter);
        loader = new PhotoWallTask(this);
        loader.execute(new String[]{mid});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            // The task is cancelled without interrupting it, and the field is cleared so the
            // finished activity no longer refers to it.
            loader.cancel(false);
        }
        loader = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the intent extras, so onCreate restores both values under the same names.
        outState.putString("extra_title", title);
        outState.putString("extra_mid", mid);
    }
}
