/*
 * Shares a title, description, link and thumbnail to WeChat (as a chat or on the timeline) or to
 * QQ, starting from a chooser dialog anchored at the bottom of the screen. The constructors keep
 * the built-in default texts and link for any argument that is empty, and keep the bitmap only
 * when an image URL is given. The dialog's click listeners receive this instance and call back
 * into it. shareWebpageToQQ sends the page to QQ, and BaseUiListener receives the result, recycles
 * the thumbnail and posts a success or failure runnable through the instance's handler.
 * transactionId is static and is rebuilt on each WeChat share.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.common.Constant;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public final class ShareUtil {

    Activity activity;
    private String userId = null;
    private String userName = null;
    private IWXAPI wxApi;
    private String shareTitle = "这款App潮爆了!";
    private String shareDescription = "晚晚App，最好玩的夜生活互动社区。你可以看到在酒吧等夜生活场所发布的文字，图片，语音，视频动态…";
    String shareUrl = Constant.websiteBaseUrl;
    private String shareImageUrl = "";
    Tencent tencent;
    /**
     * When this is "1", WeChat transaction IDs get a share_wechat prefix; only the constructor
     * that takes a flag sets it.
     */
    String shareFlag;

    Bitmap thumbBitmap = null;
    Handler handler;

    /**
     * Shared by all instances, this holds the ID of the latest WeChat request. It is left empty
     * when that attempt stopped because WeChat is not installed.
     */
    public static String transactionId = "";

    /**
     * new Handler() binds to the calling thread's Looper, so the constructor must run on a thread
     * that has one, normally the main thread. Later QQ results are delivered through that handler.
     */
    public ShareUtil(Activity ctsc, String title, String desc, String url,
            String imgUrl, Bitmap bitmap) {
        activity = ctsc;
        handler = new Handler();
        if (!TextUtils.isEmpty(title)) {
            shareTitle = title;
        }
        if (!TextUtils.isEmpty(desc)) {
            shareDescription = desc;
        }
        if (!TextUtils.isEmpty(url)) {
            shareUrl = url;
        }
		// When imgUrl is empty the bitmap is dropped, so WeChat shares then use the bundled
		// resource image as the thumbnail.
		if (!TextUtils.isEmpty(imgUrl)) {
			shareImageUrl = imgUrl;
			thumbBitmap = bitmap;
		}
    }
    
    public ShareUtil(Activity ctsc, String title, String desc, String url,
            String imgUrl, Bitmap bitmap, String flag) {
        activity = ctsc;
        handler = new Handler();
        if (!TextUtils.isEmpty(title)) {
            shareTitle = title;
        }
        if (!TextUtils.isEmpty(desc)) {
            shareDescription = desc;
        }
        if (!TextUtils.isEmpty(url)) {
            shareUrl = url;
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            shareImageUrl = imgUrl;
            thumbBitmap = bitmap;
        }
        if(!TextUtils.isEmpty(flag)) {
        	shareFlag = flag;
        }
    }

    /**
     * The user id and name are kept only for reportShare, which reports only when uName is
     * non-empty.
     */
    public ShareUtil(String uId, String uName, Activity ctsc, String title,
            String desc, String url, String imgUrl, Bitmap bitmap) {
        userId = uId;
        userName = uName;
        activity = ctsc;
        handler = new Handler();
        if (!TextUtils.isEmpty(title)) {
            shareTitle = title;
        }
        if (!TextUtils.isEmpty(desc)) {
            shareDescription = desc;
        }
        if (!TextUtils.isEmpty(url)) {
            shareUrl = url;
        }
		if (!TextUtils.isEmpty(imgUrl)) {
			shareImageUrl = imgUrl;
			thumbBitmap = bitmap;
		}
    }

    /**
     * Reports only for a logged-in user and only when flag is "1".
     */
    public static void startCheckTask(String flag) {
        if (UserUtil.currentUser != null && !TextUtils.isEmpty(flag)
                && "1".equals(flag)) {
            new TaskReportThread().start();
        }
    }
    
    /**
     * show() has to come first: the dialog window only gets its decor after show, and the
     * setContentView call below then replaces the default dialog content. MATCH_PARENT width with
     * BOTTOM gravity makes the dialog a full-width panel at the foot of the screen.
     */
    public final void showShareDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(2130903271);
        window.findViewById(2131100306).setOnClickListener(new ShareCancelOption(this, dialog));
        window.findViewById(2131100512).setOnClickListener(new ShareFirstChoice(this, dialog));
        window.findViewById(2131100513).setOnClickListener(new ShareSecondChoice(this, dialog));
        window.findViewById(2131100578).setOnClickListener(new ShareQqChoice(this, dialog));
        window.findViewById(2131100516).setOnClickListener(new ShareCopyChoice(this, dialog));
        dialog.setOnCancelListener(new ShareCancelListenerAlt(this));
    }

    /**
     * Stops with a toast if WeChat is not installed. Otherwise it registers the app and builds a
     * webpage message from the stored texts and URL, with thumbBitmap or the bundled resource
     * image as thumbnail. way 0 sends to scene 0 (a chat), and any other value sends to scene 1
     * (the timeline).
     */
    public final void shareToWechat(int way) {
        transactionId = "";
        if (!CommonUtil.isPackageInstalled(activity, "com.tencent.mm")) {
        	PopUtil.showToast(activity, "还没有安装微信哦~");
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(activity, Constant.wechatAppId);
        wxApi.registerApp(Constant.wechatAppId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareTitle;
        message.description = shareDescription;
        if (thumbBitmap != null) {
            message.setThumbImage(thumbBitmap);
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(),
                    2130837882);
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Because transactionId was reset to empty just above, the ID is just the current time in
        // milliseconds, with share_wechat added in front when shareFlag is "1".
        transactionId = new StringBuilder(String.valueOf(transactionId))
                .append(String.valueOf(System.currentTimeMillis())).toString();
        if("1".equals(shareFlag)) {
        	transactionId = "share_wechat" + transactionId;
        }
        req.transaction = transactionId;
        req.message = message;
        req.scene = way == 0 ? 0 : 1;
        wxApi.sendReq(req);
    }

    /**
     * Uses the same layout as showShareDialog but wires a separate set of listeners. It also shows
     * one more option, which is bound to the given HuoDong.
     */
    public final void showActivityShareDialog(HuoDong hd) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(2130903271);
        window.findViewById(2131100306).setOnClickListener(new ShareCancelListener2(this, dialog));
        window.findViewById(2131100512).setOnClickListener(new ShareModeFirstClickListener(this, dialog));
        window.findViewById(2131100513).setOnClickListener(new ShareModeSecondClickListener(this, dialog));
        window.findViewById(2131100578).setOnClickListener(new ShareQqOption(this, dialog));
        window.findViewById(2131100516).setOnClickListener(new ShareCopyOption(this, dialog));
        window.findViewById(2131100579).setVisibility(View.VISIBLE);
        window.findViewById(2131100579).setOnClickListener(new ShareWanquanOption(this, dialog, hd));
        dialog.setOnCancelListener(new ShareCancelListener(this));
    }
    
    /**
     * The share is reported before QQ is launched, so it is counted whatever the user then does.
     * The following work runs on a new thread, not on the caller's.
     */
    public final void shareToQQ() {
        if (!CommonUtil.isPackageInstalled(activity, "com.tencent.mobileqq")) {
            PopUtil.showToast(activity, "还没有安装QQ哦~");
            return;
        }
        reportShare();
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        new Thread(new ShareRetryTask(this)).start();
    }
    
    /** Told when a share succeeded (none by default). */
    ActionCallback shareCallback;

    /**
     * A null callback is skipped, so callers can pass the unset shareCallback field.
     */
    static void notifyShareSuccess(ActionCallback callback) {
        if (callback != null) {
            callback.onAction();
        }
    }

    /** Drops the thumbnail, so the next share falls back to the logo. */
    static void recycleThumb(ShareUtil util) {
        if (util.thumbBitmap != null) {
            util.thumbBitmap.recycle();
            util.thumbBitmap = null;
        }
    }

    public final void share() {
        showShareDialog();
    }

    /**
     * Only the constructor taking uId and uName sets userName, so instances built with the other
     * constructors never report.
     */
    public final void reportShare() {
        if (!TextUtils.isEmpty(userName)) {
            StatisticsManagerHolder.instance.reportShare(userId, userName);
        }
    }
    
    /**
     * tencent must already have been created by shareToQQ. The bundle uses req_type 1 with title,
     * summary and target URL. A non-empty image URL is sent as imageUrl; otherwise the bundled
     * logo is saved under the name logo and passed by its local path, formatsDir + "/logo".
     */
    public final void shareWebpageToQQ() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareTitle);
        bundle.putString("summary", shareDescription);
        bundle.putString("targetUrl", shareUrl);
        // shareImageUrl starts as an empty string and changes only when a constructor receives a
        // non-empty imgUrl.
        if (!"".equals(shareImageUrl)) {
            bundle.putString("imageUrl", shareImageUrl);
        } else {
            Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), 2130837882);
            CommonUtil.saveBitmap(logo, "logo");
            bundle.putString("imageLocalUrl", new StringBuilder(String.valueOf(Constant.formatsDir)).append("/logo").toString());
        }
        bundle.putString("appName", "晚晚");
        tencent.shareToQQ(activity, bundle, new BaseUiListener(this));
    }

    /**
     * Receives the QQ share outcome for one ShareUtil. Every outcome recycles and clears that
     * instance's thumbnail to free its pixels. Complete and error post a runnable to the
     * instance's handler so it runs on that handler's thread, while cancel posts nothing.
     */
    public static class BaseUiListener implements IUiListener {
	
    	final ShareUtil shareUtil;

    	public BaseUiListener(ShareUtil util) {
    		shareUtil = util;
    	}

    	@Override
    	public void onCancel() {
    		if (shareUtil.thumbBitmap != null) {
    			shareUtil.thumbBitmap.recycle();
    			shareUtil.thumbBitmap = null;
    		}
    	}

    	@Override
    	public void onComplete(Object response) {
    		if (shareUtil.thumbBitmap != null) {
    			shareUtil.thumbBitmap.recycle();
    			shareUtil.thumbBitmap = null;
    		}
    		shareUtil.handler.post(new ShareSuccessRunnable(this));
    	}

    	@Override
    	public void onError(UiError error) {
    		if (shareUtil.thumbBitmap != null) {
    			shareUtil.thumbBitmap.recycle();
    			shareUtil.thumbBitmap = null;
    		}
    		shareUtil.handler.post(new ShareFailureRunnable(this));
    	}

    }
}
