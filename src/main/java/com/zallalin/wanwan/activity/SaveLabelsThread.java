/*
 * Saves the chosen labels for the current user in the background and posts the result to the label
 * handler as message 1. The selected titles are joined into emptyText, and three distinct colors
 * are picked into loadingMessage and tagNames; emptyText and loadingMessage are sent through
 * updateProfile.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.UserUtil;

import java.util.ArrayList;
import java.util.Random;

final class SaveLabelsThread extends Thread {
	final ZallalinEditUserLabelsActivity activity;

	SaveLabelsThread(final ZallalinEditUserLabelsActivity zallalinEditUserLabelsActivity) {
		this.activity = zallalinEditUserLabelsActivity;
	}

	public final void run() {
		super.run();
		if (UserUtil.currentUser != null) {
			int i;
			this.activity.emptyText = "";
			int size = this.activity.selectedTags.size();
			// An empty selection sends "-1". Otherwise the titles are joined with commas and no
			// trailing comma, so A and B become "A,B".
			if (size == 0) {
				this.activity.emptyText = "-1";
			} else {
				for (i = 0; i < size; i++) {
					if (i == size - 1) {
						this.activity.emptyText = new StringBuilder(String.valueOf(this.activity.emptyText)).append(this.activity.selectedTags.get(i).getTitle()).toString();
					} else {
						this.activity.emptyText = new StringBuilder(String.valueOf(this.activity.emptyText)).append(this.activity.selectedTags.get(i).getTitle()).append(",").toString();
					}
				}
			}
			// pick three different colors from the list
			Random random = new Random();
			int firstIndex = random.nextInt(6);
			i = random.nextInt(6);
			int thirdIndex = random.nextInt(6);
			// Each index is redrawn until it differs from the earlier ones, which gives three
			// distinct colors out of six. For example, draws of 2, 2 and 4 resample the second
			// until it is not 2, and the third, 4, is kept unless the second lands on 4.
			for (; firstIndex == i; i = random.nextInt(6)) {
			}
			while (thirdIndex == i || thirdIndex == firstIndex) {
				thirdIndex = random.nextInt(6);
			}
			String[] colors = new String[]{"BAA9E3", "E3BEA9", "E3A9B3", "A9D6E3", "E3A9E3", "E3E3A9"};
			this.activity.loadingMessage = new StringBuilder(String.valueOf(colors[firstIndex])).append(",").append(colors[i]).append(",").append(colors[thirdIndex]).toString();
			this.activity.tagNames = new ArrayList();
			this.activity.tagNames.add(colors[firstIndex]);
			this.activity.tagNames.add(colors[i]);
			this.activity.tagNames.add(colors[thirdIndex]);
			BaseHttpResult updateProfile = UserUtil.updateProfile(UserUtil.currentUser.getUserId(), "", "", "", "", "", "", "", "", this.activity.emptyText, this.activity.loadingMessage);
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, updateProfile));
		}
	}
}
