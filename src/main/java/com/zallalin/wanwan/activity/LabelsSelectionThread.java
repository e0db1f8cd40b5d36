/*
 * Background pass that marks each suggested tag as selected when its title matches a selected
 * tag's title. It then posts message 3 so the handler redraws the suggestions.
 */
package com.zallalin.wanwan.activity;


final class LabelsSelectionThread extends Thread {
	final ZallalinEditUserLabelsActivity activity;

	LabelsSelectionThread(final ZallalinEditUserLabelsActivity zallalinEditUserLabelsActivity) {
		this.activity = zallalinEditUserLabelsActivity;
	}

	public final void run() {
		super.run();
		int selectedCount = this.activity.selectedTags.size();
		int suggestedCount = this.activity.suggestedTags.size();
		// All marks are cleared first so that a tag dropped from the selection shows as
		// unselected. Because matching is by title, every suggestion with that title is marked.
		for (int i = 0; i < this.activity.suggestedTags.size(); i++) {
			this.activity.suggestedTags.get(i).setSelected(false);
		}
		for (int i2 = 0; i2 < selectedCount; i2++) {
			String title = this.activity.selectedTags.get(i2).getTitle();
			for (int i3 = 0; i3 < suggestedCount; i3++) {
				if (title.equals(this.activity.suggestedTags.get(i3).getTitle())) {
					this.activity.suggestedTags.get(i3).setSelected(true);
				}
			}
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(3));
	}
}
