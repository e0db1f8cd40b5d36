/*
 * Click handler for a tag in the selected list: it removes that tag from both the selected views
 * and the selected list, then reloads the recommended marks and the count.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.view.tagview.TagActionListener;

final class TagRemoveListener implements TagActionListener {
	@Override
	public final void onTagClick(Tag tag) {
		String tagName = tag.getText();

		int index = -1;

		// Tags are matched by text, so the first selected tag with the same text is removed.
		for (int i = 0; i < activity.selectedTags.size(); i++) {
			if (tagName.equals(activity.selectedTags.get(i).getText())) {
				index = i;
				break;
			}
		}

		if (index < 0) {
			return;
		}

		// The view index and the list index match because tags are added to both together in
		// TagToggleListener.
		activity.selectedTagList.removeViewAt(index);
		activity.selectedTags.remove(index);
		// Reloading the recommended tags makes the removed tag show as unchecked there.
		activity.loadRecommendedTags();
		activity.refreshTagCount();
	}

	TagRemoveListener(CircleTagEditActivity2 tagEditActivity) {
		activity = tagEditActivity;
	}

	private final CircleTagEditActivity2 activity;
}
