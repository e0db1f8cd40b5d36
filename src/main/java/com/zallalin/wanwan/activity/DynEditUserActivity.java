/*
 * Edits the signed-in user's profile: avatar, nickname, gender, birthday and intro. Tapping the
 * avatar requests camera and storage permissions. When both are granted, the activity names a
 * timestamped jpg under Constant.photoDir and opens PhotoActionPopup. A successful result for
 * request 9 sends that path to AvatarEditActivity, and the image that comes back is shown as a
 * circle. Save checks the fields in order and then starts UserEditSaveTask with avatarPath.
 * startUpdateUserInfo shows a progress dialog and starts UserInfoUpdateThread. The back key is
 * ignored, so only the close button leaves, and both background tasks are cancelled in onDestroy.
 */
package com.zallalin.wanwan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.PhotoActionPopup;
import com.widget.time.DurationPicker;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DynEditUserActivity extends ZallalinFragmentActivity implements View.OnClickListener {

    /**
     * Request code accepted in onActivityResult alongside REQUIRED_PERMISSION.
     */
    static final int UPLOAD_PHOTO = 10;

    /**
     * Used both as the permission request code and as the request code for AvatarEditActivity.
     */
    private static final int REQUIRED_PERMISSION = 100;

    private InputMethodManager inputMethodManager;

    ImageView avatarView;
    private EditText nicknameEditText;
    EditText genderEditText;
    EditText birthdayEditText;
    private EditText introEditText;

    private TextView submitTextView;
    private TextView closeTextView;

    /**
     * -1 means no gender has been chosen, and save refuses to continue until it is 1 or 0.
     * confirmGender shows 1 as male and anything else as female.
     */
    int genderValue = -1;

    Handler uiHandler;

    /**
     * Local path of the chosen image. It is set when permissions are granted, replaced by the
     * editor's result, and set to null when a result carries no data.
     */
    String avatarPath;

    String avatarUrl;
    String nicknameText;
    String introText;
    String birthdayText;

    AlertDialog dialog;

    private AvatarLoadTask loadProfileTask;
    private UserEditSaveTask uploadTask;
    private EditText inputEditText;
    private View inputContainer;
    private String fromType;

    File avatarFile;

    /**
     * Cleared whenever a new image arrives. When fromType is "other", a true value lets save
     * proceed without a local path.
     */
    boolean avatarChanged;

    Dialog progressDialog;

    private View.OnClickListener takePhotoListener = new TakePhotoClickListener(this);
    private View.OnClickListener albumListener = new AlbumClickListener(this);
    private View.OnClickListener photoCancelListener = new PhotoCancelClickListener(this);

    public DynEditUserActivity() {
        uiHandler = new DynEditUserHandler(DynEditUserActivity.this);
    }

    /**
     * Tips are anchored to the save button.
     */
    public final void showTip(String message) {
        showTip(message, submitTextView, true);
    }

    /**
     * Dismisses any showing progress dialog before replacing it, then starts the update thread.
     */
    void startUpdateUserInfo() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = PopUtil.showProgressDialog(this, "正在更新信息...");
        new UserInfoUpdateThread(this).start();
    }

    @Override
    public final void onPermissionResult(int requestCode, int[] permissionResults) {
        super.onPermissionResult(requestCode, permissionResults);
        boolean result;
        switch (requestCode) {
        case REQUIRED_PERMISSION:
            result = permissionResults.length >= 2 && permissionResults[0] == 0
                    && permissionResults[1] == 0;

            break;
        default:
            result = false;
            break;
        }

        if (result) {
            String path = Constant.photoDir;
            // Only a path is built here, named with the current time in milliseconds; the file
            // itself is not created.
            avatarFile = new File(path + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
            
            avatarPath = avatarFile.getPath();
            new PhotoActionPopup(this, avatarView, avatarFile, cropListener);
        }

        return;
    }

    private View.OnClickListener cropListener = new PhotoActionClickListener(this);

    /**
     * The task reference is kept so that onDestroy can cancel it.
     */
    final void uploadAvatar() {
        uploadTask = new UserEditSaveTask(this, (byte) 0);
        uploadTask.execute(new String[] { avatarPath });
    }

    /**
     * Returns the "img_url" value, or "" when the key is missing or the text is not valid JSON.
     * For example, {"img_url":"a.jpg"} returns "a.jpg".
     */
    static String parseImageUrl(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("img_url")) {
                return jsonObject.getString("img_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    static void clearProgressState(DynEditUserActivity activity) {
        activity.progressDialog = null;
    }

    /**
     * Forgets the dialog without dismissing it.
     */
    static void dismissPopup(DynEditUserActivity activity) {
        activity.dialog = null;
    }

    // Shows the chosen gender and closes the gender sheet.
    static void confirmGender(DynEditUserActivity activity) {
        activity.genderEditText.setText(activity.genderValue == 1 ? "男" : "女");
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }

    // Runs the same checks and save as the save button.
    static void submitProfile(DynEditUserActivity activity) {
        activity.onClick(activity.submitTextView);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Empty on purpose: the screen can be left only through the close button.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful request 9 forwards the current avatarPath to the editor, whose result
        // returns under code 100.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setClass(DynEditUserActivity.this, AvatarEditActivity.class);
            intent.putExtra("extra_image_path", avatarPath);
            startActivityForResult(intent, REQUIRED_PERMISSION);

        } else if ((requestCode == UPLOAD_PHOTO || requestCode == REQUIRED_PERMISSION)
                && resultCode == RESULT_OK) {
            // A new image resets avatarUrl and avatarChanged, then is decoded at a sampled size
            // and cropped to a circle. A result without data clears avatarPath, so save will ask
            // for an avatar again. Cancelled results are ignored.
            if (data != null) {
                avatarUrl = null;
                avatarChanged = false;
                avatarPath = data.getStringExtra("extra_image_name");

                Bitmap bitmap1 = CommonUtil.decodeSampledBitmap(avatarPath);
                Bitmap bitmap = CommonUtil.toCircleBitmap(bitmap1);

                avatarView.setImageBitmap(bitmap);
            } else {
                avatarPath = null;
            }

        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The keyboard is hidden before every click is handled.
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        if (id == R.id.closeIV) {
            // Closing reports RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.headImageView1) {
            requestRuntimePermissions(new String[] { Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUIRED_PERMISSION);
        } else if (id == R.id.save) {
            // The checks run in order (avatar, nickname, gender, birthday), and the first failure
            // shows a tip and stops. Outside the "other" flow a local path is always required. In
            // the "other" flow, avatarChanged being true also passes, even when the path is empty.
            // The intro may be empty.
            if (!"other".equals(fromType)) {
                if (TextUtils.isEmpty(avatarPath)) {
                    showTip("请选择头像");
                    return;
                }
            } else if (!avatarChanged && TextUtils.isEmpty(avatarPath)) {
                showTip("请选择头像");
                return;
            }

            nicknameText = nicknameEditText.getText().toString().trim();
            introText = introEditText.getText().toString().trim();
            birthdayText = birthdayEditText.getText().toString().trim();

            if (TextUtils.isEmpty(nicknameText)) {
                showTip("请输入昵称");
                return;
            }

            if (genderValue == -1) {
                showTip("请选择性别");
                return;
            }

            if (TextUtils.isEmpty(birthdayText)) {
                showTip("请选择生日");
                return;
            }

            // Any open dialog is closed before the upload starts.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

            uploadAvatar();
        } else if (id == R.id.inputEditTextContainer) {
            inputEditText.requestFocus();
        } else if (id == R.id.birthdayEditText) {
            // A bottom-anchored date picker. A tap outside does not close it, but the back key
            // does.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            window.setContentView(R.layout.pop_datepicker);

            Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);

            DurationPicker datePicker = new DurationPicker(DynEditUserActivity.this,
                    window.getDecorView(), false);

            // Selectable years run from 100 years to 15 years before the current year.
            datePicker.setStartYear(mYear - 100);
            datePicker.setEndYear(mYear - 15);
            datePicker.initPicker(mYear - 20, 0, 25, 1, 1);

            TextView titleBtn1 = (TextView) window.findViewById(R.id.btn_cancel);
            TextView titleBtn2 = (TextView) window.findViewById(R.id.btn_sure);

            titleBtn1.setOnClickListener(new DialogCancelListener(this, dialog));

            titleBtn2.setOnClickListener(new DatePickConfirmListener(this, dialog, datePicker));

        } else if (id == R.id.genderEditText) {

            // Gender sheet, which also closes on an outside tap. The male and female buttons are
            // handled by their own listeners.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true); // 在触摸对话框外部的区域时，让对话框消失

            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.pop_gender_select);

            Button male = (Button) window.findViewById(R.id.popCenter1);
            Button female = (Button) window.findViewById(R.id.popCenter2);
            Button cancel = (Button) window.findViewById(R.id.popBottom);

            male.setOnClickListener(new MaleSelectListener(this, dialog));

            female.setOnClickListener(new FemaleSelectListener(this, dialog));

            cancel.setOnClickListener(new DialogDismissListener(this, dialog));

        }

    }

    /**
     * Needs a signed-in user, because the profile is read from UserUtil.currentUser without a null
     * check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edititems);

        Intent intent = getIntent();
        fromType = intent.getStringExtra("extra_from_type");
        // The saved state is consulted only when the intent gives no fromType.
        if (savedInstanceState != null && TextUtils.isEmpty(fromType)) {
            fromType = savedInstanceState.getString("extra_from_type");
        }

        inputContainer = findViewById(R.id.inputEditTextContainer);
        inputEditText = (EditText) findViewById(R.id.inputEditText);

        closeTextView = (TextView) findViewById(R.id.closeIV);
        avatarView = (ImageView) findViewById(R.id.headImageView1);
        nicknameEditText = (EditText) findViewById(R.id.nicknameEditText1);
        genderEditText = (EditText) findViewById(R.id.genderEditText);
        introEditText = (EditText) findViewById(R.id.introEditText);
        birthdayEditText = (EditText) findViewById(R.id.birthdayEditText);

        submitTextView = (TextView) findViewById(R.id.save);

        inputContainer.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        closeTextView.setOnClickListener(this);
        birthdayEditText.setOnClickListener(this);
        genderEditText.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        final User user = UserUtil.currentUser;
        String photoUrl = user.getHeadUrl();

        String gender = user.getConstellation();
        String name = user.getName();

        // Fields are prefilled only when the user is marked "1" by getIsOther or the screen was
        // opened from "other". Gender comes from getConstellation as "1" or "0".
        if ("1".equals(user.getIsOther()) || "other".equals(fromType)) {
            if ("1".equals(gender)) {
                genderValue = 1;

                this.genderEditText.setText("男");
            } else if ("0".equals(gender)) {
                genderValue = 0;
                this.genderEditText.setText("女");
            }
            // Names longer than 10 characters are left out of the field.
            if (name == null || name.length() <= 10) {
                this.nicknameEditText.setText(name);
            }

            // The current avatar is loaded only when a URL is present.
            if (!TextUtils.isEmpty(photoUrl)) {
                loadProfileTask = new AvatarLoadTask(this, (byte) 0);
                loadProfileTask.execute(new String[] { photoUrl });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both background tasks are cancelled and their references dropped when the screen is
        // destroyed.
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }

        if (loadProfileTask != null) {
            loadProfileTask.cancel(true);
            loadProfileTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
