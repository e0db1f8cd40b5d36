/*
 * Opens the album picker. It reads the count limit, type and any preset image list, starts a
 * background load of image buckets into the list view, and at once launches a child picker chosen
 * by type. Types 5 to 8 go to the single-image grid; all others go to the multi-image grid with
 * the limit and list passed on. When the child returns RESULT_OK or code 11, that result is
 * forwarded unchanged and this screen closes. The bucket list therefore stays on screen only when
 * the child ends with some other result.
 */
package com.zallalin.wanwan.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.imagepicker.ImageBucketAdapter;
import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.pic.LocalImageLoader;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 系统相册选择页面
 */
public class UserGraphChooseActivity extends ZallalinFragmentActivity {
    /**
     * 列表
     */
    ListView listView;
    /**
     * 空白提醒
     */
    TextView emptyText;
    /**
     * 图片加载器
     */
    LocalImageLoader imageLoader;
    /**
     * 类型
     */
    String imageType;
    /**
     * 传递的图片列表
     */
    private List<ImageItem> imageItems;
    /**
     * Upper bound on images picked at once. It defaults to 9 in the constructor and can be
     * replaced by the extra_image_count extra.
     */
    int maxCount;
    private TitleLayout titleLayout;
    /**
     * 适配器
     */
    ImageBucketAdapter adapter;

    private GraphLoadTask loadTask;

    private ScrollPositionCallback titleListener = new GraphTitleListener(this);

    public UserGraphChooseActivity() {
        maxCount = 9;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);
            finish();
        } // 子界面发送结果
        else if (resultCode == 11) {
            setResult(11, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_select_activity);

        Intent data = getIntent();
        // 单次选择最大数目
        maxCount = data.getIntExtra("extra_image_count", maxCount);
        // 发送消息类型
        imageType = data.getStringExtra("extra_image_type");
        // 读取初始图片
        imageItems = (List<ImageItem>) data.getSerializableExtra("extra_image_list");

        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        listView = (ListView) findViewById(R.id.gallery_list);
        emptyText = (TextView) findViewById(R.id.action_bar_title);

        titleLayout.setTitleListener(titleListener);

        // image loader
        imageLoader = LocalImageLoader.newInstance();
        imageLoader.init(getApplicationContext());
        loadTask = new GraphLoadTask(this);
        loadTask.execute(new Void[0]);

        // Types 6, 7 and 8 are renumbered to 4, 5 and 6 for the single-image grid. Type 5 sends no
        // type, so that grid's tap handler takes its default branch.
        if ("5".equals(imageType) || "6".equals(imageType) || "7".equals(imageType) || "8".equals(imageType)) {
            Intent it = new Intent();
            if ("6".equals(imageType)) {
                it.putExtra("type", "4");
            } else if ("7".equals(imageType)) {
                it.putExtra("type", "5");
            } else if ("8".equals(imageType)) {
                it.putExtra("type", "6");
            }
            it.setClass(this, ChooseSinglePicActivity.class);
            startActivityForResult(it, 100);

        } else {
            Intent it = new Intent();
            it.setClass(this, UserImageChooseActivity.class);
            it.putExtra("extra_image_type", imageType);
            it.putExtra("extra_image_count", maxCount);
            // The list is passed as-is, so when no list was given the child receives null and
            // loads from the device.
            it.putExtra("extra_image_list", (Serializable) imageItems);
            startActivityForResult(it, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // cancel(false) does not interrupt a bucket listing already running; it only marks the
            // task cancelled.
            loadTask.cancel(false);
        }
        loadTask = null;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 发送消息类型
        outState.putString("extra_image_type", imageType);
        // 单次选择最大数目
        outState.putInt("extra_image_count", maxCount);
        // 图片列表
        outState.putSerializable("extra_image_list", (Serializable) imageItems);
    }
}
