/*
 * Hosts five swipeable pages of YewanTypeFragment under a row of five tappable tab labels, each
 * with an indicator bar beneath it. Tapping a label and swiping the pager both end in selectTab.
 * selectTab recolors every tab and then moves the pager only if it is not already on that page, so
 * tab clicks and the page-change callback stay in step without looping. The starting tab comes
 * from the launching intent's extra_type and defaults to 0. The top bar's back and search views
 * share the same click listener as the tabs.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.search.MainSearchActivity2;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YewanActivity extends ZallalinFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView tabText0, tabText1, tabText2, tabText3, tabText4;
    private View tabIndicator0, tabIndicator1, tabIndicator2, tabIndicator3, tabIndicator4;
    private View headerView;
    private String cityId;
    private SharedPreferences prefs;
    private int extraType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twj_fragment_1);

        // Used directly as a tab position in the range 0 to 4, not as a fragment type; a missing
        // extra gives 0, the leftmost tab.
        extraType = getIntent().getIntExtra("extra_type", 0);

        // 得到当前的地理信息
        prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        // The chosen city wins; when it is missing or empty the stored cityid is used, and if that
        // is also missing cityId ends up as the empty string.
        cityId = prefs.getString("selectedCityid", "");
        if (TextUtils.isEmpty(cityId))
            cityId = prefs.getString("cityid", "");

        findViewById(R.id.twj_top_back).setOnClickListener(this);
        findViewById(R.id.twj_top_search).setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.twj_viewPager);
        headerView = findViewById(R.id.twj_header);
        tabText0 = (TextView) findViewById(R.id.text0);
        tabText1 = (TextView) findViewById(R.id.text1);
        tabText2 = (TextView) findViewById(R.id.text2);
        tabText3 = (TextView) findViewById(R.id.text3);
        tabText4 = (TextView) findViewById(R.id.text4);
        tabIndicator0 = findViewById(R.id.indicator0);
        tabIndicator1 = findViewById(R.id.indicator1);
        tabIndicator2 = findViewById(R.id.indicator2);
        tabIndicator3 = findViewById(R.id.indicator3);
        tabIndicator4 = findViewById(R.id.indicator4);
        tabText0.setOnClickListener(this);
        tabText1.setOnClickListener(this);
        tabText2.setOnClickListener(this);
        tabText3.setOnClickListener(this);
        tabText4.setOnClickListener(this);

        // Page order and fragment type differ: pages 0 through 4 get extra_type 4, 1, 2, 3 and 5,
        // so the first tab shows type 4 and the last shows type 5.
        YewanTypeFragment sub1 = new YewanTypeFragment();
        Bundle argu1 = new Bundle();
        argu1.putInt("extra_type", 4);
        sub1.setArguments(argu1);

        YewanTypeFragment sub2 = new YewanTypeFragment();
        Bundle argu2 = new Bundle();
        argu2.putInt("extra_type", 1);
        sub2.setArguments(argu2);

        YewanTypeFragment sub3 = new YewanTypeFragment();
        Bundle argu3 = new Bundle();
        argu3.putInt("extra_type", 2);
        sub3.setArguments(argu3);

        YewanTypeFragment sub4 = new YewanTypeFragment();
        Bundle argu4 = new Bundle();
        argu4.putInt("extra_type", 3);
        sub4.setArguments(argu4);

        YewanTypeFragment sub5 = new YewanTypeFragment();
        Bundle argu5 = new Bundle();
        argu5.putInt("extra_type", 5);
        sub5.setArguments(argu5);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(sub1);
        fragments.add(sub2);
        fragments.add(sub3);
        fragments.add(sub4);
        fragments.add(sub5);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);

        // A limit of size minus one, here 4, keeps all five pages alive beside the visible one, so
        // switching tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // Needed even for position 0: the pager starts on page 0 and fires no page-selected
        // callback for it, so without this call no tab would be highlighted at launch.
        selectTab(extraType);
    }

    /**
     * Paints all five labels gray and all five indicators with twj_127 first, then highlights only
     * the matching pair in zallalin_yellow; a position outside 0 to 4 leaves every tab
     * unhighlighted.
     */
    private void selectTab(int position) {
        tabText0.setTextColor(Color.parseColor("#333333"));
        tabText1.setTextColor(Color.parseColor("#333333"));
        tabText2.setTextColor(Color.parseColor("#333333"));
        tabText3.setTextColor(Color.parseColor("#333333"));
        tabText4.setTextColor(Color.parseColor("#333333"));
        tabIndicator0.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.twj_127));
        tabIndicator1.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.twj_127));
        tabIndicator2.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.twj_127));
        tabIndicator3.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.twj_127));
        tabIndicator4.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.twj_127));
        if (position == 0) {
            tabText0.setTextColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
            tabIndicator0.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
        } else if (position == 1) {
            tabText1.setTextColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
            tabIndicator1.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
        } else if (position == 2) {
            tabText2.setTextColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
            tabIndicator2.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
        } else if (position == 3) {
            tabText3.setTextColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
            tabIndicator3.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
        } else if (position == 4) {
            tabText4.setTextColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
            tabIndicator4.setBackgroundColor(YewanActivity.this.getResources().getColor(R.color.zallalin_yellow));
        }
        // The guard ends the round trip: setCurrentItem triggers onPageSelected, which calls
        // selectTab again, and by then the current item already equals position, so the pager is
        // not moved a second time.
        if (viewPager.getCurrentItem() != position)
            viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.twj_top_back) {
            this.onBackPressed();
        } else if (view.getId() == R.id.twj_top_search) {
            // 统计
            MobclickAgent.onEvent(this, "Home_Search");
            Intent intent = new Intent(this, MainSearchActivity2.class);
            this.startActivity(intent);
        } else if (view.getId() == R.id.text0) {
            selectTab(0);
        } else if (view.getId() == R.id.text1) {
            selectTab(1);
        } else if (view.getId() == R.id.text2) {
            selectTab(2);
        } else if (view.getId() == R.id.text3) {
            selectTab(3);
        } else if (view.getId() == R.id.text4) {
            selectTab(4);
        }
    }

    /**
     * Left empty; only the settled page selection drives the tab colors.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs after a swipe or after selectTab moves the pager; recoloring here is what keeps the
        // tabs matching swiped pages.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
