/*
 * Reacts to selection changes in the multi-image grid. A positive count shows the number,
 * highlights the done text and enables the confirm button. A count of zero hides the count, greys
 * the texts and removes the confirm click handler. A cleared event submits the current selection.
 */
package com.zallalin.wanwan.activity.image;

import android.graphics.Color;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.imagepicker.SelectionListener;

/**
 * 图片选择适配器响应
 *
 */
final class UserImageAdapterListener implements SelectionListener {
    final UserImageChooseActivity activity;

    UserImageAdapterListener(UserImageChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCleared() {
        activity.submitSelection();
    }

    @Override
    public final void onCountChanged(int count) {
        if (count > 0) {
            // 显示已选择的数目
            activity.countText.setText(new StringBuilder(String.valueOf(count)).toString());
            activity.countText.setVisibility(View.VISIBLE);
            // 完成文字高亮
            activity.doneText.setTextColor(activity.getResources().getColor(R.color.act_gold));
            // 确认按钮可点击
            activity.confirmButton.setOnClickListener(activity);
            // 预览可用
            activity.confirmText.setTextColor(Color.parseColor("#141414"));
        } else {
            // 归零
            activity.countText.setText("0");
            // 隐藏数目
            activity.countText.setVisibility(View.GONE);
            // 完成文字置灰
            activity.doneText.setTextColor(Color.parseColor("#77D6AC6B"));
            // 确认按钮不可点击
            activity.confirmButton.setOnClickListener(null);
            activity.confirmText.setTextColor(activity.getResources().getColor(R.color.act_text_gray_title));

        }
    }
}
