/*
 * Shows one order's details and offers the actions that fit its state. onCreate reads the order
 * id, state and a one-shot action from the intent, binds the views and makes this activity the
 * click listener for the header and bottom buttons. onResume either starts a reload runnable on a
 * new thread or sends an empty message to the handler. refreshOrderView fills the views from the
 * order field, first hiding every button and bar and then showing those that match the order's
 * getFreight value. Each action method checks the order id and the logged-in user, then runs its
 * runnable on a new thread.
 */
package com.zallalin.wanwan.activity;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.bean.ProductItem;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.SwipeRefreshLayout;

import java.util.List;

public class OrderState2Activity extends ZallalinFragmentActivity implements View.OnClickListener {
    /**
     * Comes from the intent and gates every action method and the reload in onResume; while it is
     * null none of them starts anything.
     */
    String              orderId;
    /**
     * Only "1" makes onResume start a background reload; any other value, including null, goes to
     * the handler instead.
     */
    private String      orderState;
    private TextView    statusView;

    private TextView    orderNumberView;
    private TextView    orderDateView;
    private TextView    cancelButton;

    private TextView    merchantView;
    private ListView    productList;
    private OrderState2ProductAdapter productAdapter;

    private TextView    priceView;
    private TextView    amountView;
    private TextView    payTypeView;
    private TextView    extraView;
    
    /**
     * Both bars are hidden at the start of every refresh and shown again only for the "1", "2" and
     * "3" states.
     */
    private RelativeLayout lyFirstBottomBar;
    private RelativeLayout lySecondBottomBar;
    
    private TextView    consumedButton;

    private TextView    payButton;
    private TextView    resultButton;
    
    private TextView    confirmButton;

    /**
     * While this is null, refreshOrderView does nothing and the header cancel click is ignored.
     */
    Order               order;
    /**
     * Holds the loading dialog shown by the right bottom button just before cancelOrder runs.
     */
    AlertDialog         popup;
    
    SwipeRefreshLayout  refreshLayout;
    
    private ScrollView   scrollView;
    
    /**
     * One-shot request from the intent; refreshOrderView clears it after its first check, so later
     * refreshes don't reopen the consume dialog.
     */
    private String action;
    
    /**
     * show() comes before the window setup because AlertDialog installs its own layout when first
     * shown, and setting the window content afterwards replaces it; not cancelable, so back press
     * and outside touches don't close it.
     */
    @SuppressWarnings("deprecation")
    public final AlertDialog showConfirmDialog(final String title, final String msg,
        final String content) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCancelable(false);
        dlg.show();
        final Window window = dlg.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(2130903265);
        TextView titleView = (TextView) window.findViewById(R.id.alertTitle);
        TextView msgView = (TextView) window.findViewById(R.id.message);
        titleView.setText(title);
        msgView.setText(msg);

        View b0 = window.findViewById(R.id.neutral);
        b0.setOnClickListener(new OrderState2DismissListener(this, dlg));

        // passes the given content on to the confirm action
        View b2 = window.findViewById(R.id.button);
        b2.setOnClickListener(new OrderState2ConfirmListener(this, dlg, content));

        return dlg;
    }

    /**
     * Built the same way as showConfirmDialog, with a fixed title asking whether the order was
     * really consumed and a message saying the purchase cost will then be paid to the merchant's
     * account; opened by the consumed button and by refreshOrderView for the confirm-take action.
     */
    @SuppressWarnings("deprecation")
    private AlertDialog showConsumeConfirmDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCancelable(false);
        dlg.show();
        final Window window = dlg.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(2130903263);
        TextView titleView = (TextView) window.findViewById(R.id.alertTitle);
        TextView msgView = (TextView) window.findViewById(R.id.message);
        titleView.setText("确定已经消费了吗？");
        msgView.setText("确定后购买费用将支付到商家的账户");

        View b0 = window.findViewById(R.id.neutral);
        b0.setOnClickListener(new OrderState2DismissListenerC(this, dlg));

        View b1 = window.findViewById(R.id.button);
        b1.setOnClickListener(new OrderState2RefreshListener(this, dlg));

        return dlg;
    }

    /**
     * All four action methods share the same guard; if the order id, the current user or its user
     * id is null, the call is dropped without any feedback.
     */
    public final void confirmReceipt(String content) {
        if (orderId != null && UserUtil.currentUser != null && UserUtil.currentUser.getUserId() != null) {
            new Thread(new OrderState2CancelRunnable(this, content)).start();
        }
    }

    /**
     * The runnable receives the argument orderid, while the guard checks the field orderId.
     */
    @SuppressWarnings("deprecation")
    public final void applyRefund(String orderid) {
        if (orderId != null && UserUtil.currentUser != null && UserUtil.currentUser.getUserId() != null) {
            new Thread(new OrderState2LoadInfoRunnable(this, orderid)).start();
        }
    }

    public final void takeOrder() {
        if (orderId != null && UserUtil.currentUser != null && UserUtil.currentUser.getUserId() != null) {
            new Thread(new OrderState2ConfirmConsumeRunnable(this)).start();
        }
    }

    public final void cancelOrder() {
        if (orderId != null && UserUtil.currentUser != null && UserUtil.currentUser.getUserId() != null) {
            new Thread(new OrderState2LoadRunnable(this)).start();
        }
    }

    /**
     * Shown in order in the cancel sheet, index 0 to 3 going to cancle_1 to cancle_4: the shop
     * never put the goods up, bought the wrong thing and will buy again, no longer wanted, other
     * reason.
     */
    static final String[] CANCEL_REASONS = new String[] {"店家一直没有上货", "买错了，重新买", "不想买了",
        "其他原因"};

    /**
     * Dispatches on the clicked view's id; ids with no case fall to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headerBackButton:
                onBackPressed();
                break;
            // The header button reads either "cancel order" or "apply for refund" depending on the
            // state, but both open this same bottom sheet of reasons; the sheet is cancelable,
            // unlike the confirm dialogs.
            case R.id.headerCancle:
                if(order == null) {
                    return;
                }
                AlertDialog cancelDialog = new AlertDialog.Builder(this).create();
                cancelDialog.setCancelable(true);
                cancelDialog.show();
                final Window cancelWindow = cancelDialog.getWindow();
                WindowManager.LayoutParams cancelParam = cancelWindow.getAttributes();
                cancelParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                cancelParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cancelWindow.setAttributes(cancelParam);
                cancelWindow.setGravity(Gravity.BOTTOM);
                cancelWindow.setContentView(2130903261);

                View cancelButton = cancelWindow.findViewById(R.id.btn_cancle);
                cancelButton.setOnClickListener(new OrderState2CancelListener(this, cancelDialog));

                TextView option1 = (TextView) cancelWindow.findViewById(R.id.cancle_1),
                    option2 = (TextView) cancelWindow.findViewById(R.id.cancle_2),
                    option3 = (TextView) cancelWindow.findViewById(R.id.cancle_3),
                    option4 = (TextView) cancelWindow.findViewById(R.id.cancle_4);

                option1.setText(CANCEL_REASONS[0]);
                option2.setText(CANCEL_REASONS[1]);
                option3.setText(CANCEL_REASONS[2]);
                option4.setText(CANCEL_REASONS[3]);

                option1.setOnClickListener(new OrderState2OptionOneListener(this, cancelDialog));
                option2.setOnClickListener(new OrderState2OptionTwoListener(this, cancelDialog));
                option3.setOnClickListener(new OrderState2OptionThreeListener(this, cancelDialog));
                option4.setOnClickListener(new OrderState2OptionFourListener(this, cancelDialog));

                break;

            // Opens the pay screen with the order id, a false gostate flag and type 4; this
            // activity stays on the back stack.
            case R.id.lefting_bottom_btn:
                Intent mIntent = new Intent();
                mIntent.setClass(this, OrderPayActivity.class);
                mIntent.putExtra("extra_order_id", orderId);
                mIntent.putExtra("extra_order_gostate", false);
                mIntent.putExtra("extra_order_type", 4);

                startActivity(mIntent);
                break;

            // The loading dialog is shown before cancelOrder checks its guard.
            case R.id.right_bottom_btn:
                popup = PopUtil.showLoadingDialog(this);
                cancelOrder();
                break;

            // This button is made visible only in state "2".
            case R.id.ottom_btn:
                showConsumeConfirmDialog();
                break;

            case R.id.order_refund:
                // 评价订单, as the order list's button for a finished order that has no comment yet
                startActivity(new Intent(this, OrderCommentActivity.class).putExtra("extra_order_id", orderId));
                break;

            default:

                break;
        }
    }

    /**
     * Only the button has a listener, and since the dialog isn't cancelable, back press and
     * outside touches leave it open.
     */
    @SuppressWarnings("deprecation")
    public final AlertDialog showInfoDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCancelable(false);
        dlg.show();
        final Window window = dlg.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(2130903262);

        // ok listener
        window.findViewById(R.id.button).setOnClickListener(new OrderState2DismissListenerB(this, dlg));

        return dlg;
    }

    /**
     * Every view lookup here runs once; refreshOrderView later assumes all these fields are
     * non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903512);
        orderId = getIntent().getStringExtra("extra_order_id");
        orderState = getIntent().getStringExtra("extra_order_state");
        action = getIntent().getStringExtra("extra_order_action");
        findViewById(R.id.headerBackButton).setOnClickListener(this);

        scrollView = (ScrollView) this.findViewById(R.id.scrollView);

        statusView = (TextView) findViewById(R.id.base_info_state);

        orderNumberView = (TextView) findViewById(R.id.base_info_order_no);
        orderDateView = (TextView) findViewById(R.id.base_info_order_date);
        cancelButton = (TextView) findViewById(R.id.headerCancle);

        merchantView = (TextView) findViewById(R.id.sub_order_merchant);

        priceView = (TextView) findViewById(R.id.check_order_sub_order_price);
        productList = (ListView) findViewById(R.id.check_order_sub_order_list);
        
        productAdapter = new OrderState2ProductAdapter(this, this);
        productList.setAdapter(productAdapter);

        amountView = (TextView) findViewById(R.id.invoice_detail_money);
        payTypeView = (TextView) findViewById(R.id.invoice_check_pay_type_company);
        extraView = (TextView) findViewById(R.id.edit_order_remark);
        
        lyFirstBottomBar = (RelativeLayout)findViewById(R.id.first_bottom_bar);
        lySecondBottomBar = (RelativeLayout)findViewById(R.id.seccond_bottom_bar);

        cancelButton.setOnClickListener(this);
        consumedButton = (TextView) findViewById(R.id.ottom_btn);
        payButton = (TextView) findViewById(R.id.lefting_bottom_btn);
        resultButton = (TextView) findViewById(R.id.right_bottom_btn);
        
        confirmButton = (TextView) findViewById(R.id.order_refund);

        consumedButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        resultButton.setOnClickListener(this);
        
        confirmButton.setOnClickListener(this);
        
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refresh_layout);
        // Pulling to refresh is routed to OrderState2Callback.
        refreshLayout.setRefreshListener(new OrderState2Callback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on every return to this screen, such as coming back from the pay screen, so the order
     * is reloaded each time; with no order id or no logged-in user nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (orderId != null && UserUtil.currentUser != null && UserUtil.currentUser.getUserId() != null) {
            if ("1".equals(orderState)) {
                new Thread(new OrderState2ReloadRunnable(this)).start();
            } else {
                handler.sendEmptyMessage(10);
            }
        }
    }

    /**
     * Any RESULT_OK closes this screen, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                OrderState2Activity.this.finish();
                break;

            default:
                break;
        }
    }

    String              cachedText    = "";
    String              pendingText   = "";

    /**
     * Does nothing while order is null. A getFreight value that matches none of the branches
     * leaves every button and bar hidden and the status text as it was before.
     */
    @SuppressWarnings("deprecation")
    public final void refreshOrderView() {
        if (order != null) {
            cancelButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            resultButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            consumedButton.setVisibility(View.GONE);
            
            lyFirstBottomBar.setVisibility(View.GONE);
            lySecondBottomBar.setVisibility(View.GONE);
            // Example: getFreight "0", getTotalText "5", getTax "15" gives "awaiting payment" and
            // a pay button reading "去支付(还剩15分钟)", meaning pay within 15 minutes; getTotalText "1"
            // instead shows the order-result button.
            if ("0".equals(order.getFreight())) {
                if (!"1".equals(order.getTotalText())) {
                    statusView.setText("等待支付");

                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText("去支付" + "(" + "还剩" + order.getTax() + "分钟)");
                } else {
                    statusView.setText("订单结果");
                    resultButton.setVisibility(View.VISIBLE);
                }
            } else if ("1".equals(order.getFreight())) {
                statusView.setText("支付成功");
                cancelButton.setText("取消订单");
                cancelButton.setVisibility(View.VISIBLE);
                
                try {
                    // Example: count "0" turns the text into "registration succeeded"; "2" keeps
                    // "payment succeeded"; "abc" throws and is caught.
                    int countNum = Integer.parseInt(order.getCount());
                    if(countNum == 0) {
                        statusView.setText("报名成功");
                    }
                } catch (Exception e) {
                    // a count that is not a number keeps the default state text
                }
                
                lyFirstBottomBar.setVisibility(View.VISIBLE);
                lySecondBottomBar.setVisibility(View.VISIBLE);
            } else if ("2".equals(order.getFreight())) {
                statusView.setText("订单确认");
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText("申请退款");
                
                consumedButton.setVisibility(View.VISIBLE);
                
                lyFirstBottomBar.setVisibility(View.VISIBLE);
                lySecondBottomBar.setVisibility(View.VISIBLE);
            } else if ("3".equals(order.getFreight())) {
                statusView.setText("订单完成");
                
                if("0".equals(order.getDiscount())){
                    confirmButton.setVisibility(View.VISIBLE);
                }
                
                lyFirstBottomBar.setVisibility(View.VISIBLE);
                lySecondBottomBar.setVisibility(View.VISIBLE);
            } else if ("6".equals(order.getFreight())) {
                statusView.setText("订单关闭");
            } else if ("7".equals(order.getFreight())) {
                statusView.setText("订单取消");
            } else if ("9".equals(order.getFreight())) {
                statusView.setText("订单关闭");
            }

            // Each view is filled from the getter the code pairs it with, not one whose name
            // matches its label: order number from getNote, date from getRemarkText, merchant from
            // getLogisticsNo, price from getOrderId, amount from getCouponId, remark from
            // getShipNo.
            orderNumberView.setText(order.getNote());
            orderDateView.setText(order.getRemarkText());

            merchantView.setText("商家：" + order.getLogisticsNo());

            List<ProductItem> products = order.getItems();
            // A null or empty list leaves both the adapter's earlier items and the list height
            // unchanged. Example: if dpToPx returns 90 for 45dp, three items give (90 + 1) * 3 =
            // 273 pixels.
            if (products != null && products.size() > 0) {
                // the list sits in a scroll view, so its height is set to fit every row
                LinearLayout.LayoutParams productParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (CommonUtil.dpToPx(this, 45.0F) + 1) * products.size());
                productList.setLayoutParams(productParam);

                productAdapter.setItems(order.getItems());
            }
            priceView.setText(order.getOrderId());

            amountView.setText(order.getCouponId());
            // Maps the payment code to a label: wallet, Alipay, WeChat or free order; an unknown
            // code keeps the earlier text.
            if ("bal".equals(order.getPayOrderNo())) {
                payTypeView.setText("钱包");
            } else if ("zfbapporder".equals(order.getPayOrderNo())) {
                payTypeView.setText("支付宝");
            } else if ("wxapporder".equals(order.getPayOrderNo())) {
                payTypeView.setText("微信");
            } else if ("free".equals(order.getPayOrderNo())) {
                payTypeView.setText("免单");
                // Runs after the state branches, so a free order never shows the header cancel or
                // refund button, even in states "1" or "2".
                cancelButton.setVisibility(View.GONE);
            }

            extraView.setText(order.getShipNo());

            // Each refresh returns the view to the top, since filling the list can change the
            // content height.
            scrollView.smoothScrollTo(0, 0);
            
            // Only "action_confirm_take" with state "2" opens the consume dialog; any other
            // non-empty action is cleared without effect.
            if(!TextUtils.isEmpty(action)) {
                if("action_confirm_take".equals(action)
                        && "2".equals(order.getFreight())) {
                    showConsumeConfirmDialog();
                }
                
                action = null;
            }
        }
    }
    
    /**
     * Created when the activity object is constructed, so it already exists when onResume first
     * sends to it.
     */
    Handler handler = new OrderState2Handler(this);

}
