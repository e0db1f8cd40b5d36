/*
 * Hosts the login screens in a ViewPager under a collapsible logo header with two tabs. onCreate
 * finds the views, gives the fragments this activity as a listener and one shared step listener,
 * then computes the header sizes and builds two 300 ms animators. Fragments report state through
 * onStateChanged, which starts one animator depending on the header's current height. Tapping the
 * header instead notifies every Handler added through registerHandler. A result from a started
 * activity either closes the screen or is passed on to each fragment, and the requested page index
 * is kept across recreation in the saved-state bundle.
 */
package com.zallalin.wanwan.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.activity.fragment.login.ButtonStateListener;
import com.zallalin.wanwan.activity.fragment.login.LoginAndRegistStepListener;
import com.zallalin.wanwan.activity.fragment.login.LoginByPhonePageFragment;
import com.zallalin.wanwan.activity.fragment.login.LoginPageFragment;
import com.zallalin.wanwan.activity.fragment.login.RegistPageFragment;
import com.zallalin.wanwan.adapter.MainPagerAdapter;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录或注册页面
 */
public class LoginAndRegistActivity extends ZallalinFragmentActivity implements
		View.OnClickListener, ButtonStateListener {

    /**
     * 记录要显示的页面位置
     */
    private int pageTarget;

    /**
     * 手机登录界面
     */
	private LoginByPhonePageFragment loginByPhoneFragment;

    /**
     * 登录界面
     */
    private LoginPageFragment loginFragment;

    /**
     * 注册界面
     */
	private RegistPageFragment registFragment;
    /**
     * ViewPager的Adapter
     */
	private MainPagerAdapter pagerAdapter;
	
	/**
	 * 各登录页面共用的回调监听器
	 */
	private LoginAndRegistStepListener fragmentListener = new LoginPageSwitchListener(this);

    /**
     * Logo控件
     */
	ImageView logoView;
	
	/**
	 * 点击头部区域时需要通知的handler集合
	 */
	SparseArray<Handler> handlers;
	
	/**
	 * ViewPager页面切换监听器
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new LoginPageChangeListener(this);

	/**
	 * 头部区域最大高度
	 */
	int maxHeight;

    /**
     * 头部可折叠的高度
     */
	private int collapsedHeight;

    /**
     * 头部收缩动画
     */
	private ValueAnimator expandAnimator;

    /**
     * 头部展开动画
     */
	private ValueAnimator collapseAnimator;

    /**
     * 收缩动画更新监听器
     */
	private ValueAnimator.AnimatorUpdateListener expandUpdateListener = new LoginCollapseAnimListener(this);

    /**
     * 展开动画更新监听器
     */
        private ValueAnimator.AnimatorUpdateListener collapseUpdateListener = new LoginExpandAnimListener(this);

	/**
	 * 头部Logo区域容器
	 */
	RelativeLayout logoContainer;

	/**
	 * 登录标签
	 */
	TextView loginTab;

	/**
	 * 注册标签
	 */
	TextView registTab;

	/**
	 * 登录标签指示器
	 */
	View loginIndicator;

    /**
     * 注册标签指示器
     */
	View registIndicator;

	/**
	 * Logo初始高度
	 */
	float logoHeight;

	/**
	 * Logo初始高度的35%
	 */
	float logoHeightOffset;

	/**
	 * Logo初始宽度
	 */
	float logoWidth;
	/**
	 * Logo初始宽度的35%
	 */
      float logoWidthOffset;
	
    /**
     * 页面ViewPager
     */
	ViewPager pager;

    /**
     * 根据页面位置切换标签颜色和指示器
     */
    static void updateTabs(LoginAndRegistActivity activity, int position) {
        // Only positions 0 and 1 change anything; any other index leaves both tabs as they are.
        // The selected tab gets opaque white and a visible indicator, and the other tab gets
        // semi-transparent white and a hidden one.
        if (position == 0) {
            activity.loginTab.setTextColor(Color.parseColor("#FFFFFF"));
            activity.registTab.setTextColor(Color.parseColor("#66FFFFFF"));
            activity.loginIndicator.setVisibility(View.VISIBLE);
            activity.registIndicator.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            activity.loginTab.setTextColor(Color.parseColor("#66FFFFFF"));
            activity.registTab.setTextColor(Color.parseColor("#FFFFFF"));
            activity.loginIndicator.setVisibility(View.INVISIBLE);
            activity.registIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after super.finish() so it replaces the default closing
        // animation; the first argument, 0, means no enter animation for the screen shown beneath.
        this.overridePendingTransition(0, 2130968631);
    }
	public final void registerHandler(int key, Handler handler) {
		// A null or empty array is replaced with a new one before adding. append keeps the keys
		// sorted, and adding an existing key overwrites the earlier handler, so each key maps to
		// one Handler.
		if(handlers == null || handlers.size() == 0){
			handlers = new SparseArray<Handler>();
		}
		handlers.append(key, handler);
	}

	@Override
	public final void onStateChanged(boolean isExpand) {
		// Both branches compare the header's layout height with the same threshold, maxHeight -
		// collapsedHeight + 50. For example, if maxHeight is 600 px, then collapsedHeight is 240
		// and the threshold is 410. expandAnimator then starts only above 410 px and
		// collapseAnimator only below it, and an animator that is already running is never
		// restarted.
		ViewGroup.LayoutParams lp = logoContainer.getLayoutParams();
		if(isExpand){
			if(!expandAnimator.isRunning() && lp.height > maxHeight - collapsedHeight + 50){
				expandAnimator.start();
			}
		}else{
			if(!collapseAnimator.isRunning() && lp.height < maxHeight - collapsedHeight + 50){
				collapseAnimator.start();
			}
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK closes this screen. Any other combination is forwarded in
        // turn to each fragment that is not null.
        if(resultCode == RESULT_OK && requestCode == 1){
            finish();
        }else{
            if(loginFragment != null){
                loginFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (registFragment != null) {
                registFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (loginByPhoneFragment != null) {
                loginByPhoneFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
		// The cases match the ids that get this activity as click listener in onCreate: two switch
		// the pager to page 0 or 1, one finishes, and the logo container's id notifies the
		// registered handlers.
		switch (v.getId()) {
		case 2131100195:
			pager.setCurrentItem(0);
			break;
            case 2131100198:
                pager.setCurrentItem(1);
                break;
            case 2131100055:
                finish();
                break;
            case 2131100193:
                // Each non-null registered Handler receives an empty message with what = 100, in
                // ascending key order; with none registered, the click does nothing.
                if(handlers != null && handlers.size() > 0){
                    for (int i = 0; i < handlers.size(); i++) {
                        int key = handlers.keyAt(i);
                        Handler handler = handlers.get(key);
                        if(handler != null){
                            handler.sendEmptyMessage(100);
                        }
                    }
                }
                break;
            default:
                break;
        }
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903125);
        // The intent extra takes priority, and the saved value is read only when the extra is
        // missing or 0. A non-zero target passed in the intent therefore survives recreation.
        pageTarget = getIntent().getIntExtra("extra_page_target", 0);
        if(pageTarget == 0 && savedInstanceState != null){
            pageTarget = savedInstanceState.getInt("extra_page_target", 0);
        }
        logoContainer = (RelativeLayout) findViewById(2131100193);
        logoView = (ImageView) findViewById(2131100194);
        loginTab = (TextView) findViewById(2131100196);
        registTab = (TextView) findViewById(2131100199);
        loginIndicator = findViewById(2131100197);
        registIndicator = findViewById(2131100200);
        pager = (ViewPager) findViewById(2131099991);
        findViewById(2131100055).setOnClickListener(this);
        findViewById(2131100195).setOnClickListener(this);
        findViewById(2131100198).setOnClickListener(this);
        logoContainer.setOnClickListener(this);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The pager gets two pages in this order: index 0 is the phone-login fragment and index 1
        // is the login fragment, matching the positions that updateTabs handles.
        List<Fragment> fragments = new ArrayList<Fragment>();

        loginByPhoneFragment = LoginByPhonePageFragment.newInstance();
        loginFragment = LoginPageFragment.newInstance();
        registFragment = RegistPageFragment.newInstance();

        // The phone-login fragment receives this activity through setSecondaryListener and the
        // other two through setButtonStateListener; all three share fragmentListener for their
        // step callbacks.
        loginByPhoneFragment.setSecondaryListener(this);
        loginFragment.setButtonStateListener(this);
        registFragment.setButtonStateListener(this);

        loginByPhoneFragment.setCallbackListener(fragmentListener);
        loginFragment.setLoginListener(fragmentListener);
        registFragment.setRegistListener(fragmentListener);

        fragments.add(loginByPhoneFragment);
        fragments.add(loginFragment);

        pagerAdapter.setFragments(fragments);
        pager.addOnPageChangeListener(pageChangeListener);
        // This is set after the adapter holds its fragments, so pageTarget 0 or 1 points at an
        // existing page.
        pager.setCurrentItem(pageTarget);

	        // collapsedHeight is 40% of maxHeight. For example, if dpToPx returns 600,
	        // collapsedHeight is 600 - 360 = 240.
	        maxHeight = CommonUtil.dpToPx(this, 200.0f);
	        collapsedHeight = (int) (maxHeight - maxHeight * 0.6f);
	        // The logo sizes are the raw layout-param values, so they are pixel sizes only when
	        // the layout fixes them. The 35% offsets come from these values; a 100 px logo gives
	        // 35.
	        ViewGroup.LayoutParams lp = logoView.getLayoutParams();
	        logoHeight = lp.height;
	        logoWidth = lp.width;
	        logoHeightOffset = logoHeight * 0.35f;
	        logoWidthOffset = logoWidth * 0.35f;
    	
	        // The two animators run the same 0..collapsedHeight range in opposite directions over
	        // 300 ms with deceleration. What each frame does to the header is left to the
	        // animator's update listener.
	        expandAnimator = ValueAnimator.ofInt(0, collapsedHeight);
	        expandAnimator.addUpdateListener(expandUpdateListener);
	        expandAnimator.setInterpolator(new DecelerateInterpolator());
	        expandAnimator.setDuration(300);
    	
	        collapseAnimator = ValueAnimator.ofInt(collapsedHeight, 0);
	        collapseAnimator.addUpdateListener(collapseUpdateListener);
	        collapseAnimator.setInterpolator(new DecelerateInterpolator());
	        collapseAnimator.setDuration(300);
	    }

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves pageTarget under the same key the intent uses, which onCreate reads back when the
        // intent supplies 0.
        outState.putInt("extra_page_target", pageTarget);
    }
}
