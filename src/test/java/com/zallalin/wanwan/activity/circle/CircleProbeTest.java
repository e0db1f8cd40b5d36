package com.zallalin.wanwan.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class CircleProbeTest extends com.zallalin.wanwan.ServerTest {
    static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) { CharSequence t = ((TextView) v).getText(); if (t != null && t.length() > 0 && v.getVisibility()==View.VISIBLE) sb.append('[').append(t).append(']'); }
        if (v instanceof ViewGroup) { ViewGroup g = (ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb); }
    }
    void open(Class<? extends Activity> c, String... extras) {
        Intent i = new Intent();
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            for (int n = 0; n < 30; n++) { ShadowLooper.idleMainLooper(); Thread.sleep(30); }
            StringBuilder sb = new StringBuilder();
            texts(a.getWindow().getDecorView(), sb);
            String s = sb.toString();
            System.out.println("OK " + c.getSimpleName() + " :: " + (s.length() > 500 ? s.substring(0, 500) : s));
        } catch (Throwable t) {
            System.out.println("FAIL " + c.getSimpleName() + " :: " + t);
            Throwable cause = t; while (cause.getCause() != null) cause = cause.getCause();
            StackTraceElement[] st = cause.getStackTrace();
            if (cause != t) System.out.println("   cause: " + cause);
            for (int k = 0; k < Math.min(8, st.length); k++) System.out.println("     at " + st[k]);
        }
    }
    @Test
    public void screens() {
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) { com.zallalin.wanwan.bean.User u = new com.zallalin.wanwan.bean.User(); u.setId("1"); u.setUserId("1"); com.zallalin.wanwan.util.UserUtil.currentUser = u; }
            System.out.println("PASS " + pass);
            open(com.zallalin.wanwan.activity.theme.ThemeDynActivity.class, "extra_tid", "1", "extra_name", "Nightlife");
            open(com.zallalin.wanwan.activity.theme.ThemeDynActivity.class, "extra_tid", "2", "extra_name", "Dance");
            open(AddCircleFinish.class, "extra_title", "Jazz lovers", "extra_id", "2");
            open(InterestAllCircleSelActivity.class, "cicle_id", "1");
            open(SignModeActivity.class, "extra_quanzi_id", "1", "extra_mode", "0");
            open(QuanziYewanActivity.class, "extra_quanzi_id", "1", "extra_user_id", "2");
            open(CirclesMoreActivity.class, "extra_id", "1", "extra_user_id", "2");
            open(InviteHongbaoActivity.class, "extra_quanzi_id", "1");
            open(QuanziSelectUserActivity.class, "extra_quanzi_id", "1", "extra_user_id", "1");
            open(QuanZiHomeActivity.class, "quanzi_id", "1");
        }
    }
}
