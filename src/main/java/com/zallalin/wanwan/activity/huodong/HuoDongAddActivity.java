/*
 * Runs one form screen for creating or editing an activity entry, with a service layout when
 * pattern is "0" and a night layout for any other pattern, which is then stored as "1". onCreate
 * binds the views and then does one of three things: it fills the form from a passed HuoDong, it
 * starts LoadHuoDongTask on a thread when only an id was given, or it just picks the panel.
 * Sub-screens for content, address, price, cover capture and crop, and preview report back through
 * onActivityResult. Their results are kept in string fields such as cost, costMode, latitude and
 * contentItem, which validateInput and SubmitTask read later. The submitting flag blocks repeat
 * submits until resetSubmitting clears it.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.bean.HuoDongContentItem;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.PhotoActionPopup;
import com.widget.time.DateTimePicker;
import com.widget.time.DurationPicker;
import com.widget.time.YearPicker;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;

public class HuoDongAddActivity extends ZallalinFragmentActivity
    implements View.OnClickListener
{

    /**
     * Every string field starts non-null, so equals checks and putExtra calls have a value before
     * any edit. timeMode "0" and costMode "0" select the single-time and single-price branches.
     */
    public HuoDongAddActivity()
    {
        timeMode = "0";
        fullAddress = "";
        addressName = "";
        latitude = "";
        longitude = "";
        startTime = "";
        timeSlotStart = "";
        timeSlotEnd = "";
        ticketType = "1";
        costMode = "0";
        cost = "";
        maleCost = "";
        femaleCost = "";
        submitting = false;
        handler = new MsgHandler(this);
    }

    /**
     * Precondition: onCreate has already bound the views. The fields are copied before the
     * matching views are set. The panel choice at the end runs even when editingHuoDong is null,
     * so this also serves as a plain layout switch.
     */
    final void loadHuoDong()
    {
        if(editingHuoDong != null)
        {
            // The entry's own pattern replaces the "extra_pattern" intent value read in onCreate.
            pattern = editingHuoDong.pattern;
            huodongId = editingHuoDong.getId();
            coverUrl = editingHuoDong.getCover();
            imageLoader.displayImage(editingHuoDong.getCover(), coverPreview);
            coverAddHint.setVisibility(View.GONE);
            coverImageView.setVisibility(View.VISIBLE);
            titleEdit.setText(editingHuoDong.getTitle());
            playerCount = editingHuoDong.memberCount;
            categoryEdit.setText(editingHuoDong.getOrganizer());
            cost = editingHuoDong.cost;
            costMode = editingHuoDong.costType;
            // The service pattern only restores the price text and the deadline text. The night
            // branch also restores ticket type, both gendered costs, the address with its
            // coordinates, the player count and the time settings.
            if("0".equals(pattern))
            {
                servicePriceEdit.setText(editingHuoDong.cost);
                deadlineEdit.setText(editingHuoDong.rules);
            } else
            {
                ticketType = editingHuoDong.ticketType;
                femaleCost = editingHuoDong.femaleCost;
                maleCost = editingHuoDong.maleCost;
                // This depends on costMode, cost, femaleCost and maleCost being assigned above it.
                // Moving the call earlier would format values from the previous entry or the
                // constructor defaults.
                updatePriceText();
                fullAddress = editingHuoDong.getFullAddress();
                addressName = editingHuoDong.getAddress();
                latitude = editingHuoDong.getLat();
                longitude = editingHuoDong.getLng();
                addressEdit.setText(addressName);
                playerCountEdit.setText(editingHuoDong.sponsor);
                timeEdit.setText(editingHuoDong.getTime());
                timeMode = editingHuoDong.timeMode;
                timeSlotStart = editingHuoDong.timeSlotStart;
                timeSlotEnd = editingHuoDong.timeSlotEnd;
                // In mode "1" the two icons are swapped and startTime is left as it was. In any
                // other mode startTime takes the first 16 characters of getTime(), so that string
                // must have at least 16 characters or substring throws.
                if("1".equals(timeMode))
                {
                    typeOneIcon.setImageResource(2130837856);
                    typeZeroIcon.setImageResource(2130837857);
                } else
                {
                    typeOneIcon.setImageResource(2130837857);
                    typeZeroIcon.setImageResource(2130837856);
                    startTime = editingHuoDong.getTime().substring(0, 16);
                }
            }
            // The content field only shows a fixed label, and the real content travels in
            // contentItem. Setting both keeps validateInput's content check satisfied for a loaded
            // entry.
            contentEdit.setText("\u5DF2\u7F16\u8F91");
            contentItem = editingHuoDong.contentItem;
        }
        // A null pattern, which happens when no extra was passed, falls into the else branch and
        // becomes "1".
        if("0".equals(pattern))
        {
            servicePanel.setVisibility(View.VISIBLE);
            nightPanel.setVisibility(View.GONE);
        } else
        {
            pattern = "1";
            servicePanel.setVisibility(View.GONE);
            nightPanel.setVisibility(View.VISIBLE);
        }
    }

    // lets helper classes clear the submit guard
    static void resetSubmitting(HuoDongAddActivity activity)
    {
        activity.submitting = false;
    }

    /**
     * Example: with costMode "0" and cost "12.50", the "0.##" format gives "12.5" followed by the
     * fixed unit suffix. A cost of "0" gets the fixed zero-price label. With the constructor
     * default cost "" parseDouble throws, so nothing is written.
     */
    private void updatePriceText()
    {
        try
        {
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            if("0".equals(costMode))
            {
                double price = Double.parseDouble(cost);
                // Values at or below 0.001, negatives included, are shown with the zero-price
                // label.
                if(price > 0.001D)
                    priceEdit.setText((new StringBuilder(String.valueOf(decimalFormat.format(price)))).append("\u5143").toString());
                else
                    priceEdit.setText("\u514D\u8D39");
            } else
            {
                double femalePrice = Double.parseDouble(femaleCost);
                double malePrice = Double.parseDouble(maleCost);
                // In two-price mode equal prices show one value. Otherwise the lower price comes
                // first: female "30" and male "20" give "20~30" plus the suffix, and male "0" with
                // female "30" gives the zero-price label, then "~30" and the suffix.
                if(femalePrice == malePrice)
                {
                    if(femalePrice > 0.001D)
                        priceEdit.setText((new StringBuilder(String.valueOf(decimalFormat.format(femalePrice)))).append("\u5143").toString());
                    else
                        priceEdit.setText("\u514D\u8D39");
                } else
                if(femalePrice > malePrice)
                {
                    if(malePrice > 0.001D)
                        priceEdit.setText((new StringBuilder(String.valueOf(decimalFormat.format(malePrice)))).append("~").append(decimalFormat.format(femalePrice)).append("\u5143").toString());
                    else
                        priceEdit.setText((new StringBuilder("\u514D\u8D39~")).append(decimalFormat.format(femalePrice)).append("\u5143").toString());
                } else
                if(femalePrice > 0.001D)
                    priceEdit.setText((new StringBuilder(String.valueOf(decimalFormat.format(femalePrice)))).append("~").append(decimalFormat.format(malePrice)).append("\u5143").toString());
                else
                    priceEdit.setText((new StringBuilder("\u514D\u8D39~")).append(decimalFormat.format(malePrice)).append("\u5143").toString());
            }
        }
        catch(Exception exception)
        {
            // missing or invalid price: leave the text as it is
        }
    }

    /**
     * The user check comes first, then validateInput, then the flag. Validation therefore runs,
     * can show a toast and can rewrite cost even while a submit is already in progress. The flag
     * stays true until resetSubmitting is called.
     */
    private void submit()
    {
        if(UserUtil.currentUser != null && validateInput() && !submitting)
        {
            submitting = true;
            loadingDialog = PopUtil.showLoadingDialog(this, "\u6B63\u5728\u63D0\u4EA4\u6570\u636E\uFF0C\u8BF7\u7A0D\u7B49...");
            (new SubmitTask(this)).start();
        }
    }

    /**
     * Checks run in a fixed order and return at the first problem, so only one toast is shown. The
     * cover accepts either a newly cropped local image name or the url of a loaded entry.
     */
    private boolean validateInput()
    {
        if(TextUtils.isEmpty(coverImageName) && TextUtils.isEmpty(coverUrl))
        {
            showToast("\u8BF7\u9009\u62E9\u5C01\u9762");
            return false;
        }
        if(TextUtils.isEmpty(titleEdit.getText()))
        {
            showToast("\u8BF7\u586B\u5199\u4E3B\u9898");
            return false;
        }
        if(TextUtils.isEmpty(categoryEdit.getText()))
        {
            showToast("\u8BF7\u9009\u62E9\u73A9\u6CD5\u7C7B\u578B");
            return false;
        }
        if("0".equals(pattern))
        {
            if(TextUtils.isEmpty(servicePriceEdit.getText()))
            {
                showToast("\u8BF7\u8BBE\u7F6E\u670D\u52A1\u4EF7\u683C");
                return false;
            }
            // cost is overwritten before the deadline check, so it changes even when validation
            // fails afterwards.
            cost = servicePriceEdit.getText().toString();
            if(TextUtils.isEmpty(deadlineEdit.getText()))
            {
                showToast("\u8BF7\u8BBE\u7F6E\u9884\u7EA6\u622A\u6B62\u65F6\u95F4");
                return false;
            }
        } else
        {
            if(TextUtils.isEmpty(playerCountEdit.getText()))
            {
                showToast("\u8BF7\u586B\u5199\u591C\u73A9\u4EBA\u6570");
                return false;
            }
            // priceEdit is only written by updatePriceText, so this passes only after a price was
            // returned from the price screen or loaded, and parsed.
            if(TextUtils.isEmpty(priceEdit.getText()))
            {
                showToast("\u8BF7\u8BBE\u7F6E\u670D\u52A1\u4EF7\u683C");
                return false;
            }
            if(TextUtils.isEmpty(timeEdit.getText()))
            {
                showToast("\u8BF7\u9009\u62E9\u65F6\u95F4");
                return false;
            }
            if(TextUtils.isEmpty(addressEdit.getText()))
            {
                showToast("\u8BF7\u9009\u62E9\u5730\u70B9");
                return false;
            }
        }
        // Both the label and contentItem are required. They are set together only in loadHuoDong
        // and in the request 100 result.
        if(TextUtils.isEmpty(contentEdit.getText()) || contentItem == null)
        {
            showToast("\u8BF7\u586B\u5199\u591C\u73A9\u4ECB\u7ECD");
            return false;
        }
        return true;
    }

    /**
     * Reacts only to request 100, which the cover click sends, and only when both permissions
     * report 0, the PackageManager value for granted.
     */
    @Override
    public final void onPermissionResult(int requestCode, int[] grantResults)
    {
        super.onPermissionResult(requestCode, grantResults);
        if(requestCode == 100 && grantResults.length >= 2 && grantResults[0] == 0 && grantResults[1] == 0)
        {
            // The file name is the current time in milliseconds plus ".jpg" under
            // Constant.photoDir. captureFile must stay set, because the request 9 result reads it.
            captureFile = new File((new StringBuilder(String.valueOf(Constant.photoDir))).append(File.separator).append(String.valueOf(System.currentTimeMillis())).append(".jpg").toString());
            new PhotoActionPopup(this, coverPreview, captureFile, "8");
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling a sub-screen keeps the earlier
     * values. The codes are 100 content, 101 address, 102 price, 9 capture, 10 crop, and 1
     * preview, and an OK preview result calls submit directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode != Activity.RESULT_OK)
            return;
        if(requestCode == 100 && intent != null)
        {
            contentEdit.setText("\u5DF2\u7F16\u8F91");
            // The same key is used when the content screen is launched, so the item round-trips
            // between the screens.
            contentItem = (HuoDongContentItem)intent.getSerializableExtra("houdong_content_obj");
        } else
        if(requestCode == 101 && intent != null)
        {
            // Latitude and longitude stay strings, exactly as returned, and are not parsed here.
            fullAddress = intent.getStringExtra("fulladdr");
            addressName = intent.getStringExtra("address");
            latitude = intent.getStringExtra("lat");
            // The address screen (AddressClickListener) returns the longitude under "lnt".
            longitude = intent.getStringExtra("lnt");
            addressEdit.setText(addressName);
        } else
        if(requestCode == 102 && intent != null)
        {
            // The same four keys are sent when the price screen opens. The new values replace the
            // old ones before the price text is rebuilt.
            costMode = intent.getStringExtra("isex");
            cost = intent.getStringExtra("cost");
            femaleCost = intent.getStringExtra("femalecost");
            maleCost = intent.getStringExtra("malecost");
            updatePriceText();
        } else
        if(requestCode == 9 && captureFile != null)
        {
            // A capture result is forwarded to AvatarEditActivity with the file path, and its
            // result returns as request 10.
            Intent avatarIntent = new Intent();
            avatarIntent.setClass(this, AvatarEditActivity.class);
            avatarIntent.putExtra("type", "6");
            avatarIntent.putExtra("extra_image_path", captureFile.getPath());
            startActivityForResult(avatarIntent, 10);
        } else
        if(requestCode == 10)
        {
            // An empty image name leaves the cover unchanged. A valid one becomes coverImageName,
            // which the preview prefers over coverUrl.
            if(intent != null)
            {
                String imageName = intent.getStringExtra("extra_image_name");
                if(!TextUtils.isEmpty(imageName))
                {
                    coverImageName = imageName;
                    coverPreview.setImageBitmap(CommonUtil.decodeSampledBitmap(imageName));
                    coverAddHint.setVisibility(View.GONE);
                    coverImageView.setVisibility(View.VISIBLE);
                }
            }
        } else
        if(requestCode == 1)
            submit();
    }

    /**
     * super is never called, so back only opens this dialog. Leaving the screen depends on
     * ConfirmDialogListener. The window is adjusted after show(), and setContentView swaps the
     * dialog body for a custom layout whose two buttons are then wired.
     */
    @Override
    public void onBackPressed()
    {
        AlertDialog alertDialog = (new AlertDialog.Builder(this)).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = 17;
        window.setAttributes(layoutParams);
        window.setContentView(2130903237);
        TextView confirmButton = (TextView)window.findViewById(2131100500);
        TextView cancelButton = (TextView)window.findViewById(2131100020);
        confirmButton.setOnClickListener(new ConfirmDialogListener(this, alertDialog));
        cancelButton.setOnClickListener(new CancelDialogListener(this, alertDialog));
    }

    /**
     * Dispatches by view id. Each picker branch reuses the shared dialog field and dismisses any
     * dialog still showing first, so at most one bottom picker is open. The two cover views fall
     * through to the final else, which requests permissions.
     */
    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        if(viewId == 2131100778)
        {
            onBackPressed();
        } else
        if(viewId == 2131100780)
        {
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
            dialog = (new AlertDialog.Builder(this)).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Bottom sheet style: full width, wrap height, gravity BOTTOM.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(0x106000d);
            window.setContentView(2130903351);
            DateTimePicker dateTimePicker = new DateTimePicker(this, window.getDecorView());
            // The picker starts from categoryEdit's current text, so reopening shows the last
            // choice. The confirm listener receives the picker so it can read the selection.
            dateTimePicker.setValue(categoryEdit.getText().toString());
            dateTimePicker.initView();
            TextView cancelButton = (TextView)window.findViewById(2131100412);
            TextView confirmButton = (TextView)window.findViewById(2131100411);
            cancelButton.setOnClickListener(new TimeCancelListener(this));
            confirmButton.setOnClickListener(new TimeConfirmListener(this, dateTimePicker));
        } else
        if(viewId == 2131100131)
        {
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
            dialog = (new AlertDialog.Builder(this)).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(0x106000d);
            // timeMode picks between two layouts. Both must contain the cancel and confirm ids
            // looked up below, or findViewById returns null.
            if("0".equals(timeMode))
                window.setContentView(2130903355);
            else
                window.setContentView(2130903356);
            window.findViewById(2131100412).setOnClickListener(new YearCancelListener(this));
            YearPicker yearPicker = new YearPicker(this, window.getDecorView());
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(1);
            calendar.get(2);
            calendar.get(5);
            // Only the current year is passed to the picker.
            yearPicker.setYear(year);
            window.findViewById(2131100411).setOnClickListener(new YearConfirmListener(this, yearPicker));
        } else
        if(viewId == 2131100790)
        {
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
            dialog = (new AlertDialog.Builder(this)).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(0x106000d);
            window.setContentView(2130903354);
            window.findViewById(2131100412).setOnClickListener(new DurationCancelListener(this));
            // The picker always opens at the same fixed initial values and does not read
            // deadlineEdit's current text.
            DurationPicker durationPicker = new DurationPicker(this, window.getDecorView(), true);
            durationPicker.setTime(0, 0, 0, 9, 0);
            window.findViewById(2131100411).setOnClickListener(new DurationConfirmListener(this, durationPicker));
        } else
        if(viewId != 2131100776 && viewId != 2131100777)
        {
            if(viewId == 2131099824)
            {
                Intent contentIntent = new Intent();
                contentIntent.setClass(this, HuoDongAddContentActivity.class);
                // On first use contentItem is null, so the content screen starts empty.
                contentIntent.putExtra("houdong_content_obj", contentItem);
                startActivityForResult(contentIntent, 100);
            } else
            if(viewId == 2131099816)
            {
                Intent addressIntent = new Intent();
                addressIntent.setClass(this, HuoDongAddAddressActivity2.class);
                startActivityForResult(addressIntent, 101);
            } else
            if(viewId == 2131100783)
            {
                Intent priceIntent = new Intent();
                priceIntent.setClass(this, HuoDongAddPriceActivity.class);
                priceIntent.putExtra("isex", costMode);
                priceIntent.putExtra("cost", cost);
                priceIntent.putExtra("femalecost", femaleCost);
                priceIntent.putExtra("malecost", maleCost);
                startActivityForResult(priceIntent, 102);
            } else
            if(viewId == 2131099825)
                submit();
            else
            if(viewId == 2131100792)
            {
                // The preview is built only after validation passes, so validateInput's side
                // effect on cost applies here too. It opens with request code 1, so confirming the
                // preview submits.
                if(validateInput())
                {
                    Intent intent = new Intent();
                    intent.setClass(this, HuoDongAddYuLanActivity.class);
                    HuoDong huodong = new HuoDong();
                    if(!TextUtils.isEmpty(coverImageName))
                    {
                        huodong.setContent(coverImageName);
                    } else
                    if(!TextUtils.isEmpty(coverUrl))
                    {
                        huodong.setContent(coverUrl);
                        // selected is set only when the cover value is coverUrl, not when it is a
                        // local image name.
                        huodong.selected = true;
                    }
                    // Form values go into setters with other names: title into startTime, pattern
                    // into phone, time into status and address into endTime. The reading screen
                    // must use the same mapping.
                    huodong.setStartTime(titleEdit.getText().toString());
                    huodong.setOrganizer(categoryEdit.getText().toString());
                    huodong.setPhone(pattern);
                    if("0".equals(pattern))
                    {
                        // Both branches replace the category set just above with a price text.
                        // Only the exact text "0" gets the zero-price label, while "0.0" gets the
                        // unit suffix.
                        if("0".equals(servicePriceEdit.getText().toString()))
                            huodong.setOrganizer("\u514D\u8D39");
                        else
                            huodong.setOrganizer((new StringBuilder(String.valueOf(servicePriceEdit.getText().toString()))).append("\u5143").toString());
                    } else
                    {
                        huodong.setOrganizer(priceEdit.getText().toString());
                    }
                    huodong.sponsor = playerCountEdit.getText().toString();
                    huodong.setStatus(timeEdit.getText().toString());
                    huodong.setEndTime(addressEdit.getText().toString());
                    huodong.rules = deadlineEdit.getText().toString();
                    huodong.contentItem = contentItem;
                    intent.putExtra("huodong_obj", huodong);
                    startActivityForResult(intent, 1);
                }
            } else
            if(viewId == 2131100784)
            {
                // Choosing mode "1" clears the time text only when the mode actually changes, and
                // it always clears startTime.
                if(!"1".equals(timeMode))
                    timeEdit.setText("");
                timeMode = "1";
                startTime = "";
                typeOneIcon.setImageResource(2130837856);
                typeZeroIcon.setImageResource(2130837857);
            } else
            if(viewId == 2131100786)
            {
                // Choosing mode "0" also clears the time text on a change, but it keeps startTime.
                if(!"0".equals(timeMode))
                    timeEdit.setText("");
                timeMode = "0";
                typeOneIcon.setImageResource(2130837857);
                typeZeroIcon.setImageResource(2130837856);
            }
        } else
        {
            // cover picked: camera and storage are needed first
            checkPermissions(new String[] {
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"
            }, 100);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2130903341);
        // The cover area keeps a 750:444 ratio through integer math. For example, a
        // 1080-pixel-wide screen gives 1080*444/750 = 639.
        coverHeight = CommonUtil.getScreenWidth(this) * 444 / 750;
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        imageLoader = ImageLoaderManager.getInstance().getWideLoader(this);
        pattern = getIntent().getStringExtra("extra_pattern");
        huodongId = getIntent().getStringExtra("extra_id");
        // When both an object and an id arrive, the object wins and no load thread starts.
        editingHuoDong = (HuoDong)getIntent().getSerializableExtra("extra_obj");
        findViewById(2131100778).setOnClickListener(this);
        findViewById(2131099825).setOnClickListener(this);
        findViewById(2131100792).setOnClickListener(this);
        coverAddHint = findViewById(2131100776);
        coverImageView = (ImageView)findViewById(2131100777);
        coverAddHint.setOnClickListener(this);
        coverImageView.setOnClickListener(this);
        findViewById(2131100775).getLayoutParams().height = coverHeight;
        coverPreview = (ImageView)findViewById(2131100151);
        titleEdit = (EditText)findViewById(2131100779);
        categoryEdit = (EditText)findViewById(2131100780);
        playerCountEdit = (EditText)findViewById(2131100782);
        priceEdit = (EditText)findViewById(2131100783);
        timeEdit = (EditText)findViewById(2131100131);
        addressEdit = (EditText)findViewById(2131099816);
        contentEdit = (EditText)findViewById(2131099824);
        servicePriceEdit = (EditText)findViewById(2131100789);
        deadlineEdit = (EditText)findViewById(2131100790);
        nightPanel = findViewById(2131100781);
        servicePanel = findViewById(2131100788);
        typeOneButton = findViewById(2131100784);
        typeZeroButton = findViewById(2131100786);
        typeOneIcon = (ImageView)findViewById(2131100785);
        typeZeroIcon = (ImageView)findViewById(2131100787);
        typeOneButton.setOnClickListener(this);
        typeZeroButton.setOnClickListener(this);
        categoryEdit.setOnClickListener(this);
        priceEdit.setOnClickListener(this);
        timeEdit.setOnClickListener(this);
        addressEdit.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        deadlineEdit.setOnClickListener(this);
        playerCountEdit.addTextChangedListener(new PlayerCountWatcher(this));
        servicePriceEdit.addTextChangedListener(new ServicePriceWatcher(this));
        if(editingHuoDong != null)
            loadHuoDong();
        else
        if(!TextUtils.isEmpty(huodongId))
        {
            // The fetch runs off the main thread, and no panel is chosen on this path.
            if(!TextUtils.isEmpty(huodongId))
                (new Thread(new LoadHuoDongTask(this))).start();
        } else
        if("0".equals(pattern))
        {
            servicePanel.setVisibility(View.VISIBLE);
            nightPanel.setVisibility(View.GONE);
        } else
        {
            pattern = "1";
            servicePanel.setVisibility(View.GONE);
            nightPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // titleEdit's window token is used to hide the keyboard, then CleanupTask runs on a new
        // thread.
        inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
        (new Thread(new CleanupTask(this))).start();
    }

    private View coverAddHint;
    /**
     * The name returned by the crop screen. It is used for preview and validation ahead of
     * coverUrl.
     */
    String coverImageName;
    private ImageView coverImageView;
    private ImageView coverPreview;
    String coverUrl;
    private int coverHeight;
    private File captureFile;
    EditText categoryEdit;
    AlertDialog dialog;
    private EditText addressEdit;
    EditText deadlineEdit;
    private EditText contentEdit;
    String cost;
    HuoDongContentItem contentItem;
    /**
     * "0" means one shared price in cost, and any other value means separate femaleCost and
     * maleCost.
     */
    String costMode;
    EditText titleEdit;
    /**
     * "1" and "0" pick the two time layouts and which icon is highlighted.
     */
    String timeMode;
    private ImageView typeZeroIcon;
    private View typeZeroButton;
    private ImageView typeOneIcon;
    String fullAddress;
    AlertDialog loadingDialog;
    InputMethodManager inputMethodManager;
    EditText timeEdit;
    String timeSlotStart;
    String timeSlotEnd;
    private View nightPanel;
    String ticketType;
    EditText servicePriceEdit;
    private EditText priceEdit;
    private View servicePanel;
    private View typeOneButton;
    String startTime;
    String femaleCost;
    /**
     * "0" selects the service panel, and anything else is stored as "1", the night panel.
     */
    String pattern;
    EditText playerCountEdit;
    String maleCost;
    String latitude;
    String longitude;
    String addressName;
    String playerCount;
    /**
     * True from the start of submit until resetSubmitting is called.
     */
    boolean submitting;
    HuoDong editingHuoDong;
    String huodongId;
    Handler handler;
    private ImageLoader imageLoader;
}
