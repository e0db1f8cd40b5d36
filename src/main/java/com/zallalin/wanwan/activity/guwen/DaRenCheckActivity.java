/*
 * Collects a verification request made of text fields, a city, an area and three photos kept in
 * handPhotoPath, idFrontPath and idBackPath. Tapping a photo slot records that slot in photoIndex
 * and asks for camera and storage permissions. When both are granted, a PhotoActionPopup opens for
 * a new timestamp-named file, and onActivityResult later stores the path of the resulting image in
 * the recorded slot and displays it. The submit button checks the fields in a fixed order and
 * shows a toast for the first failure; if all checks pass, it disables itself, shows a loading
 * dialog and runs SubmitGuWenRunnable on a new thread. The area field opens a bottom dialog
 * holding two address fragments, which is built once and then reused.
 */
package com.zallalin.wanwan.activity.guwen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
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
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.fragment.address.FirstClassAddressFragment;
import com.zallalin.wanwan.activity.fragment.address.SecendClassAddressFragment;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.PhotoActionPopup;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DaRenCheckActivity extends ZallalinFragmentActivity implements View.OnClickListener {

    /**
     * Results with this code are read from tempPhotoFile rather than from the returned intent.
     */
    private static final int IMAGE_REQUEST_CODE = 9;
    /**
     * Results with this code carry the image path in the imgpath extra.
     */
    private static final int RESULT_REQUEST_CODE = 10;
    /**
     * Package-private so the helper listeners built with this activity can reach them; submit
     * refuses an empty city.
     */
    String city, county;
    private TextView cityView;
    private ImageView handPhotoView, idFrontView, idBackView;
    /**
     * The target file for the next capture, recreated with a new timestamp name each time
     * permissions are granted.
     */
    private File tempPhotoFile;
    /**
     * Submit accepts a slot when either its local path or its matching url field is non-empty.
     */
    String idFrontPath, idBackPath, handPhotoPath;
    /**
     * 0 selects handPhotoView, 1 idFrontView and 2 idBackView. It is set by the click before the
     * permission request and read when the image result comes back.
     */
    private int photoIndex;
    String idFrontUrl, idBackUrl, handPhotoUrl;
    EditText nameEdit, idNumberEdit, phoneEdit, addressEdit, areaEdit;
    TextView submitView;
    /**
     * addressDialog is created on first use and reused afterwards; loadingDialog holds the
     * progress dialog shown during submission.
     */
    AlertDialog addressDialog, loadingDialog;
    View bottomView, touchView;

    @Override
    public final void onPermissionsResult(int requestCode, int[] grantResults) {
        super.onPermissionsResult(requestCode, grantResults);
        // The keyboard is hidden before any popup appears.
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        // The popup opens only for request code 100 with both CAMERA and WRITE_EXTERNAL_STORAGE
        // granted; if either is denied, nothing happens here.
        if (requestCode == 100 && grantResults.length >= 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // A millisecond timestamp name gives each capture its own file.
                String fileName = String.valueOf(System.currentTimeMillis());
                tempPhotoFile = new File(Constant.PHOTO_DIR + File.separator + fileName + ".jpg");
                new PhotoActionPopup(DaRenCheckActivity.this, handPhotoView, tempPhotoFile, "7");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // Without a tempPhotoFile the result is ignored.
            if (tempPhotoFile != null) {
                // The slot comes from photoIndex rather than from the request code, so the image
                // goes to whichever slot was tapped last.
                if (photoIndex == 0) {
                    handPhotoPath = tempPhotoFile.getPath();
                    handPhotoView.setImageBitmap(CommonUtil.decodeBitmap(handPhotoPath));
                } else if (photoIndex == 1) {
                    idFrontPath = tempPhotoFile.getPath();
                    idFrontView.setImageBitmap(CommonUtil.decodeBitmap(idFrontPath));
                } else if (photoIndex == 2) {
                    idBackPath = tempPhotoFile.getPath();
                    idBackView.setImageBitmap(CommonUtil.decodeBitmap(idBackPath));
                }
            }
        } else if (requestCode == RESULT_REQUEST_CODE && resultCode == RESULT_OK
                && data != null) {
            // A missing or empty imgpath extra leaves all slots unchanged.
            String path = data.getStringExtra("imgpath");
            if (!TextUtils.isEmpty(path)) {
                Bitmap bitmap = CommonUtil.decodeBitmap(path);
                if (photoIndex == 0) {
                    handPhotoPath = path;
                    handPhotoView.setImageBitmap(bitmap);
                } else if (photoIndex == 1) {
                    idFrontPath = path;
                    idFrontView.setImageBitmap(bitmap);
                } else if (photoIndex == 2) {
                    idBackPath = path;
                    idBackView.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.cardchoice:
                // A throwaway full-width dialog showing a fixed image; tapping the image dismisses
                // it through DismissDialogClickListener.
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // The dialog is shown first so that the content view set next on its window is not
                // replaced by the dialog's own layout when the dialog is created.
                dialog.show();
                Window wlpwin = dialog.getWindow();
                WindowManager.LayoutParams p = wlpwin.getAttributes();
                // FILL_PARENT has the same value as MATCH_PARENT, so the dialog spans the window
                // width.
                p.width = WindowManager.LayoutParams.FILL_PARENT;
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlpwin.setAttributes(p);
                wlpwin.setGravity(Gravity.CENTER);
                wlpwin.setBackgroundDrawableResource(android.R.color.transparent);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.guwen_city_list);
                wlpwin.setContentView(imageView);
                imageView.setOnClickListener(new DismissDialogClickListener(this, dialog));
                break;
            case R.id.handupCover:
                // All three photo slots share request code 100; only photoIndex tells them apart.
                photoIndex = 0;
                this.checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                break;
            case R.id.handid:
                photoIndex = 1;
                this.checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                break;
            case R.id.backid:
                photoIndex = 2;
                this.checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                break;
            case R.id.confirm_upload:
                // The checks run in this order and stop at the first failure: current user, name,
                // ID number, city, ID number length, then the three photo slots.
                if (UserUtil.currentUser == null) {
                    showToast("\u8bf7\u91cd\u65b0\u767b\u5f55");
                } else if (TextUtils.isEmpty(nameEdit.getText())) {
                    showToast("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d");
                } else if (TextUtils.isEmpty(idNumberEdit.getText())) {
                    showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7");
                } else if (TextUtils.isEmpty(city)) {
                    showToast("\u8bf7\u9009\u62e9\u57ce\u5e02");
                } else if (!(idNumberEdit.getText().length() == 18 || idNumberEdit.getText()
                        .length() == 15)) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7");
                } else if ((TextUtils.isEmpty(handPhotoPath))
                        && (TextUtils.isEmpty(handPhotoUrl))) {
                    showToast("\u8bf7\u4e0a\u4f20\u624b\u6301\u6b63\u9762\u7167");
                } else if ((TextUtils.isEmpty(idFrontPath)) && (TextUtils.isEmpty(idFrontUrl))) {
                    showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762");
                } else if ((TextUtils.isEmpty(idBackPath)) && (TextUtils.isEmpty(idBackUrl))) {
                    showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762");
                } else {
                    // The button becomes unclickable before the thread starts, so another tap does
                    // not launch a second submission while this one runs.
                    submitView.setClickable(false);
                    loadingDialog = PopUtil.showLoadingDialog(DaRenCheckActivity.this,
                            "\u6b63\u5728\u63d0\u4ea4\u6570\u636e\uff0c\u8bf7\u7a0d\u7b49...");
                    new Thread(new SubmitGuWenRunnable(this)).start();
                }
                break;
            case R.id.protocol:
                Intent intentProtocol = new Intent();
                // Opens the agreement page in CommViewActivity with its local title bar enabled.
                intentProtocol.setClass(DaRenCheckActivity.this, CommViewActivity.class);
                intentProtocol.putExtra("extra_title", "晚晚达人协议");
                intentProtocol.putExtra("extra_show_local_title", true);
                intentProtocol.putExtra("extra_url",
                        "http://app.shop.example/order!h5Article.htm?hid=537");
                startActivity(intentProtocol);
                break;
            case R.id.flowcards:
                inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                // The dialog is built only on the first tap; later taps just show it again when it
                // is hidden.
                if (addressDialog == null) {
                    addressDialog = new AlertDialog.Builder(this).create();
                    addressDialog.setCancelable(true);
                    addressDialog
                            .setCanceledOnTouchOutside(true);
                    // Shown before its window content is replaced, for the same reason as the city
                    // dialog above.
                    addressDialog.show();
                    Window window = addressDialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.FILL_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setContentView(R.layout.popupwindow_address);
                    FragmentManager fm = getSupportFragmentManager();
                    // The fragments are looked up only after the popup layout has been set on the
                    // window.
                    FirstClassAddressFragment mFirstAdderssFragment = (FirstClassAddressFragment) fm
                            .findFragmentById(R.id.firstclassaddressfragment);
                    SecendClassAddressFragment mSecendAdderssFragment = (SecendClassAddressFragment) fm
                            .findFragmentById(R.id.secendclassaddressfragment);
                    TextView tv_title_addressone = (TextView) window
                            .findViewById(R.id.tv_title_addressone);
                    TextView tv_title_addresstwo = (TextView) window
                            .findViewById(R.id.tv_title_addresstwo);
                    TextView tv_title_addressthree = (TextView) window
                            .findViewById(R.id.tv_title_addressthree);
                    // Selections in the first fragment drive the second fragment and the three
                    // title tabs.
                    mFirstAdderssFragment.setOnAddressSelectedListener(new AddressSelectListener(
                            this, mSecendAdderssFragment,
                            tv_title_addressone, tv_title_addresstwo, tv_title_addressthree));
                    window.findViewById(R.id.iv_popupwindow_address_cancle).setOnClickListener(
                            new CancelDialogClickListener(this));
                    // Each title tab gets a listener that receives that tab first, followed by the
                    // other two tabs.
                    tv_title_addressone.setOnClickListener(new ResetAddressTabListener(this,
                            mFirstAdderssFragment, mSecendAdderssFragment,
                            tv_title_addressone, tv_title_addresstwo, tv_title_addressthree));
                    tv_title_addresstwo.setOnClickListener(new TabResetClickListener(this,
                            mFirstAdderssFragment, mSecendAdderssFragment,
                            tv_title_addresstwo, tv_title_addressone, tv_title_addressthree));
                    tv_title_addressthree.setOnClickListener(new ResetAddressClickListener(this,
                            mFirstAdderssFragment, mSecendAdderssFragment,
                            tv_title_addressthree, tv_title_addresstwo, tv_title_addressone));
                    // The confirm button works from the second fragment.
                    window.findViewById(R.id.iv_popupwindow_address_confirm).setOnClickListener(
                            new ConfirmAddressClickListener(this, mSecendAdderssFragment));
                } else if (!addressDialog.isShowing()) {
                    addressDialog.show();
                }
                break;
        }
    }

    /**
     * Resamples the image, saves it under its source name, uploads UPLOAD_IMAGE_DIR/name.JPEG to
     * UPLOAD_IMAGE_URL as the filename field, and returns the img_url value from the JSON reply.
     * This depends on saveBitmap writing to that path. The call blocks until the upload returns,
     * and a reply without img_url throws JSONException.
     */
    public static String uploadImage(String path) throws IOException, JSONException {
        Bitmap bitmap = Bimp.loadSampledBitmap(path);
        // Example: /sdcard/x/abc.jpg gives abc. A path whose last dot does not come after its last
        // slash makes substring throw.
        String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        CommonUtil.saveBitmap(bitmap, fileName);
        String jsonStr = CommonUtil.uploadFile(
                new File(Constant.UPLOAD_IMAGE_DIR + File.separator + fileName + ".JPEG"),
                Constant.UPLOAD_IMAGE_URL, "filename");
        JSONObject json = new JSONObject(jsonStr);
        String imgUrl = json.getString("img_url");
        return imgUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guwen);
        // Must be set before any listener fires, because onPause, onPermissionsResult and the area
        // click all use it.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.protocol).setOnClickListener(this);
        cityView = (TextView) findViewById(R.id.cardchoice);
        cityView.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.et_name);
        idNumberEdit = (EditText) findViewById(R.id.id_number);
        phoneEdit = (EditText) findViewById(R.id.phonenumber);
        addressEdit = (EditText) findViewById(R.id.stairs);
        areaEdit = (EditText) findViewById(R.id.flowcards);
        handPhotoView = (ImageView) findViewById(R.id.handupCover);
        idFrontView = (ImageView) findViewById(R.id.handid);
        idBackView = (ImageView) findViewById(R.id.backid);
        submitView = (TextView) findViewById(R.id.confirm_upload);
        submitView.setOnClickListener(this);
        handPhotoView.setOnClickListener(this);
        idFrontView.setOnClickListener(this);
        idBackView.setOnClickListener(this);
        areaEdit.setOnClickListener(this);
        bottomView = findViewById(R.id.bottomView);
        touchView = findViewById(R.id.content);
        touchView.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    InputMethodManager inputMethodManager;

    /**
     * Created along with the activity, and its CheckResultHandler holds a reference to this
     * activity.
     */
    Handler handler = new CheckResultHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bimp's selection list and index are static, so they outlive this activity unless they
        // are reset here.
        Bimp.selectedItems.clear();
        Bimp.index = 0;
        // Cache clearing runs on its own thread so onDestroy does not wait for it.
        new Thread(new ClearImageCacheRunnable(this)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden every time the activity leaves the foreground.
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }
}
