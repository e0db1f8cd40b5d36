package com.widget.time;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zallalin.wanwan.bean.shop.DateTag;

import java.util.List;

/**
 * Small working replacement of the date wheel DateWheelPicker: one wheel over the given date tags
 * in the dialog's layout; it returns the picked tag, its index and its text.
 */
public class DateWheelPicker {
    private final List<DateTag> tags;
    private final String[] texts;
    private final NumberPicker wheel;

    public DateWheelPicker(Context context, View root, List<DateTag> tags) {
        this.tags = tags;
        LinearLayout row = Wheels.row(context, root);
        texts = new String[Math.max(1, tags.size())];
        texts[0] = "";
        for (int i = 0; i < tags.size(); i++) {
            DateTag tag = tags.get(i);
            texts[i] = tag.getDateTag() != null ? tag.getDateTag() : tag.getDate();
        }
        wheel = Wheels.wheel(row, 0, texts.length - 1, 0);
        wheel.setDisplayedValues(texts);
    }

    public int getSelectedIndex() {
        return wheel.getValue();
    }

    public DateTag getSelectedDateTag() {
        return tags.isEmpty() ? null : tags.get(wheel.getValue());
    }

    public String getSelectedText() {
        return texts[wheel.getValue()];
    }
}
