/*
 * Lets the user pick several images, from a passed-in list or, when none is given, from a device
 * listing loaded by a background task. The adapter reports selection counts through
 * UserImageAdapterListener, which switches the confirm button on and off. Confirming copies the
 * selected items into the shared Bimp.selectedItems list and then, depending on type, returns code
 * 11, starts an upload, or returns RESULT_OK when the shared list is empty. The confirm text
 * instead opens a preview dialog of the current selection, capped by maxCount.
 */
package com.zallalin.wanwan.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.AddDynActivity;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.circle.QuanZiAblumActivity;
import com.zallalin.wanwan.adapter.imagepicker.ImageItemAdapter;
import com.zallalin.wanwan.adapter.imagepicker.SelectionListener;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.pic.LocalImageLoader;
import com.zallalin.wanwan.util.GraphUpdateUtil;
import com.zallalin.wanwan.util.ImageViewerCallback;
import com.zallalin.wanwan.util.ImageViewerDialog;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片选择界面，这里是直接获取相册中的图片
 */
public class UserImageChooseActivity extends ZallalinFragmentActivity implements OnClickListener {
    /**
     * 加载任务
     */
    private ImageListLoadTask loadTask;
    private TitleLayout titleLayout;
    private ScrollPositionCallback titleListener = new UserImageTitleListener(this);

    /**
     * 网格样式
     */
    GridView gridView;
    TextView titleText;
    TextView confirmText;
    TextView doneText;
    TextView countText;
    View confirmButton;

    /**
     * 图片加载器
     */
    LocalImageLoader imageLoader;
    /**
     * 适配器
     */
    ImageItemAdapter adapter;
    /**
     * 图片预览
     */
    private ImageViewerDialog compressTask;

    /**
     * 选择图片回调
     */
    SelectionListener adapterListener;

    private ImageViewerCallback previewListener = new ImageSelectionSync(this);

    /** 传递的图片列表 */
    List<ImageItem> imageItems;

    /**
     * 提交的图片列表
     */
    List<ImageItem> selectedItems;

    /**
     * Selection cap, 9 unless the extra_image_count extra overrides it; it is passed to both the
     * adapter and the preview dialog.
     */
    private int maxCount = 9;
    private String imageType;

    /**
     * 是否从设备中获取图片
     */
    private boolean loadFromDevice;

    public UserImageChooseActivity() {
        // Built in the constructor so the listener exists before onCreate and showImages attach
        // it.
        this.adapterListener = new UserImageAdapterListener(this);
    }

    /**
     * 是否正在提交
     */
    boolean submitting;

    /**
     * 提交用户的选择
     */
    final void submitSelection() {
        // submitting is set before any work and is not reset in this class, so repeated confirm
        // taps or a later onCleared do not add the same items again.
        if (imageItems != null && imageItems.size() != 0 && !submitting) {
            submitting = true;
            // 输出用户当前选择的图片列表
            for (ImageItem selectedItem : imageItems) {
                if (selectedItem.selected) {
                    // Items are appended to the shared static list, which is not cleared here, so
                    // entries already in it stay ahead of these.
                    Bimp.selectedItems.add(selectedItem);
                }
            }
            // The check reads the shared list, so entries left there from an earlier pick also
            // lead into this branch.
            if (Bimp.selectedItems.size() > 0) {
                // 发帖消息
                if ("3".equals(imageType)) {
                    setResult(11, new Intent(this, AddDynActivity.class));
                    finish();
                }
                else if ("2".equals(imageType)) {
                    // Type 2 uploads instead of returning a result now; the upload outcome goes to
                    // ChooseResultListener.
                    GraphUpdateUtil util = new GraphUpdateUtil(this);
                    util.setListener(new ChooseResultListener(this));
                    util.uploadImages();
                } else if ("9".equals(imageType)) {
                    // 发社群
                    Intent intent = new Intent(this, QuanZiAblumActivity.class);
                    setResult(11, intent);
                    finish();
                }

            } else {
                // With nothing in the shared list, the screen closes with a bare RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

        }
    }

    /**
     * 展示图片列表
     */
    void showImages(List<ImageItem> items) {
        // The adapter is created once, with the cap. Later calls rebind the existing adapter and
        // ignore the items passed in.
        if (adapter == null) {
            adapter = new ImageItemAdapter(this, items, maxCount);
        }
        adapter.setSelectionListener(adapterListener);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
    }

    @Override
    public void onBackPressed() {

        // In device mode back reports RESULT_OK before the default back handling runs.
        if (loadFromDevice) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                submitSelection();
                break;
            case R.id.confirm_text:
                // Preview gathers the selected items in list order into one list that is reused
                // across taps. The dialog opens at index 0, and only when at least one item is
                // selected.
                if (imageItems != null && imageItems.size() != 0) {
                    if (selectedItems == null) {
                        selectedItems = new ArrayList<ImageItem>();
                    }
                    selectedItems.clear();
                    for (ImageItem img : imageItems) {
                        if (img.selected) {
                            selectedItems.add(img);
                        }
                    }
                    if (selectedItems.size() != 0) {
                        compressTask = new ImageViewerDialog(this);
                        compressTask.setListener(previewListener);
                        compressTask.showPreview(selectedItems, 0, maxCount);
                    }
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select_activity);

        Intent data = getIntent();
        // 单次选择最大数目
        maxCount = data.getIntExtra("extra_image_count", maxCount);
        // 发送消息类型
        imageType = data.getStringExtra("extra_image_type");
        // 读取初始图片
        imageItems = (List<ImageItem>) data.getSerializableExtra("extra_image_list");

        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        gridView = (GridView) findViewById(R.id.gallery_grid);
        titleText = (TextView) findViewById(R.id.action_bar_title);
        confirmText = (TextView) findViewById(R.id.confirm_text);
        doneText = (TextView) findViewById(R.id.done_text);
        // 已选择的数目
        countText = (TextView) findViewById(R.id.selected_count_label);
        // 底部容器，
        confirmButton = findViewById(R.id.confirm_button);
        // 设置动作栏事件监听
        titleLayout.setTitleListener(titleListener);

        // image loader
        imageLoader = LocalImageLoader.newInstance();
        imageLoader.init(getApplicationContext());

        // 给相关控件设置点击事件
        confirmText.setOnClickListener(this);

        // 本地浏览模式
        if (imageItems == null) {
            loadFromDevice = true;
            loadTask = new ImageListLoadTask(this);
            loadTask.execute(new Void[0]);
        }
        // 浏览传递的模式
        else {
            titleLayout.setTitle("选择照片");
            showImages(imageItems);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(false) lets a running load finish but marks the task as cancelled.
        if (loadTask != null) {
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
