/*
 * Loads one page of a circle's members in the background and applies it to QuanziMemberActivity on
 * the UI thread. doInBackground reads the activity's quanziId, longitude, latitude, keyword and
 * pageIndex. onPostExecute ends the pull-to-refresh, hides the keyboard, updates the loading view,
 * fills the owner card on an unfiltered first page, then sets or appends the member list.
 * pageIndex is shared state: it is sent as the page number and advances only after a page with
 * members arrives, so the next run fetches the following page.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.interest.QuanziMember;
import com.zallalin.wanwan.util.TagColorUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

final class MemberLoadTask extends AsyncTask<Object, Void, QuanziMember>{
	final QuanziMemberActivity activity;

	MemberLoadTask(QuanziMemberActivity activity){
		this.activity = activity;
	}

	@Override
	protected final QuanziMember doInBackground(Object... params){
		// pageIndex is turned into the request's page string by concatenation, for example 3
		// becomes "3".
		return WanquanApi.getQuanziMembers(this.activity.quanziId, this.activity.longitude, this.activity.latitude, this.activity.keyword, this.activity.pageIndex+"");
	}

	@Override
	protected final void onPostExecute(QuanziMember result){
		super.onPostExecute(result);
		this.activity.refreshLayout.onRefreshComplete();
		this.activity.inputManager.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
		// A failed first page keeps the loading view visible with a message and returns before the
		// list or pageIndex change, so a retry asks for page 1 again.
		if ((this.activity.loadingView != null) && (result == null) && (this.activity.pageIndex == 1)){
			this.activity.loadingView.setVisibility(View.VISIBLE);
			this.activity.loadingView.showMessage("");
			this.activity.loadingView.stopLoading();
			return;
		}
		// Any other outcome dismisses the loading view, and nulling the field makes later runs
		// skip both loading-view branches.
		if (this.activity.loadingView != null){
			this.activity.loadingView.setVisibility(View.GONE);
			this.activity.loadingView.stopLoading();
			this.activity.loadingView = null;
		}
		// A failed later page leaves pageIndex as it was and limits refresh to pull-from-start, so
		// load-more stays off until a successful page turns it back on.
		if (result == null){
			this.activity.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			return;
		}
		this.activity.hongbaoPanel.setVisibility(View.GONE);
		// The panel is shown only when hongbaoState is exactly "1".
		if ((!TextUtils.isEmpty(this.activity.hongbaoState)) && ("1".equals(this.activity.hongbaoState)))
			this.activity.hongbaoPanel.setVisibility(View.VISIBLE);

		// On every successful load the response's owner becomes selectedUser, and its id, the
		// current search text and the circle id are passed to the adapter filter.
		this.activity.selectedUser = result.owner;
		this.activity.adapter.setFilter(this.activity.selectedUser.getUserId(), this.activity.searchEdit.getText().toString(), this.activity.quanziId);

		// While a search is active, the owner card and member count are hidden on every page.
		// Without a search they are set only on page 1, and shown only when the owner has a user
		// id.
		if (!TextUtils.isEmpty(this.activity.searchEdit.getText().toString())){
			this.activity.memberCountText.setVisibility(View.GONE);
			this.activity.userCard.setVisibility(View.GONE);
		}else if (this.activity.pageIndex == 1){
			if (TextUtils.isEmpty(this.activity.selectedUser.getUserId())){
				this.activity.memberCountText.setVisibility(View.GONE);
				this.activity.userCard.setVisibility(View.GONE);
			}else{
				this.activity.memberCountText.setVisibility(View.VISIBLE);
				this.activity.userCard.setVisibility(View.VISIBLE);
				this.activity.nameText.setText(this.activity.selectedUser.getNickname());
				this.activity.badgeIcon.setVisibility("1".equals(this.activity.selectedUser.getIsvip()) ? View.VISIBLE : View.GONE);
				// The age text is the birthday value followed by the age description.
				this.activity.ageText.setText(new StringBuilder(String.valueOf(this.activity.selectedUser.getBirthday())).append("").append(this.activity.selectedUser.getAgeDesc()).toString());
				this.activity.sexView.setSex(this.activity.selectedUser.getSex(), this.activity.selectedUser.getBirthday());
				if (TextUtils.isEmpty(this.activity.selectedUser.getAvatar()))
					this.activity.avatarImage.setImageResource(2130838167);
				else
					this.activity.imageLoader.displayImage(this.activity.selectedUser.getAvatar(),this.activity.avatarImage);
				// Three tag slots are filled from positions 0 to 2 of getTags() and tagNames, so
				// both lists are expected to hold at least three entries. A slot is hidden when
				// its tag name is empty.
				String tagName1 = this.activity.selectedUser.getTags().get(0).getName();
				String tagName2 = this.activity.selectedUser.getTags().get(1).getName();
				String tagName3 = this.activity.selectedUser.getTags().get(2).getName();
				this.activity.infoText1.setVisibility(TextUtils.isEmpty(tagName1) ? View.GONE : View.VISIBLE);
				this.activity.infoText2.setVisibility(TextUtils.isEmpty(tagName2) ? View.GONE : View.VISIBLE);
				this.activity.infoText3.setVisibility(TextUtils.isEmpty(tagName3) ? View.GONE : View.VISIBLE);
				this.activity.infoText1.setText(tagName1);
				this.activity.infoText2.setText(tagName2);
				this.activity.infoText3.setText(tagName3);
				this.activity.infoText1.setBackgroundResource(TagColorUtil.getTagColorRes(this.activity.selectedUser.tagNames.get(0)));
				this.activity.infoText2.setBackgroundResource(TagColorUtil.getTagColorRes(this.activity.selectedUser.tagNames.get(1)));
				this.activity.infoText3.setBackgroundResource(TagColorUtil.getTagColorRes(this.activity.selectedUser.tagNames.get(2)));
				this.activity.locationText.setText(this.activity.selectedUser.getLocation());
			}
		}

		List<User> members = result.members;
		if ((members != null) && (members.size() > 0)){
			// A page with fewer than 20 members is treated as the last one, so only
			// pull-from-start stays enabled: 7 members gives PULL_FROM_START, and 20 gives BOTH so
			// the user can pull up for more.
			if (members.size() < 20){
				this.activity.refreshLayout.setMode(Mode.PULL_FROM_START);
			}else
				this.activity.refreshLayout.setMode(Mode.BOTH);

			// Page 1 replaces the adapter's list and later pages append to it; pageIndex then
			// moves on, for example from 2 to 3.
			if (this.activity.pageIndex == 1){
				this.activity.adapter.setMembers(members);
			}else{
				this.activity.adapter.addMembers(members);
			}
			this.activity.pageIndex++;
			return;
		}
		// An empty first page turns load-more off. An empty later page leaves both the refresh
		// mode and pageIndex unchanged.
		if (this.activity.pageIndex == 1){
			this.activity.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			return;
		}
	}

	@Override
	protected final void onPreExecute(){
		super.onPreExecute();
		// The keyboard is hidden before the request starts as well as after it finishes.
		this.activity.inputManager.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
	}
}
