/*
 * Recharge screen that lists diamond packages and opens a payment popup for the chosen price.
 * onCreate builds six GiftCoin entries locally, enables only the first, and preselects its
 * coinIcon value "10" as selectedPrice. It then hands the list to GiftCoinAdapter, which shares
 * the activity's handler. showRechargePopup creates the GiftPopup once, with popupListener as its
 * callback, and reuses it on later calls. Each onResume starts a new GiftCoinPollThread. The back
 * button leaves the screen and the right title button opens the trade history.
 */
package com.zallalin.wanwan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.GiftCoinAdapter;
import com.zallalin.wanwan.bean.GiftCoin;
import com.zallalin.wanwan.util.GiftCallback;
import com.zallalin.wanwan.util.GiftPopup;

import java.util.ArrayList;
import java.util.List;

public class ZallalinGiftCoinActivity extends ZallalinFragmentActivity implements View.OnClickListener {
    TextView balanceText;

    int coinIndex;
    String selectedPrice;

    GiftCoinPollThread pollThread;


    long lastClickTime;

    /*
     * 回调监听器
     */
    GiftCallback popupListener = new GiftCoinRechargeListener(this);
    @SuppressLint("HandlerLeak")
    Handler handler = new GiftCoinHandler(this);
    ListView coinList;
    GiftCoinAdapter coinAdapter;
    private List<GiftCoin> coins;

    GiftPopup rechargePopup;

    // 弹出充值窗口
    void showRechargePopup(View view) {
        // selectedPrice is passed as the popup's second argument; an empty value is first turned
        // into null, so the popup is given null rather than an empty string.
        try {
            if (TextUtils.isEmpty(selectedPrice)) {
                selectedPrice = null;
            }
            // The popup is built on the first call, anchored to the view passed in, and reused
            // afterwards. Later calls therefore keep that first view and the same callback.
            if (rechargePopup == null) {
                rechargePopup = new GiftPopup(this, view, 7);
                rechargePopup.setCallback(popupListener);
            }
            rechargePopup.show("", selectedPrice, "充值钻石");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zallalin_activity_gift_back) { // 返回
            this.onBackPressed(); //返回键
        } else if (id == R.id.zallalin_activity_gift_right_button) { //交易记录
            Intent intent = new Intent();
            intent.setClass(this, ZallalinTradeHistoryActivity.class);
            // History type 2 is passed on to ZallalinTradeHistoryActivity, which opens from the
            // right title button.
            intent.putExtra("extra_history_type", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zallalin_layout_activity_gift_coin);
        findViewById(R.id.zallalin_activity_gift_back).setOnClickListener(this);
        findViewById(R.id.zallalin_activity_gift_right_button).setOnClickListener(this);

        balanceText = (TextView) findViewById(R.id.zallalin_activity_gift_coin_balance);

        coinList = (ListView) findViewById(R.id.zallalin_activity_gift_coin_list);
        coinAdapter = new GiftCoinAdapter(this, handler);
        coinList.setAdapter(coinAdapter);
        coins = new ArrayList<GiftCoin>();
        {
            // Only this first package is enabled, and its coinIcon "10" becomes the starting
            // selectedPrice. The other five blocks add packages with enabled set to false.
            GiftCoin coin = new GiftCoin();
            coin.setCoinName("1");
            coin.setCoinId("1000");
            coin.setCoinIcon("10");
            coin.setEnabled(true);
            coins.add(coin);
            selectedPrice = coin.getCoinIcon();
        }
        {
            GiftCoin coin = new GiftCoin();
            coin.setCoinName("2");
            coin.setCoinId("5000");
            coin.setCoinIcon("50");
            coin.setEnabled(false);
            coins.add(coin);
        }
        {
            GiftCoin coin = new GiftCoin();
            coin.setCoinName("3");
            coin.setCoinId("10000");
            coin.setCoinIcon("100");
            coin.setEnabled(false);
            coins.add(coin);
        }
        {
            GiftCoin coin = new GiftCoin();
            coin.setCoinName("4");
            coin.setCoinId("50000");
            coin.setCoinIcon("500");
            coin.setEnabled(false);
            coins.add(coin);
        }
        {
            GiftCoin coin = new GiftCoin();
            coin.setCoinName("5");
            coin.setCoinId("100000");
            coin.setCoinIcon("1000");
            coin.setEnabled(false);
            coins.add(coin);
        }
        {
            GiftCoin coin = new GiftCoin();
            coin.setCoinName("6");
            coin.setCoinId("500000");
            coin.setCoinIcon("5000");
            coin.setEnabled(false);
            coins.add(coin);
        }
        // The adapter receives all six entries, the disabled ones included.
        coinAdapter.setCoins(coins);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is created on every resume and replaces the previous reference, so after
        // several pause and resume cycles the field points only at the latest thread.
        pollThread = new GiftCoinPollThread(this);
        pollThread.start();
    }
}
