/*
 * Shows a read-only preview of an event passed in the intent, under a title bar that starts fully
 * transparent and has a scroll listener attached. onCreate sizes the cover from the screen width
 * and fills each view from one field of the event. It loads the cover through an image loader or
 * decodes it directly, depending on the event's selected flag. Tapping submit opens a confirmation
 * dialog whose two buttons get their own listeners.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.ObservableScrollView;

/**
 * Step of adding an event: a preview of the form (HuoDongAddActivity packs it into a HuoDong under
 * "huodong_obj"); submit asks once more and returns RESULT_OK, which makes the editor submit.
 */
public class HuoDongAddYuLanActivity extends ZallalinFragmentActivity implements View.OnClickListener {
    /**
     * Rebuilt on every submit tap, so it always refers to the most recent confirmation dialog.
     */
    AlertDialog dialog;
    int coverHeight;
    View rootLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.huodong_add_yulan);
        // The cover height is 444/750 of the screen width, using integer division. A
        // 1080-pixel-wide screen gives 1080 * 444 / 750 = 639.
        coverHeight = CommonUtil.getScreenWidth(this) * 444 / 750;
        rootLayout = findViewById(R.id.yulan_title_bar);
        rootLayout.setAlpha(0f);
        findViewById(R.id.yulan_back).setOnClickListener(this);
        findViewById(R.id.yulan_submit).setOnClickListener(this);
        ((ObservableScrollView) findViewById(R.id.yulan_scroll)).setScrollListener(new YuLanAlphaListener(this));
        HuoDong huodong = (HuoDong) getIntent().getSerializableExtra("huodong_obj");
        // Without an event, the buttons and scroll listener are already wired, so the screen still
        // opens, only with its views unfilled.
        if (huodong == null) {
            return;
        }
        // HuoDongAddActivity packs the form under these fields: content = cover, startTime =
        // title, organizer = price label, sponsor = players, status = time, endTime = address.
        ImageView cover = (ImageView) findViewById(R.id.yulan_cover);
        // The selected flag picks how content is turned into the cover. When true, it is handed to
        // the wide image loader. Otherwise it is passed to CommonUtil.decodeSampledBitmap on the
        // main thread.
        if (huodong.selected) {
            ImageLoader loader = ImageLoaderManager.getInstance().getWideLoader(this);
            loader.displayImage(huodong.getContent(), cover);
        } else {
            cover.setImageBitmap(CommonUtil.decodeSampledBitmap(huodong.getContent()));
        }
        ((TextView) findViewById(R.id.yulan_title)).setText(huodong.getStartTime());
        ((TextView) findViewById(R.id.yulan_price)).setText(huodong.getOrganizer());
        ((TextView) findViewById(R.id.yulan_players)).setText(huodong.sponsor);
        ((TextView) findViewById(R.id.yulan_time)).setText(huodong.getStatus());
        ((TextView) findViewById(R.id.yulan_address)).setText(huodong.getEndTime());
        // Without a content item, the intro view keeps whatever the layout gives it.
        if (huodong.contentItem != null) {
            ((TextView) findViewById(R.id.yulan_intro)).setText(huodong.contentItem.title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yulan_back) {
            finish();
        } else if (v.getId() == R.id.yulan_submit) {
            // show() runs before setContentView, so the AlertDialog has built its own content
            // before the custom layout replaces it. The two buttons can only be found in the
            // window after that replacement.
            dialog = new AlertDialog.Builder(this).create();
            dialog.setCancelable(true);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.huodong_yulan_dialog);
            window.findViewById(R.id.yulan_dialog_confirm).setOnClickListener(new YuLanConfirmClickListener(this));
            window.findViewById(R.id.yulan_dialog_dismiss).setOnClickListener(new YuLanDismissClickListener(this));
        }
    }
}
