/*
 * Edits three text sections of an event and an image list for each, then returns them as one
 * HuoDongContentItem. onCreate wires the counters and three image grids with modes 1, 2 and 4, and
 * prefills them from an incoming item. Adding an image is a chain: permission code 100 opens
 * PhotoActionPopup with a new capture file, the camera result (9) launches AvatarEditActivity to
 * crop, and the crop result (10) adds an Image to the list chosen by pickTarget. Save requires 50
 * to 200 characters in each section.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.HuoDongContentItem;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.PhotoActionPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Step of adding an event: the introduction, the notes and the tips (50-200 characters each),
 * each with a few images. Gets and returns the HuoDongContentItem under "houdong_content_obj".
 */
public class HuoDongAddContentActivity extends ZallalinFragmentActivity implements View.OnClickListener {
    EditText introEdit;
    EditText noteEdit;
    EditText tipEdit;
    TextView introCounter;
    TextView noteCounter;
    TextView tipCounter;
    /**
     * After each change a list is passed back to its adapter through setImages; save copies the
     * lists rather than handing them out.
     */
    List<Image> introImages = new ArrayList<Image>();
    List<Image> noteImages = new ArrayList<Image>();
    List<Image> tipImages = new ArrayList<Image>();
    private AddImageAdapter introAdapter;
    private AddImageAdapter noteAdapter;
    private AddImageAdapter tipAdapter;
    /**
     * Chooses the list for the next cropped image: 1 intro, 2 note, 4 tip, matching the grid
     * modes. This class never assigns it, and any other value makes onActivityResult drop the
     * image.
     */
    int pickTarget;
    int gridItemWidth;
    ImageLoader imageLoader;
    InputMethodManager inputMethod;
    /**
     * Null until permission request 100 is granted; while it is null, the camera result (9) is
     * ignored.
     */
    private File captureFile;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.huodong_add_content);
        // Integer division by four; for example 1080 px gives 270, and 1081 px also gives 270.
        gridItemWidth = CommonUtil.getScreenWidth(this) / 4;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputMethod = (InputMethodManager) getSystemService("input_method");
        imageLoader = ImageLoaderManager.getInstance().getWideLoader(this);
        findViewById(R.id.content_back).setOnClickListener(this);
        findViewById(R.id.content_save).setOnClickListener(this);
        introEdit = (EditText) findViewById(R.id.content_intro_edit);
        noteEdit = (EditText) findViewById(R.id.content_note_edit);
        tipEdit = (EditText) findViewById(R.id.content_tip_edit);
        introCounter = (TextView) findViewById(R.id.content_intro_counter);
        noteCounter = (TextView) findViewById(R.id.content_note_counter);
        tipCounter = (TextView) findViewById(R.id.content_tip_counter);
        // The watchers are added before the prefill below, so setText on an incoming item fires
        // each of them once.
        introEdit.addTextChangedListener(new ContentFirstCounterWatcher(this));
        noteEdit.addTextChangedListener(new ContentSecondCounterWatcher(this));
        tipEdit.addTextChangedListener(new ContentThirdCounterWatcher(this));
        // The modes 1, 2 and 4 match the pickTarget values that onActivityResult checks.
        introAdapter = bindGrid(R.id.content_intro_grid, 1);
        noteAdapter = bindGrid(R.id.content_note_grid, 2);
        tipAdapter = bindGrid(R.id.content_tip_grid, 4);
        // Null when the screen is started without an item, which leaves every section empty.
        HuoDongContentItem item = (HuoDongContentItem) getIntent().getSerializableExtra("houdong_content_obj");
        if (item != null) {
            introEdit.setText(item.title);
            noteEdit.setText(item.summary);
            tipEdit.setText(item.footer);
            // Each list is copied in only when present, so a partly filled item still loads.
            if (item.pictures != null) introImages.addAll(item.pictures);
            if (item.thumbnails != null) noteImages.addAll(item.thumbnails);
            if (item.gallery != null) tipImages.addAll(item.gallery);
            introAdapter.setImages(introImages);
            noteAdapter.setImages(noteImages);
            tipAdapter.setImages(tipImages);
        }
    }

    /**
     * The new adapter serves as both the grid's data source and its item click listener; it
     * receives this activity twice, plus the mode.
     */
    private AddImageAdapter bindGrid(int gridId, int mode) {
        GridView grid = (GridView) findViewById(gridId);
        AddImageAdapter adapter = new AddImageAdapter(this, this, mode);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(adapter);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_back) {
            finish();
        } else if (v.getId() == R.id.content_save) {
            // The first section out of range stops the check, and one toast covers all three.
            if (!checkLength(introEdit) || !checkLength(noteEdit) || !checkLength(tipEdit)) {
                showToast("\u8BF7\u586B\u519950-200\u5B57\u7684\u5185\u5BB9");
                return;
            }
            HuoDongContentItem item = new HuoDongContentItem();
            item.title = introEdit.getText().toString();
            item.summary = noteEdit.getText().toString();
            item.footer = tipEdit.getText().toString();
            // Copies are returned, so later edits to these lists do not change the result item.
            item.pictures = new ArrayList<Image>(introImages);
            item.thumbnails = new ArrayList<Image>(noteImages);
            item.gallery = new ArrayList<Image>(tipImages);
            Intent intent = new Intent();
            // The same key is read in onCreate, so the caller can reopen the screen with the
            // returned item.
            intent.putExtra("houdong_content_obj", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Counts the UTF-16 length of the text; 49 fails, 50 and 200 pass, and 201 fails.
     */
    private static boolean checkLength(EditText edit) {
        int length = edit.getText().length();
        return length >= 50 && length <= 200;
    }

    @Override
    public final void onPermissionResult(int requestCode, int[] grantResults) {
        super.onPermissionResult(requestCode, grantResults);
        // Only request 100 is handled; the capture file is named after the current time in
        // milliseconds plus ".jpg" under photoDir.
        if (requestCode == 100) {
            captureFile = new File(Constant.photoDir + File.separator + System.currentTimeMillis() + ".jpg");
            // The popup is only constructed here; no reference to it is kept.
            new PhotoActionPopup(this, introEdit, captureFile, "8");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than OK, such as a cancelled camera or crop, is dropped.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 9 is taken as the camera result for captureFile. The crop screen gets type "6" and
        // the file path, and it answers on code 10.
        if (requestCode == 9 && captureFile != null) {
            Intent crop = new Intent(this, AvatarEditActivity.class);
            crop.putExtra("type", "6");
            crop.putExtra("extra_image_path", captureFile.getPath());
            startActivityForResult(crop, 10);
        } else if (requestCode == 10 && intent != null) {
            // A missing or empty image name ends the handling without adding anything.
            String name = intent.getStringExtra("extra_image_name");
            if (TextUtils.isEmpty(name)) {
                return;
            }
            Image image = new Image();
            // The returned name is stored as the image URL.
            image.setImgUrl(name);
            if (pickTarget == 1) {
                introImages.add(image);
                introAdapter.setImages(introImages);
            } else if (pickTarget == 2) {
                noteImages.add(image);
                noteAdapter.setImages(noteImages);
            } else if (pickTarget == 4) {
                tipImages.add(image);
                tipAdapter.setImages(tipImages);
            }
        }
    }
}
