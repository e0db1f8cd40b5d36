/*
 * Hosts five DarenOrderManageTypeFragment pages in a ViewPager, with five tab labels and indicator
 * bars kept in step with the visible page. Tab clicks and page swipes both end in selectTab, which
 * recolors every tab and moves the pager only when it isn't already on that index. Each fragment
 * receives its order type and the yewan id from the launching intent. Position 0 from the title
 * bar's callback closes the screen.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class DarenOrderManageActivity extends FragmentActivity implements OnPageChangeListener, OnClickListener, ScrollPositionCallback {

    private TitleLayout titleLayout;
    private ViewPager viewPager;

    private TextView tabText0, tabText1, tabText2, tabText3, tabText4;
    private View tabIndicator0, tabIndicator1, tabIndicator2, tabIndicator3, tabIndicator4;

    /**
     * Pager pages in order; a pager position is a tab index, not an order type.
     */
    private List<Fragment> fragments;
    private DarenOrderManageTypeFragment fragment0, fragment1, fragment2, fragment3, fragment4;
    /**
     * Used only for the initial selection in onCreate and never updated when tabs change.
     */
    private int currentTab = 0;
    private String yewanId;

    /**
     * Resets all five labels and indicators to their normal colors, then paints the tab at index
     * with the selected color; an index outside 0..4 leaves every tab unselected.
     */
    private void selectTab(int index) {
        int tabNameSelectColor = getResources().getColor(R.color.tab_name_select_color);
        int indicatorNormalColor = getResources().getColor(R.color.indicator_normal_color);
        int tabNameNormalColor = Color.parseColor("");
        tabText0.setTextColor(tabNameNormalColor);
        tabText1.setTextColor(tabNameNormalColor);
        tabText2.setTextColor(tabNameNormalColor);
        tabText3.setTextColor(tabNameNormalColor);
        tabText4.setTextColor(tabNameNormalColor);
        tabIndicator0.setBackgroundColor(indicatorNormalColor);
        tabIndicator1.setBackgroundColor(indicatorNormalColor);
        tabIndicator2.setBackgroundColor(indicatorNormalColor);
        tabIndicator3.setBackgroundColor(indicatorNormalColor);
        tabIndicator4.setBackgroundColor(indicatorNormalColor);
        if (index == 0) {
            tabText0.setTextColor(tabNameSelectColor);
            tabIndicator0.setBackgroundColor(tabNameSelectColor);
        } else if (index == 1) {
            tabText1.setTextColor(tabNameSelectColor);
            tabIndicator1.setBackgroundColor(tabNameSelectColor);
        } else if (index == 2) {
            tabText2.setTextColor(tabNameSelectColor);
            tabIndicator2.setBackgroundColor(tabNameSelectColor);
        } else if (index == 3) {
            tabText3.setTextColor(tabNameSelectColor);
            tabIndicator3.setBackgroundColor(tabNameSelectColor);
        } else if (index == 4) {
            tabText4.setTextColor(tabNameSelectColor);
            tabIndicator4.setBackgroundColor(tabNameSelectColor);
        }

        // When called from onPageSelected the pager already shows index, so this check skips a
        // redundant setCurrentItem and a second pass through the page listener.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        // Position 0 from the title layout acts as the back control.
        if (position == 0) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab label to its pager index 0..4.
        int vid = v.getId();
        if (vid == R.id.tabText0) {
            selectTab(0);
        } else if (vid == R.id.tabText1) {
            selectTab(1);
        } else if (vid == R.id.tabText2) {
            selectTab(2);
        } else if (vid == R.id.tabText3) {
            selectTab(3);
        } else if (vid == R.id.tabText4) {
            selectTab(4);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daren_order_manage);

        Intent intent = getIntent();
        // May be null when the extra is absent; it is passed unchanged to every fragment.
        yewanId = intent.getStringExtra("extra_yewan_id");

        titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
        // The title depends only on whether a yewan id was supplied.
        titleLayout.setTitle(TextUtils.isEmpty(yewanId) ? "" : "");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabText0 = (TextView) findViewById(R.id.tabText0);
        tabText1 = (TextView) findViewById(R.id.tabText1);
        tabText2 = (TextView) findViewById(R.id.tabText2);
        tabText3 = (TextView) findViewById(R.id.tabText3);
        tabText4 = (TextView) findViewById(R.id.tabText4);
        tabIndicator0 = findViewById(R.id.tabIndicator0);
        tabIndicator1 = findViewById(R.id.tabIndicator1);
        tabIndicator2 = findViewById(R.id.tabIndicator2);
        tabIndicator3 = findViewById(R.id.tabIndicator3);
        tabIndicator4 = findViewById(R.id.tabIndicator4);

        titleLayout.setPositionCallback(this);
        tabText0.setOnClickListener(this);
        tabText1.setOnClickListener(this);
        tabText2.setOnClickListener(this);
        tabText3.setOnClickListener(this);
        tabText4.setOnClickListener(this);

        // Fragments for types 1 to 4 are built first and type 0 last, and they are added in that
        // order. So pager position 0 shows type 1, position 3 shows type 4 and position 4 shows
        // type 0.
        fragment1 = new DarenOrderManageTypeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("daren_order_manage_type", 1);
        bundle1.putString("extra_yewan_id", yewanId);
        fragment1.setArguments(bundle1);
        fragment2 = new DarenOrderManageTypeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("daren_order_manage_type", 2);
        bundle2.putString("extra_yewan_id", yewanId);
        fragment2.setArguments(bundle2);
        fragment3 = new DarenOrderManageTypeFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("daren_order_manage_type", 3);
        bundle3.putString("extra_yewan_id", yewanId);
        fragment3.setArguments(bundle3);
        fragment4 = new DarenOrderManageTypeFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("daren_order_manage_type", 4);
        bundle4.putString("extra_yewan_id", yewanId);
        fragment4.setArguments(bundle4);
        fragment0 = new DarenOrderManageTypeFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("daren_order_manage_type", 0);
        bundle0.putString("extra_yewan_id", yewanId);
        fragment0.setArguments(bundle0);

        fragments = new ArrayList<Fragment>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment0);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps all four non-current pages alive, so each fragment keeps its loaded list while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(4);

        // currentTab is 0 here, so the first page (type 1) starts highlighted.
        selectTab(currentTab);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step when the user swipes.
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
