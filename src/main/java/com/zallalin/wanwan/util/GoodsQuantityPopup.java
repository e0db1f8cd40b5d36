/*
 * A full-screen popup at the bottom of the window where the user picks how many units of one
 * product to buy. The constructor shows it, fills in the name, price, crossed-out original price
 * and total, and works out maxQuantity from remaining stock and the purchase limit. onClick keeps
 * quantity within its bounds, swaps the plus and minus images between enabled and disabled,
 * refreshes the total, and on a click on the total starts a CreateOrderTask. That task reads
 * goods, quantity, unitPrice and activity from this popup and calls formatTotal, dismissPopup and
 * showToast.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.shop.Goods;

import java.text.DecimalFormat;

/**
 * 商品购买数量选择弹出框
 */
@SuppressWarnings("deprecation")
public final class GoodsQuantityPopup extends PopupWindow implements View.OnClickListener {
    /**
     * The smaller of remaining stock and purchase limit, each taken as 999 when unlimited.
     */
    private int maxQuantity;//最大可选择数量
    private boolean limitedByStock;//当前限购数是受制于库存还是商品限购

    private DecimalFormat priceFormat;//价格显示格式工具
    Activity activity;//需要执行UI， 所以用Activity才能当上下文

    private ImageView plusButton, minusButton;//自增、自减
    private TextView totalPriceText, nameText;//总价、商品名
    private TextView unitPriceText, quantityText;//单价、购买数量
    private TextView stockText, closeButton;//原价、关闭弹出框
    Goods goods;//当前商品

    /**
     * Kept so a further click on the total does not start another request while one is running.
     */
    private CreateOrderTask orderTask;//请求购买信息的线程

    String unitPrice;//商品单价
    /**
     * Starts at 1 once goods is set; onClick keeps it at least 1 and at most maxQuantity, though
     * it stays 1 when maxQuantity is 0 or less.
     */
    int quantity;// 订单选取的商品数量

    /**
     * 需要Activity上下文、弹出框的锚定View以及商品实体类
     */
    public GoodsQuantityPopup(Activity parent, View anchor, Goods goods) {
        super();
        View view = View.inflate(parent, R.layout.popup_layout_goods_quantity, null);

        // -1 is MATCH_PARENT, so the popup covers the whole window.
        setWidth(-1);
        setHeight(-1);
        // Together with setFocusable, a background drawable lets outside touches and the back key
        // close a PopupWindow on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setContentView(view);
        // 80 is Gravity.BOTTOM.
        showAtLocation(anchor, 80, 0, 0);
        update();
        priceFormat = new DecimalFormat("");

        this.goods = goods;
        this.activity = parent;

        plusButton = (ImageView) view.findViewById(R.id.iv_amt_add);
        minusButton = (ImageView) view.findViewById(R.id.iv_amt_minus);
        totalPriceText = (TextView) view.findViewById(R.id.tv_total_price);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        quantityText = (TextView) view.findViewById(R.id.tv_goods_amt);
        unitPriceText = (TextView) view.findViewById(R.id.tv_price);
        closeButton = (TextView) view.findViewById(R.id.img_close);
        stockText = (TextView) view.findViewById(R.id.tv_old_price);

        totalPriceText.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // With null goods the views stay unfilled and quantity, unitPrice and maxQuantity keep
        // their defaults of 0, null and 0.
        if (this.goods != null) {
            nameText.setText(this.goods.getName());
            unitPriceText.setText("" + this.goods.getPrice());
            stockText.setText("" + this.goods.getOriginalPrice());//原价
            CommonUtil.setStrikeThrough(stockText);//原价加删除线
            quantity = 1;
            unitPrice = this.goods.getPrice();
            int stock = this.goods.getStock();//商品库存，-1表示不限
            int buyLimit = this.goods.getBuyLimit();//限购数量，-1表示不限
            int actualStock;//实际库存
            // Example: stock 10 with 7 sold leaves 3; with a limit of 5, maxQuantity becomes 3 and
            // limitedByStock true.
            if (stock == -1) {
                actualStock = 999;
            } else {
                actualStock = stock - this.goods.getSaleCount();
            }

            if (buyLimit == -1) {
                buyLimit = 999;
            }

            // On a tie the purchase limit wins, so when both are unlimited maxQuantity is 999 with
            // limitedByStock false.
            if (actualStock >= buyLimit) {
                maxQuantity = buyLimit;
                limitedByStock = false;
            } else {
                maxQuantity = actualStock;
                limitedByStock = true;
            }

            quantityText.setText(quantity + "");
            totalPriceText.setText("" + formatTotal(unitPrice, quantity));
            plusButton.setImageResource(R.drawable.shop_buy_plus_btn);//自增按钮
            // Minus starts disabled because quantity starts at 1.
            minusButton.setImageResource(R.drawable.shop_buy_minus_disable);//自减按钮

            // When at most one unit is allowed plus starts disabled too; remaining stock of 0 or
            // less also lands here.
            if (maxQuantity <= 1) {
                plusButton.setImageResource(R.drawable.shop_buy_plus_disable);
            }
        }
    }

    /**
     * 订单总额价格格式化
     *
     * @param priceStr 单价
     * @param qty      数量
     * @return String
     */
    final String formatTotal(String priceStr, int qty) {
        // Throws NumberFormatException for a non-numeric price; the product is a double, e.g.
        // "12.5" times 3 is 37.5 before formatting.
        double unit = Double.parseDouble(priceStr);
        return priceFormat.format(unit * qty);
    }

    /**
     * 关闭当前弹出框
     */
    final void dismissPopup() {
        // Exceptions from dismiss are printed and swallowed, so callers such as CreateOrderTask do
        // not see them.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于显示Toast信息
     *
     * @param content 提示信息
     */
    final void showToast(String content) {
        CommonUtil.showToast(activity, content);
    }

    /**
     * 按钮事件监听回调
     */
    @Override
    public final void onClick(View view) {
        final int viewId = view.getId();
        // The total-price view doubles as the buy button.
        if (viewId == R.id.tv_total_price) {
            // An AsyncTask can execute only once, so each accepted click builds a new task.
            if (orderTask == null || orderTask.getStatus() != AsyncTask.Status.RUNNING) {//避免重复发起订单请求
                orderTask = new CreateOrderTask(this);
                orderTask.execute();
            }
        } else if (viewId == R.id.iv_amt_add) {//自增事件
            // At the cap the click only disables plus and shows a toast with maxQuantity.
            if (quantity >= maxQuantity) {
                plusButton.setImageResource(R.drawable.shop_buy_plus_disable);
                if (limitedByStock) {
                    showToast("" + maxQuantity + "");
                } else {
                    showToast("" + maxQuantity + "");
                }

            } else {
                // Example with maxQuantity 3: going from 1 to 2 enables both buttons, from 2 to 3
                // disables plus, and a further click takes the branch above.
                quantity++;
                if (quantity > 1) {
                    plusButton.setImageResource(R.drawable.shop_buy_plus_btn);
                    minusButton.setImageResource(R.drawable.shop_buy_minus_btn);
                }

                if (quantity >= maxQuantity) {
                    quantity = maxQuantity;
                    plusButton.setImageResource(R.drawable.shop_buy_plus_disable);
                }

                quantityText.setText(quantity + "");
                totalPriceText.setText("" + formatTotal(unitPrice, quantity));//同步更新总价格
            }

        } else if (viewId == R.id.iv_amt_minus) {//自减事件
            // At 1 the click only disables minus, so quantity does not drop below 1.
            if (quantity == 1) {
                minusButton.setImageResource(R.drawable.shop_buy_minus_disable);
            } else {
                quantity--;
                if (quantity <= 0) {
                    quantity = 1;
                }
                // Dropping below the cap re-enables plus; reaching 1 disables minus again.
                if (quantity < maxQuantity) {
                    plusButton.setImageResource(R.drawable.shop_buy_plus_btn);
                    if (quantity == 1) {
                        minusButton.setImageResource(R.drawable.shop_buy_minus_disable);
                    }
                }

                quantityText.setText(quantity + "");
                totalPriceText.setText("" + formatTotal(unitPrice, quantity));//同步更新总价格
            }
        } else if (viewId == R.id.img_close) {//关闭事件
            dismissPopup();
        }
    }
}
