/*
 * Background thread that resets each recommended tag to unchecked and then checks the ones whose
 * text equals a selected tag's text, before asking the handler to redraw with message 3.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.view.tagview.Tag;

final class TagStateThread extends Thread {

	TagStateThread(CircleTagEditActivity2 tagEditActivity) {
		activity = tagEditActivity;
	}

	@Override
	public final void run() {
		super.run();
		// Both sizes are read once, so the nested loop uses fixed bounds.
		int selectedTagCount = activity.selectedTags.size();
		int recommendedCount = activity.recommendedTags.size();

		for (int i = 0; i < activity.recommendedTags.size(); i++) {
			Tag tag = activity.recommendedTags.get(i);
			// The reset comes first, so a tag that was removed from the selection loses its check
			// mark.
			tag.setChecked(false);
		}

		// mark the recommended tags that are already selected
		for (int i = 0; i < selectedTagCount; i++) {
			Tag selTag = activity.selectedTags.get(i);
			String selTagName = selTag.getText();
			for (int j = 0; j < recommendedCount; j++) {
				Tag recomTag = activity.recommendedTags.get(j);
				String recomTagName = recomTag.getText();
				// With 3 selected and 20 recommended tags, this makes 60 text comparisons.
				if (selTagName.equals(recomTagName))
					recomTag.setChecked(true);
			}
		}

		activity.handler.sendMessage(activity.handler
				.obtainMessage(3));
	}

	private final CircleTagEditActivity2 activity;
}
