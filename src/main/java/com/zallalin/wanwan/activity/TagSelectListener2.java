/*
 * Tag click handler for AddDynActivity that keeps one tag checked among the tags and sends clicks
 * on the last tag to a text input dialog.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.view.tagview.TagActionListener;
import com.zallalin.wanwan.view.tagview.TagView;

final class TagSelectListener2 implements TagActionListener {
	final AddDynActivity activity;

    TagSelectListener2(AddDynActivity activity) {
        this.activity = activity;
    }

    /**
     * The last tag acts as a reset. Choosing it saves selectedTag into allTagLabel and asks for
     * a custom tag.
     */
    public final void onTagClick(Tag tag)
    {
        // The clicked tag is matched against the last tag by getId, not by position or object
        // identity.
        if(activity.tags.get(-1 + activity.tags.size()).getId() == tag.getId())
        {
            activity.allTagLabel = activity.selectedTag;
            activity.showTextInputDialog();
        } else
        {
            for(int i = 0; i < activity.tags.size(); i++)
            {
            	Tag t = activity.tags.get(i);
                // The last tag is skipped here, so its look never changes. For example, with 4
                // tags, clicking index 1 checks it, unchecks 0 and 2, and leaves 3 as it is.
                if(i != -1 + activity.tags.size())
                {
                    // selectedTag stores the tag's value, not its id.
                    activity.selectedTag = tag.getValue();
                    TagView view = activity.tagListView.getTagView(t);
                    if(t.getId() == tag.getId())
                    {
                        view.setChecked(true);
                        view.setTextColor(-1);
                    } else
                    {
                        view.setChecked(false);
                        view.setTextColor(-16777216);
                    }
                }
            }
        }
    }
}
