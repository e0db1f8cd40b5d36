/*
 * Shows one order's details, which DetailLoadTask loads for the order id in the launching intent.
 * Accept and reject show a progress dialog and start OrderConfirmThread or OrderCancelThread with
 * that id. The static updateStatus and showOrder helpers write results into the views, so like any
 * view update they must run on the main thread. setStatus maps a status code to text, color and
 * whether the accept/reject area is visible.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class DarenYewanOrderDeatilActivity extends FragmentActivity implements OnClickListener, ScrollPositionCallback {

    private TitleLayout titleLayout;

    TextView nameText, dateText, countText, priceText, addressText, contactText, idText, remarkText;
    private View cancelLayout, acceptButton, rejectButton;
    private TextView statusText;

    String orderId;
    /**
     * Every click action below does nothing while this is null; showOrder displays an order but
     * does not store it here.
     */
    HuodongList order;
    Handler handler = new DetailHandler(this);
    /**
     * Created on the first accept or reject and shown again on later clicks.
     */
    AlertDialog progressDialog;

    static void updateStatus(DarenYewanOrderDeatilActivity activity, String status) {
        activity.setStatus(status);
    }

    static void showOrder(DarenYewanOrderDeatilActivity activity, HuodongList order) {
        // A null order leaves the views as inflated.
        if (order != null) {
            activity.nameText.setText(order.title);
            activity.dateText.setText(order.bookingTime);
            activity.countText.setText(order.amount);
            activity.priceText.setText(order.price);
            activity.addressText.setText(order.address);
            activity.contactText.setText(order.consumerName);
            activity.idText.setText(order.orderId);
            activity.remarkText.setText(order.consumerPhone);
            activity.setStatus(order.orderState);
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        if (position == 0) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.acceptButton) {
            if (order != null) {
                if (progressDialog == null) {
                    // The first click creates the dialog; later clicks reuse it.
                    progressDialog = PopUtil.showProgressDialog(this, "");
                } else {
                    progressDialog.show();
                }
                // Passes orderId from the intent, not order.orderId.
                new OrderConfirmThread(DarenYewanOrderDeatilActivity.this, orderId).start();
            }
        } else if (vid == R.id.rejectButton) {
            if (order != null) {
                if (progressDialog == null) {
                    progressDialog = PopUtil.showProgressDialog(this, "");
                } else {
                    progressDialog.show();
                }
                new OrderCancelThread(DarenYewanOrderDeatilActivity.this, orderId).start();
            }
        } else if (vid == R.id.huodongLayout) {
            if (order != null) {
                Intent intent = new Intent();
                intent.setClass(this, HuoDongDetailActivity.class);
                // Passes order.id under "huodong_id", not the order id.
                intent.putExtra("huodong_id", order.id);
                startActivity(intent);
            }
        } else if (vid == R.id.addressText) {
            if (order != null) {
                String address = order.address;
                // The same address is passed as both arguments.
                PopUtil.showAddress(this, address, address);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daren_yewan_order_deatil);

        // Read before DetailLoadTask starts at the end of onCreate.
        orderId = getIntent().getStringExtra("extra_order_id");

        titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
        titleLayout.setPositionCallback(this);

        findViewById(R.id.huodongLayout).setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.nameText);
        dateText = (TextView) findViewById(R.id.dateText);
        countText = (TextView) findViewById(R.id.countText);
        priceText = (TextView) findViewById(R.id.priceText);
        addressText = (TextView) findViewById(R.id.addressText);
        contactText = (TextView) findViewById(R.id.contactText);
        idText = (TextView) findViewById(R.id.idText);
        remarkText = (TextView) findViewById(R.id.remarkText);
        statusText = (TextView) findViewById(R.id.statusText);
        cancelLayout = findViewById(R.id.cancelLayout);
        acceptButton = findViewById(R.id.acceptButton);
        rejectButton = findViewById(R.id.rejectButton);

        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        addressText.setOnClickListener(this);

        // Started last, so every view field is assigned before a result can be applied.
        new DetailLoadTask(this).execute();
    }

    private void setStatus(String status) {
        // Hides the accept/reject area first, so only status "1" shows it; null and unknown codes
        // keep it hidden.
        cancelLayout.setVisibility(View.GONE);
        statusText.setTextColor(Color.parseColor(""));
        if ("0".equals(status)) {
            statusText.setText("");
        } else if ("1".equals(status)) {
            // Only "1" and "2" switch to black text; every other code keeps the color set just
            // above.
            statusText.setTextColor(getResources().getColor(R.color.black));
            statusText.setText("");
            cancelLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            statusText.setTextColor(getResources().getColor(R.color.black));
            statusText.setText("");
        } else if ("3".equals(status)) {
            statusText.setText("");
        } else if ("7".equals(status)) {
            statusText.setText("");
        } else if ("8".equals(status)) {
            statusText.setText("");
        } else if ("9".equals(status)) {
            statusText.setText("");
        } else {
            statusText.setText("");
        }
    }

}
