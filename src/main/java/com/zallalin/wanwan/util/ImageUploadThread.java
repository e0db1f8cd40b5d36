/*
 * Uploads a local image file off the UI thread, reads the file's URL from the response and submits
 * it to uploadUrl, retrying the submit up to three times. The handler receives messageWhat only
 * after a submit returns code 1000; a missing file, an empty upload response or three failed
 * submits send nothing.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;

import java.io.File;

/**
 * 上传图片并提交图片地址的后台线程
 */
final class ImageUploadThread extends Thread {
    private final String filePath;//待上传图片本地绝对路径
    private final String uploadUrl;//更新信息地址
    private final Handler resultHandler;//用于异步处理上传成功后的ui变化
    private final int messageWhat;//接受消息的类别

    ImageUploadThread(String path, String url, Handler handler, int msg) {
        super();
        filePath = path;
        uploadUrl = url;
        resultHandler = handler;
        messageWhat = msg;
    }

    @Override
    public final void run() {
        File file = new File(filePath);
        if (file.exists()) {
            // The file goes to the fixed image-upload address under the form field "filename";
            // uploadUrl is used only for the submit below.
            String json = CommonUtil.uploadFile(file, Constant.getImageUrlsUrl, "filename");//图片上传服务器
            if (!TextUtils.isEmpty(json)) {
                String url = PhotoUtil.getImgUrlFromJson(json);//从Json中获取文件访问路径
                BaseHttpResult result = null;
                for (int i = 0; i < 3; i++) {
                    result = UserUtil.uploadAvatar(uploadUrl, url);
                    if (result != null && result.getCode() == 1000) {
                        break;
                    }
                }
                if (resultHandler != null && result != null && result.getCode() == 1000) {
                    resultHandler.sendEmptyMessage(messageWhat);
                }
            }
        }
    }

}
