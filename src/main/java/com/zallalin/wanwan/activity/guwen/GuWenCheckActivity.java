/*
 * Form screen where a logged-in user enters text fields and four photos and then submits them.
 * onCreate wires the views and, when a user exists, starts FetchCheckInfoTask on a new thread.
 * Tapping fillDataView copies a loaded GuWen record into the form. A photo tap sets photoIndex and
 * requests camera and storage permissions; onPermissionResult creates photoFile and opens
 * PhotoActionPopup, and onActivityResult uses photoIndex to store that slot's path and preview.
 * Submit checks the fields in a fixed order and starts SubmitCheckTask on a new thread;
 * uploadImage is the shared per-photo upload step.
 */
package com.zallalin.wanwan.activity.guwen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinChooseAddressActivity;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.GuWen;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.PhotoActionPopup;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

//咨询顾问认证
public class GuWenCheckActivity extends ZallalinFragmentActivity implements
        View.OnClickListener{

    /**
     * Made unclickable as soon as a valid submission starts, so extra taps cannot launch another
     * submit thread.
     */
    TextView submitButton;
    //loading display
    LoadingView loadingView;
    //顾问信息显示
    View contentView;
    View emptyView;
    ImageView avatarView;
    TextView hintView;
    TextView statusView;
    TextView fillDataView;
    /**
     * Record whose values fillDataView copies into the form; while it is null, tapping
     * fillDataView does nothing.
     */
    GuWen guWen;
    private ImageLoader imageLoader;
    EditText nameEdit, idNumberEdit, addressEdit, commentEdit, phoneEdit,
            remarkEdit;
    private TextView photoHintView;
    /**
     * Remote URLs of photos that were already uploaded, copied from guWen. A photo slot counts as
     * filled if either its URL or its local path is set.
     */
    String handheldPhotoUrl, idFrontPhotoUrl, idBackPhotoUrl, certPhotoUrl;
    /**
     * Local files of newly captured or picked photos, set in onActivityResult. They take the place
     * of the URL when a path exists.
     */
    String handheldPhotoPath, idFrontPhotoPath, idBackPhotoPath, certPhotoPath;
    private ImageView handheldImageView, idFrontImageView, idBackImageView,
            certImageView;
    /**
     * Loading dialog opened on submit and kept here so it can be dismissed when the result comes
     * back.
     */
    AlertDialog loadingDialog;
    /**
     * Photo slot that the next camera or picker result belongs to: 0 handheld, 1 ID front, 2 ID
     * back, 3 certificate. It is set on tap and read in onActivityResult, so only one photo action
     * can be pending at a time.
     */
    private int photoIndex;
    private SharedPreferences preferences;
    String cityId;
    private InputMethodManager inputMethodManager;
    /**
     * Camera target file, created fresh for each granted permission request; request 9 reads from
     * it.
     */
    private File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 takes its image from photoFile, so a null photoFile (no granted permission
        // request yet) skips this branch. For example, photoIndex 2 stores the path as
        // idBackPhotoPath and previews it in idBackImageView.
        if (requestCode == 9 && resultCode == RESULT_OK && photoFile != null) {
            if (photoIndex == 0) {
                handheldPhotoPath = photoFile.getPath();
                // Only the path is kept for submission; the decoded bitmap serves just as the
                // on-screen preview.
                Bitmap bitmap = CommonUtil.decodeSampledBitmap(handheldPhotoPath);
                handheldImageView.setImageBitmap(bitmap);
            } else if (photoIndex == 1) {
                idFrontPhotoPath = photoFile.getPath();
                Bitmap bitmap = CommonUtil.decodeSampledBitmap(idFrontPhotoPath);
                idFrontImageView.setImageBitmap(bitmap);
            } else if (photoIndex == 2) {
                idBackPhotoPath = photoFile.getPath();
                Bitmap bitmap = CommonUtil.decodeSampledBitmap(idBackPhotoPath);
                idBackImageView.setImageBitmap(bitmap);
            } else if (photoIndex == 3) {
                certPhotoPath = photoFile.getPath();
                Bitmap bitmap = CommonUtil.decodeSampledBitmap(certPhotoPath);
                certImageView.setImageBitmap(bitmap);
            }

        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            if (data != null) {
                String imgpath = data.getStringExtra("imgpath");
                if (!TextUtils.isEmpty(imgpath)) {
                    Bitmap bitmap = CommonUtil.decodeSampledBitmap(imgpath);
                    if (photoIndex == 0) {
                        handheldPhotoPath = imgpath;
                        handheldImageView.setImageBitmap(bitmap);
                    } else if (photoIndex == 1) {
                        idFrontPhotoPath = imgpath;
                        idFrontImageView.setImageBitmap(bitmap);
                    } else if (photoIndex == 2) {
                        idBackPhotoPath = imgpath;
                        idBackImageView.setImageBitmap(bitmap);
                    } else if (photoIndex == 3) {
                        certPhotoPath = imgpath;
                        certImageView.setImageBitmap(bitmap);
                    }

                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 102 && data != null) {// 选择地址
            addressEdit.setText(data.getStringExtra("address"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.photoHintView) {
            // Shows the example image in a cancelable dialog sized full width by wrap content,
            // centered on a transparent background; tapping the image is wired to
            // DialogCancelListener.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true); // 可以点击取消
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.guide_tuxiangshili);
            window.setContentView(imageView);
            imageView
                    .setOnClickListener(new DialogCancelListener(this, dialog));
        } else if (id == R.id.addressEdit) {
            Intent intent = new Intent();
            intent.setClass(this, ZallalinChooseAddressActivity.class);
            startActivityForResult(intent, 102);
        } else if (id == R.id.handheldImageView) {
            // Each photo tap records its slot before asking for permissions, because the later
            // callbacks know which photo is meant only through photoIndex.
            photoIndex = 0;
            checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else if (id == R.id.idFrontImageView) {
            photoIndex = 1;
            checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else if (id == R.id.idBackImageView) {
            photoIndex = 2;
            checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else if (id == R.id.certImageView) {
            photoIndex = 3;
            checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else if (id == R.id.submitButton) {
            // With no logged-in user, a submit tap does nothing at all.
            if (UserUtil.currentUser != null) {
                // Checks run top to bottom and stop at the first failure, so each tap shows at
                // most one error.
                if (TextUtils.isEmpty(nameEdit.getText())) {
                    showError("");
                } else if (TextUtils.isEmpty(idNumberEdit.getText())) {
                    showError("");
                } else if (idNumberEdit.getText().length() != 18
                        && idNumberEdit.getText().length() != 15) {
                    showError("");
                } else if (TextUtils.isEmpty(addressEdit.getText())) {
                    showError("");
                } else if (TextUtils.isEmpty(commentEdit.getText())) {
                    showError("");
                } else if (TextUtils.isEmpty(phoneEdit.getText())) {
                    showError("");
                } else if (TextUtils.isEmpty(handheldPhotoPath)
                        && TextUtils.isEmpty(handheldPhotoUrl)) {
                    showError("\u8bf7\u4e0a\u4f20\u624b\u6301\u6b63\u9762\u7167");
                } else if (TextUtils.isEmpty(idFrontPhotoPath)
                        && TextUtils.isEmpty(idFrontPhotoUrl)) {
                    showError("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762");
                } else if (TextUtils.isEmpty(idBackPhotoPath)
                        && TextUtils.isEmpty(idBackPhotoUrl)) {
                    showError("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762");
                } else if (TextUtils.isEmpty(certPhotoPath)
                        && TextUtils.isEmpty(certPhotoUrl)) {
                    showError("\u8bf7\u4e0a\u4f20\u804c\u4e1a\u8bc1\u660e\u7167");
                } else {
                    // The button is disabled and the loading dialog shown before the thread
                    // starts, so the UI is locked for the whole submission.
                    submitButton.setClickable(false);
                    loadingDialog = PopUtil.showLoadingDialog(this, "");
                    new Thread(new SubmitCheckTask(this)).start();
                }
            }
        } else if (id == R.id.fillDataView && guWen != null) {
            contentView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // remarkEdit and commentEdit both receive guWen.comment, and phoneEdit receives
            // guWen.jobinfo.
            nameEdit.setText(guWen.realname);
            idNumberEdit.setText(guWen.identityid);
            addressEdit.setText(guWen.city);
            commentEdit.setText(guWen.comment);
            phoneEdit.setText(guWen.jobinfo);
            remarkEdit.setText(guWen.comment);

            // pic1 to pic4 map to ID front, ID back, handheld and certificate. Storing them as
            // URLs lets a submit pass the photo checks without any new photos.
            idFrontPhotoUrl = guWen.pic1;
            idBackPhotoUrl = guWen.pic2;
            handheldPhotoUrl = guWen.pic3;
            certPhotoUrl = guWen.pic4;

            imageLoader.display(guWen.pic1, idFrontImageView);
            imageLoader.display(guWen.pic2, idBackImageView);
            imageLoader.display(guWen.pic3, handheldImageView);
            imageLoader.display(guWen.pic4, certImageView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_guwen);
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        // City id from the "user" preferences, an empty string if it was never stored.
        cityId = preferences.getString("cityid", "");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imageLoader = ImageLoaderManager.getInstance().getListLoader(this);
        imageLoader.setLoadingImage(R.drawable.image_loading_icon);
        findViewById(R.id.back).setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        loadingView.showLoading("");
        contentView = findViewById(R.id.contentView);
        emptyView = findViewById(R.id.emptyView);
        avatarView = (ImageView) findViewById(R.id.avatarView);
        hintView = (TextView) findViewById(R.id.hintView);
        statusView = (TextView) findViewById(R.id.statusView);
        fillDataView = (TextView) findViewById(R.id.fillDataView);
        fillDataView.setOnClickListener(this);

        photoHintView = (TextView) findViewById(R.id.photoHintView);
        addressEdit = (EditText) findViewById(R.id.addressEdit);
        addressEdit.setOnClickListener(this);
        photoHintView.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        idNumberEdit = (EditText) findViewById(R.id.idNumberEdit);
        commentEdit = (EditText) findViewById(R.id.commentEdit);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        remarkEdit = (EditText) findViewById(R.id.remarkEdit);
        handheldImageView = (ImageView) findViewById(R.id.handheldImageView);
        idFrontImageView = (ImageView) findViewById(R.id.idFrontImageView);
        idBackImageView = (ImageView) findViewById(R.id.idBackImageView);
        certImageView = (ImageView) findViewById(R.id.certImageView);
        submitButton = (TextView) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        handheldImageView.setOnClickListener(this);
        idFrontImageView.setOnClickListener(this);
        idBackImageView.setOnClickListener(this);
        certImageView.setOnClickListener(this);
        // Existing data is fetched only when a user is logged in.
        if (UserUtil.currentUser != null) {
            new Thread(new FetchCheckInfoTask(this)).start();
        }
    }

    Handler handler = new CheckResultHandler2(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bimp.selectedItems and Bimp.index are static, so they are reset here to keep one
        // screen's photo selection from carrying over to the next.
        Bimp.selectedItems.clear();
        Bimp.index = 0;
        // ResetPrefsTask runs on its own thread, so onDestroy does not wait for it.
        new Thread(new ResetPrefsTask(this)).start();
        if (loadingView != null) {
            loadingView.stopLoading();
        }

    }

    /**
     * Blocking upload of one photo that must run off the main thread. It loads the image at path,
     * saves it under its base name, then uploads formatsDir/name.JPEG as form field "filename" and
     * returns the reply's img_url. For example, /sdcard/pics/abc.jpg gives the name abc and the
     * file formatsDir/abc.JPEG. Network, IO and JSON failures are thrown to the caller.
     */
    public static String uploadImage(String path) throws IOException,
            JSONException {
        Bitmap bitmap = Bimp.loadSampledBitmap(path);
        // If the last dot comes before the last slash, or no dot exists, the end index is below
        // the start index and substring throws.
        String name = path.substring(path.lastIndexOf("/") + 1,
                path.lastIndexOf("."));
        CommonUtil.saveBitmap(bitmap, name);
        String json = CommonUtil.uploadFile(new File(Constant.formatsDir
                + File.separator + name + ".JPEG"), Constant.getImageUrlsUrl,
                "filename");
        JSONObject jsonObject = new JSONObject(json);
        String imgurl = jsonObject.getString("img_url");
        return imgurl;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard through nameEdit's window token, which covers every field in this
        // window.
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    @Override
    public final void onPermissionResult(int requestCode, int[] grantResults) {
        super.onPermissionResult(requestCode, grantResults);
        // Both permissions must be granted, camera in slot 0 and storage in slot 1. Otherwise
        // nothing happens and the photo tap has no effect.
        if (requestCode == 100 && grantResults.length >= 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // The name is the current millisecond count, so every capture gets a new file in
            // photoDir.
            photoFile = new File(Constant.photoDir + File.separator
                    + String.valueOf(System.currentTimeMillis()) + ".jpg");
            new PhotoActionPopup(GuWenCheckActivity.this, handheldImageView, photoFile, "7");
        }
    }
}
