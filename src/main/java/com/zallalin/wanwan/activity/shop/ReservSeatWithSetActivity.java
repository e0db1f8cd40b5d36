/*
 * Drives a seat reservation form for a product with packages: the user picks a date, an arrival
 * time, a contact phone, a VIP manager and package quantities, then submits an order. onCreate
 * wires the views and builds the manager popup. onResume either builds the date list and starts
 * DateListTask, or, once a date is chosen, starts ComboConfigTask for the product and that date.
 * The static helpers bindPackageList and showManagerList take the activity as an argument and
 * refresh the package list, totals and manager popup from its packages and managers fields.
 * submitReservation checks the form in a fixed order and hands seven values to CreateOrderTask;
 * onDestroy dismisses open windows and cancels all three tasks.
 */
package com.zallalin.wanwan.activity.shop;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.LinearLayoutForListView;
import com.zallalin.wanwan.adapter.shop.OnPackageChangedListener;
import com.zallalin.wanwan.adapter.shop.PackSetUserListAdapter;
import com.zallalin.wanwan.adapter.shop.PackageShopAdapter;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.bean.shop.PackageShop;
import com.zallalin.wanwan.bean.shop.ShopManager;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.DateSelectCallback;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.TimeUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ObservableScrollView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.ValueCallback2;
import com.zallalin.wanwan.view.VerifyCallback;
import com.zallalin.wanwan.view.VerifyMobileDialog;
import com.zallalin.wanwan.view.shop.ShopSetQuertionDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReservSeatWithSetActivity extends ZallalinFragmentActivity 
implements View.OnClickListener, ScrollPositionCallback{

    /**
     * Pads an int to at least two digits, so 9 becomes "09" and 14 stays "14"; updateCurrentTime
     * uses it to build the HH:mm text.
     */
    private DecimalFormat timeFormat = new DecimalFormat("#00");
    /**
     * 标题布局
     */
    private TitleLayout titleLayout;
    /**
     * A click on this button scrolls up by scrollOffset, but only while the button is visible.
     */
    View topButton;
    /**
     * 显示服务名称
     */
    TextView productNameView;
    /**
     * 显示消费日期
     */
    TextView dateView;
    TextView timeView;
    TextView phoneView;
    TextView managerView;
    TextView badgeView;
    TextView priceView;
    /**
     * 提交支付按钮
     */
    TextView payButton;
    /** 经理选择列表弹窗 */
    PopupWindow managerPopup;
    
    private ObservableScrollView scrollView;
    
    LinearLayoutForListView managerListView;
    RelativeLayout managerListContainer;
    /** 经理列表的数据适配器 */
    PackSetUserListAdapter userListAdapter;
    PackageShopAdapter shopManagerAdapter;
    /** 经理选择弹窗的锚点元素 */
    private View popupAnchor;
    /** 返回顶部时向上滚动的距离 */
    int scrollOffset;

    /** 点击事件锁定标记 */
    private boolean clickLocked;
    /** 提交预约任务 */
    private CreateOrderTask submitTask;
    /** 说明弹窗 */
    private ShopSetQuertionDialog questionDialog;
    /** 是否检查到店时间不早于当前时间 */
    boolean checkTimeEnabled = true;
    
    /**
     * Handed to each PackageShopAdapter that bindPackageList creates.
     */
    OnPackageChangedListener managerSelectListener = new ReservSeatAdapterListener(this);
    /** 手机号码弹窗的回调 */
    private VerifyCallback phoneVerifyListener = new ReservSeatPickerListener(this);
    /**
     * Started from onResume once a date is already selected; cancelled and cleared in onDestroy.
     */
    ComboConfigTask managerLoadTask;
    /** 消费日期选择的回调 */
    private DateSelectCallback dateTimeListener = new DateSelectListener(this);
    /** 手机号码 */
    String contactPhone;
    /**
     * Started from onResume while no date is selected yet; cancelled and cleared in onDestroy.
     */
    private DateListTask dateListTask;
    /**
     * Static, so one value is shared across instances; each onCreate sets it to 235 dp converted
     * to pixels.
     */
    public static int listHeight;
    /** 当前时间 ，小时 */
    private int currentHour;
    /** 当前时间 ，分钟 */
    private int currentMinute;
    /** 当前时间 */
    private String currentTimeText;
    /**
     * Taken from the intent extra or from the saved bundle, and sent as the first order value.
     */
    String productId;
    private String productName;
    String orderDateText;
    private String personCountText;
    /** 当前选中的日期下标 */
    int selectedDateIndex;
    /**
     * bindPackageList computes totals and submitReservation picks the package from this field, not
     * from the list given to the adapter.
     */
    List<PackageShop> packages;
    /** 经理列表 */
    List<ShopManager> managers;
    /** 所有可选的日期 */
    List<DateTag> dates;
    /** 已选套餐的总数 */
    int totalCount;
    /** 经理Id */
    String managerId;
    /** 当前选择好的日期 */
    DateTag selectedDate;
    private String packageId;
    /** 选择到达时间 */
    private String timeText;
    /** 消费日期 */
    private String dateText;
    /** 手机号验证弹窗 */
    VerifyMobileDialog phoneDialog;
    /** 是否由用户主动打开手机号弹窗 */
    boolean verifyPhoneFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_reservation_package_second_payment);
        productId = getIntent().getStringExtra("extra_product_id");
        productName = getIntent().getStringExtra("extra_product_name");
        // Falls back to the saved bundle when either extra is missing; the keys match those
        // written in onSaveInstanceState.
        if ((TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName))
                && savedInstanceState != null) {
            productId = savedInstanceState
                    .getString("extra_product_id");
            productName = savedInstanceState
                    .getString("extra_product_name");
        }
        titleLayout = (TitleLayout) findViewById(2131099806);
        productNameView = (TextView) findViewById(R.id.tv_shop_reservation_product_name);
        dateView = (TextView) findViewById(R.id.tv_shop_reservation_seat_date_select);
        timeView = (TextView) findViewById(R.id.tv_shop_reservation_seat_time_select);
        phoneView = (TextView) findViewById(R.id.tv_shop_reservation_seat_contact_phone);
        managerView = (TextView) findViewById(R.id.tv_shop_reservation_manager_select);
        topButton = findViewById(R.id.btn_shop_reservation_seat_to_top);
        popupAnchor = findViewById(R.id.rl_shop_reservation_act_container);
        scrollView = (ObservableScrollView) findViewById(R.id.sv_shop_reservation_act_scroll_height);
        managerListView = (LinearLayoutForListView) findViewById(R.id.list_shop_reservation_manager_select);
        badgeView = (TextView) findViewById(R.id.tv_shop_pay_total_badge);
        priceView = (TextView) findViewById(R.id.tv_shop_reservation_total_price);
        payButton = (TextView) findViewById(R.id.btn_shop_reservation_submit_order);
        dateView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        managerView.setOnClickListener(this);
        payButton.setOnClickListener(this);
        topButton.setOnClickListener(this);
        // The title bar reports its taps to onPositionChanged.
        titleLayout.setCallback(this);
        findViewById(2131099911).setOnClickListener(this);
        scrollView.setScrollListener(scrollListener);
        listHeight = CommonUtil.dpToPx(getApplicationContext(), 235.0F);
        timeView.addTextChangedListener(new ReservTimeTextWatcher(this));
        productNameView.setText(productName);
        // Prefilling the phone from the current user means a later submit does not stop to open
        // the phone dialog.
        if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getMobile())) {
            contactPhone = UserUtil.currentUser.getMobile();
            phoneView.setText(contactPhone);
        }
        // This local variable shadows the managerView field: it holds the inflated popup layout,
        // while the field keeps the TextView found above.
        View managerView = LayoutInflater.from(this).inflate(R.layout.select_shop_seat_date, null);
        // A focusable, full-width popup sized to its content; the background drawable together
        // with setOutsideTouchable lets a touch outside dismiss it.
        managerPopup = new PopupWindow(managerView, ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        managerPopup.setBackgroundDrawable(new BitmapDrawable());
        managerPopup.setOutsideTouchable(true);
        managerView.findViewById(R.id.tv_pop_style_menu_list_cancel).setOnClickListener(new CancelClickListener2(this));
        managerView.findViewById(R.id.btn_common_submit).setOnClickListener(new DismissClickListener2(this));
        // showManagerList sets this container's height from the number of manager rows.
        managerListContainer = (RelativeLayout) managerView.findViewById(R.id.rl_select_shop_manager_container);
        ListView userGridView = (ListView) managerView.findViewById(R.id.lv_shop_reservation_manager_select);
        userListAdapter = new PackSetUserListAdapter(this);
        userGridView.setAdapter(userListAdapter);
        userGridView.setOnItemClickListener(new ShopItemClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs and the popup are dismissed so that no window outlives the destroyed
        // activity.
        if (phoneDialog != null && phoneDialog.isShowing()) {
            phoneDialog.dismiss();
        }
        if (questionDialog != null && questionDialog.isShowing()) {
            questionDialog.dismiss();
        }
        if (managerPopup != null && managerPopup.isShowing()) {
            managerPopup.dismiss();
        }
        // Each pending task is asked to cancel, and its reference is then dropped.
        if(managerLoadTask != null){
            managerLoadTask.cancel(false);
        }
        managerLoadTask = null;
        if(dateListTask != null){
            dateListTask.cancel(false);
        }
        dateListTask = null;
        if(submitTask != null){
            submitTask.cancel(false);
        }
        submitTask = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 没有已选日期时先生成日期列表
        if (selectedDate == null || TextUtils.isEmpty(selectedDate.getDate())) {
            dates = DateUtil.getDateTags("");
            selectedDate = dates.get(0);
            // The text reads "date (week)"; submitReservation relies on the first ten characters
            // being the date.
            dateView.setText(new StringBuilder()
                    .append(selectedDate.getDate()).append(" (")
                    .append(selectedDate.getWeek()).append(")").toString());
            dateListTask = new DateListTask(this, (byte) 0); 
            dateListTask.execute(new Void[0]);
        } else {
            // Runs on every resume after a date has been chosen, so the data is reloaded each time
            // the screen returns.
            managerLoadTask = new ComboConfigTask(this, productId,
                    selectedDate);
            managerLoadTask.execute(new Void[0]);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_product_id", productId);
        outState.putString("extra_product_name",
                productName);
    }

    
    @Override
    public final void onPositionChanged(int index) {

        // Index 0 goes back; any other index dismisses a question dialog that is still showing and
        // shows a new one.
        if (index == 0) {
            onBackPressed();
        } else {
            if(questionDialog != null && questionDialog.isShowing()){
                questionDialog.dismiss();
            }
            questionDialog = new ShopSetQuertionDialog(this);
            questionDialog.show();
        }

    }
    
    
    @Override
    public void onClick(View v) {
        if (clickLocked) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.btn_shop_reservation_submit_order) {
            // totalCount is set by bindPackageList; submitting stays disabled until at least one
            // selected package that has stock is counted.
            if(totalCount != 0){
                submitReservation();
                clickLocked = false;
            }
        } else if (id == R.id.btn_shop_reservation_seat_to_top) {
            if (topButton.getVisibility() == View.VISIBLE) {
                scrollView.scrollBy(0, -scrollOffset);
            }
            clickLocked = false;
        } else if (id == R.id.tv_shop_reservation_seat_time_select) {
            // Presets the picker two hours ahead, so 15:40 opens at 17:40; from hour 22 on, the
            // current hour is kept so the preset never passes 23.
            updateCurrentTime();
            int hour = currentHour;
            if(currentHour < 22){
                hour += 2;
            }
            TimeUtil.showTimePicker(this, (TextView)v, hour, currentMinute);
            clickLocked = false;
        } else if (id == R.id.tv_shop_reservation_seat_date_select) {
            TimeUtil.showDatePicker(this, dates, dateTimeListener, selectedDateIndex);
            clickLocked = false;
        } else if (id == R.id.tv_shop_reservation_seat_contact_phone) {
            checkContactPhone(true);
            clickLocked = false;
        } else if (id == R.id.tv_shop_reservation_manager_select) {
            // The manager popup opens at the bottom of the page container.
            managerPopup.showAtLocation(popupAnchor,
                    Gravity.BOTTOM, 0, 0);
            clickLocked = false;
        }

    }
    
    /**
     * 显示套餐列表,并按选中的套餐更新数量、金额和支付按钮
     */
    static void bindPackageList(ReservSeatWithSetActivity activity, List list) {
        // Each call builds a new adapter and then appends a 50 dp empty view after the rows.
        activity.shopManagerAdapter = new PackageShopAdapter(activity, list);
        activity.shopManagerAdapter.setListener(activity.managerSelectListener);
        activity.managerListView.setAdapter(activity.shopManagerAdapter);
        View footer = new View(activity);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.dpToPx(activity.getApplicationContext(), 50.0F)));
        activity.managerListView.addView(footer);
        int price;
        int count;
        if (activity.packages != null && activity.packages.size() > 0) {
            price = 0;
            count = 0;
            for (PackageShop shop : activity.packages) {
                // Only packages that are both selected and in stock add to the count and the
                // price.
                if (shop.isSelected() && shop.getStock() > 0) {
                    count = shop.getCount() + count;
                    int shopCount = shop.getCount();
                    // The cast truncates the parsed unit price before it is multiplied: a price of
                    // "12.5" with count 2 adds 12*2 = 24.
                    price = price + (int) Double.parseDouble(shop.getPrice()) * shopCount;
                }
            }
        } else {
            price = 0;
            count = 0;
        }
        // A positive count shows the badge, the total and a blue pay button; zero resets the
        // badge, the price text and the button to their grey empty state.
        if (count > 0) {
            activity.badgeView.setVisibility(View.VISIBLE);
            activity.badgeView.setText(String.valueOf(count));
            activity.priceView.setText("￥" + price);
            activity.payButton.setText("前往支付");
            activity.payButton.setBackgroundColor(Color.parseColor("#41ACFD"));
        } else {
            activity.badgeView.setVisibility(View.GONE);
            activity.badgeView.setText("0");
            activity.priceView.setText("￥0");
            activity.payButton.setText("请您订座");
            activity.payButton.setBackgroundColor(Color.parseColor("#C3C3C3"));
        }
        // onClick reads this value to decide whether submit does anything.
        activity.totalCount = count;
    }
    
    
    /**
     * 校验日期、到店时间、联系电话和VIP经理后提交预约
     */
    final void submitReservation(){
        int personCount = 0;
        try {
            String date = dateView.getText().toString();
            if(TextUtils.isEmpty(date)){
                showToast("请选择消费日期");
                return;
            }
            // Keeps the first ten characters, dropping the " (week)" suffix that onResume appends;
            // shorter text throws here and ends in the catch below.
            dateText = date.substring(0, 10);
            
            // Refreshes currentTimeText so the comparison uses the present minute.
            updateCurrentTime();
            String time = timeView.getText().toString();
            if(!time.contains(":")){
                showToast("请选择到店时间");
                return;
            }
            // Compares HH:mm strings by character: with the current time at "14:05", "13:30" gives
            // a positive result and is rejected, while "14:30" is accepted.
            if(checkTimeEnabled && currentTimeText.compareTo(time) > 0){//时间早于当前时间
                showToast("到店时间太早啦，请选择晚一点的时间哦");
                return;
            }
            timeText = time;
            // Returns true only when no phone is set; the dialog has then been opened, and
            // submission stops without a toast.
            if(!checkContactPhone(false)){
                if(TextUtils.isEmpty(managerId)){
                    showToast("请选择VIP经理为您服务");
                    return;
                }else{
                    if(packages != null && packages.size() > 0){
                        // When several packages are selected, the last selected one in list order
                        // supplies packageId and the count.
                        for (PackageShop managerPackageShop : packages) {
                            if(managerPackageShop.isSelected()){
                                packageId = managerPackageShop.getId();
                                personCount = managerPackageShop.getCount();
                                personCountText = new StringBuilder()
                                    .append(personCount).toString();
                            }
                        }
                    }
                    // personCount is still 0 when no package is selected or the selected count is
                    // zero, so the stale personCountText from an earlier call cannot slip through.
                    if(TextUtils.isEmpty(personCountText) || personCount == 0){
                        showToast("请选择VIP经理为您服务");
                        return;
                    }
                    // The order is product id, user id, package id, manager id, date, time and
                    // person count.
                    String[] productReservation_seat = new String[]{
                            productId,
                            UserUtil.currentUser.getUserId(),
                            packageId,
                            managerId,
                            dateText,
                            timeText,
                            personCountText,
                    };
                    // The reference is kept so that onDestroy can cancel the task.
                    submitTask = new CreateOrderTask(this, (byte) 0);
                    submitTask.execute(productReservation_seat);
                }
            }

        } catch (Exception e) {
            // Any exception in the steps above is only printed; the user sees no message.
            e.printStackTrace();
        }
    }
    /**
     * 检查是否设置了客人电话信息 
     * @param activeDialog 是否无论有无电话号码都弹出手机号弹窗
     * @return 是否缺少电话号码
     */
    private boolean checkContactPhone(boolean activeDialog) {
        verifyPhoneFlag = activeDialog;
        // When activeDialog is true the dialog always opens; otherwise it opens only when no phone
        // is set.
        if (activeDialog || TextUtils.isEmpty(contactPhone)) {
            if (phoneDialog != null && phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
            phoneDialog = new VerifyMobileDialog(this);
            String text = "请留下联系方式,方便我们联系您哦~";
            // An existing number switches the prompt to the change-number wording and is prefilled
            // in the dialog.
            if(!TextUtils.isEmpty(contactPhone)){
                text = "更换手机号";
            }
            phoneDialog.setPromptText(text);
            phoneDialog.setMobile(contactPhone);
            phoneDialog.setVerifyCallback(phoneVerifyListener);
            phoneDialog.show();
            // Returns true only when no phone is set, so a dialog that the user opened while a
            // phone exists still returns false.
            return (TextUtils.isEmpty(contactPhone)) ? true
                    : false;
        }
        return false;
    }

    /**
     * 更新当前系统时间
     * 以hh:mm为格式 
     */
    private void updateCurrentTime() {

        // Formats the current millis with dateTimeFormat, parses the text back, and reads hour and
        // minute from a Calendar; at 9:05 the text becomes "09:05".
        String currentTime = DateUtil.formatMillis(System.currentTimeMillis(),
                DateUtil.dateTimeFormat);
        try {
            Date date = DateUtil.dateTimeFormat.parse(currentTime);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            currentHour = c.get(Calendar.HOUR_OF_DAY);
            currentMinute = c.get(Calendar.MINUTE);
            currentTimeText = new StringBuilder().append(
                    timeFormat.format(currentHour)).append(":")
                    .append(timeFormat.format(currentMinute)).toString();
        } catch (ParseException e) {
            // On a parse failure, the hour, minute and text fields keep their earlier values.
            e.printStackTrace();
        }
    }

    static void clearPhoneDialog(ReservSeatWithSetActivity activity) {
        // Only drops the reference; checkContactPhone creates a new dialog each time it opens one.
        activity.phoneDialog = null;
    }

    /**
     * 在经理列表前插入"系统推荐VIP经理",并按条目数(最多4条)调整弹窗列表高度
     */
    static void showManagerList(ReservSeatWithSetActivity activity) {
        int maxRows = 4;
        // Does nothing for a null or empty manager list, so no recommended entry is added then.
        if (activity.managers != null && activity.managers.size() != 0) {
            ShopManager manager = new ShopManager();
            manager.setId("0");
            manager.setName("系统推荐VIP经理");
            manager.setSelected(false);
            manager.markRecommended();
            // The recommended entry, with id "0", is inserted at index 0 of the shared list, which
            // grows by one.
            activity.managers.add(0, manager);
            // Rows are capped at 4, at 50 dp each: two managers become 3 rows (150 dp), and five
            // managers become 6 entries but 4 rows (200 dp).
            int rows = activity.managers.size() < 4 ? activity.managers.size() : maxRows;
            ViewGroup.LayoutParams layoutParams = activity.managerListContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = CommonUtil.dpToPx(activity.getApplicationContext(), rows * 50);
            activity.managerListContainer.setLayoutParams(layoutParams);
            activity.userListAdapter.setManagers(activity.managers);
        }
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate passes
     * it to the scroll view.
     */
    private ValueCallback2 scrollListener = new SeatCountListener(this);
}
