/*
 * Lets the user crop an image for an avatar. onCreate reads the image path from the launching
 * intent, or from the saved state after recreation, loads the image rotated upright into a
 * ClipImageLayout, and wires the three text buttons to onClick. The save button hands off to
 * SaveAvatarTask, which clips the layout's bitmap, writes it out and finishes this activity with
 * the saved path as its result.
 */
package com.zallalin.wanwan.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PhotoUtil;
import com.zallalin.wanwan.view.avatar.ClipImageLayout;

import java.io.File;
import java.io.IOException;

public class AvatarEditActivity extends FragmentActivity implements View.OnClickListener {

    ClipImageLayout clipLayout;
    private TextView confirmButton;
    private TextView backButton;
    private TextView saveButton;
    private Bitmap bitmap;
    private boolean processing;
    private int quality = 90;
    private String type;
    private String imagePath;

    /**
     * Decodes through Bimp.loadSampledBitmap, which picks its own sample size, then rotates by the
     * image's EXIF angle; returns null when the file can't be read.
     */
    private static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        File file = new File(path);
        String absolutePath = file.getAbsolutePath();
        int exifRotation = PhotoUtil.getExifRotation(absolutePath);
        Bitmap bitmap = null;
        try {
            bitmap = PhotoUtil.rotateBitmap(exifRotation, Bimp.loadSampledBitmap(path));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131100012) {
            onBackPressed();
        } else if (id == 2131100014) {
            new SaveAvatarTask(this).execute();
        } else if (id == 2131100013 && !processing) {
            processing = true;
            bitmap = PhotoUtil.rotateBitmap(quality, bitmap);
            if (bitmap != null && !bitmap.isRecycled()) {
                clipLayout.setImageBitmap(bitmap);
            }
            processing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cut_bar);
        imagePath = getIntent().getStringExtra("extra_image_path");
        type = getIntent().getStringExtra("type");
        // The intent extra wins; the copy stored by onSaveInstanceState is used only when the
        // intent gives no path.
        if (TextUtils.isEmpty(imagePath) && savedInstanceState != null) {
            imagePath = savedInstanceState.getString("extra_image_path");
        }
        clipLayout = (ClipImageLayout)findViewById(R.id.id_clipImageLayout);
        confirmButton = (TextView)findViewById(2131100013);
        backButton = (TextView)findViewById(2131100012);
        saveButton = (TextView)findViewById(2131100014);

        // Type "6" asks for a square crop area as wide as the screen less 10 pixels, e.g. a
        // 1080-pixel-wide screen gives 1070 by 1070.
        if ("6".equals(type)) {
            int width = CommonUtil.getScreenWidth(this) - 10;
            clipLayout.setRatio(width, width);
        }

        bitmap = loadBitmap(imagePath);

        if (bitmap != null) {
            clipLayout.setImageBitmap(bitmap);
        }
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_image_path", imagePath);
    }
}
