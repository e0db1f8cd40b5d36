/*
 * Shows two gift pages in a ViewPager under a pair of tab labels, and keeps the tab styling and
 * the visible page in step. Tab clicks in onClick and swipes in onPageSelected both end in
 * selectTab, which restyles both labels and moves the pager only when it is not already on the
 * requested page. Both pages are MyGiftFragment instances built in onCreate with the shared
 * handler and a "type" argument: 1 for the first page and 0 for the second. Fragments the system
 * reattaches get the same handler in onAttachFragment.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.gift.MyGiftFragment;
import com.zallalin.wanwan.adapter.GiftPagerAdapter;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class ZallalinGiftActivity extends ZallalinFragmentActivity implements OnPageChangeListener,
        View.OnClickListener, TitleClickListener {

    /**
     * Given to both gift fragments, at construction and again in onAttachFragment, so every page
     * posts to this one handler.
     */
    private Handler handler = new GiftActivityHandler(this);
    private ViewPager pager;
    private TitleLayout titleLayout;
    TextView firstTab; //左边标签
    TextView secondTab; //右边标签

    // 用格式化字符串设置两个标签的文字
    void setTabTitles(String firstText, String secondText) {
        // Each argument is formatted into its own string resource through getString(id,
        // formatArgs). Any exception, including one from a tab that is still null before onCreate,
        // is printed and leaves the labels as they were.
        try {
            firstTab.setText(getResources().getString(2131099673, firstText));
            secondTab.setText(getResources().getString(2131099672, secondText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The gift pages that the system restores after a restart report their counts here too. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        ((MyGiftFragment) fragment).handler = handler;
    }

    @Override
    public final void onTitleButtonClick(int viewId) {
        // Any title button closes the activity, whatever viewId it reports.
        finish();
    }

    private void selectTab(int position) {
        // Only positions 0 and 1 change the styles; any other position skips both branches but
        // still reaches the pager check below.
        if (position == 0) {
            firstTab.setTextAppearance(this, R.style.ActivityGiftTabTextSelect);
            secondTab.setTextAppearance(this, R.style.ActivityGiftTabTextUnSelect);

            firstTab.setBackgroundResource(R.drawable.activity_gift_tab_bg_left_select);
            secondTab.setBackgroundResource(R.drawable.activity_gift_tab_bg_right_unselect);
        } else if (position == 1) {
            firstTab.setTextAppearance(this, R.style.ActivityGiftTabTextUnSelect);
            secondTab.setTextAppearance(this, R.style.ActivityGiftTabTextSelect);

            firstTab.setBackgroundResource(R.drawable.activity_gift_tab_bg_left_unselect);
            secondTab.setBackgroundResource(R.drawable.activity_gift_tab_bg_right_select);
        }
        // The pager is moved only when it shows another page, so a call that comes back through
        // onPageSelected just restyles the tabs and does not set the page again.
        if (pager.getCurrentItem()!=position) {
            pager.setCurrentItem(position);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zallalin_activity_gift_title_left) { //左边标签
            selectTab(0);
        } else if (id == R.id.zallalin_activity_gift_title_right) { //右边标签
            selectTab(1);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zallalin_layout_activity_gift);
        titleLayout = (TitleLayout)findViewById(R.id.zallalin_titlelayout);
        titleLayout.setOnTitleClickListener(this);

        // 获取标签等控件
        firstTab = (TextView) findViewById(R.id.zallalin_activity_gift_title_left);
        secondTab = (TextView) findViewById(R.id.zallalin_activity_gift_title_right);
        // 获取视图界面等
        pager = (ViewPager) findViewById(R.id.zallalin_view_pager);
        // 初始化礼物界面布局和数据
        MyGiftFragment unusedFragment = new MyGiftFragment(handler);
        MyGiftFragment usedFragment = new MyGiftFragment(handler);
        // 设置参数
        Bundle unusedArgs = new Bundle();
        // The first page gets type 1 and the second type 0; their order in the list below decides
        // which tab each page sits under.
        unusedArgs.putInt("type", 1);
        unusedFragment.setArguments(unusedArgs);

        Bundle usedArgs = new Bundle();
        usedArgs.putInt("type", 0);
        usedFragment.setArguments(usedArgs);

        List<MyGiftFragment> fragments = new ArrayList<MyGiftFragment>();
        fragments.add(unusedFragment);
        fragments.add(usedFragment);
        GiftPagerAdapter adapter = new GiftPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        pager.setAdapter(adapter);
        // With exactly two pages, a limit of 2 keeps both fragments alive, so switching tabs
        // rebuilds neither.
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(this);

        // 设置监听器
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
    }
    @Override
    public void onPageScrollStateChanged(int state) {}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }
}
