/*
 * Worker thread that posts one signed request for an album photo to Constant.updatePicUrl and
 * reports the outcome to the picker's handler. Mode 0 sends the photo as pic; any other mode sends
 * it as bgpic.
 */
package com.zallalin.wanwan.util;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.common.Constant;

import java.util.HashMap;
import java.util.Map;

final class SetPhotoThread extends Thread {
	
	final ImagePicker manager;
	private WanquanAlbumPhoto photo;
	private int mode;

	public SetPhotoThread(ImagePicker imagePicker, WanquanAlbumPhoto photo, int mode) {
		manager = imagePicker;
		this.photo = photo;
		this.mode = mode;
	}

	@Override
	public final void run() {
		super.run();
		String url = Constant.updatePicUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cotid", this.photo.cotId);
		// UserUtil.currentUser must be set, or this throws NullPointerException on the worker
		// thread.
		map.put("userid", UserUtil.currentUser.getId());
		map.put("albumid", this.photo.albumId);
		map.put("type", this.mode);
		if(mode == 0){
			map.put("pic", this.photo.pic);
		}else{
			map.put("bgpic", this.photo.pic);
		}
		String jsonStr = CommonUtil.sendSignedPostRequest(url, map);
		BaseHttpResult result = BaseHttpResult.fromJson(jsonStr);
		// Only code 1000 counts as success, giving 6 for mode 0 and 8 otherwise; any other result,
		// including null, sends 2 or 9.
		if (result != null && result.getCode() == 1000) {
			if(mode == 0){
				manager.handler.sendEmptyMessage(6);
			}else{
				manager.handler.sendEmptyMessage(8);
			}
		} else {
			if(mode == 0){
				manager.handler.sendEmptyMessage(2);
			}else{
				manager.handler.sendEmptyMessage(9);
			}
		}
	}

}
