/*
 * Lets the user send a gift amount to the user named in the launching Intent, whose name and
 * avatar are shown. The amount is chosen from three fixed presets or typed into a custom field.
 * Every path that changes it writes the shared amount string with two decimals, then calls
 * updateButtonState, which enables the gift button only for at least 0.01. The gift button opens a
 * reusable GiftPopup with that amount. startAlipayOrder builds a payment string and runs
 * AlipayPayTask, and checkPayResult then starts GiftSubmitTask, each on its own thread. handler
 * and the static loading-dialog helpers are bound to this activity.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.pay.PayUtil;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.GiftCallback;
import com.zallalin.wanwan.util.GiftPopup;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.CustomLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DynUserBuyActivity extends ZallalinFragmentActivity implements OnClickListener
{
    private ImageLoader imageFetcher;
    /**
     * The dialog is shared by the static show and dismiss helpers and is null after a dismiss.
     */
    CustomLoadingDialog loadingDialog;

    private ImageView avatarImage;
    private TextView nameText, amountText, preset1Button, preset5Button, preset10Button, focusTarget;

    EditText customAmountEdit, keyboardAnchor;

    TextView giftButton, rechargeButton;

    String headUrl, dynId, duserId, dynName;
    private InputMethodManager inputManager;

    /**
     * Every assignment to amount stores a two-decimal string, starting at the 1.00 preset. It is
     * the value passed to the popup and used as the order price.
     */
    String amount = "1.00", zeroAmount = "0.00", extraText = "";

    /**
     * This callback is attached to the popup when the popup is first created.
     */
    private GiftCallback giftCallback = new GiftCallbackImpl(this);
    
    private GiftPopup giftPopup;
    
    Handler handler = new DynUserBuyHandler(this);

    // Shows the loading dialog with the given message, reusing it while it is showing.
    static void showLoadingDialog(DynUserBuyActivity activity, String message)
    {
        // An already-showing dialog only gets its message replaced, so repeated calls during one
        // operation do not stack dialogs. Otherwise a new dialog is created and shown.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.setMessage(message);
        }
        else
        {
            activity.loadingDialog = new CustomLoadingDialog(activity);
            activity.loadingDialog.setMessage(message);
            activity.loadingDialog.show();
        }
    }

    private void updateButtonState()
    {
        try
        {
            // The threshold is one cent: "0.00" greys the button out and disables it, while "0.01"
            // enables it. A value that fails to parse is ignored and leaves the button as it was.
            if (Double.parseDouble(amount) < 0.01)
            {
                giftButton.setClickable(false);
                giftButton.setBackgroundResource(R.drawable.dynmsg_balance_grey_bg);
            }
            else
            {
                giftButton.setClickable(true);
                giftButton.setBackgroundResource(R.drawable.btn_gredient);
            }
        }
        catch (Exception e)
        {

        }
    }

    private void loadBalance()
    {
        if (UserUtil.currentUser == null)
        {
            return;
        }
        new Thread(new BalanceLoadTask(this)).start();
    }

    static void dismissLoadingDialog(DynUserBuyActivity activity)
    {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
        // The field is cleared even when no dialog was showing, so the next showLoadingDialog
        // always builds a fresh one.
        activity.loadingDialog = null;
    }

    public final void updateAmount()
    {
        String tamount = customAmountEdit.getText().toString().trim();

        // A leading dot is completed to a number: ".5" becomes "0.5", which is later shown as
        // "￥0.50".
        if (tamount.startsWith("."))
            tamount = "0" + tamount;

        if (!"".equals(tamount))
        {
            // DecimalFormat rounds to two places with half-even rounding: "3.456" gives "3.46" and
            // "12" gives "12.00".
            NumberFormat df = new DecimalFormat("0.00");
            amount = df.format(Double.parseDouble(tamount));
            amountText.setText("￥" + amount);
        }
        else
        {
            // An empty field means zero, which updateButtonState then disables.
            amount = "0.00";
            amountText.setText("￥0.00");
        }

        updateButtonState();
    }

    public final void selectPreset(int index)
    {
        // Index 0 highlights the custom field and resets all presets. Indices 1, 2 and 3 highlight
        // the 1, 5 and 10 presets and reset the rest. Any other index changes nothing.
        switch (index)
        {
            case 0:
                preset1Button.setTextColor(Color.parseColor("#0e1e32"));
                preset5Button.setTextColor(Color.parseColor("#0e1e32"));
                preset10Button.setTextColor(Color.parseColor("#0e1e32"));
                customAmountEdit.setTextColor(Color.parseColor("#ffffff"));
                preset1Button.setBackgroundResource(R.drawable.recharge_bg);
                preset5Button.setBackgroundResource(R.drawable.recharge_bg);
                preset10Button.setBackgroundResource(R.drawable.recharge_bg);
                customAmountEdit.setBackgroundResource(R.drawable.recharge_bg_d);
                break;
            case 1:
                preset1Button.setTextColor(Color.parseColor("#ffffff"));
                preset5Button.setTextColor(Color.parseColor("#0e1e32"));
                preset10Button.setTextColor(Color.parseColor("#0e1e32"));
                customAmountEdit.setTextColor(Color.parseColor("#0e1e32"));
                preset1Button.setBackgroundResource(R.drawable.recharge_bg_d);
                preset5Button.setBackgroundResource(R.drawable.recharge_bg);
                preset10Button.setBackgroundResource(R.drawable.recharge_bg);
                customAmountEdit.setBackgroundResource(R.drawable.recharge_bg);
                break;
            case 2:
                preset5Button.setTextColor(Color.parseColor("#ffffff"));
                preset1Button.setTextColor(Color.parseColor("#0e1e32"));
                preset10Button.setTextColor(Color.parseColor("#0e1e32"));
                customAmountEdit.setTextColor(Color.parseColor("#0e1e32"));
                preset5Button.setBackgroundResource(R.drawable.recharge_bg_d);
                preset1Button.setBackgroundResource(R.drawable.recharge_bg);
                preset10Button.setBackgroundResource(R.drawable.recharge_bg);
                customAmountEdit.setBackgroundResource(R.drawable.recharge_bg);
                break;
            case 3:
                preset10Button.setTextColor(Color.parseColor("#ffffff"));
                preset5Button.setTextColor(Color.parseColor("#0e1e32"));
                preset1Button.setTextColor(Color.parseColor("#0e1e32"));
                customAmountEdit.setTextColor(Color.parseColor("#0e1e32"));
                preset10Button.setBackgroundResource(R.drawable.recharge_bg_d);
                preset5Button.setBackgroundResource(R.drawable.recharge_bg);
                preset1Button.setBackgroundResource(R.drawable.recharge_bg);
                customAmountEdit.setBackgroundResource(R.drawable.recharge_bg);
                break;
        }
    }

    /**
     * UserUtil.currentUser must be non-null here. The current amount string is passed as the price.
     */
    public final void startAlipayOrder(String orderCode)
    {
       // The first PayUtil.a result is kept as orderInfo. The second, computed from it, is
       // URL-encoded as UTF-8 and quoted after "&sign=". The no-argument result is appended after
       // a final "&".
       String orderInfo = PayUtil.a(UserUtil.currentUser.getUserId(), "晚晚消费金", "晚晚消费金", orderCode, amount);
         
        String sign = PayUtil.a(orderInfo);

        try
        {
            sign = URLEncoder.encode(sign, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run; if it did, the value would go in unencoded.
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayUtil.a();
        // The assembled string goes to AlipayPayTask on its own thread, keeping the payment call
        // off the UI thread.
        AlipayPayTask alipayPayTask = new AlipayPayTask(this, payInfo);
        new Thread(alipayPayTask).start();
    }

    public final void checkPayResult(boolean result)
    {
        // result is handed unchanged to GiftSubmitTask on a new thread.
        new Thread(new GiftSubmitTask(this, result)).start();
    }

    public final void showConfirmDialog()
    {
        // The dialog is shown before its window is sized and its content replaced, as in
        // showOrderDialog. Both buttons get listeners that receive this dialog instance.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        window.setContentView(R.layout.dyn_buy_confirm_dialog);
        ((TextView) window.findViewById(R.id.dynmsg_pop_confirm)).setOnClickListener(new BuyConfirmOkListener(this, dialog));
        ((TextView) window.findViewById(R.id.dynmsg_pop_cancel)).setOnClickListener(new BuyConfirmCancelListener(this, dialog));
    }

    public final void showOrderDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        window.setContentView(R.layout.dyn_buy_order_dialog);
        ((TextView) window.findViewById(R.id.dynmsg_pop_confirm)).setOnClickListener(new OrderDialogOkListener(this, dialog));
        ((TextView) window.findViewById(R.id.dynmsg_pop_cancel)).setOnClickListener(new OrderDialogCancelListener(this, dialog));
    }
    
    @Override
    public void onClick(View v)
    {
        // The soft keyboard is hidden on every click, using keyboardAnchor's window token, before
        // the click itself is handled.
        inputManager.hideSoftInputFromWindow(keyboardAnchor.getWindowToken(), 0);
        
        switch (v.getId())
        {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.rechargesetting:
                PopUtil.showRechargeSetting(this);
                break;
            case R.id.dynbuy_actualpay_rep:

                // Focus moves to focusTarget so the custom field loses it. The preset then sets
                // amount directly without going through updateAmount.
                focusTarget.requestFocus();
                amount = "1.00";
                amountText.setText("￥1.00");
                selectPreset(1);
                updateButtonState();
                break;

            case R.id.dynbuy_actualpay:
                focusTarget.requestFocus();
                amount = "5.00";
                amountText.setText("￥5.00");
                selectPreset(2);
                updateButtonState();
                break;
            case R.id.dynbuy_actualresp:
                focusTarget.requestFocus();
                amount = "10.00";
                amountText.setText("￥10.00");
                selectPreset(3);
                updateButtonState();
                break;
            case R.id.dynbuy_btn:

                // The analytics event is logged on every tap, even when no user is signed in and
                // nothing else happens.
                MobclickAgent.onEvent(getApplicationContext(), "Money001");
                
                if (UserUtil.currentUser != null)
                {
                    // 确认支付
                    if (giftPopup == null)
                    {
                        // The popup is created once, anchored to the tapped view, and reused on
                        // later taps with the current amount.
                        giftPopup = new GiftPopup(this, v, 2);
                        giftPopup.setCallback(giftCallback);
                    }
                    
                    giftPopup.show("", amount, "赠送消费金");
                }
                break;
            case R.id.dynbuy_rech_btn:
                // Reloads the balance; loadBalance itself skips the load when no user is signed
                // in.
                loadBalance();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyn_buy_layout);

        Intent intent = getIntent();
        dynId = intent.getStringExtra("dynid");
        duserId = intent.getStringExtra("duserid");
        dynName = intent.getStringExtra("dname");
        headUrl = intent.getStringExtra("dheadurl");

        imageFetcher = ImageLoaderManager.getInstance().getImageLoader(this);

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.backbtn).setOnClickListener(this);
        findViewById(R.id.rechargesetting).setOnClickListener(this);

        focusTarget = (TextView) findViewById(R.id.dynbuy_focus);
        avatarImage = (ImageView) findViewById(R.id.dynbuy_img);
        nameText = (TextView) findViewById(R.id.dynbuy_nickname);
        amountText = (TextView) findViewById(R.id.dynbuy_amount_editor);
        preset1Button = (TextView) findViewById(R.id.dynbuy_actualpay_rep);
        preset5Button = (TextView) findViewById(R.id.dynbuy_actualpay);
        preset10Button = (TextView) findViewById(R.id.dynbuy_actualresp);
        customAmountEdit = (EditText) findViewById(R.id.dynbuy_editer);
        keyboardAnchor = (EditText) findViewById(R.id.dynbuy_keyboard_anchor);

        giftButton = (TextView) findViewById(R.id.dynbuy_btn);
        rechargeButton = (TextView) findViewById(R.id.dynbuy_rech_btn);
        rechargeButton.setOnClickListener(this);

        // The name comes from the Intent as is; the avatar is only requested for a non-empty URL.
        nameText.setText(dynName);

        if (headUrl != null && !"".equals(headUrl))
        {
            imageFetcher.displayImage(headUrl, avatarImage);
        }

        preset1Button.setOnClickListener(this);
        preset5Button.setOnClickListener(this);
        preset10Button.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        // Edits to the custom amount go through AmountFocusListener and BuyAmountWatcher, both
        // bound to this activity.
        customAmountEdit.setOnFocusChangeListener(new AmountFocusListener(this));
        customAmountEdit.addTextChangedListener(new BuyAmountWatcher(this));

        // The balance load starts only after all views are bound.
        loadBalance();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The popup, if it was ever created, is dismissed and its reference dropped when the
        // activity is destroyed.
        if(giftPopup != null)
        {
            giftPopup.dismiss();
        }
        
        giftPopup = null;
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
