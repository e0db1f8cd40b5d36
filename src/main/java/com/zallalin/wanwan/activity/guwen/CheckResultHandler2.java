/*
 * Runs on the thread whose Looper it was created on and turns result codes from the check screen's
 * background tasks into view changes. Code 1 and code 2 come from SubmitCheckTask and mean the
 * server accepted or rejected the form, and code 0 means that task threw. Code 10 comes from
 * FetchCheckInfoTask after it has stored the fetched record in activity.guWen. All four branches
 * write straight into the activity's fields, so the activity must have set up those views before
 * any task can post.
 */
package com.zallalin.wanwan.activity.guwen;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CheckResultHandler2 extends Handler {
	final GuWenCheckActivity activity;
	
	CheckResultHandler2(GuWenCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
	      // Every message first dismisses the loading dialog and re-enables the submit button, so
	      // a rejected or failed submission can be sent again.
	      if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
	              this.activity.loadingDialog.dismiss();
	      }
	      
	      this.activity.submitButton.setClickable(true);
	      // Accepted submission: the form and button are hidden and the result panel is shown in
	      // their place.
	      if (msg.what == 1) {
	              this.activity.submitButton.setVisibility(View.GONE);
	              this.activity.contentView.setVisibility(View.GONE);
	              this.activity.emptyView.setVisibility(View.VISIBLE);
	              this.activity.avatarView.setImageResource(2130837806);
	              this.activity.hintView.setText("\u606d\u559c\uff0c\u9012\u4ea4\u6210\u529f\uff01");
	              this.activity.statusView.setText("\u6211\u4eec\u5c06\u57282\u4e2a\u5de5\u4f5c\u65e5\u786e\u8ba4\uff01");
	              this.activity.fillDataView.setVisibility(View.GONE);
	              return;
	      }
	      // Exception during submission; no server text is available.
	      if (msg.what == 0) {
	              this.activity.showMessage("");
	              return;
	      }
	      
	      // obj must be the String message from the server response, as SubmitCheckTask sends it.
	      if (msg.what == 2) {
	              this.activity.showMessage((String) msg.obj);
	      	} else if (msg.what == 10) {
	              this.activity.loadingView.stopLoading();
	              this.activity.loadingView.setVisibility(View.GONE);
	              // A null record means no earlier application, so the empty form is shown for
	              // filling in.
	              if (this.activity.guWen == null) {
	              		this.activity.contentView.setVisibility(View.VISIBLE);
	                    this.activity.submitButton.setVisibility(View.VISIBLE);
	                    return;
	              } 
                  this.activity.submitButton.setVisibility(View.GONE);
                  this.activity.contentView.setVisibility(View.GONE);
                  this.activity.emptyView.setVisibility(View.VISIBLE);
	              // States "1", "2" and "3" each set their own image and texts, and only "3" shows
	              // the record's reason and makes fillDataView visible. Any other state leaves the
	              // result panel shown with whatever it held before.
	              if ("1".equals(this.activity.guWen.state)) {
	                      this.activity.avatarView.setImageResource(2130837807);
	                      this.activity.hintView.setText("");
	                      this.activity.statusView.setText("\u606d\u559c\u6210\u4e3a\u665a\u665a\u987e\u95ee");
	                      this.activity.fillDataView.setVisibility(View.GONE);
	              } else if ("2".equals(this.activity.guWen.state)) {
	                      this.activity.avatarView.setImageResource(2130837806);
	                      this.activity.hintView.setText("\u5f55\u5165\u6210\u529f\uff0c\u5ba1\u6838\u4e2d\uff01");
	                      this.activity.statusView.setText("\u5c06\u57282\u4e2a\u5de5\u4f5c\u65e5\u5185\u5ba1\u6838");
	                      this.activity.fillDataView.setVisibility(View.GONE);
	              } else if ("3".equals(this.activity.guWen.state)) {
	                      this.activity.avatarView.setImageResource(2130837805);
	                      this.activity.hintView.setText("");
	                      this.activity.statusView.setText(this.activity.guWen.reason);
	                      this.activity.fillDataView.setVisibility(View.VISIBLE);
	              }
	
	      }
	}
}
