/*
 * Collects a shop booking: arrival day and time, person count and a remark, for the shop whose id
 * and name come as intent extras. onCreate shows the shop name and the current user's name and
 * mobile, and fills a grid with six person-count ranges. A tap on the date control opens a day
 * picker built from DateUtil.getDateTags, and a grid tap stores the chosen position. On submit,
 * day, time and count are checked, day and time are merged into one "year-MM-dd time" string, and
 * four values go to ShopBookSubmitTask. The soft keyboard is hidden when the day picker opens, on
 * grid taps and on pause.
 */
package com.zallalin.wanwan.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.ShopBookPersonCountAdapter;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.TimeUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShopBookDetailActivity extends ZallalinFragmentActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ScrollPositionCallback {

    private String shopId;
    private String shopName;
    RelativeLayout contentLayout;
    private TitleLayout titleLayout;
    private ScrollView scrollView;
    private TextView titleView;
    private TextView submitView;
    private TextView subtitleView;
    TextView dateView;
    private GridView personCountGrid;
    private EditText remarkEdit;
    private ShopBookPersonCountAdapter personCountAdapter;
    private InputMethodManager inputMethodManager;
    /* 标记预约到达人数 */
    private String personCount;
    /** 标记预约日期 */
    String bookDate;
    /** 标记预约时间 */
    String bookTime;

    /** 需要渲染到GridView控件的数据源 */
    private String[] personCountOptions = { "1-2人", "3-4人", "5-6人", "7-8人", "9-10人",
            "10人以上" };
    /** 点击日期按钮时关联的监听器 */
    private ShopBookTimeCallback dateSelectListener = new ShopBookTimeListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_book_detail);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("extra_shop_id");
        shopName = intent.getStringExtra("extra_shop_name");
        // Only an empty shopId triggers the fallback, which then restores both the id and the name
        // from the bundle.
        if (TextUtils.isEmpty(shopId) && savedInstanceState != null) {
            shopId = savedInstanceState
                    .getString("extra_shop_id");
            shopName = savedInstanceState
                    .getString("extra_shop_name");
        }
        titleLayout = (TitleLayout) findViewById(2131099806);
        scrollView = (ScrollView) findViewById(R.id.sv_shop_book_detail_form);
        titleView = (TextView) findViewById(R.id.tv_shop_book_detail_name);
        subtitleView = (TextView) findViewById(R.id.tv_shop_book_detail_phone);
        dateView = (TextView) findViewById(R.id.tv_shop_reservation_seat_time_select);
        personCountGrid = (GridView) findViewById(R.id.gv_shop_book_detail_person_count);
        remarkEdit = (EditText) findViewById(R.id.et_shop_book_detail_remark);
        submitView = (TextView) findViewById(R.id.btn_shop_book_detail_submit);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_shop_book_act_detail_container);
        submitView.setOnClickListener(this);
        titleLayout.setCallback(this);
        findViewById(2131099929).setOnClickListener(this);
        scrollView.setOnTouchListener(new ShopBookTouchListener(this));
        String username = "";
        String mobile = "";
        // Without a current user, both parts stay empty, and the subtitle shows only the two
        // spaces between them.
        if (UserUtil.currentUser != null) {
            username = UserUtil.currentUser.getUserName();
            mobile = UserUtil.currentUser.getMobile();
        }
        titleView.setText(shopName);
        subtitleView.setText(new StringBuilder()
                .append(username).append("  ").append(mobile).toString());
        personCountAdapter = new ShopBookPersonCountAdapter(this);
        personCountAdapter.addItems(personCountOptions);
        personCountGrid.setAdapter(personCountAdapter);
        personCountGrid.setOnItemClickListener(this);

    }

    final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(remarkEdit.getWindowToken(),
                0);
    }

    @Override
    public final void onPositionChanged(int index) {
        if (index == 0) {
            finish();
        }
    }

    /** 滚动到备注输入框底部 */
    @Override
    protected final void onKeyboardShown() {
        super.onKeyboardShown();
        // Scrolling to the bottom edge of the remark box keeps it in view above the keyboard.
        int scrollHeight = remarkEdit.getBottom();
        scrollView.scrollTo(0, scrollHeight);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_shop_book_detail_submit) {
            if (TextUtils.isEmpty(bookDate) || TextUtils.isEmpty(bookTime)) {
                showToast("选择你要到店的时间");
                return;
            }
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // A picked month earlier than the current month falls in the next year.
            if (Integer.parseInt(bookDate.substring(0, 2)) < c.get(Calendar.MONTH) + 1) {
                // Example: in November the current month number is 11, so a picked "02月03" gives 2
                // < 11 and the next year, while "11月20" keeps the current year.
                year++;
            }
            String targetTime = new StringBuilder().append(year).append("-")
                    .toString();
            // Takes the first five characters and replaces "月" with "-", so a day starting "03月15"
            // gives "03-15". The result is "<year>-03-15 " followed by bookTime.
            String date = bookDate.substring(0, 5).replaceAll("月", "-");
            String time = " " + bookTime;
            StringBuffer sb = new StringBuffer().append(targetTime)
                    .append(date).append(time);
            // 检查是否选择了到店人数
            if (TextUtils.isEmpty(personCount)) {
                showToast("选择要到店的人数");
                return;
            }
            String remark = remarkEdit.getText().toString();
            // The order is shop id, person count, combined date-time string and remark, which may
            // be empty.
            String[] bookParams = new String[] { shopId, personCount,
                    sb.toString(), remark };
            // A new task is created on every submit, and no reference to it is kept.
            ShopBookSubmitTask task = new ShopBookSubmitTask(this);
            task.execute(bookParams);
        }else if(id == 2131099929){
            hideKeyboard();
            // Each entry reads "monthDay week"; the picker's listener gets these strings.
            List<String> dayTags = new ArrayList<String>();
            List<DateTag> dates = DateUtil.getDateTags("");
            if(dates != null && dates.size() > 0){
                DateTag tag = null;
                for (int i = 0; i < dates.size(); i++) {
                    tag = dates.get(i);
                    dayTags.add(new StringBuilder().append(tag.getMonthDay())
                            .append(" ").append(tag.getWeek()).toString());
                }
            }
            TimeUtil.showDayPicker(this, dayTags,
                    dateSelectListener);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter is updated only when the selection changes, but personCount is recomputed on
        // every tap.
        if (personCountAdapter != null && personCountAdapter.getSelectedIndex() != position) {
            personCountAdapter.setSelectedIndex(position);
        }
        // Tapping "3-4人" at position 1 stores "2".
        personCount = new StringBuilder().append(++position).toString();
        hideKeyboard();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("extra_shop_id", shopId);
            outState.putString("extra_shop_name", shopName);
        }
    }
}
