/*
 * Handler on CircleTagEditActivity2's UI thread for the recommended tag flow. Message 2 carries
 * the loaded tags: it stores them and starts TagStateThread, which marks the tags that are already
 * selected and then sends message 3. Message 3 redraws the recommended list, with a different
 * background for checked and unchecked tags.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.view.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

final class TagEditHandler extends Handler {

    TagEditHandler(CircleTagEditActivity2 tagEditActivity) {
        activity = tagEditActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 2) {
            // The list is stored before the marking thread starts, because that thread reads it.
            activity.recommendedTags = (List) message.obj;
            new TagStateThread(activity).start();
        } else if (message.what == 3) {
            // The displayed tags are cleared first, so each redraw starts empty and no tag is
            // shown twice.
            activity.recommendTagList.setTags(new ArrayList<Tag>(), false);
            if (activity.recommendedTags != null) {
                if (activity.recommendedTags.size() > 0) {
                    int i = 0;
                    for (int j = activity.recommendedTags
                            .size(); i < j; i++) {
                        Tag tag = activity.recommendedTags
                                .get(i);
                        // Both states use the same text color and differ only in background.
                        if (!tag.isChecked()) {
                            activity.recommendTagList.setTagTextColor(0x7f080066);
                            activity.recommendTagList.setTagBackground(0x7f0203ed);
                        } else {
                            activity.recommendTagList.setTagTextColor(0x7f080066);
                            activity.recommendTagList.setTagBackground(0x7f0203ee);
                        }
                        activity.recommendTagList.showTag(tag,
                                true, false);
                    }

                    return;
                }
            }
        }
    }

    private final CircleTagEditActivity2 activity;
}
