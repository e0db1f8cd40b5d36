/*
 * Static photo helpers for image capture and upload. getExifRotation reads a file's EXIF
 * orientation as degrees, which rotateBitmap can then apply to a bitmap. getBlurredBitmap makes a
 * small blurred backdrop sized to a view, and startCameraCapture asks a camera app to save a photo
 * into a given file. startTask launches a background upload thread, and updateGraph posts an image
 * URL and its size for the current user. The methods share no state; getImgUrlFromJson pulls the
 * img_url field out of an upload reply.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUtil {
    /**
     * Maps the EXIF orientation tag to clockwise degrees: ORIENTATION_ROTATE_90 (6) gives 90,
     * ORIENTATION_ROTATE_180 (3) gives 180 and ORIENTATION_ROTATE_270 (8) gives 270. Any other
     * value gives 0, including the default 1 used when the tag is absent. A file that cannot be
     * read also gives 0.
     */
    public static int getExifRotation(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int attrInt = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (attrInt) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a new bitmap of the source rotated by angle degrees, and createBitmap sizes the
     * result to fit the turned image. For example, a 400x300 bitmap rotated by 90 comes back as
     * 300x400, and filtering smooths the pixels for angles that are not multiples of 90.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();// 创建操作图片用的矩阵对象
        matrix.postRotate(angle);// 执行图片的旋转动作
        System.out.println("angle2=" + angle);
        // 创建并返回旋转后的位图对象
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * The view must already be measured, and each side must be at least 16 pixels; otherwise the
     * divided size truncates to 0 and createBitmap throws. For example, a 1080x1920 view gives a
     * 67x120 bitmap, because 1080/16 = 67.5 is truncated.
     */
    public static Bitmap getBlurredBitmap(Bitmap sentBitmap, View con) {
        float scaleFactor = 16;
        Bitmap bitmap_bg = Bitmap.createBitmap(
                (int) (con.getMeasuredWidth() / scaleFactor),
                (int) (con.getMeasuredHeight() / scaleFactor),
                Bitmap.Config.ARGB_8888);
        Canvas cs = new Canvas(bitmap_bg);
        cs.translate(0f, 0f);
        // Scaling the canvas by 1/16 draws the source at the same reduced scale from the top-left
        // corner, so the part of the source that covers the view's area fills the small bitmap.
        cs.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the 16x downscale, so the blur starts from averaged pixels
        // instead of sampled ones.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        cs.drawBitmap(sentBitmap, 0, 0, paint);
        return FastBlur.blurBitmap(bitmap_bg);
    }

    /**
     * Sends the user id of UserUtil.currentUser with the image URL, width and height in a signed
     * POST, then parses the reply into a BaseHttpResult. currentUser must be set before this call.
     */
    public static BaseHttpResult updateGraph(String imgUrl, String width,
            String height) {
        String url = Constant.loadUserImgUrl;
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("userid", UserUtil.currentUser.getUserId());
        parameters.put("img_url", imgUrl);
        parameters.put("width", width);
        parameters.put("height", height);

        String result = CommonUtil.sendSignedPostRequest(url, parameters);
        String msg = "update graph result:" + result;
        return BaseHttpResult.fromJson(result);
    }

    /**
     * Creates the app root directory first and then the photo directory. mkdir makes only the last
     * path element, so this order matters when photoDir lies under appRootDir. The directories are
     * created even when external storage turns out not to be mounted.
     */
    public static void startCameraCapture(Activity activity, File img_file) {
        File file = new File(Constant.appRootDir);
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(Constant.photoDir);
        if (!file1.exists()) {
            file1.mkdir();
        }

        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(activity.getApplicationContext(), "SD卡不可用",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = null;
        try {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("orientation", 1);
            // EXTRA_OUTPUT tells the camera app to write the full-size capture into img_file, so
            // the caller reads the photo from that file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img_file));
            intent.putExtra("return-data", true);
            // The result comes back to the activity with request code RESULT_FIRST_USER + 8, that
            // is 1 + 8 = 9.
            activity.startActivityForResult(intent, Activity.RESULT_FIRST_USER
                    + 8);
        } catch (Exception e) {
            // Reached when no activity can handle the capture intent, so the user sees a toast
            // instead of a crash.
            Toast.makeText(activity.getApplicationContext(), "相机不可用",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void startTask(String path, String url, Handler handler,
            int what) {
        // If path or url is empty, no thread is started and handler never receives a message with
        // this what.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(url)) {
            new ImageUploadThread(path, url, handler, what).start();
        }
    }

    /**
     * Returns the img_url string from a JSON reply, or an empty string when the field is absent or
     * the text is not valid JSON.
     */
    static String getImgUrlFromJson(String json) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("img_url")) {
                url = jsonObject.getString("img_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }
}
