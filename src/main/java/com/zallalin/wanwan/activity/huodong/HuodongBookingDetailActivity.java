/*
 * Collects what is needed to book one event: a time, a contact name and phone, and for some events
 * a type. It then starts creating the order. onCreate closes at once if no event was passed or no
 * user is signed in. Otherwise it copies the event id, user id, unit price and default type id
 * into fields, and shows either the start-time and hours controls or the date control, depending
 * on the pattern. Pickers open as full-width dialogs anchored to the bottom of the screen. Submit
 * checks its inputs, disables itself and runs CreateOrderTask, and onOrderCreateFailed enables it
 * again.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.widget.time.DateHourPicker;
import com.widget.time.YearPicker;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Booking of an event (from HuoDongDetailActivity, "huodong_obj"). A service ("0" pattern) is
 * booked by start time and hours, the price being the unit price times the hours; a night play by
 * date and, when it has a female and a male price, by the chosen type. Submit creates the order
 * (CreateOrderTask), which goes on to YewanDeailActivity.
 */
public class HuodongBookingDetailActivity extends ZallalinFragmentActivity implements View.OnClickListener {
    HuoDong detail;
    String startTime;
    /**
     * The booked hours as text, starting at one. They are shown only for a service.
     */
    String hours = "1";
    /**
     * Taken from the event's cost, and also the first total shown.
     */
    String unitPrice;
    /**
     * Starts as the event's pid, before any type button is clicked.
     */
    String selectedTypeId;
    String yewanId;
    String userId;
    String contactName;
    String contactPhone;
    TextView dateText;
    TextView hoursText;
    TextView timeText;
    TextView totalPriceText;
    TextView firstTypeButton;
    TextView secondTypeButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private View submitButton;
    private boolean service;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.huodong_booking_detail);
        detail = (HuoDong) getIntent().getSerializableExtra("huodong_obj");
        // Nothing can be booked without both an event and a signed-in user, so the screen closes
        // before any view is wired.
        if (detail == null || UserUtil.currentUser == null) {
            finish();
            return;
        }
        yewanId = detail.getId();
        userId = UserUtil.currentUser.getId();
        unitPrice = detail.cost;
        selectedTypeId = detail.pid;
        // Only a pattern of exactly "0" counts as a service. A null or any other value takes the
        // date branch.
        service = "0".equals(detail.pattern);
        findViewById(R.id.booking_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.booking_title)).setText(detail.getTitle());
        dateText = (TextView) findViewById(R.id.booking_date_text);
        hoursText = (TextView) findViewById(R.id.booking_hours_text);
        timeText = (TextView) findViewById(R.id.booking_time_text);
        totalPriceText = (TextView) findViewById(R.id.booking_total_price);
        firstTypeButton = (TextView) findViewById(R.id.booking_type_first);
        secondTypeButton = (TextView) findViewById(R.id.booking_type_second);
        nameEdit = (EditText) findViewById(R.id.booking_contact_name);
        phoneEdit = (EditText) findViewById(R.id.booking_contact_phone);
        submitButton = findViewById(R.id.booking_submit);
        submitButton.setOnClickListener(this);
        // The total starts equal to the unit price, matching the initial one hour.
        totalPriceText.setText(unitPrice);
        if (service) {
            dateText.setVisibility(View.GONE);
            timeText.setOnClickListener(this);
            hoursText.setText(hours);
        } else {
            timeText.setVisibility(View.GONE);
            hoursText.setVisibility(View.GONE);
            dateText.setOnClickListener(this);
        }
        // The type buttons appear only for a non-service event whose costType is not "0", and a
        // null costType also shows them. performClick runs the first button's listener at once, as
        // if it had been tapped.
        if (!service && !"0".equals(detail.costType)) {
            firstTypeButton.setOnClickListener(new BookingTypeFirstClickListener(this));
            secondTypeButton.setOnClickListener(new BookingTypeSecondClickListener(this));
            firstTypeButton.performClick();
        } else {
            firstTypeButton.setVisibility(View.GONE);
            secondTypeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog first, then stretches its window to full width with wrapped height, anchors
     * it to the bottom and swaps in the picker layout. The dialog can be closed with back or by
     * touching outside it. It returns the window so the caller can look up the picker's buttons in
     * it.
     */
    private Window showPicker(AlertDialog dialog, int layout) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(layout);
        return window;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.booking_back) {
            finish();
        } else if (id == R.id.booking_date_text) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // Both picker layouts use the same cancel and confirm ids, so the same lookups work
            // for the date picker and the hour picker.
            Window window = showPicker(dialog, R.layout.huodong_booking_time_many);
            YearPicker picker = new YearPicker(this, window.getDecorView());
            window.findViewById(R.id.picker_cancel_2fc).setOnClickListener(new BookingDialogCancelListener(this, dialog));
            window.findViewById(R.id.picker_confirm_2fb).setOnClickListener(new BookingDatePickConfirmListener(this, dialog, picker));
        } else if (id == R.id.booking_time_text) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            Window window = showPicker(dialog, R.layout.huodong_booking_time);
            DateHourPicker picker = new DateHourPicker(this, window.getDecorView());
            window.findViewById(R.id.picker_cancel_2fc).setOnClickListener(new BookingDialogDismissListener(this, dialog));
            window.findViewById(R.id.picker_confirm_2fb).setOnClickListener(new BookingHourPickConfirmListener(this, dialog, picker));
        } else if (id == R.id.booking_submit) {
            contactName = nameEdit.getText().toString().trim();
            contactPhone = phoneEdit.getText().toString().trim();
            // The checks run in order, time first and then contact details. Only the first missing
            // item is reported by toast, and the button stays enabled.
            if (TextUtils.isEmpty(startTime)) {
                showToast("\u8BF7\u9009\u62E9\u65F6\u95F4");
            } else if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactPhone)) {
                showToast("\u8BF7\u7559\u4E0B\u8054\u7CFB\u65B9\u5F0F");
            } else {
                // Disabling the button before the task starts means a second tap cannot start
                // another order while this one runs.
                submitButton.setEnabled(false);
                new CreateOrderTask(this).execute(new Object[0]);
            }
        }
    }

    /** The order was not created: the user may submit again. */
    final void onOrderCreateFailed() {
        submitButton.setEnabled(true);
    }
}
