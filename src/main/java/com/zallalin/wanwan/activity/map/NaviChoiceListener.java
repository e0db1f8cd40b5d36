/*
 * Starts app navigation from the user's last fix to the destination of MapWayActivity. When the
 * map app is missing or too old it shows a tip dialog instead. Any other failure shows a short
 * toast.
 */
package com.zallalin.wanwan.activity.map;

import android.widget.Toast;

import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.popup.NaviChoiceCallback;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

// «Через приложение» — открывает Baidu Maps navi или показывает диалог
final class NaviChoiceListener implements NaviChoiceCallback {
    final MapWayActivity activity;

    NaviChoiceListener(MapWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        NaviParaOption option = new NaviParaOption();
        option.startName("从这里开始");
        option.startPoint(activity.myLocation);
        option.endName("到这里结束");
        option.endPoint(activity.destination);
        try {
            BaiduMapNavigation.openBaiduMapNavi(option, activity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            activity.naviDialog = PopUtil.showTipDialog(activity, "您尚未安装百度地图app或app版本过低",
                    new NaviDialogDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "无法发起导航，请确认已定位后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
