/*
 * Switches fragments inside the frgm_cntnr container when a RadioGroup button is checked, matching
 * the checked button's child index to the same index in the fragment list. The constructor adds
 * the first fragment at once and registers itself as the group's listener. Later fragments are
 * added the first time they are selected and are afterwards shown or hidden, never replaced. The
 * list order must match the RadioGroup's child order, and the list must hold at least one
 * fragment.
 */
package com.zallalin.wanwan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.zallalin.wanwan.R;

import java.util.List;

/**
 * Fragment切换辅助类
 */
public final class FragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

    /**
     * Fragment数据
     */
    private List<Fragment> fragments;

    /**
     * 上下文对象
     */
    private FragmentActivity activity;

    /**
     * Fragment切换回调接口
     */
    private OnTabSelectListener listener;

    /**
     * Fragment容器
     */
    private int containerId;

    /**
     * Fragment切换控制按钮组
     */
    private RadioGroup radioGroup;

    /**
     * 当前Fragment在fragments中的位置
     */
    private int currentIndex;

    /**
     * 初始化一个对象
     *
     * @param activity 上下文对象
     * @param fragments Fragment数据
     * @param radioGroup Fragment切换控制按钮组
     */
    public FragmentSwitcher(FragmentActivity activity, List<Fragment> fragments, RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        this.containerId = R.id.frgm_cntnr;

        // 显示第一个Fragment
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frgm_cntnr, fragments.get(0));
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state;
        // the change is lost if that state is restored.
        transaction.commitAllowingStateLoss();

        radioGroup.setOnCheckedChangeListener(this);
    }

    /*********************************
     * 内部方法
     *********************************/

    /**
     * 返回新的Fragment事务
     *
     * @return Fragment事务
     */
    private FragmentTransaction newTransaction() {
        return this.activity.getSupportFragmentManager().beginTransaction();
    }

    /*********************************
     * 共有方法
     *********************************/

    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 配置切换回调接口
     *
     * @param listener 切换回调接口
     */
    public final void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        // Each child id is compared with the checked id, so i is the button's child position. For
        // example, checking the third radio button selects fragments.get(2).
        for (int i = 0; i < radioGroup.getChildCount(); ++i) {

            // 若点击的为指定按钮，即将显示其所对应的界面
            if (radioGroup.getChildAt(i).getId() == id) {

                // 将要显示的Fragment
                Fragment newFragment = this.fragments.get(i);

                // 用于加入新Fragment的事务
                FragmentTransaction transaction = this.newTransaction();

                // 暂停当前Fragment
                this.fragments.get(this.currentIndex).onPause();

                // 若将要显示的Fragment已存在，则重新显示；否则，将其通过事务加入
                if (newFragment.isAdded()) {
                    newFragment.onResume();
                } else {
                    transaction.add(this.containerId, newFragment);
                }

                // 显示选中的Fragment，隐藏其余Fragment
                for (int position = 0; position < this.fragments.size(); ++position) {
                    Fragment fragment = this.fragments.get(position);
                    // Each fragment gets its own show or hide transaction, and these are committed
                    // before the add transaction below.
                    FragmentTransaction showTransaction = this.newTransaction();
                    if (i == position) {
                        showTransaction.show(fragment);
                    } else {
                        showTransaction.hide(fragment);
                    }
                    showTransaction.commitAllowingStateLoss();
                }

                // 当前位置更新为当前显示界面位置
                this.currentIndex = i;

                transaction.commitAllowingStateLoss();
                if (this.listener != null) {
                    this.listener.onTabSelected(i);
                }
            }
        }
    }
}
