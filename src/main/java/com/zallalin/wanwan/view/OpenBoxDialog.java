/*
 * Full-screen dialog that cannot be cancelled by the user; it plays a box-opening animation and
 * starts an OpenBoxTask for the current user each time it is shown. The task is created in onShow
 * and cancelled in dismiss, so a fresh one runs per showing. setOnOpenListener only stores the
 * callback in a package-visible field.
 */
package com.zallalin.wanwan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.UserUtil;

public class OpenBoxDialog extends Dialog implements DialogInterface.OnShowListener {

	ImageView boxImage;
	
	OnOpenListener listener;
	
	private OpenBoxTask openTask;
	
	public OpenBoxDialog(Context context) {
	    super(context, R.style.boxAnimationDialog);
	    
	    setContentView(R.layout.view_box_animation);
	    
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// With both flags off, the dialog closes only through a call to dismiss.
		setCanceledOnTouchOutside(false);
		
		setCancelable(false);
		
		boxImage = (ImageView) findViewById(R.id.openBoxImage);
		
		setOnShowListener(this);
    }
	
	public final void setOnOpenListener(OnOpenListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		
		// Cancel with interrupt, then drop the reference so the next show builds a new task.
		if(openTask != null)
			openTask.cancel(true);
		
		openTask = null;
	}

	@Override
	public void onShow(DialogInterface dialog) {

		((AnimationDrawable) boxImage.getBackground()).start();
		
		// With no logged-in user the task is given an empty uid.
		String uid = UserUtil.currentUser == null ? "" : UserUtil.currentUser.getUid();
		
		openTask = new OpenBoxTask(this);
		openTask.execute(uid);
	}
}
