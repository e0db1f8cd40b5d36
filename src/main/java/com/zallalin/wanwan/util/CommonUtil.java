/*
 * Static Android helpers for a client that talks to a JSON backend over HTTP. The fetch methods
 * send a form-encoded POST and pass any non-empty body to a private parser. Signed fetches first
 * go through buildSignedQuery, which adds session and account fields. Each parser accepts only a
 * "code" of "1000" (parseUserInfo also takes "1002") and maps the "info" payload into bean
 * objects, using getJsonString for defaulted reads and parseDyn, parseImage and getAgeFromDate for
 * nested records. Other helpers cover bitmap shaping and saving, multipart upload, unit
 * conversion, network type, one-shot location and login prompts. Shared state is the static
 * locationClient, set by initLocation and cleared by MyLocationListener, and the cached windowTop;
 * the short methods at the end delegate to the ones above.
 */
package com.zallalin.wanwan.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.activity.LoginAndRegistActivity;
import com.zallalin.wanwan.bean.Address;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.bean.Comment;
import com.zallalin.wanwan.bean.Diagram;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.bean.ProductItem;
import com.zallalin.wanwan.bean.Theme;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.UserExpand;
import com.zallalin.wanwan.bean.UserZan;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.view.tagview.Tag;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {
	/**
	 * Non-null while a location request is running. initLocation builds a client only while this
	 * is null, and MyLocationListener stops and clears it on its first callback, so the next
	 * initLocation call starts a fresh request.
	 */
	public static LocationClient locationClient = null;

	/**
	 * Treats the input as a count of hundredths, divides by 100 and formats with at most two
	 * decimals and no trailing zeros: "12345" gives "123.45", "1200" gives "12", "5" gives "0.05".
	 * Empty, null or non-numeric input returns "0" because the parse exception is swallowed.
	 */
	public static String formatMoney(String money) {
		String amount = "0";
		try {
			if (!TextUtils.isEmpty(money)) {
				double temp = Double.parseDouble(money) / 100;
				DecimalFormat moneyFormat = new DecimalFormat("0.##");
				amount = moneyFormat.format(temp);
			}
		} catch (Exception e) {
		}
		return amount;
	}

	/**
	 * Uses the EditText's window token, so the view should be attached to a window for the
	 * keyboard to close.
	 */
	public static void hideKeyboard(Context context, EditText editText){
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
		hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	/**
	 * Signed POST with no caller parameters; buildSignedQuery supplies the map. Returns an empty
	 * list, never null, when the request fails (sendPostRequest gives null) or the body is empty.
	 */
	public static List<City> fetchCityList(String urlpath) {
		List<City> cityList = new ArrayList<City>();
		String result = sendSignedPostRequest(urlpath, (Map<String, Object>) null);
		if (result != null && !"".equals(result)) {
			cityList = parseCityList(result);
		}
		return cityList;
	}
	/**
	 * Same flow as fetchCityList, but parses the single flat "info" array through
	 * parseSelCityList.
	 */
	public static List<City> fetchSelCityList(String urlpath) {
		List<City> cityList = new ArrayList<City>();
		String result = sendSignedPostRequest(urlpath, (Map<String, Object>) null);
		if (result != null && !"".equals(result)) {
			cityList = parseSelCityList(result);
		}
		return cityList;
	}
	/**
	 * Returns null when no body comes back, and otherwise the map from parseMorebarTypes, which is
	 * empty when the code is not "1000". The caller's params map gains the signing keys.
	 */
	public static Map<String, Object> fetchMorebarTypes(String urlpath, Map<String, Object> params) {
		Map<String, Object> map = null;
		String result = sendSignedPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			map = parseMorebarTypes(result);
		}
		return map;
	}
	/**
	 * Null both when the request fails and when the server code is not "1000" or "info" is
	 * missing.
	 */
	public static UserExpand fetchUserExpand(String urlpath, Map<String, Object> params) {
		UserExpand userExpand = null;
		String result = sendSignedPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			userExpand = parseUserExpand(result);
		}
		return userExpand;
	}
	/**
	 * Unsigned POST of a query string the caller has already built. ordind is passed through; a
	 * value of 1 makes the parser put the current-address entry first.
	 */
	public static List<Address> fetchAddressList(String urlpath, String params, int ordind) {
		List<Address> adList = new ArrayList<Address>();
		String result = sendPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			adList = parseDynAddressList(result, ordind);
		}
		return adList;
	}
	/**
	 * Null only when the request yields no body. Otherwise the map holds only the keys whose
	 * source fields were present (see parseHomeList).
	 */
	public static Map<String, Object> fetchHomeMap(String urlpath, String params) {
		Map<String, Object> map = null;
		String result = sendPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			map = parseHomeList(result);
		}
		return map;
	}
	/**
	 * Null when the request fails, but an empty list when the server answers with a code other
	 * than "1000".
	 */
	public static List<Product> fetchProductList(String urlpath, String params) {
		List<Product> moreBarList = null;
		String result = sendPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			moreBarList = parseMoreBarList(result);
		}
		return moreBarList;
	}
	/**
	 * Null on a failed request, a code other than "1000", or a missing "info".
	 */
	public static Dyn fetchDyn(String urlpath, String params) {
		Dyn dyn = null;
		String result = sendPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			dyn = parseDynUser(result);
		}
		return dyn;
	}
	/**
	 * Empty list rather than null on any failure.
	 */
	public static List<UserZan> fetchUserZanList(String urlpath, String params) {
		List<UserZan> zanList = new ArrayList<UserZan>();
		String result = sendPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			zanList = parseUserZanList(result);
		}
		return zanList;
	}
	/**
	 * 获取用户信息
	 * @param urlpath 请求地址
	 * @return
	 */
	public static User fetchUser(String urlpath, Map<String, Object> params) {
		// The result is null only when there is no body or the JSON lacks a readable "code" or
		// "msg". A server error code still yields a User that carries code and msg (see
		// parseUserInfo).
		User user = null;
		String result = sendSignedPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			user = parseUserInfo(result);
		}
		return user;
	}
	/**
	 * 填充下单Card数据
	 * @param urlpath 请求地址
	 * @return
	 */
	public static Order fetchOrder(String urlpath, Map<String, Object> params) {
		// Null unless the body parses with code "1000". An exception partway through parsing still
		// returns the partly filled Order.
		Order order = null;
		String result = sendSignedPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			order = parseOrderState(result);
		}
		return order;
	}
	/**
	 * Flat order details; null on a failed request or a code other than "1000".
	 */
	public static Order fetchOrderInfo(String urlpath, Map<String, Object> params) {
		Order order = null;
		String result = sendSignedPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			order = parseOrderInfo(result);
		}
		return order;
	}
	/**
	 * Signed variant that parses a flat "info" array of name/address pairs.
	 */
	public static List<Address> fetchAddressListByMap(String urlpath,
			Map<String, Object> params) {
		List<Address> adList = new ArrayList<Address>();
		String result = sendSignedPostRequest(urlpath, params);
		if (result != null && !"".equals(result)) {
			adList = parseSearchAddresses(result);
		}
		return adList;
	}
	/**
	 * 计算年龄
	 * @param birthday 出生日期
	 * @return
	 */
	@SuppressLint("SimpleDateFormat") public static String birthdayToAge(String birthday) {
		// Returns "" for empty input, the input unchanged if it is not yyyy-MM-dd, "0" for a
		// future date, and otherwise whole years. One is subtracted when this year's birthday has
		// not come yet, and 0 is raised to 1. For example, a year difference of 30 with the birth
		// month later than the current month gives "29".
		if (TextUtils.isEmpty(birthday)) {
			return "";
		}
		try {
			Date birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(birthday); 
			int year = Calendar.getInstance().get(Calendar.YEAR);
			int month = Calendar.getInstance().get(Calendar.MONTH);
			int date = Calendar.getInstance().get(Calendar.DATE);
			Calendar birthDateCalendar = Calendar.getInstance();
			// birthDateCalendar still holds the current time here, so this compares now with the
			// birth instant before setTime overwrites it.
			if (birthDateCalendar.getTime().getTime() < birthDate.getTime()) {
				// 还没出生
				return "0";
			} else {
				birthDateCalendar.setTime(birthDate);
				int birthDateYear = birthDateCalendar.get(Calendar.YEAR);
				int birthDateMonth = birthDateCalendar.get(Calendar.MONTH);
				int birthDateDate = birthDateCalendar.get(Calendar.DATE);
				int age = year - birthDateYear;
				if (month < birthDateMonth || (month == birthDateMonth && date < birthDateDate)) {
					age--;
				}
				// Anyone born less than a year ago is reported as 1; only a future birth date
				// produces "0".
				if (age == 0) {
					age = 1;
				}
				return age + "";
			}
		} catch (Exception e) {
			// Unparseable birthday text is handed back as is, so callers can receive non-numeric
			// text.
			return birthday;
		}
		
	}
	
	/**
	 * 计算玩玩年龄
	 * @param birthdayDate
	 * @return
	 */
	public static int getAgeFromDate(Date birthdayDate) {
		
		// Same rule as birthdayToAge on a Date: 0 for the future, at least 1 otherwise.
		// birthdayDate must be non-null.
		int age = 1;
		Calendar nowCalendar = Calendar.getInstance();
		if (nowCalendar.getTime().getTime() < birthdayDate.getTime()) {
			// 还没出生
			return 0;
		} else {
			int year = nowCalendar.get(Calendar.YEAR);
			int month = nowCalendar.get(Calendar.MONTH);
			int date = nowCalendar.get(Calendar.DATE);
			// The current year, month and day are read before this setTime, because the same
			// Calendar is then reused for the birth date.
			nowCalendar.setTime(birthdayDate);
			int birthDateYear = nowCalendar.get(Calendar.YEAR);
			int birthDateMonth = nowCalendar.get(Calendar.MONTH);
			int birthDateDate = nowCalendar.get(Calendar.DATE);
			age = year - birthDateYear;
			if (month < birthDateMonth || (month == birthDateMonth && date < birthDateDate)) {
				age--;
			}
			if (age == 0) {
				age = 1;
			}
			return age;
		}
	}
	/**
	 * 计算文件夹大小
	 * @param file 文件夹
	 * @return 所有文件的总字节数
	 */
	public static long getFolderSize(File file) {
		// Sums file lengths recursively. listFiles returns null for a plain file or an unreadable
		// directory, so passing a file gives 0, not its length.
		long size = 0L;
		File[] fileList = file.listFiles();
		if (fileList == null) {
			return size;
		}
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size = size + getFolderSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
		return size;
	}
	/**
	 * 上传图片
	 * @param path 文件路径
	 */
	public static String uploadImage(String path) throws IOException, JSONException{
		String realUrl = "";
		Bitmap bitmap = Bimp.loadSampledBitmap(path);
		// The name is taken between the last "/" and the last ".": "/dir/pic.jpg" gives "pic".
		// With no "." after the last "/", substring throws StringIndexOutOfBoundsException.
		int beginIndex = path.lastIndexOf("/");
		int endIndex = path.lastIndexOf(".");
		
		String fileName = path.substring(beginIndex + 1, endIndex);
		saveBitmap(bitmap, fileName);
		
		// 压缩图片完成
		File file = new File(Constant.formatsDir + File.separator + fileName + ".JPEG");
		// saveBitmap appends ".JPEG" for every name except "logo", which is why the file is
		// rebuilt with that suffix. The field name sent to the server is "filename".
		String result = uploadFile(file, Constant.getImageUrlsUrl, "filename");
		// uploadFile returns "" on any failure, and new JSONObject("") throws JSONException, so a
		// failed upload reaches the caller as that exception rather than an empty URL.
		JSONObject resultobj = new JSONObject(result);
		realUrl = resultobj.getString("img_url");
		return realUrl;
	}
	/**
	 * 获取手机屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		// Pixel width of the current display metrics, which follows the current orientation.
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		return screenWidth;
	}
	/**
	 * 获取手机屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		int screenHeight = dm.heightPixels;
		return screenHeight;
	}

	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the framework dimen by name. getIdentifier returns 0 when it is absent, and the
		// height then stays 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Cache for getWindowTop; 0 means not yet measured.
	 */
	public static int windowTop = 0;	
	/**
     * activity is the Activity from which you called this method.
     */
    public static int getWindowTop(Activity activity) {
    	
    	// Once a non-zero top is stored, later calls return it without measuring again. A frame
    	// top of 0, such as before layout, is measured again on every call.
    	if (windowTop == 0) {
    		Rect rect= new Rect(); 
            View rootView = activity.getWindow().getDecorView(); 
            rootView.getWindowVisibleDisplayFrame(rect); 
            windowTop = rect.top;  
     	}
    	
        return windowTop;  
    }
    
	/**
	 * dp转px
	 * @param context 上下文
	 * @param dpValue dp值
	 * @return 像素值
	 */
	public static int dpToPx(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at
		// density 2.75 is 27.5 + 0.5 = 28.0, so 28.
		final float scale = context.getResources().getDisplayMetrics().density;  
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * Keeps the same +0.5 offset without truncating, so 10dp at density 2 returns 20.5.
	 */
	public static float dpToPxFloat(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (dpValue * scale + 0.5f);
	}
	
	/**
	 * 转匀圆形
	 * 
	 * @param bitmap 
	 * 
	 * @return 正方圆形Bitmap
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		
		// Crops a centered square whose side is the shorter dimension, paints an opaque circle
		// (rounded rect with radius half the side), then draws the crop with SRC_IN so only pixels
		// inside the circle keep alpha. A 300x200 input gives roundPx 100, source rect
		// (50,0,250,200) and a 200x200 output. Null input returns null.
		Bitmap output = null;
		final float roundPx;
		
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		
		if (bitmap == null) {
			return null;
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		// A tall or square image keeps its top width rows instead of being centered vertically:
		// 200x300 uses source rows 0 to 200.
		if (width <= height) {
			// Integer division drops the half before conversion, so width 201 gives radius 100.
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right =width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;

			// Also integer division: 301x200 gives clip 50 and a source 201 wide drawn into 200,
			// so the crop is scaled slightly.
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}
		
		output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		final Canvas canvas = new Canvas(output);
		// Only the alpha of this color matters, because SRC_IN keeps the destination alpha and
		// takes the color from the bitmap.
		final int _color = 0xff424242;
		final Paint paint = new Paint();
		
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);
		
		paint.setAntiAlias(true);
		
		// Starts fully transparent so everything outside the circle stays at alpha 0 in the
		// ARGB_8888 output.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(_color);
		
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		
		return output;
	}
	/**
	 * 转圆角图片
	 * 
	 * @param bitmap
	 * @param radius 圆角半径
	 * 
	 * @return 圆角Bitmap
	 */
	public static Bitmap toRoundCornerBitmap(Bitmap bitmap, int radius) {

		// output starts as the input, so if createBitmap throws, the original bitmap comes back
		// unchanged; a null input returns null.
		Bitmap output = bitmap;
		Canvas canvas;
		
		try {
			
			int width = bitmap.getWidth() + 0;
			int height = bitmap.getHeight() + 0;
			
			String widthTag = "width" + width;
			String heightTag = "height" + height;

			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(output);
			
			final int _color = 0xff000000;
			final Paint paint = new Paint();
			
			final Rect src = new Rect(0, 0, width, height);
			final Rect dst = new Rect(0, 0, width, height);
			final RectF rectF = new RectF(new Rect(0, 0, width, height));
			
			paint.setAntiAlias(true);
			
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(_color);
			
			// Same mask technique as toCircleBitmap over the full image; radius is in pixels and
			// used for both corner axes.
			canvas.drawRoundRect(rectF, radius, radius, paint);
			
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, src, dst, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return output;
	}
	/**
	 * 根据View缩放Bitmap
	 * 
	 * @param bitmap
	 * @param view
	 * @return 缩放后的Bitmap
	 */
	public static Bitmap scaleBitmapToView(Bitmap bitmap, View view) {
		// Crops a full-width, vertically centered band that has the view's aspect ratio, scales it
		// to the view's measured size and passes it with the view to PhotoUtil.getBlurredBitmap.
		// Bitmap 1000x2000 with view 500x250: cutHeight = (1000/500)*250 = 500, cropTop = 750,
		// rows 750 to 1250 scaled to 500x250. The view must be measured with a non-zero size, or a
		// Bitmap factory call throws.
		float bitHeight = bitmap.getHeight();
		float bitWidth = bitmap.getWidth();
		float toHeight = view.getMeasuredHeight();
		float toWidth = view.getMeasuredWidth();
		
		float cutHeight = (bitWidth / toWidth) * toHeight;
		// A bitmap shorter than the required band keeps its full height, so the final scale
		// stretches it to the view's ratio.
		if (cutHeight > bitHeight) {
			cutHeight = bitHeight;
		}
		int cropTop = (int) ((bitHeight - cutHeight) / 2);
		if (cropTop < 0) {
			cropTop = 0;
		}
		
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, cropTop, (int) bitWidth, (int) cutHeight);
		
		return PhotoUtil.getBlurredBitmap(Bitmap.createScaledBitmap(scaledBitmap, (int) toWidth, (int) toHeight, true), view);
	}

	/**
	 * Writes a quality-100 JPEG into Constant.formatsDir, creating Constant.appRootDir and then
	 * formatsDir with mkdir, which makes a single directory and not missing parents. The name
	 * "logo" is stored without an extension; any other name gets ".JPEG". An existing file is
	 * deleted first. IO errors are only printed, so callers cannot tell whether the write
	 * succeeded.
	 */
	public static void saveBitmap(Bitmap bm, String picName) {
		Log.e("", "保存图片");
		try {
			File dir = new File(Constant.appRootDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			dir = new File(Constant.formatsDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			File file;
			if ("logo".equals(picName)) {
				file = new File(Constant.formatsDir, picName);
			} else {
				file = new File(Constant.formatsDir, picName + ".JPEG");
			}
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			Log.e("", "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Same write rules as saveBitmap; returns the written path, or null when a
	 * FileNotFoundException or IOException is caught.
	 */
	public static String saveBitmapAndGetPath(Bitmap bm, String picName) {
		Log.e("", "保存图片");
		try {
			File dir = new File(Constant.appRootDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			dir = new File(Constant.formatsDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			File file;
			if ("logo".equals(picName)) {
				file = new File(Constant.formatsDir, picName);
			} else {
				file = new File(Constant.formatsDir, picName + ".JPEG");
			}
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			Log.e("", "已经保存");
			return file.getPath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 删除文件
	 * @param context
	 * @param thispath 文件或文件夹路径
	 * @param isContinue		是否连同文件夹中包含的所有文件
	 */
	public static void deleteFile(Context context, String thispath, boolean isContinue) {
		
		// Does nothing unless WRITE_EXTERNAL_STORAGE is granted or the path is empty. A
		// directory's children are always deleted recursively; isContinue only decides whether the
		// given path itself is removed. With false, a directory is emptied but kept, and a plain
		// file is left alone.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
			if (TextUtils.isEmpty(thispath)) {
				return;
			}
				
			File file = new File(thispath);
			if (file.isDirectory()) {
				File[] fs = file.listFiles();
				for (int i = 0; i < fs.length; i++) {
					deleteFile(context, fs[i].getAbsolutePath(), true);
				}
			}
			if (isContinue) {   
				if (!file.isDirectory()) {
					file.delete();
				} else {
					// A directory is removed only once it is empty, so one undeletable child keeps
					// its parent.
					if (file.listFiles().length == 0) {
						file.delete();
					}
				}
			}
		}
		
	}
	//上传文件   
	public static String uploadFile(File file,String RequestURL, String name){
		// Builds a one-part multipart/form-data body by hand: boundary line, Content-Disposition
		// with the field name and file name, an octet-stream header, a blank line, the file bytes,
		// CRLF, then the closing delimiter. Returns the server's "info" string only for HTTP 200
		// with JSON code "1000"; every other case, including a null file, returns "".
		String result = "";
		// A random UUID makes it unlikely that the boundary text occurs inside the file bytes.
		String BOUNDARY = UUID.randomUUID().toString();  //边界标识   随机生成
		String PREFIX = "--" , LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data";   //内容类型
		
		HttpURLConnection conn = null;
		try {
			URL url = new URL(RequestURL);
			conn = (HttpURLConnection) url.openConnection();
			// 180 * 1000 ms is three minutes, used for both the read and the connect timeout.
			conn.setReadTimeout(180*1000);   //3分钟连接超时
			conn.setConnectTimeout(180 *1000);
			conn.setDoInput(true);  //允许输入流
			conn.setDoOutput(true); //允许输出流
			conn.setUseCaches(false);  //不允许使用缓存
			conn.setRequestMethod("POST");  //请求方式
			conn.setRequestProperty("Charset", "utf-8");  //设置编码
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
			
			if(file!=null){
				/** 
	             * 当文件不为空，把文件包装并且上传 
	             */
				OutputStream outputSteam=conn.getOutputStream();
			
				DataOutputStream dos = new DataOutputStream(outputSteam);
				StringBuffer sb = new StringBuffer();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				/** 
	             * 这里重点注意： 
	             * name里面的值为服务器端需要的key 只有这个key 才可以得到对应的文件 
	             * filename是文件的名字，包含后缀名的 比如:abc.png 
	             */  
				sb.append("Content-Disposition: form-data; name=\""+name+"\"; filename=\"" + file.getName() + "\"" + LINE_END);
				sb.append("Content-Type: application/octet-stream; charset=utf-8" + LINE_END);
				sb.append(LINE_END);
				// getBytes without a charset uses the platform default, UTF-8 on Android, so a
				// non-ASCII file name is sent in that encoding.
				dos.write(sb.toString().getBytes());
				InputStream is = new FileInputStream(file);
				try {
					byte[] bytes = new byte[1024];
					int len = 0;
					while((len=is.read(bytes))!=-1){
						dos.write(bytes, 0, len);
					}
				} finally {
					is.close();
				}
				dos.write(LINE_END.getBytes());
				// The closing delimiter is "--" + boundary + "--" + CRLF, which ends the multipart
				// body.
				byte[] end_data = (PREFIX+BOUNDARY+PREFIX+LINE_END).getBytes();
				dos.write(end_data);
				dos.flush();
				dos.close();
				/** 
		             * 获取响应码  200=成功 
		             * 当响应成功，获取响应的流  
		             */  
				int res = conn.getResponseCode();
				String response = "response code:"+res;
				if(res==200){
					InputStream isPic = conn.getInputStream();
					if (isPic != null) {
						try {
							byte[] dataPic = readStream(isPic);
							result = new String(dataPic);
							String tag = "parseJSON:" + result;
							JSONObject resultobj = new JSONObject(result);
							String code = null;
							code = resultobj.getString("code");
							if ("1000".equals(code)) {
								return resultobj.getString("info");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		return "";
	
	}

	/**
	 * GET with 5 s connect and read timeouts and a desktop browser User-Agent. Returns the body
	 * decoded with the default charset on HTTP 200, and "" for any other status or any exception.
	 */
	public static String sendGetRequest(String path) {
		String reResult = "";
		try {
			String tag = "sendGetRequest path:" + path;
			URL url = new URL(path);
			// 得到链接
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 获取request
			conn.setRequestMethod("GET");
			conn.setReadTimeout(5 * 1000);
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
			// 获得相应内容 流
			if (conn.getResponseCode() == 200) {
				InputStream inputStream = conn.getInputStream();

				ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					outputstream.write(buffer, 0, len);
				}

				inputStream.close();
				outputstream.close();
				reResult = new String(outputstream.toByteArray());

				System.out.println("***************" + reResult + "******************");

			} else {
				System.out.println("------------------链接失败-----------------");
				reResult = "";
			}

		} catch (Exception ex) {
			ex.toString();
			ex.printStackTrace();
		}
		return reResult;
	}

	/**
	 * 传送POST请求
	 * 
	 * @param path
	 * @param params
	 * @return
	 */
	public static String sendPostRequest(String path, String params) {
		// Sends params as an x-www-form-urlencoded body with an explicit Content-Length and a 10 s
		// connect timeout; no read timeout is set here. Returns the body on HTTP 200 and null
		// otherwise. A null params throws inside the try and also yields null.
		String result = null;
		HttpURLConnection conn = null;
		try {
			String tag = "sendPostRequest path:" + path;
			// Content-Length must count encoded bytes, not characters, so the length comes from
			// this byte array.
			byte[] data = params.getBytes();
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setDoOutput(true);
			// 如果通过post提交数据，必须设置允许对外输出数据
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			OutputStream outStream = conn.getOutputStream();
			outStream.write(data);
			outStream.close();
			if (conn.getResponseCode() == 200) {
				byte[] resultData = readStream(conn.getInputStream());
				result = new String(resultData);
				String tagDetail = "HttpDetail( URL: " + path + "?" + params + ")";
				tagDetail = "HttpDetail( URL: " + path + ", RESULT: " + result + ")";
			}
		} catch (Exception ex) {
			ex.toString();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
	/**
	 * 传送带签名参数的POST请求
	 * @param path
	 * @param params
	 * @return
	 */
	public static String sendSignedPostRequest(String path, Map<String, Object> params) {
		// If buildSignedQuery fails it returns "", and that empty body is still posted.
		String data = buildSignedQuery(params);
		return sendPostRequest(path, data);
	}
	/**
	 * Turns the map into "key=value&..." after adding v and phonecode and, when a user is logged
	 * in, auserid and appsign. These keys overwrite caller entries of the same name and are
	 * written into the caller's own map. A null map is replaced by a new HashMap. On any exception
	 * the error is logged and "" is returned.
	 */
	public static String buildSignedQuery(Map<String, Object> queryParams) {
		StringBuffer sb = null;
		try {
			if (queryParams == null) {
				queryParams = new HashMap<String, Object>();
			}
			queryParams.put("v", Constant.sessionToken);
			queryParams.put("phonecode", Constant.loginUserId);
			User user = UserUtil.currentUser;
			if (user != null) {
				String userid = String.valueOf(user.getUserId());
				String encryptedPassword = user.getEncryptedPassword();
				// appsign is the upper-cased result of MD5.md5 over the user id text followed by
				// the stored encrypted password, so it changes whenever either changes.
				String appsign = MD5.md5(userid + encryptedPassword).toUpperCase();
				//封装身份认证参数
				queryParams.put("auserid", userid);
				queryParams.put("appsign", appsign);
			}
			sb = new StringBuffer();
			// By now the map holds at least v and phonecode, so the loop runs and the trailing
			// separator is removed.
			if (queryParams != null && !queryParams.isEmpty()) {
				Set<Map.Entry<String, Object>> entrySet = queryParams.entrySet();
				for (Map.Entry<String, Object> entry : entrySet) {
					sb.append(entry.getKey()).append("=");
					// Values go through String.valueOf and UTF-8 URL encoding, so a null value is
					// sent as "null"; keys are appended unencoded. Pair order follows the map's
					// iteration order, which a HashMap leaves unspecified.
					String value = URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8");
					sb.append(value);
					sb.append("&");
				}
				// Removes the "&" appended after the final pair.
				sb.deleteCharAt(sb.length() - 1);
		    } 
			String tag = "getPostUrlPath:" +sb.toString();
			return sb.toString();
		} catch (Exception e) {
			Log.e("CommonUtil", e.toString());
		}
		return "";
	}
	
	/**
	 * Returns defaultValue when the key is absent or getString throws. org.json returns non-string
	 * values as text, so the number 12 becomes "12" and a nested array comes back as JSON text,
	 * which parseDyn and parseUser re-parse with new JSONArray.
	 */
	public static String getJsonString(JSONObject jsonObject, String key, String defaultValue) {
		if (jsonObject.has(key)) {
			try {
				defaultValue = jsonObject.getString(key);
			} catch (JSONException e) {
			}
		}
		return defaultValue;
	}
	
	/**
	 * Reads to end of stream in 1 KB chunks and closes the input stream before returning.
	 */
	private static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		byte[] data = outSteam.toByteArray();
		inStream.close();
		outSteam.close();
		return data;
	}
	
	
	/**
	 * One-shot location callback: the first result stops and clears the shared locationClient, so
	 * the hourly scan span never repeats. The coordinates are saved only when latitude exceeds
	 * 0.1, so zero and all southern latitudes are dropped.
	 */
	public static class MyLocationListener implements BDLocationListener {
    	Context context;
    	public MyLocationListener(Context context){
    		this.context = context;
    	}
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			Double latitude = 0.0;
			Double lontitude = 0.0;
			latitude = bdLocation.getLatitude();
			lontitude = bdLocation.getLongitude();
			String tag = "latitude=" + latitude + "---longitude=" + lontitude;
			if(locationClient != null){
				locationClient.stop();
				locationClient = null;
			}
			if (latitude > 0.1d) {
				// saveLocation takes longitude first, then latitude.
				UserUtil.saveLocation(context, lontitude, latitude);
			}
		}

	}
	 /**
     * 初始化地图定位
     */
    public static void initLocation(Context context){
    	// No-op while a request is already running. Both the listener and the client receive the
    	// application context, so neither holds on to the caller's Activity.
    	if (locationClient == null) {
    		MyLocationListener myLocationListener = new MyLocationListener(context
					.getApplicationContext());
			locationClient = new LocationClient(context.getApplicationContext());
			locationClient.registerLocationListener(myLocationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			// Scan span 60 * 60 * 1000 ms is one hour, but the listener stops the client after the
			// first fix.
			option.setScanSpan(60 * 60 * 1000);
			option.setIsNeedAddress(true);
			locationClient.setLocOption(option);
			locationClient.start();
		}
  
    }

	/**
	 * 获取应用版本号
	 * @param context
	 * @return
	 */
	public static String getAppVersion(Context context){
		// Returns versionName, "" when there is no PackageManager or the lookup fails; versionName
		// itself can be null.
		String versionStr = "";
		PackageManager pm = context.getPackageManager();
		if(pm == null){
			return versionStr;
		}
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionStr = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionStr;
	}


	/**
	 * 获得渠道名
	 * @param context
	 * @return
	 */
	public static String getUmengChannel(Context context){
		String channelName = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
			.getApplicationInfo(context.getPackageName(),
			PackageManager.GET_META_DATA);
			 
			// When the manifest declares no meta-data, metaData is null and the resulting
			// exception is caught, giving "".
			Object channel = appInfo.metaData.get("UMENG_CHANNEL");
			if(channel != null){
				channelName = channel.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelName;
	}

	 /**
	  * Toast must be shown from a thread with a Looper, normally the main thread.
	  */
	 public static void showToast(Context context, String message) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	 }
	 /**
	  * 拨打电话
	  * @param context
	  * @param phone 电话号码
	  */
	 public static void dialPhone(Context context, String phone) {
		 // ACTION_DIAL only opens the dialer with the number filled in. NEW_TASK lets a
		 // non-Activity context start it, and when no app handles the intent the exception is
		 // caught and a toast is shown.
		 try {
			 Intent intent = new Intent(Intent.ACTION_DIAL);
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.setData(Uri.parse("tel:" + phone));
			 context.startActivity(intent);
		 } catch (Exception e) {
			 e.printStackTrace();
			 showToast(context.getApplicationContext(), "很抱歉,你的手机不支持电话功能~");
		 }
	 }
	 /**
	  * On code "1000" builds an Order from "info": the "order" object, the "su" service user,
	  * picture and title from "act" (or else "combo"), and "prodlist" lines followed by an
	  * optional discount line and a total line. Returns null for other codes. An exception logs
	  * and returns whatever was filled in so far.
	  */
	 private static Order parseOrderState(String parseJSON) {
		 String tag = "parseJsonToOrderState parseJSON:" + parseJSON;
		 Order order = null;
		 try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code)) {
				JSONObject infoobj = resultobj.getJSONObject("info");
				order = new Order();
				/******解析订单信息***********************************/
				if(infoobj.has("order")){
					JSONObject orderobj = infoobj.getJSONObject("order");
					String id = getJsonString(orderobj, "id", "0");
					String amount = getJsonString(orderobj, "amount", "1");
					String phone = getJsonString(orderobj, "phone", "");
					String price = getJsonString(orderobj, "price", "0");
					String merchant = getJsonString(orderobj, "merchant", "");
					String address = getJsonString(orderobj, "address", "");
					String oid = getJsonString(orderobj, "oid", "");
					String state = getJsonString(orderobj, "state", "0");
					String state1 = getJsonString(orderobj, "state1", "0");
					String inpay = getJsonString(orderobj, "inpay", "0");
					String ticket = getJsonString(orderobj, "ticket", "");
					String type = getJsonString(orderobj, "type", "1");
					String date = getJsonString(orderobj, "date", "");
					String time = getJsonString(orderobj, "time", "");
					String paytype = getJsonString(orderobj, "paytype", "bal");
					String pict = getJsonString(orderobj, "pict", "");
					String title = getJsonString(orderobj, "title", "");
					String statename1 = getJsonString(orderobj, "statename1", "");
					String statename2 = getJsonString(orderobj, "statename2", "");
					String restsecondforpayStr = getJsonString(orderobj, "restsecondforpay", "0");
					String restminuteforpay = "0";
					try{
						int restsecondforpay = Integer.parseInt(restsecondforpayStr);
						// Seconds are rounded up to whole minutes: 61 gives 2, 60 gives 1, 0 gives
						// 0. A non-numeric value leaves "0".
						restminuteforpay = (restsecondforpay + 59) / 60 + "";
					}catch(Exception e){
					}
					order.setId(id);
					order.setAmount(amount);
					order.setPhone(phone);
					order.setPrice(price);
					order.setMerchant(merchant);
					order.setAddress(address);
					order.setOid(oid);
					order.setState(state);
					order.setInpay(inpay);
					order.setState1(state1);
					order.setType(type);
					order.setPayType(paytype);
					// Date and time are joined with a space, so two missing fields give " ".
					order.setDateTime(date + " " +time);
					order.setStateName1(statename1);
					order.setStateName2(statename2);
					order.setRestMinuteForPay(restminuteforpay);
					order.setTicket(ticket);
					order.setPict(pict);
					order.setTitle(title);
				}
				/**********解析订单服务类型&服务名称********************/
				if(infoobj.has("su")){
					JSONObject suobj=infoobj.getJSONObject("su");
					String suid=getJsonString(suobj, "suid", "0");
					String suname=getJsonString(suobj, "suname", "");
					String supict=getJsonString(suobj, "supict", "");
					String suphone=getJsonString(suobj, "suphone", "");
					String sex=getJsonString(suobj, "sex", "1");
					String birthday=getJsonString(suobj, "birthday", "");
					String age = "";
					try {
						// An empty or malformed birthday throws ParseException, and age stays "".
						Date birthdayDate = new SimpleDateFormat("yyyy-MM-dd").parse(birthday); 
						age = getAgeFromDate(birthdayDate) + "";
					} catch (ParseException e) {

					}
					User su = new User();
					su.setUserId(suid);
					su.setName(suname);
					su.setUserPic(supict);
					su.setMobile(suphone);
					su.setSex(sex);
					su.setAge(age);
					order.setServiceUser(su);
				}
				//活动
				if(infoobj.has("act")){
					// "act" is checked before "combo", so "act" wins when both exist. Either one
					// overrides the pict and title already taken from "order".
					JSONObject actobj=infoobj.getJSONObject("act");
					String actpict=getJsonString(actobj, "pict", "");
					String acttitle=getJsonString(actobj, "title", "");
					order.setPict(actpict);
					order.setTitle(acttitle);
				}else if(infoobj.has("combo")){//套餐
					JSONObject comboobj=infoobj.getJSONObject("combo");
					String comboupict=getJsonString(comboobj, "pict", "");
					String combotitle=getJsonString(comboobj, "title", "");
					order.setPict(comboupict);
					order.setTitle(combotitle);
				}
				
				/******************************解析点单Card数据*****************************/
				if(infoobj.has("prodlist")){
					List<ProductItem> items = new ArrayList<ProductItem>();
					// getString followed by new JSONArray accepts "prodlist" either as an array or
					// as a string that holds array JSON.
					JSONArray itemarray = new JSONArray(infoobj.getString("prodlist"));
					for (int j = 0; j < itemarray.length(); j++) {
						JSONObject itemobj = itemarray.getJSONObject(j);
						String pid = getJsonString(itemobj, "pid", "0");//商品id
						String amountStr = getJsonString(itemobj, "amount", "0");//商品数量
						String unit = getJsonString(itemobj, "unit", "");//计量单位
						String priceStr = getJsonString(itemobj, "price", "0");//商品价格
						String productname = getJsonString(itemobj, "name", "0");//商品名称
						String moneyStr = getJsonString(itemobj, "money", "0");//商品金额
						ProductItem item = new ProductItem();
						item.setPid(pid);
						item.setAmount(amountStr);
						item.setUnit(unit);
						item.setPrice(priceStr);
						item.setName(productname);
						item.setMoney(moneyStr);
						items.add(item);
					}
					// "order" is required whenever "prodlist" exists; without it the exception
					// ends parsing before setProductItems, and the Order has no items.
					JSONObject ordinfo = infoobj.getJSONObject("order");
					String menumoney = getJsonString(ordinfo, "money", "0"); // 商家最终消费金额
					String menuamount = getJsonString(ordinfo, "menuamount", "0"); // 商品总数量
					String freemoney = getJsonString(ordinfo, "favour_money", "0"); // 优惠金额
					String freeinfo = getJsonString(ordinfo, "ext_data2", "");
					// favour_money must be numeric; any value above zero adds a line named from
					// ext_data2 with amount "0" and that money.
					if(Double.parseDouble(freemoney) > 0d){//有优惠
						ProductItem item = new ProductItem();
						item.setName(freeinfo);
						item.setAmount("0");
						item.setMoney(freemoney);
						items.add(item);
					}
					// The total line, labelled "合计", is always added last, using the order's
					// menuamount and money.
					ProductItem item = new ProductItem();
					item.setName("合计");
					item.setAmount(menuamount);
					item.setMoney(menumoney);
					items.add(item);
					order.setProductItems(items);
				}
			}
		} catch (Exception e) {
			Log.e("CommonUtil", e.toString());
		}
		 return order;
	}
	/**
	 * Copies flat fields from "info" with per-field defaults (type defaults to "8"). Null for
	 * codes other than "1000"; an exception returns the partly filled Order or null.
	 */
	private static Order parseOrderInfo(String parseJSON) {
		String tag = "parseJsonToOrderInfo parseJSON:" + parseJSON;
		Order order = null;
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code)) {
				JSONObject infoobj = resultobj.getJSONObject("info");
				order = new Order();
				String id=getJsonString(infoobj, "id", "0");
				String state=getJsonString(infoobj, "state", "0");
				String createtime=getJsonString(infoobj, "createtime", "");
				String pict=getJsonString(infoobj, "pict", "");
				String title=getJsonString(infoobj, "title", "");
				String price=getJsonString(infoobj, "price", "0");
				String amount=getJsonString(infoobj, "amount","1");
				String oid=getJsonString(infoobj, "oid", "");
				String ticket=getJsonString(infoobj, "ticket", "");
				String overdue=getJsonString(infoobj, "overdue", "0");
				String money=getJsonString(infoobj, "money", "0");
				String favourInfo=getJsonString(infoobj, "favour_info", "");
				String refund=getJsonString(infoobj, "refund", "0");
				String pid1=getJsonString(infoobj, "pid1", "0");
				String ptitle=getJsonString(infoobj, "ptitle", "");
				String inpay=getJsonString(infoobj, "inpay", "0");
				String type=getJsonString(infoobj, "type", "8");
				String time=getJsonString(infoobj, "time", "");
				String linkphone=getJsonString(infoobj, "linkphone", "");
				String linkman=getJsonString(infoobj, "linkman", "");
				String address=getJsonString(infoobj, "address", "");
				String actid=getJsonString(infoobj, "actid", "");
				String fulladdr=getJsonString(infoobj, "fulladdr", "");
				
				order.setId(id);
				order.setState(state);
				order.setCreateTime(createtime);
				order.setPict(pict);
				order.setTitle(title);
				order.setPrice(price);
				order.setAmount(amount);
				order.setOid(oid);
				order.setTicket(ticket);
				order.setOverdue(overdue);
				order.setMoney(money);
				order.setFavourInfo(favourInfo);
				order.setRefund(refund);
				order.setPid1(pid1);
				order.setPtitle(ptitle);
				order.setInpay(inpay);
				order.setType(type);
				order.setTime(time);
				order.setLinkman(linkman);
				order.setLinkphone(linkphone);
				order.setLinkAddress(address);
				order.setFullAddr(fulladdr);
				order.setActId(actid);
			}
		} catch (Exception e) {
		}
		return order;
	}
	/**
	 * 获取手机mac地址
	 * @return 手机mac地址
	 */
	public static String getMacAddress(Context context) {
		// Returns the WifiInfo value whenever the manager and connection info exist, even if that
		// value is null. The file fallback runs only when either of them is null.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				return wifiInfo.getMacAddress();
			}
		}
		
		String str = "";   
		String macSerial = "";  
		try {   
			// Runs cat through the shell and keeps the first line of output, trimmed. "" when
			// there is no output or an IOException occurs.
			Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");   
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());   
			LineNumberReader input = new LineNumberReader(ir);   

			for (; null != str;) {   
				str = input.readLine();   
				if (str != null) {   
					macSerial = str.trim();// 去空格   
					break;   
				}   
			}   
			input.close();
			pp.destroy();
		} catch (IOException e) {   
			e.printStackTrace();   
		}   
		return macSerial;  
	}
	public static User parseUserInfo(String parseJSON) {
		String tag = "parseJsonToUserInfo parseJSON:" + parseJSON;
		User user = null;
		try {
			JSONObject object = new JSONObject(parseJSON);
			String code = object.getString("code");
			String msg = object.getString("msg");
			// "1000" and "1002" are both accepted. Info is parsed when present, and an empty User
			// stands in when it is absent.
			if ("1000".equals(code) || "1002".equals(code)) {
				if (object.has("info")) {
					JSONObject infoobj = new JSONObject(object.getString("info"));
					user = parseUser(infoobj);
				}
				if (user == null) {
					user = new User();
				}
				user.setCode(code);
				user.setMsg(msg);
			} else {
				// Any other code still returns a User carrying only code and msg, so callers test
				// getCode rather than null.
				user = new User();
				user.setCode(code);
				user.setMsg(msg);
			}
		} catch (Exception e) {
			Log.e("CommonUtil", e.toString());
		}
		return user;
	}
	/**
	 * Maps one user JSON object with per-field defaults, plus its image list, tags and three tag
	 * colors.
	 */
	private static User parseUser(JSONObject infoobj) {
		String userid=getJsonString(infoobj, "userid", "0");//用户ID
		String name=getJsonString(infoobj, "name", "");//用户名称
		String sex=getJsonString(infoobj, "sex", "0");//性别
		String encryptedPassword=getJsonString(infoobj, "encryptedPassword", "");
		String userpic=getJsonString(infoobj, "userpic", "");//用户头像
		String distance=getJsonString(infoobj, "distance", "0");//距离
		String birthday = getJsonString(infoobj, "birthday", "");// 用户生日
		String constellation = getJsonString(infoobj, "constellation", "");// 用户星座
		String username = getJsonString(infoobj, "username", "");
		String address = getJsonString(infoobj, "address", "");
		String encrypKey = getJsonString(infoobj, "sessionKey", "");// 秘钥
		String imglist = getJsonString(infoobj, "imglist", "");// 资料图片列表
		String sign = getJsonString(infoobj, "sign", "");// 签名
		String mobile = getJsonString(infoobj, "mobile", "");// 手机号码
		String isPhone = getJsonString(infoobj, "isPhone", "");
		String isOther = getJsonString(infoobj, "isOther", "");
		String status = getJsonString(infoobj, "status", "");//绑定类型及状态
		String fanscount = getJsonString(infoobj, "fensi", "0");//粉丝数
		String gzcount = getJsonString(infoobj, "guanzhu", "0");//关注数
		String bmcount = getJsonString(infoobj, "bmcount", "0");//报名数
		String zancount = getJsonString(infoobj, "zancount", "0");//赞数
		String dyncount = getJsonString(infoobj, "dyncount", "0");//动态数
		String hdcount = getJsonString(infoobj, "hdcount", "0");//活动数
		String shordcount = getJsonString(infoobj, "orderInCount", "0");
		String dordercount = getJsonString(infoobj, "orderOutCount", "0");
		String giftcount = getJsonString(infoobj, "giftcount", "0");//礼物数
		String actcount = getJsonString(infoobj, "actcount", "0");//参加活动数
		String popcount = getJsonString(infoobj, "popcount", "0");//人气数
		String couponcount = getJsonString(infoobj, "couponcount", "0");
		String ydcount = getJsonString(infoobj, "ydcount", "0");
		String ismer = getJsonString(infoobj, "ismer", "0");//是否商家
		String isVip = getJsonString(infoobj, "isvip", "0");//是否vip用户
		String vipMsg = getJsonString(infoobj, "vipMsg", "");//vip用户说明
		String label = getJsonString(infoobj, "label", "");//用户标签
		String interest = getJsonString(infoobj, "interest", "");//用户兴趣爱好
		String frozen = getJsonString(infoobj, "frozen", "0");//是否被冻结
		String isorg = getJsonString(infoobj, "isorg", "0");//是否认证
		String nouserorder = getJsonString(infoobj, "nouserorder", "0");
		String newcouponcnt = getJsonString(infoobj, "newcouponcnt", "0");
		String istalent = getJsonString(infoobj, "istalent", "0");//是否达人
		String isgw = getJsonString(infoobj, "isgw", "0");
		String wzfnew = getJsonString(infoobj, "wzfnew", "0");
		String dxfnew = getJsonString(infoobj, "dxfnew", "0");
		String drordnew = getJsonString(infoobj, "drordnew", "0");
		
		List<Image> images = new ArrayList<Image>();
		// imglist is array JSON text from getJsonString. A malformed entry stops the loop but
		// keeps images added before it.
		if (!"".equals(imglist)) {
			try {
				JSONArray imgarray = new JSONArray(imglist);
				for (int j = 0; j < imgarray.length(); j++) {
					JSONObject imgobj = imgarray.getJSONObject(j);
					String id = getJsonString(imgobj, "id", "0");
					String url = getJsonString(imgobj, "img_url", "");
					String width = getJsonString(imgobj, "width", "0");
					String height = getJsonString(imgobj, "height", "0");
					Image img = new Image();
					img.setId(id);
					img.setUrl(url);
					img.setWidth(width);
					img.setHeight(height);
					images.add(img);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		User au = new User();
		//解析标签
		List<Tag> tagsList = new ArrayList<Tag>();
		if(infoobj.has("tag")){
			try {
				JSONArray tags = infoobj.getJSONArray("tag");
				
				if(tags != null && tags.length() >0){
					int len = tags.length();
					for(int i = 0; i< len; i++){
						
						// Each tag must be a JSON string; any other type throws
						// ClassCastException, caught below, keeping the tags read so far.
						String tagStr = (String) tags.get(i);
						
						if (!TextUtils.isEmpty(tagStr)) {
							Tag tagObj = new Tag();
							tagObj.setName(tagStr);
							tagObj.setSelected(false);
							tagsList.add(tagObj);
						}
					}
				}
			}catch (Exception e) {}
		}
		//解析颜色数组tagcolor
		List<String> array = new ArrayList<String>();
		try {
			// Gives three entries: the first three colors, padded with "0" when the array is
			// shorter. A missing key or a parse failure gives three fixed default strings. An
			// empty array gives no entries.
			if(infoobj.has("tagcolor")){
				JSONArray tagcolorarray = new JSONArray(infoobj.getString("tagcolor"));
				if(tagcolorarray.length() > 0){
					for (int i = 0; i < 3; i++) {
						String value = "0";
						try{
							value = tagcolorarray.getString(i);
						}catch(Exception e){
						}
						array.add(value);
					}
				}
			}else{
				array.add("BAA9E3");
				array.add("E3BEA9");
				array.add("E3A9B3");
			}
		} catch (Exception e) {
			array.add("BAA9E3");
			array.add("E3BEA9");
			array.add("E3A9B3");
		}
		au.setTags(tagsList);
		au.tagNames = array;
		
		au.setUserId(userid);
		au.setName(name);
		au.setSex(sex);
		au.setEncryptedPassword(encryptedPassword);
		au.setUserPic(userpic);
		au.setDistance(distance);
		au.setFansCount(fanscount);
		au.setGiftCount(giftcount);
		au.setHdCount(hdcount);
		au.setBmCount(bmcount);
		au.setDynCount(dyncount);
		au.setZanCount(zancount);
		au.setFollowCount(gzcount);
		au.setActCount(actcount);
		au.setPopCount(popcount);
		au.setCouponCount(couponcount);
		au.setOrderInCount(shordcount);
		au.setOrderOutCount(dordercount);
		// setAge receives the raw birthday text here, while parseDyn converts birthdays with
		// getAgeFromDate.
		au.setAge(birthday);
		au.setConstellation(constellation);
		au.setUsername(username);
		au.setAddress(address);
		au.setSessionKey(encrypKey);
		au.setImages(images);
		au.setInterest(interest);
		au.setSign(sign);
		au.setFrozen(frozen);
		au.setIsOrg(isorg);
		au.setMobile(mobile);
		au.setIsPhone(isPhone);
		au.setIsOther(isOther);
		au.setIsmer(ismer);
		au.setIsVip(isVip);
		au.setVipMsg(vipMsg);
		au.setLabel(label);
		au.setStatus(status);
		au.setNoUserOrder(nouserorder);
		au.setNewCouponCount(newcouponcnt);
		au.setYdCount(ydcount);
		au.setIsTalent(istalent);
		au.setIsGw(isgw);
		// These three values are stored through public fields rather than setters.
		au.wzfNew = wzfnew;
		au.dxfNew = dxfnew;
		au.drordNew = drordnew;
		return au;
	}
	/**
	 * Builds a Dyn and its author User from one JSON object, including comments, liking users and
	 * images. Each nested list is read as JSON text and parsed. A bad entry stops that list but
	 * keeps earlier entries.
	 */
	public static Dyn parseDyn(JSONObject dynObj) {
		String id = getJsonString(dynObj, "id", "0");
		String userpic = getJsonString(dynObj, "userpic", "");
		String name = getJsonString(dynObj, "name", "");
		String userid = getJsonString(dynObj, "userid", "");
		String sex = getJsonString(dynObj, "sex", "1");
		String isvip = getJsonString(dynObj, "isvip", "0");
		String vipMsg = getJsonString(dynObj, "vipMsg", "");
		String label = getJsonString(dynObj, "label", "");
		String birthday = getJsonString(dynObj, "birthday", "");
		String age = "";
		// An empty birthday throws ParseException, which is printed, and age stays "".
		try {
			Date birthdayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday);
			age = String.valueOf(getAgeFromDate(birthdayDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String content = getJsonString(dynObj, "content", "");
		String time = getJsonString(dynObj, "time", "");
		String source = getJsonString(dynObj, "source", "");
		String roomid = getJsonString(dynObj, "roomid", "0");
		String isjoin = getJsonString(dynObj, "isjoin", "0");
		String zancount = getJsonString(dynObj, "zancount", "0");
		String pcount = getJsonString(dynObj, "pcount", "0");
		String zantype = getJsonString(dynObj, "zantype", "0");
		String bmtype = getJsonString(dynObj, "bmtype", "0");
		String groupid = getJsonString(dynObj, "groupid", "0");
		String gtname = getJsonString(dynObj, "gtname", "");
		String astate = getJsonString(dynObj, "astate", "0");
		String state = getJsonString(dynObj, "state", "3");
		String soundLength = getJsonString(dynObj, "sound_length", "0");
		String soundSize = getJsonString(dynObj, "sound_size", "0");
		String sound = getJsonString(dynObj, "sound", "");
		String videoLength = getJsonString(dynObj, "video_length", "0");
		String videoSize = getJsonString(dynObj, "video_size", "0");
		String video = getJsonString(dynObj, "video", "");
		String videoImg = getJsonString(dynObj, "video_img", "");
		String city = getJsonString(dynObj, "city", "");
		String state2 = getJsonString(dynObj, "state2", "0");
		String contenttype = getJsonString(dynObj, "contenttype", "0");
		String h5url = getJsonString(dynObj, "h5url", "");
		String ext1 = getJsonString(dynObj, "ext1", "");
		String ext2 = getJsonString(dynObj, "ext2", "");
		String gotime = getJsonString(dynObj, "gotime", "");
		String tid = getJsonString(dynObj, "tid", "0");
		String tname = getJsonString(dynObj, "tname", "");
		String tstate = getJsonString(dynObj, "tstate", "1");
		//解析评论
		List<Comment> comments = new ArrayList<Comment>();
		String commentStr = getJsonString(dynObj, "comment", "");
		if (!"".equals(commentStr)) {
			try {
				JSONArray commentArray = new JSONArray(commentStr);
				for (int j = 0; j < commentArray.length(); j++) {
					JSONObject commentObj = commentArray.getJSONObject(j);
					String commentId = getJsonString(commentObj, "id", "0");
					String commentContent = getJsonString(commentObj, "content", "");
					String commentBirthday = getJsonString(commentObj, "birthday", "");
					String commentSex = getJsonString(commentObj, "sex", "0");
					String commentIsvip = getJsonString(commentObj, "isvip", "0");
					String commentTime = getJsonString(commentObj, "time", "");
					String uname = getJsonString(commentObj, "uname", "");
					String commentUserid = getJsonString(commentObj, "userid", "");
					String commentUserpic = getJsonString(commentObj, "userpic", "");
					String ruserid = getJsonString(commentObj, "ruserid", "0");
					String rname = getJsonString(commentObj, "rname", "");
					String commentAge = "";
					try {
						Date commentBirthdayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(commentBirthday);
						commentAge = String.valueOf(getAgeFromDate(commentBirthdayDate));
					} catch (ParseException e) {
					}
					Comment comment = new Comment();
					comment.setId(commentId);
					comment.setContent(commentContent);
					comment.setTime(commentTime);
					User commentUser = new User();
					commentUser.setUserId(commentUserid);
					commentUser.setName(uname);
					commentUser.setIsVip(commentIsvip);
					commentUser.setUserPic(commentUserpic);
					commentUser.setSex(commentSex);
					commentUser.setAge(commentAge);
					comment.setUser(commentUser);
					//被回复的用户
					if (!"0".equals(ruserid) && ruserid != null) {
						// A reply target is attached only when ruserid is not "0".
						User replyUser = new User();
						replyUser.setUserId(ruserid);
						replyUser.setName(rname);
						comment.setReplyUser(replyUser);
					}
					comments.add(comment);
				}
			} catch (Exception e) {
			}
		}
		//解析点赞用户
		String zanListStr = getJsonString(dynObj, "zanList", "");
		List<User> zanUsers = new ArrayList<User>();
		if (!"".equals(zanListStr)) {
			try {
				JSONArray zanArray = new JSONArray(zanListStr);
				for (int j = 0; j < zanArray.length(); j++) {
					JSONObject zanObj = zanArray.getJSONObject(j);
					String zanName = getJsonString(zanObj, "name", "");
					String zanUserid = getJsonString(zanObj, "userid", "0");
					String zanUserpic = getJsonString(zanObj, "userpic", "");
					String zanIsvip = getJsonString(zanObj, "isvip", "0");
					String zanBirthday = getJsonString(zanObj, "birthday", "");
					String zanSex = getJsonString(zanObj, "sex", "0");
					String zanMoney = getJsonString(zanObj, "money", "0");
					String zanState = getJsonString(zanObj, "state", "1");
					String zanTime = getJsonString(zanObj, "time", "");
					String zanAge = "";
					try {
						Date zanBirthdayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(zanBirthday);
						zanAge = String.valueOf(getAgeFromDate(zanBirthdayDate));
					} catch (ParseException e) {
					}
					User zanUser = new User();
					zanUser.setUserId(zanUserid);
					zanUser.setName(zanName);
					zanUser.setUserPic(zanUserpic);
					zanUser.setSex(zanSex);
					zanUser.setAge(zanAge);
					// Liking users reuse User fields: money is stored through setDistance and time
					// through setAddress.
					zanUser.setDistance(zanMoney);
					zanUser.setState(zanState);
					zanUser.setAddress(zanTime);
					zanUser.setIsVip(zanIsvip);
					zanUsers.add(zanUser);
				}
			} catch (JSONException e) {
			}
		}
		//解析图片列表
		List<Image> images = new ArrayList<Image>();
		// Image URLs are comma-separated. An empty field splits into one empty string, which
		// parseImage turns into null, so the list stays empty.
		String[] imgs = getJsonString(dynObj, "imgs", "").split(",");
		for (int j = 0; j < imgs.length; j++) {
			Image image = parseImage(imgs[j]);
			if (image != null) {
				images.add(image);
			}
		}
		Dyn dyn = new Dyn();
		dyn.setId(id);
		User user = new User();
		user.setUserId(userid);
		user.setUserPic(userpic);
		user.setName(name);
		user.setSex(sex);
		user.setAge(age);
		user.setIsVip(isvip);
		user.setVipMsg(vipMsg);
		user.setLabel(label);
		dyn.setUser(user);
		dyn.setImages(images);
		dyn.setGroupId(groupid);
		dyn.setGtname(gtname);
		dyn.setAstate(astate);
		dyn.setContent(content);
		dyn.setTime(time);
		dyn.setSource(source);
		dyn.setRoomId(roomid);
		dyn.setIsJoin(isjoin);
		dyn.setZanType(zantype);
		dyn.setZanCount(zancount);
		dyn.setPcount(pcount);
		// The same pcount value feeds both setPcount and setPersonCount.
		dyn.setPersonCount(pcount);
		dyn.setBmType(bmtype);
		dyn.setComments(comments);
		dyn.setState(state);
		dyn.setSoundLength(soundLength);
		dyn.setSoundSize(soundSize);
		dyn.setSound(sound);
		dyn.setVideoLength(videoLength);
		dyn.setVideoSize(videoSize);
		dyn.setVideo(video);
		dyn.setVideoImg(videoImg);
		dyn.setTid(tid);
		dyn.setTname(tname);
		dyn.setTstate(tstate);
		dyn.setExt1(ext1);
		dyn.setExt2(ext2);
		dyn.setCity(city);
		dyn.setH5Url(h5url);
		dyn.setContentType(contenttype);
		dyn.setState2(state2);
		dyn.setGoTime(gotime);
		dyn.setZanUsers(zanUsers);
		return dyn;
	}
	/**
	 * 解析图片地址，地址中"(宽X高)"部分为图片尺寸
	 * @param url 图片地址
	 * @return 图片对象，地址为空时返回null
	 */
	public static Image parseImage(String url) {
		// Returns null only for null or empty input; otherwise the Image always carries the URL.
		// Size comes from the text between the last "(" and the last ")", split on uppercase X:
		// "a(640X480).jpg" gives width "640" and height "480". With a lowercase x, "(640x480)"
		// sets width to "640x480" and leaves height unset. Other malformed sizes leave both unset.
		Image image = null;
		if (url == null || "".equals(url)) {
			return image;
		}
		image = new Image();
		image.setUrl(url);
		try {
			if (url.contains("(")) {
				String[] size = url.substring(url.lastIndexOf("(") + 1, url.lastIndexOf(")")).split("X");
				image.setWidth(size[0]);
				image.setHeight(size[1]);
			}
		} catch (Exception e) {
		}
		return image;
	}
	/**
	 * Never returns null and does not check "code". Any failure returns a Diagram whose fields may
	 * be unset or partly filled.
	 */
	public static Diagram parseDiagram(String parseJSON) {
		Diagram diagram = new Diagram();
		try {
			JSONObject infoobj = new JSONObject(parseJSON).getJSONObject("info");
			String id = getJsonString(infoobj, "id", "");
			String redirectType = getJsonString(infoobj, "redirect_type", "");
			String redirectUrl = getJsonString(infoobj, "redirect_url", "");
			String title = getJsonString(infoobj, "title", "");
			String androidPic = getJsonString(infoobj, "android_pic", "");
			String androidPic1 = getJsonString(infoobj, "android_pic1", "");
			String androidPic2 = getJsonString(infoobj, "android_pic2", "");
			String androidPic3 = getJsonString(infoobj, "android_pic3", "");
			String androidPic4 = getJsonString(infoobj, "android_pic4", "");
			String androidPic5 = getJsonString(infoobj, "android_pic5", "");
			diagram.setId(id);
			diagram.setRedirectType(redirectType);
			diagram.setRedirectUrl(redirectUrl);
			diagram.setTitle(title);
			diagram.setAndroidPic(androidPic);
			diagram.setAndroidPic1(androidPic1);
			diagram.setAndroidPic2(androidPic2);
			diagram.setAndroidPic3(androidPic3);
			diagram.setAndroidPic4(androidPic4);
			diagram.setAndroidPic5(androidPic5);
		} catch (Exception e) {
		}
		return diagram;
	}
	/**
	 * Returns a map with the keys "headCount", "headList", "dynList", "themeList" and "theme",
	 * each present only when its source field exists. The map is empty for codes other than
	 * "1000". An exception keeps the keys already put.
	 */
	private static Map<String, Object> parseHomeList(String parseJSON) {
		String tag = "parseJsonToHomeList parseJSON:" + parseJSON;
		Map<String, Object> object = new HashMap<String, Object>();
		List<String> headList = new ArrayList<String>();
		List<Dyn> dynList = new ArrayList<Dyn>();
		List<Theme> themeList = new ArrayList<Theme>();
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code)) {
				JSONObject infoobj = new JSONObject(resultobj.getString("info"));
				if(infoobj.has("nightcount")){
					String headCount = getJsonString(infoobj, "nightcount", "");
					object.put("headCount", headCount);
				}
				if(infoobj.has("nightList")){
					JSONArray headArray = infoobj.getJSONArray("nightList");
					for (int j = 0; j < headArray.length(); j++) {
						// Each array element is cast to JSONObject; a non-object element throws
						// and ends parsing there.
						JSONObject headObj = (JSONObject) headArray.get(j);
						String headPhoto = getJsonString(headObj, "userpic", "");//头像地址
						headList.add(headPhoto);
					}
					object.put("headList", headList);
				}
				if(infoobj.has("dynList")){
					JSONArray dynArray = infoobj.getJSONArray("dynList");
					for (int j = 0; j < dynArray.length(); j++) {
						JSONObject dynObj = (JSONObject) dynArray.get(j);
						Dyn dyn = parseDyn(dynObj);
						dynList.add(dyn);
					}
					object.put("dynList", dynList);
				}
				if(infoobj.has("topiclist")){
					JSONArray themeArray = infoobj.getJSONArray("topiclist");
					for (int j = 0; j < themeArray.length(); j++) {
						JSONObject themeObj = (JSONObject) themeArray.get(j);
						String id=getJsonString(themeObj, "id", "");
						String name=getJsonString(themeObj, "name", "");
						String spict=getJsonString(themeObj, "spict", "");
						String bpict=getJsonString(themeObj, "bpict", "");
						String type=getJsonString(themeObj, "type", "1");
						Theme theme = new Theme();
						theme.setId(id);
						theme.setName(name);
						theme.setSmallPict(spict);
						theme.setBigImage(parseImage(bpict));
						theme.setType(type);
						themeList.add(theme);
					}
					object.put("themeList", themeList);
				}
				//获取当前话题
				if(infoobj.has("topic")){
					JSONObject topicObj = new JSONObject(infoobj.getString("topic"));
					String id=getJsonString(topicObj, "id", "");
					String name=getJsonString(topicObj, "name", "");
					String spict=getJsonString(topicObj, "spict", "");
					String bpict=getJsonString(topicObj, "bpict", "");
					String talkRight=getJsonString(topicObj, "talkRight", "0");
					String type=getJsonString(topicObj, "type", "1");
					//话题状态
					String state = getJsonString(topicObj, "state", "1");
					
					Theme theme = new Theme();
					theme.setId(id);
					theme.setName(name);
					theme.setSmallPict(spict);
					theme.setBigImage(parseImage(bpict));
					theme.setType(type);
					theme.setTalkRight(talkRight);
					theme.setState(state);
					object.put("theme", theme);
				}
			}
		} catch (Exception e) {
		}
		return object;
	}
	
	/**
	 * Flat "info" array of name/address pairs; empty list for any other code or on failure.
	 */
	private static List<Address> parseSearchAddresses(String parseJSON) {
		String tag = "parseJsonToSearchAddressList parseJSON:" + parseJSON;
		List<Address> adList = new ArrayList<Address>();
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code) && resultobj.has("info")) {
				JSONArray addrarray = resultobj.getJSONArray("info");
				for (int i = 0; i < addrarray.length(); i++) {
					JSONObject addressItem = (JSONObject) addrarray.get(i);
					String name = getJsonString(addressItem, "name", "");
					String address = getJsonString(addressItem, "address", "");
					Address ad = new Address();
					ad.setName(name);
					ad.setAddress(address);
					adList.add(ad);
				}
			}
		} catch (Exception e) {
		}
		return adList;
	}
	
	/**
	 * For ordind 1 an entry named after info's "address" (default "附近") with addrId "0" comes
	 * first. Each list entry takes name from "name", address from "address" (default "0") and
	 * addrId "0". A missing "addressList" leaves only that first entry.
	 */
	private static List<Address> parseDynAddressList(String parseJSON, int ordind) {
		String tag = "parseJsonToDynAddressList parseJSON:" + parseJSON;
		List<Address> adList = new ArrayList<Address>();
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code) && resultobj.has("info")) {
				adList = new ArrayList<Address>();
				String info = resultobj.getString("info");
				JSONObject infoobj = new JSONObject(info);
				if(ordind == 1){
					String address = getJsonString(infoobj, "address", "附近");
					Address addressobj = new Address();
					addressobj.setName(address);
					addressobj.setAddrId("0");
					adList.add(addressobj);
				}
				JSONArray addrlistarray = infoobj.getJSONArray("addressList");
				for (int i = 0; i < addrlistarray.length(); i++) {
					JSONObject addressItem = (JSONObject) addrlistarray.get(i);
					String address=getJsonString(addressItem, "name", "");
					String addrid=getJsonString(addressItem, "address", "0");
					Address ad = new Address();
					ad.setName(address);
					ad.setAddress(addrid);
					ad.setAddrId("0");
					adList.add(ad);
				}
			}
		} catch (Exception e) {
			Log.e("CommonUtil", e.toString());
		}
		return adList;
	}
	
	private static Map<String, Object> parseMorebarTypes(String parseJSON) {
		String tag = "parseJsonToMorebarTypes parseJSON:" + parseJSON;
		Map<String, Object> object = new HashMap<String, Object>();
		List<City> typeList = new ArrayList<City>();
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code)) {
				// bigname defaults to "热门去处". typeList is put even when "info" is missing, but is
				// lost if parsing throws inside the loop.
				String bigname = getJsonString(resultobj, "bigname", "热门去处");
				object.put("bigname", bigname);
				if(resultobj.has("info")){
					JSONArray typesArray = resultobj.getJSONArray("info");
					for (int i = 0; i < typesArray.length(); i++) {
						JSONObject typeobj = (JSONObject) typesArray.get(i);
						String id=getJsonString(typeobj, "id", "0");
						String name=getJsonString(typeobj, "name", "");
						City type = new City();
						type.setName(id);
						type.setCode(name);
						typeList.add(type);
					}
				}
				object.put("typeList", typeList);
			}
		} catch (Exception e) {
		}
		return object;
	}

	
	private static UserExpand parseUserExpand(String parseJSON) {
		String tag = "parseJsonTogetUserExpands parseJSON:" + parseJSON;
		UserExpand userExpand = null;
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code) && resultobj.has("info")) {
				String info = resultobj.getString("info");
				JSONObject infoobj = new JSONObject(info);
				String canyucount = getJsonString(infoobj, "canyu_count", "0");//参与数
				String fensicount = getJsonString(infoobj, "fensi_count", "0");//粉丝数
				String guanzhucount = getJsonString(infoobj, "guanzhu_count", "0");//关注数
				int diamond = 0;
				// getInt accepts a number or numeric text; any other value throws, and the whole
				// result becomes null.
				if(infoobj.has("diamonds")){
					diamond = infoobj.getInt("diamonds");
				}
				String money = getJsonString(infoobj, "money", "0");//余额

				userExpand = new UserExpand();
				userExpand.setMoney(money);
				userExpand.setCanyuCount(canyucount);
				userExpand.setFensiCount(fensicount);
				userExpand.setGuanzhuCount(guanzhucount);
				userExpand.setDiamonds(diamond);
			}
		} catch (Exception e) {
		}
		return userExpand;
	}
	private static List<Product> parseMoreBarList(String parseJSON) {
		String tag = "parseJsonToMoreBarList parseJSON:" + parseJSON;
		List<Product> products = new ArrayList<Product>();;
		DecimalFormat dc = new DecimalFormat("0.0");
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code)) {
				JSONArray infoArray = new JSONArray(resultobj.getString("info"));
				for (int i = 0; i < infoArray.length(); i++) {
					JSONObject menuobj = (JSONObject) infoArray.get(i);
					String mid=getJsonString(menuobj, "mid", "0");
					String pict=getJsonString(menuobj, "pict", "");
					String name=getJsonString(menuobj, "name", "");
					String address=getJsonString(menuobj, "address", "");
					String pricestr=getJsonString(menuobj, "price", "0");
					String peramount=getJsonString(menuobj, "per", "0");
					String buyamount=getJsonString(menuobj, "buyamount", "0");
					String distancestr=getJsonString(menuobj, "distance", "0");
					String desc = getJsonString(menuobj, "desc", "");//商家介绍
					String type_booking = getJsonString(menuobj, "type_booking", "0");
					String type_menu = getJsonString(menuobj, "type_menu", "0");
					String label = getJsonString(menuobj, "label", "");
					String scorestr = getJsonString(menuobj, "score", "0");//评分
					// Score is formatted to one decimal: "4.27" gives "4.3". Non-numeric text
					// throws and ends the loop, keeping products already added.
					String score = dc.format(Double.parseDouble(scorestr));
					// Distance in meters: "-1" gives "", under 1000 the whole meters with "米"
					// (850.7 gives "850米"), 1000 to 100000 kilometres to one decimal with "千米"
					// (2345 gives "2.3千米"), and anything above gives ">100千米".
					if("-1".equals(distancestr)){
						distancestr = "";
					}else{
						double distancedl = Double.parseDouble(distancestr);
						
						if(distancedl < 1000){
							distancestr = (int) distancedl+"米";
						}else if(distancedl >= 1000 && distancedl <= 100000){
							distancestr = dc.format(distancedl / 1000d)+"千米";
						}else{
							distancestr = ">100千米";
						}
					}
					
					Product item = new Product();
					item.setMid(mid);
					item.setPict(pict);
					item.setName(pict);
					item.setPrice(name);
					item.setAddress(address);
					item.setBuyAmount(buyamount);
					item.setDistance(distancestr);
					item.setLabel(label);
					item.setDesc(desc);
					item.setScore(score);
					item.setPer(peramount);
					item.setTypeBooking(type_booking);
					item.setTypeMenu(type_menu);
					products.add(item);
				}
			}
		} catch (Exception e) {
		}
		return products;
	}
	/**
	 * Unwraps "info" and reuses parseDyn; null for other codes or on failure.
	 */
	private static Dyn parseDynUser(String parseJSON) {
		String tag = "parseJsonToDynUser parseJSON:" + parseJSON;
		Dyn dyn = null;
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code) && resultobj.has("info")) {
				String info = resultobj.getString("info");
				JSONObject infoobj = new JSONObject(info);
				dyn = parseDyn(infoobj);
			}
		} catch (Exception e) {
		}
		return dyn;
	}
	private static List<City> parseCityList(String parseJSON) {
		String tag = "parseJsonToCityList parseJSON:" + parseJSON;
		List<City> cityList = new ArrayList<City>();
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code) && resultobj.has("info")) {
				String info = resultobj.getString("info");
				JSONObject infoobj = new JSONObject(info);
				City city = null;
				// Both arrays are read before any city is added, so a missing "allcity" or
				// "hotcity" gives an empty list.
				JSONArray allcityarray = infoobj.getJSONArray("allcity");
				JSONArray hotcityarray = infoobj.getJSONArray("hotcity");
				// Hot cities come first, flagged hot, then every city flagged not hot; a city in
				// both arrays appears twice.
				for (int i = 0; i < hotcityarray.length(); i++) {
					JSONObject cobj = (JSONObject) hotcityarray.get(i);
					String id=getJsonString(cobj, "id", "0");
					String name=getJsonString(cobj, "name", "");
					city = new City();
					city.setId(id);
					city.setName(name);
					city.setHot(true);
					cityList.add(city);
				}
				for (int i = 0; i < allcityarray.length(); i++) {
					JSONObject cobj = (JSONObject) allcityarray.get(i);
					String id=getJsonString(cobj, "id", "0");
					String name=getJsonString(cobj, "name", "");
					city = new City();
					city.setId(id);
					city.setName(name);
					city.setHot(false);
					cityList.add(city);
				}
			}
		} catch (Exception e) {
			Log.e("CommonUtil", e.toString());
		}
		return cityList;
	}
	/**
	 * One UserZan per "info" element, with the liker as a User. Age comes from getAgeFromDate, and
	 * money defaults to "0.00".
	 */
	private static List<UserZan> parseUserZanList(String parseJSON) {
		String tag = "parseJsonToUserZanList parseJSON:" + parseJSON;
		List<UserZan> zanList = new ArrayList<UserZan>();
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code) && resultobj.has("info")) {
				JSONArray zanarray = resultobj.getJSONArray("info");
				for (int i = 0; i < zanarray.length(); i++) {
					JSONObject zobj = (JSONObject) zanarray.get(i);
					String zanid = getJsonString(zobj, "zanid", "0");
					String sex = getJsonString(zobj, "sex", "1");
					String name = getJsonString(zobj, "name", "");
					String time = getJsonString(zobj, "time", "");
					String userid = getJsonString(zobj, "userid", "0");
					String userpic = getJsonString(zobj, "userpic", "");
					String isvip = getJsonString(zobj, "isvip", "0");
					String content = getJsonString(zobj, "content", "");
					String zanstate = getJsonString(zobj, "zanstate", "0");
					String money = getJsonString(zobj, "money", "0.00");
					String birthday = getJsonString(zobj, "birthday", "");
					String age = "";
					try {
						Date birthdayDate = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
						age = String.valueOf(getAgeFromDate(birthdayDate));
					} catch (ParseException e) {
					}
					String did = getJsonString(zobj, "did", "0");
					String duserid = getJsonString(zobj, "duserid", "0");
					String dname = getJsonString(zobj, "dname", "0");
					String dcontent = getJsonString(zobj, "dcontent", "");
					String state = getJsonString(zobj, "state", "");
					String imgs = getJsonString(zobj, "imgs", "");
					String videoImg = getJsonString(zobj, "video_img", "");
					String[] imgArray = null;
					// Only the first comma-separated image is kept, through setImg.
					if (!"".equals(imgs)) {
						imgArray = imgs.split(",");
					}
					UserZan zan = new UserZan();
					zan.setZanId(zanid);
					User user = new User();
					user.setSex(sex);
					user.setName(name);
					user.setUserId(userid);
					user.setUserPic(userpic);
					user.setAge(age);
					user.setIsVip(isvip);
					zan.setUser(user);
					zan.setTime(time);
					zan.setZanState(zanstate);
					zan.setMoney(money);
					zan.setContent(content);
					zan.setDid(did);
					zan.setDuserId(duserid);
					zan.setDname(dname);
					zan.setDcontent(dcontent);
					zan.setVideoImg(videoImg);
					zan.setState(state);
					if (imgArray != null && imgArray.length > 0) {
						zan.setImg(imgArray[0]);
					}
					zanList.add(zan);
				}
			}
		} catch (Exception e) {
		}
		return zanList;
	}
	
	/**
	 * With no current user, shows the login dialog with a LoginRedirectAction and returns false,
	 * so callers should stop on false.
	 */
	public static boolean checkLoginOrPrompt(Context context){
		if (UserUtil.currentUser == null) {
			LoginRegUtil.showLoginDialog(context, new LoginRedirectAction(context));
			return false;
		}
		return true;
	}
	
	/**
	 * Codes: -1 for no network, unknown subtypes or other network types; 0 for Wi-Fi; 1 for CDMA,
	 * GPRS, EDGE; 2 for UMTS, HSDPA, EVDO 0/A/B; 3 for LTE. Mobile subtypes outside these lists,
	 * such as HSPA, also give -1, which isNetworkAvailable reads as offline.
	 */
	public static int getNetworkTypeCode(Context context) {
		int code = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if (info == null) {
			code = -1;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			code = 0;
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			int netType = info.getSubtype();
			if (netType == TelephonyManager.NETWORK_TYPE_CDMA
					|| netType == TelephonyManager.NETWORK_TYPE_GPRS
					|| netType == TelephonyManager.NETWORK_TYPE_EDGE) {
				code = 1;
			} else if (netType == TelephonyManager.NETWORK_TYPE_UMTS
					|| netType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| netType == TelephonyManager.NETWORK_TYPE_EVDO_A
					|| netType == TelephonyManager.NETWORK_TYPE_EVDO_0
					|| netType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
				code = 2;
			} else if (netType == TelephonyManager.NETWORK_TYPE_LTE) {
				code = 3;
			} else { // 接入网类型未知
				code = -1;
			}
		} else {
			code = -1;
		}
		return code;
	}
	/**
	 * 获取有效网络
	 * @param context
	 * @return
	 */
	public static String getNetworkType(Context context){
		// Same classification as getNetworkTypeCode as text. Mobile subtypes outside the lists and
		// other network types return "" rather than "UNNET".
		String type = "";
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if (info == null) {
			type = "UNNET";
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			type = "WIFI";
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

			int netType = info.getSubtype();
			if (netType == TelephonyManager.NETWORK_TYPE_CDMA || netType == TelephonyManager.NETWORK_TYPE_GPRS
					|| netType == TelephonyManager.NETWORK_TYPE_EDGE) {
				return "2G";
			} else if (netType == TelephonyManager.NETWORK_TYPE_UMTS || netType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| netType == TelephonyManager.NETWORK_TYPE_EVDO_A || netType == TelephonyManager.NETWORK_TYPE_EVDO_0
					|| netType == TelephonyManager.NETWORK_TYPE_EVDO_B) {

				return "3G";
			} else if (netType == TelephonyManager.NETWORK_TYPE_LTE) {
				return "4G";
			}
		}
		return type;
	}
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageInfo packageInfo = null;

		try {
			// NameNotFoundException leaves packageInfo null, which is what signals "not
			// installed".
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}
	public static boolean isValidPhone(String phoneNum) {
		// Only the length of exactly 11 and the first three characters are examined; the rest of
		// the string is not.
		if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
			return false;
		}
		String[] cmPrefixes = {"134", "135", "136", "137", "138", "139", "150", "151", "152", "157", "158", "159",
				"182", "183", "184", "187", "188", "178", "147"};
		String[] cuPrefixes = {"130", "131", "132", "155", "156", "185", "186", "176", "145"};
		String[] ctPrefixes = {"133", "153", "180", "181", "189", "177"};
		String[] cnPrefixes = {"170", "171"};
		for (String prefix : cmPrefixes) {
			if (phoneNum.startsWith(prefix)) {
				return true;
			}
		}
		for (String prefix : cuPrefixes) {
			if (phoneNum.startsWith(prefix)) {
				return true;
			}
		}
		for (String prefix : ctPrefixes) {
			if (phoneNum.startsWith(prefix)) {
				return true;
			}
		}
		for (String prefix : cnPrefixes) {
			if (phoneNum.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added, so this expects an Activity context.
	 */
	public static void goToLogin(Context context){
		Intent intent = new Intent(context, LoginAndRegistActivity.class);
		intent.putExtra("extra_page_target", 0);
		context.startActivity(intent);
	}
	
	/**
	 * Null when there is no body; otherwise the list of "name" values, empty for codes other than
	 * "1000".
	 */
	public static List<String> fetchGtnameList(String urlpath) {
		List<String> gtnameList = null;
		String result = CommonUtil.sendSignedPostRequest(urlpath, (Map<String, Object>) null);
		if (result != null && !"".equals(result)) {
			gtnameList = parseGtnameList(result);
		}
		return gtnameList;
	}

	private static List<String> parseGtnameList(String parseJSON) {
		String tag = "parseJsonToGtnameList parseJSON:" + parseJSON;
		List<String> gtnameList = new ArrayList<String>();
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code)) {
				JSONArray infoarray = new JSONArray(resultobj.getString("info"));
				for(int i = 0; i < infoarray.length() ; i++){
					JSONObject gtNameInfo = infoarray.getJSONObject(i);
					gtnameList.add(getJsonString(gtNameInfo, "name", ""));
				}
			}
		} catch (Exception e) {
		}
		return gtnameList;
	}
	/**
	 * Flat "info" array of id/name objects turned into City entries; empty list on failure.
	 */
	private static List<City> parseSelCityList(String parseJSON) {
		String tag = "parseJsonToSelCityList parseJSON:" + parseJSON;
		List<City> cityList = new ArrayList<City>();
		try {
			JSONObject resultobj = new JSONObject(parseJSON);
			String code = resultobj.getString("code");
			if ("1000".equals(code) && resultobj.has("info")) {
				JSONArray cityarray = resultobj.getJSONArray("info");
				City city = null;
				for (int i = 0; i < cityarray.length(); i++) {
					JSONObject cobj = (JSONObject) cityarray.get(i);
					String id=getJsonString(cobj, "id", "0");
					String name=getJsonString(cobj, "name", "");
					city = new City();
					city.setName(id);
					city.setCode(name);
					cityList.add(city);
				}
			}
		} catch (Exception e) {
			Log.e("CommonUtil", e.toString());
		}
		return cityList;
	}
	
	/**
	 * Replaces every match with "***" only after matchRegex finds one. An empty, null or invalid
	 * pattern returns the content unchanged. content must be non-null.
	 */
	public static String maskByRegex(String content, String regular){
		if(CommonUtil.matchRegex(content, regular)){
			return content.replaceAll(regular, "***");
		}else{
			return content;
		}
	}
	/**
	 * Case-insensitive search for any occurrence; a PatternSyntaxException yields false instead of
	 * propagating.
	 */
	private static boolean matchRegex(String content, String regular){
		boolean isMatch = false;
		if(regular != null && !"".equals(regular)){
			try {
				Pattern pattern = Pattern.compile(regular, Pattern.CASE_INSENSITIVE);
				Matcher matcher = pattern.matcher(content);
		        if(matcher.find()){
		        	isMatch = true;
		        }
			} catch (PatternSyntaxException e) {
				return isMatch;
			}
		}
		return isMatch;
	}
	// 删除线
	public static void setStrikeThrough(TextView view) {
		// setFlags replaces every paint flag with just strike-through and anti-alias, so flags
		// such as underline are dropped.
		view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}
	public static int[] parseSize(String size) {
		
		// Fallback {560, 284}, returned for empty input, no parentheses, an empty group, no
		// uppercase X, or non-numeric parts.
		int[] dimensions = new int[] { 560, 284 };
		
		try {
			if (TextUtils.isEmpty(size)) {
				return dimensions;
			}
			
			//"()"中的字符串
			String regex = "\\((.*?)\\)";
			
			// The non-greedy group takes the first "(...)" in the text, unlike parseImage, which
			// uses the last one. "a(640X480).jpg" gives {640, 480}.
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(size);
			
			if (matcher.find()) {
				// 输出(...)中的字符串
				String sizeStr = matcher.group(1);
				
				if (TextUtils.isEmpty(sizeStr)) {
					return dimensions;
				}
				
				// 判断sizeStr中是否包函'X'字符，weigth,height分隔符
				if (sizeStr.contains("X")) {
					String[] sizeParts = sizeStr.split("X");
					
					int weight = Integer.parseInt(sizeParts[0].toString());
					int height = Integer.parseInt(sizeParts[1].toString());
					
					dimensions = new int[] {weight, height};
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dimensions;
	}
	/**
	 * 将全角字符转为半角字符
	 * 
	 * @param input
	 * @return
	 */
	public static String toHalfWidth(String input) {
		// Full-width space 12288 becomes 32, and 65281 to 65374 map down by 65248 onto 33 to 126,
		// so 'Ａ' (65313) becomes 'A' (65). Input must be non-null.
		char chars[] = input.toCharArray();
	 
		for (int i = 0; i < chars.length; ++i) {
			if (chars[i] == 12288) { // 全角空格为12288，半角空格为32
				chars[i] = (char) 32;
				continue;
			}
			if (chars[i] > 65280 && chars[i] < 65375)
				// 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
				chars[i] = (char) (chars[i] - 65248);
		}
	 
		return new String(chars);
	} 

	/**
	 * Inserts "_org" before the last "." or appends it when there is none: "photo.jpg" gives
	 * "photo_org.jpg", "photo" gives "photo_org". A dot in a directory name counts as well.
	 */
	public static String addOrgSuffix(String name) {
		int index = name.lastIndexOf(".");
		if(index < 0){
			index = name.length();
		}
		String head = name.substring(0,index);
		String suffix = name.substring(index);
		return head + "_org" + suffix;
	}

	/**
	 * Two passes: the first decodes bounds only, the second decodes with a power-of-two sample
	 * size that brings both sides to 2000 or less. Returns null for an empty path, a missing file
	 * or a failed decode.
	 */
	public static Bitmap decodeSampledBitmap(String path) {
		Bitmap mBitmap = null;
		if(path == null || "".equals(path)){
			return null;
		}
		try {
			BufferedInputStream bis = null;
			// 缩放图片
			bis = new BufferedInputStream(new FileInputStream(
			new File(path)));
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(bis, null, opts);
			bis.close();

			int scale = 0;
			// Each step halves both sides: 4500x3000 gives 2250x1500 (still too wide), then
			// 1125x750, so scale 2 and inSampleSize 4.
			while ((opts.outWidth >> scale) > 2000
					|| (opts.outHeight >> scale) > 2000) {
				scale++;
			}
			bis = new BufferedInputStream(new FileInputStream(
					new File(path)));
			opts.inSampleSize = (int) Math.pow(2, scale);
			opts.inJustDecodeBounds = false;
			mBitmap = BitmapFactory.decodeStream(bis, null, opts);
			bis.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return mBitmap;
	}
	
	/**
	 * Drops the last four characters, usually an extension: "photo.jpg" gives "photo". Names
	 * longer than 50 keep only the 46 characters before those four (length 60 gives indices 10 to
	 * 56). Null or four characters or fewer give "def".
	 */
	public static String trimForName(String name){
		if(name != null && name.length() > 4 ){
			int length = name.length();
			
			if(name.length() > 50){
				return  name.substring(length - 50, length - 4);
			}else{
				return  name.substring(0, length - 4);
			}
		}else{
			return "def";
		}
		
		
	}

	/**
	 * Start Login Activity
	 * @param activity
	 */
	public static void startLogin(Activity activity) {
		// Request code 12 routes the login result to this activity's onActivityResult.
		Intent intent = new Intent(activity, LoginAndRegistActivity.class);
		intent.putExtra("extra_page_target", 0);
		activity.startActivityForResult(intent, 12);
	}
	
	/**
	 * 复制内容到剪切板
	 * @param context 上下文
	 * @param message 要复制的内容
	 */
	public static void copyToClipboard(Context context, String message) {
		// Replaces the current clip with plain text.
		android.content.ClipboardManager cm = (android.content.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(message);
	}

	// ---- the forms under which callers use the helpers above ----

	/** Form-encoded signed POST (v, phonecode, auserid, appsign added); the body or null. */
	public static String request(String url, Map<String, Object> params) {
		return sendSignedPostRequest(url, params);
	}

	/**
	 * doRequest, httpPost and httpRequest return sendSignedPostRequest's result unchanged, so the
	 * caller's map also gains the signing keys.
	 */
	public static String doRequest(String url, Map<String, Object> params) {
		return sendSignedPostRequest(url, params);
	}

	public static String httpPost(String url, Map<String, Object> params) {
		return sendSignedPostRequest(url, params);
	}

	public static String httpRequest(String url, Map<String, Object> params) {
		return sendSignedPostRequest(url, params);
	}

	/** POST of a query already built (buildParams / buildSignedQuery). */
	public static String doRequestString(String url, String query) {
		// The query is posted as given; signing keys appear only if the query came from
		// buildParams or buildSignedQuery.
		return sendPostRequest(url, query);
	}

	/**
	 * Same as buildSignedQuery, including writing the signing keys into the caller's map.
	 */
	public static String buildParams(Map<String, Object> params) {
		return buildSignedQuery(params);
	}

	public static UserExpand getUserExpand(String url, Map<String, Object> params) {
		return fetchUserExpand(url, params);
	}

	/**
	 * Same 11-character prefix check as isValidPhone.
	 */
	public static boolean isMobileNumber(String phone) {
		return isValidPhone(phone);
	}

	public static boolean isPhoneNumber(String phone) {
		return isValidPhone(phone);
	}

	/**
	 * May show the login dialog as a side effect before returning false.
	 */
	public static boolean checkLogin(Context context) {
		return checkLoginOrPrompt(context);
	}

	/**
	 * Same rounding as dpToPx: 10dp at density 2.75 gives 28.
	 */
	public static int dip2px(Context context, float dpValue) {
		return dpToPx(context, dpValue);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dpToPx(context, dpValue);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static void strikeThrough(TextView view) {
		setStrikeThrough(view);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return isPackageInstalled(context, packageName);
	}

	/**
	 * Only Wi-Fi and the listed mobile subtypes count as available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		return getNetworkTypeCode(context) != -1;
	}

	public static Bitmap decodeBitmap(String path) {
		return decodeSampledBitmap(path);
	}

	/**
	 * Circular, square crop of the shorter side; null input gives null.
	 */
	public static Bitmap createAvatarBitmap(Bitmap bitmap) {
		return toCircleBitmap(bitmap);
	}

	/** {width, height} from the "(WxH)" part of an image URL. */
	public static int[] getImageSize(String url) {
		// Falls back to {560, 284} when the URL carries no readable size.
		return parseSize(url);
	}

	public static String getVersionName(Context context) {
		return getAppVersion(context);
	}

	/**
	 * "" when the manifest lacks the channel meta-data.
	 */
	public static String getChannel(Context context) {
		return getUmengChannel(context);
	}

	/** The device id sent as phonecode. */
	public static String getDeviceId(Context context) {
		return getMacAddress(context);
	}

	public static String getClientId(Context context) {
		return getMacAddress(context);
	}

	/**
	 * Despite the name, returns an age in years as text, "" for empty input, or the input
	 * unchanged when it is not yyyy-MM-dd.
	 */
	public static String formatBirthday(String birthday) {
		return birthdayToAge(birthday);
	}

	/** Chat text encrypted with the server's check string as key. */
	public static String encrypt(String text, String key) throws Exception {
		// Any exception from AesCrypto.encrypt propagates to the caller.
		return AesCrypto.encrypt(text, key);
	}

	public static void showActivityToast(Context context, String message) {
		showToast(context, message);
	}

	/** Opens the page of the user with that id. */
	public static void toUserHomePage(Context context, String userId) {
		// Ignores a null context or empty id. NEW_TASK lets a non-Activity context start the page,
		// and the id travels as "extra_user_id".
		if (context != null && !TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(context, com.zallalin.wanwan.activity.ZallalinOtherUserActivity.class);
			intent.putExtra("extra_user_id", userId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * With isContinue false a directory is emptied but kept, as in deleteFile; nothing happens
	 * without the storage permission.
	 */
	public static void clearDirectory(Context context, String path, boolean isContinue) {
		deleteFile(context, path, isContinue);
	}

	public static void hideSoftInput(Context context, EditText editText) {
		hideKeyboard(context, editText);
	}

	/** The title with full-width characters made half-width. */
	public static String formatTitle(String title) {
		// Null passes through as null instead of reaching toHalfWidth.
		return title == null ? null : toHalfWidth(title);
	}
}
