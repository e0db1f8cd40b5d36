/*
 * Hosts four order-list pages in a ViewPager under a row of four text tabs, each with an underline
 * indicator. Tab taps and swipes both go through selectTab, which recolours the tabs and moves the
 * pager only when it is not already on the requested page. onCreate builds one
 * YewanOrderTypeFragment per page, each given its order type as an argument, and opens on the page
 * named by the extra_page extra. The title bar reports positions through onPositionChanged, where
 * position 0 acts as back.
 */
package com.zallalin.wanwan.activity.huodong;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class YewanOrderActivity extends ZallalinFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ScrollPositionCallback {

    private TitleLayout titleLayout;
    private ViewPager viewPager;
    /**
     * Page index from the launching Intent's extra_page, 0 when absent; used only for the first
     * selectTab.
     */
    private int initialPage;

    private View tabAllIndicator;
    private View tabPendingIndicator;
    private View tabShippedIndicator;
    private View tabDoneIndicator;

    private TextView tabAllText;
    private TextView tabPendingText;
    private TextView tabShippedText;
    private TextView tabDoneText;

    private YewanOrderTypeFragment fragmentType0;
    private YewanOrderTypeFragment fragmentType1;
    private YewanOrderTypeFragment fragmentType2;
    private YewanOrderTypeFragment fragmentType3;
    /**
     * Pager order is types 1, 2, 3, then 0, so page index and yewan_order_type differ by one, with
     * the type-0 list on the last page.
     */
    private List<Fragment> fragments;

    private void selectTab(int index) {
        // All texts are first reset to one common colour and all indicators to the unselected
        // colour, then only the chosen tab gets the selected colour on both text and indicator; an
        // index outside 0 to 3 leaves no tab highlighted.
        int selectedColor = getResources().getColor(R.color.demand_after_select_bottom_all_bj_bottom_line);
        int unselectedColor = getResources().getColor(R.color.demand_after_select_bottom_is_main_bj_bottom_line);
        int textColor = Color.parseColor("");

        tabAllText.setTextColor(textColor);
        tabPendingText.setTextColor(textColor);
        tabShippedText.setTextColor(textColor);
        tabDoneText.setTextColor(textColor);

        tabAllIndicator.setBackgroundColor(unselectedColor);
        tabPendingIndicator.setBackgroundColor(unselectedColor);
        tabShippedIndicator.setBackgroundColor(unselectedColor);
        tabDoneIndicator.setBackgroundColor(unselectedColor);

        if (index == 0) {
            tabAllText.setTextColor(selectedColor);
            tabAllIndicator.setBackgroundColor(selectedColor);
        } else if (index == 1) {
            tabPendingText.setTextColor(selectedColor);
            tabPendingIndicator.setBackgroundColor(selectedColor);
        } else if (index == 2) {
            tabShippedText.setTextColor(selectedColor);
            tabShippedIndicator.setBackgroundColor(selectedColor);
        } else if (index == 3) {
            tabDoneText.setTextColor(selectedColor);
            tabDoneIndicator.setBackgroundColor(selectedColor);
        }

        // Skipping setCurrentItem when the pager is already on index avoids a redundant page
        // change while selectTab runs from onPageSelected.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Swipes arrive here, keeping the tab highlight in step with the page shown.
        selectTab(pos);
    }

    @Override
    public void onClick(final View view) {
        // Each tab's text view is its own click target; ids other than the four tabs fall through
        // unhandled.
        switch (view.getId()) {
            case R.id.tab_all_text:
                selectTab(0);
                break;
            case R.id.tab_pending_text:
                selectTab(1);
                break;
            case R.id.tab_shipped_text:
                selectTab(2);
                break;
            case R.id.tab_done_text:
                selectTab(3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yewan_order_manage);

        initialPage = getIntent().getIntExtra("extra_page", 0);

        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        // Title-bar position changes come back through onPositionChanged.
        titleLayout.setCallback(this);

        tabAllText = (TextView) findViewById(R.id.tab_all_text);
        tabPendingText = (TextView) findViewById(R.id.tab_pending_text);
        tabShippedText = (TextView) findViewById(R.id.tab_shipped_text);
        tabDoneText = (TextView) findViewById(R.id.tab_done_text);
        tabAllIndicator = findViewById(R.id.tab_all_indicator);
        tabPendingIndicator = findViewById(R.id.tab_pending_indicator);
        tabShippedIndicator = findViewById(R.id.tab_shipped_indicator);
        tabDoneIndicator = findViewById(R.id.tab_done_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabAllText.setOnClickListener(this);
        tabPendingText.setOnClickListener(this);
        tabShippedText.setOnClickListener(this);
        tabDoneText.setOnClickListener(this);

        // Each fragment reads its type from the yewan_order_type argument in onCreateView, so the
        // arguments are set before the fragments reach the pager.
        fragmentType1 = new YewanOrderTypeFragment();
        Bundle type1 = new Bundle();
        type1.putInt("yewan_order_type", 1);
        fragmentType1.setArguments(type1);

        fragmentType2 = new YewanOrderTypeFragment();
        Bundle type2 = new Bundle();
        type2.putInt("yewan_order_type", 2);
        fragmentType2.setArguments(type2);

        fragmentType3 = new YewanOrderTypeFragment();
        Bundle type3 = new Bundle();
        type3.putInt("yewan_order_type", 3);
        fragmentType3.setArguments(type3);

        fragmentType0 = new YewanOrderTypeFragment();
        Bundle type0 = new Bundle();
        type0.putInt("yewan_order_type", 0);
        fragmentType0.setArguments(type0);

        fragments = new ArrayList<Fragment>();
        fragments.add(fragmentType1);
        fragments.add(fragmentType2);
        fragments.add(fragmentType3);
        fragments.add(fragmentType0);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // With four pages, an offscreen limit of 3 keeps every page held once created, so
        // switching tabs does not recreate a page's view.
        viewPager.setOffscreenPageLimit(3);

        // Runs after the adapter is attached, so the pager already has pages to move to.
        selectTab(initialPage);
    }

    @Override
    public final void onPositionChanged(int position) {
        // Only position 0 from the title bar is handled, as back; other positions do nothing.
        if (position == 0){
            onBackPressed();
        }
    }
}
