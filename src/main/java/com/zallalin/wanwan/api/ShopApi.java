/*
 * Sends signed POST requests about shops, goods, bookings, combos, likes and follows, and turns
 * the JSON replies into bean objects. Most public methods put their arguments into a parameter
 * map. They pass that map with a URL from Constant to CommonUtil.sendSignedPostRequest and return
 * null for a null or empty reply. Any other reply goes either to BaseHttpResult.fromJson or to one
 * private parse method. Each parser copies a key only when has() finds it, so absent keys leave
 * the bean's own defaults, and on a JSON error it prints the stack trace and returns what it built
 * so far. No state is kept between calls, so the static methods can be called in any order.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.shop.ActivitiesOrderByUserList;
import com.zallalin.wanwan.bean.shop.ActivitiesShop;
import com.zallalin.wanwan.bean.shop.BarDetail;
import com.zallalin.wanwan.bean.shop.BarPopuDetail;
import com.zallalin.wanwan.bean.shop.ComboConfig;
import com.zallalin.wanwan.bean.shop.ComboOrder;
import com.zallalin.wanwan.bean.shop.DetailItem;
import com.zallalin.wanwan.bean.shop.Goods;
import com.zallalin.wanwan.bean.shop.GoodsDetail;
import com.zallalin.wanwan.bean.shop.OrganizeShop;
import com.zallalin.wanwan.bean.shop.PackageShop;
import com.zallalin.wanwan.bean.shop.ShopBook;
import com.zallalin.wanwan.bean.shop.ShopManager;
import com.zallalin.wanwan.bean.shop.ShopRecomendListResult;
import com.zallalin.wanwan.bean.shop.TakeOrderDetail;
import com.zallalin.wanwan.bean.shop.TakeOrderParent;
import com.zallalin.wanwan.bean.shop.TakeOrderResult;
import com.zallalin.wanwan.bean.shop.UserLikeResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static; the private parse methods are reached only through the public request
 * methods further down.
 */
public class ShopApi {
	/**
	 * Builds one BarDetail per element of the reply's info array. A reply that is not JSON, has no
	 * info key or has an empty array gives null. The list exists before the loop, so an element
	 * that fails to parse ends the loop and returns the entries read before it.
	 */
	private static List<BarDetail> parseBarList(String content) {
		List<BarDetail> infos = null;
		try {
			JSONObject resultObject = new JSONObject(content);
			if (!resultObject.has("info")) {
				return null;
			}

			JSONArray jsonArray=resultObject.getJSONArray("info");
			// The list is created only after this check, so an empty array yields null rather than
			// an empty list.
			if (jsonArray == null || jsonArray.length() <= 0) {
				return null;
			}
			infos = new ArrayList<BarDetail>();
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				BarDetail info = new BarDetail();
				JSONObject subJsonObject = jsonArray.getJSONObject(i);
				// mid and distance are read as ints. A value getInt cannot coerce throws
				// JSONException and ends parsing at that element.
				if (subJsonObject.has("mid")) {
					info.setMid(subJsonObject.getInt("mid"));
				}
				if (subJsonObject.has("name")) {
					info.setName(subJsonObject.getString("name"));
				}
				if (subJsonObject.has("address")) {
					info.setAddress(subJsonObject.getString("address"));
				}
				// The list thumbnail comes from the tpict key, while parseBarDetail fills the same
				// pict field from the pict key.
				if (subJsonObject.has("tpict")) {
					info.setPict(subJsonObject.getString("tpict"));
				}
				if (subJsonObject.has("phone")) {
					info.setPhone(subJsonObject.getString("phone"));
				}
				if (subJsonObject.has("distance")) {
					info.setDistance(subJsonObject.getInt("distance"));
				}
				if (subJsonObject.has("lat")) {
					info.setLat(subJsonObject.getString("lat"));
				}
				if (subJsonObject.has("lnt")) {
					info.setLnt(subJsonObject.getString("lnt"));
				}
				infos.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * Fills a GoodsDetail: readJson sees the whole reply first, then each present key under info
	 * is copied, together with the nested mer object and several arrays. The object exists before
	 * any info key is read, so a JSONException part-way returns it partly filled. Null comes back
	 * only when the reply cannot be read as a JSON object.
	 */
	private static GoodsDetail parseGoodsDetail(String content) {
		GoodsDetail detail = null;

		try {
			JSONObject jSONObject = new JSONObject(content);
			detail = new GoodsDetail();
			detail.readJson(content);
			// Without an info key, only what readJson filled is returned.
			if (jSONObject.has("info")) {
				JSONObject info = jSONObject.getJSONObject("info");
				if (info.has("menupict")) {
					detail.setMenuPict(info.getString("menupict"));
				}
				if (info.has("stime")) {
					detail.setSTime(info.getString("stime"));
				}
				if (info.has("status")) {
					detail.setStatus(info.getInt("status"));
				}
				if (info.has("purchaseprice")) {
					detail.setPurchasePrice(info.getInt("purchaseprice"));
				}
				if (info.has("ctype")) {
					detail.setCType(info.getInt("ctype"));
				}
				if (info.has("pictb")) {
					detail.setPictB(info.getString("pictb"));
				}
				if (info.has("id")) {
					detail.setId(info.getInt("id"));
				}
				if (info.has("picts")) {
					detail.setPictS(info.getString("picts"));
				}
				if (info.has("buylimit")) {
					detail.setBuyLimit(info.getInt("buylimit"));
				}

				if (info.has("price")) {
					detail.setPrice(info.getString("price"));
				}
				if (info.has("stock")) {
					detail.setStock(info.getInt("stock"));
				}
				// commentFlag is true only when iscomment is 0; 1 or any other number gives false.
				// parseRecommendList and the pros loop in parseBarDetail follow the same rule.
				if (info.has("iscomment")) {
					detail.setCommentFlag(info.getInt("iscomment") == 0);
				}

				if (info.has("etime")) {
					detail.setETime(info.getString("etime"));
				}
				if (info.has("refund")) {
					detail.setRefund(info.getInt("refund"));
				}
				if (info.has("sales")) {
					detail.setSales(info.getInt("sales"));
				}
				if (info.has("nums")) {
					detail.setNums(info.getInt("nums"));
				}
				if (info.has("mersize")) {
					detail.setMerSize(info.getInt("mersize"));
				}

				if (info.has("name")) {
					detail.setName(info.getString("name"));
				}
				if (info.has("originalprice")) {
					detail.setOriginalPrice(info.getInt("originalprice"));
				}
				if (info.has("isroom")) {
					// 1包间0大厅
					detail.setRoom(info.getInt("isroom") == 1);
				}

				if (info.has("endtime")) {
					detail.setEndTime(info.getString("endtime"));
				}
				if (info.has("mer")) {
					// Merchant fields live in the nested mer object. mid is read as a string here,
					// although parseBarList reads it as an int, and distance is narrowed from
					// double to float.
					JSONObject mer = info.getJSONObject("mer");
					if (mer.has("mid")) {
						detail.setMid(mer.getString("mid"));
					}

					if (mer.has("name")) {
						detail.setMerName(mer.getString("name"));
					}

					if (mer.has("address")) {
						detail.setMerAddress(mer.getString("address"));
					}
					if (mer.has("phone")) {
						detail.setMerPhone(mer.getString("phone"));
					}
					if (mer.has("lat")) {
						detail.setLat(mer.getString("lat"));
					}
					if (mer.has("lnt")) {
						detail.setLnt(mer.getString("lnt"));
					}
					if (mer.has("distance")) {
						detail.setDistance((float) mer.getDouble("distance"));
					}

				}

				if (info.has("label")) {
					detail.setLabel(info.getString("label"));
				}

				if (info.has("salelabel")) {
					detail.setSaleLabel(info.getString("salelabel"));
				}

				// Each element of recomment is cast straight to String, so the array is expected
				// to hold JSON strings. The list is set only when the array has at least one
				// element.
				if (info.has("recomment")) {
					JSONArray reArray = info.getJSONArray("recomment");
					if (reArray != null && reArray.length() > 0) {
						List<String> infos = new ArrayList<String>();
						int len = reArray.length();
						for (int i = 0; i < len; i++) {
							String menupict = (String) reArray.get(i);
							infos.add(menupict);
						}
						detail.setRecommends(infos);
					}
				}

				if (info.has("remaintime")) {
					// Casting truncates instead of rounding, so a remaintime of 12.9 is stored as
					// 12.
					detail.setRemainTime((long) info.getDouble("remaintime"));
				}

				if (info.has("tips")) {
					JSONArray reArray = info.getJSONArray("tips");
					if (reArray != null && reArray.length() > 0) {
						List<String> infos = new ArrayList<String>();
						int len = reArray.length();
						for (int i = 0; i < len; i++) {
							String menupict = (String) reArray.get(i);
							infos.add(menupict);
						}
						detail.setTips(infos);
					}
				}

				// Each banner URL becomes a HomeItem whose width and height are the first and
				// second entries returned by CommonUtil.parseSize for that URL.
				if (info.has("banner")) {
					JSONArray reArray = info.getJSONArray("banner");
					if (reArray != null && reArray.length() > 0) {
						List<HomeItem> infos = new ArrayList<HomeItem>();
						int len = reArray.length();
						for (int i = 0; i < len; i++) {
							String menupict = (String) reArray.get(i);
							int[] size = CommonUtil.parseSize(menupict);
							HomeItem item = new HomeItem();
							item.setImageUrl(menupict);

							item.setWidth(size[0]);
							item.setHeight(size[1]);
							infos.add(item);
						}
						detail.setBanners(infos);
					}
				}

				// Intro entries become DetailItems in array order. An entry whose menu, text and
				// pict are all empty or absent is skipped. Other entries set only their non-empty
				// parts, and a picture's size is copied only when parseSize returns an array.
				if (info.has("intro")) {
					JSONArray reArray = info.getJSONArray("intro");
					if (reArray != null && reArray.length() > 0) {
						int len = reArray.length();
						List<DetailItem> tem = new ArrayList<DetailItem>();
						for (int i = 0; i < len; i++) {
							JSONObject object = reArray.getJSONObject(i);
							DetailItem menupict = new DetailItem();
							String menu = "";
							String text = "";
							String pict = "";
							if (object.has("menu")) {
								menu = object.getString("menu");
							}
							if (object.has("text")) {
								text = object.getString("text");
							}
							if (object.has("pict")) {
								pict = object.getString("pict");
							}
							if (TextUtils.isEmpty(menu) && TextUtils.isEmpty(text) && TextUtils.isEmpty(pict)) {
								continue;
							}
							if (!TextUtils.isEmpty(menu)) {
								menupict.setMenu(menu);
							}
							if (!TextUtils.isEmpty(text)) {
								menupict.setText(text);
							}
							if (!TextUtils.isEmpty(pict)) {
								menupict.setPict(pict);
								int[] psize = CommonUtil.parseSize(pict);
								if (psize != null) {
									menupict.setWidth((float) psize[0]);
									menupict.setHeight(psize[1]);
								}

							}
							tem.add(menupict);
						}
						detail.setIntroItems(tem);

					}
				}

				// Each ulike element becomes a Product. The prices stay strings, and the distance
				// is turned into a display label before the product is added.
				if (info.has("ulike")) {
					JSONArray reArray = info.getJSONArray("ulike");
					if (reArray != null && reArray.length() > 0) {
						int len = reArray.length();
						List<Product> tem = new ArrayList<Product>();
						for (int i = 0; i < len; i++) {
							JSONObject object = reArray.getJSONObject(i);
							Product menupict = new Product();
							if (object.has("pid")) {
								menupict.setPid(object.getString("pid"));
							}
							if (object.has("title")) {
								menupict.setTitle(object.getString("title"));
							}
							if (object.has("picurl_max")) {
								menupict.setPicUrl(object.getString("picurl_max"));
							}
							if (object.has("area_label")) {
								menupict.setAreaLabel(object.getString("area_label"));
							}
							if (object.has("price")) {
								menupict.setPrice(object.getString("price"));
							}
							if (object.has("price_old")) {
								menupict.setOldPrice(object.getString("price_old"));
							}
							String result = "";
							if (object.has("distance")) {
								result = object.getString("distance");
							}
							// The value "-1" or a missing distance means no distance to show and becomes an empty label.
							// Other values become metre or kilometre labels: 850 gives "850米",
							// 1234 gives "1.2千米", 100000 gives "100.0千米", and anything above
							// 100000 gives ">100千米".
							if ("-1".equals(result) || TextUtils.isEmpty(result)) {
								result = "";
							} else {
								double distance = Double.parseDouble(result);
								if (distance < 1000) {
									// The int cast drops the fraction, so 999.9 gives "999米",
									// while exactly 1000 takes the next branch and gives "1.0千米".
									result = (int) distance + "米";
								} else if (distance >= 1000 && distance <= 100000) {
									// The pattern always prints one decimal digit, so 5000 gives
									// "5.0千米" rather than "5千米".
									DecimalFormat df = new DecimalFormat("0.0");
									double dis = distance / 1000.0;
									String dis_str = df.format(dis);
									result = dis_str + "千米";
								} else {
									result = ">100千米";
								}
							}
							menupict.setDistance(result);
							tem.add(menupict);
						}
						detail.setLikeProducts(tem);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detail;
	}
	/**
	 * Unlike parseBarList, this returns a result whenever the reply is JSON, even with no info or
	 * an empty array, so callers can still read what readJson filled. The goods list is set only
	 * after every element is parsed, so a JSONException inside the loop leaves the result with no
	 * goods at all.
	 */
	private static ShopRecomendListResult parseRecommendList(String content) {
		ShopRecomendListResult result = null;
		try {
			JSONObject resultObject = new JSONObject(content);
			result = new ShopRecomendListResult();
			result.readJson(content);
			if (!resultObject.has("info")) {
				return result;
			}
			JSONArray jsonArray = resultObject.getJSONArray("info");
			if (jsonArray == null || jsonArray.length() <= 0) {
				return result;
			}
			List<Goods> infos = new ArrayList<Goods>();
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject subJsonObject = jsonArray.getJSONObject(i);
				// The key-to-setter mapping for Goods matches the pros loop in parseBarDetail key
				// for key.
				Goods info = new Goods();

				if (subJsonObject.has("stime")) {
					info.setSTime(subJsonObject.getString("stime"));
				}
				if (subJsonObject.has("status")) {
					int status = subJsonObject.getInt("status");
					info.setStatus(status);
				}
				if (subJsonObject.has("purchaseprice")) {
					int purchasePrice = subJsonObject.getInt("purchaseprice");
					info.setPurchasePrice(purchasePrice);
				}

				if (subJsonObject.has("ctype")) {
					int cType = subJsonObject.getInt("ctype");
					info.setCType(cType);
				}

				if (subJsonObject.has("pictb")) {
					info.setPictB(subJsonObject.getString("pictb"));
				}

				if (subJsonObject.has("id")) {
					int id = subJsonObject.getInt("id");
					info.setId(id);
				}

				if (subJsonObject.has("picts")) {
					info.setPictS(subJsonObject.getString("picts"));
				}

				if (subJsonObject.has("buylimit")) {
					int buyLimit = subJsonObject.getInt("buylimit");
					info.setBuyLimit(buyLimit);
				}
				if (subJsonObject.has("price")) {
					info.setPrice(subJsonObject.getString("price"));
				}

				if (subJsonObject.has("stock")) {
					int stock = subJsonObject.getInt("stock");
					info.setStock(stock);
				}

				if (subJsonObject.has("iscomment")) {
					info.setCommentFlag(subJsonObject.getInt("iscomment") == 0);
				}

				if (subJsonObject.has("etime")) {
					info.setETime(subJsonObject.getString("etime"));
				}

				if (subJsonObject.has("refund")) {
					int refund = subJsonObject.getInt("refund");
					info.setRefund(refund);
				}
				if (subJsonObject.has("sales")) {
					int sales = subJsonObject.getInt("sales");
					info.setSales(sales);
				}
				if (subJsonObject.has("nums")) {
					int nums = subJsonObject.getInt("nums");
					info.setNums(nums);
				}
				if (subJsonObject.has("name")) {
					info.setName(subJsonObject.getString("name"));
				}
				if (subJsonObject.has("originalprice")) {
					int originalPrice = subJsonObject.getInt("originalprice");
					info.setOriginalPrice(originalPrice);
				}

				if (subJsonObject.has("isroom")) {
					// 1包间0大厅
					info.setRoom(subJsonObject.getInt("isroom") == 1);
				}

				if (subJsonObject.has("endtime")) {
					info.setEndTime(subJsonObject.getString("endtime"));
				}

				infos.add(info);
			}

			result.setGoodsList(infos);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Returns null when the reply has no info key, but an empty list when info is an empty array.
	 * The list is created before the loop, so a JSONException keeps the shops fully read before
	 * it. A shop whose products array is absent or empty is still added, with no products set.
	 */
	private static List<ActivitiesShop> parseActivitiesShops(String content) {
		List<ActivitiesShop> result = null;
		try {
			JSONObject resultObject = new JSONObject(content);
			if (!resultObject.has("info")) {
				return null;
			}
			result = new ArrayList<ActivitiesShop>();
			JSONArray jsonArray = resultObject.getJSONArray("info");
			if (jsonArray != null && jsonArray.length() > 0) {
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject subJsonObject = jsonArray.getJSONObject(i);
					ActivitiesShop info = new ActivitiesShop();
					if (subJsonObject.has("mid")) {
						info.setMid(subJsonObject.getString("mid"));
					}
					if (subJsonObject.has("merchantname")) {
						info.setMerchantName(subJsonObject.getString("merchantname"));
					}

					if (subJsonObject.has("address")) {
						info.setAddress(subJsonObject.getString("address"));
					}
					if (subJsonObject.has("distance")) {
						info.setDistance(subJsonObject.getInt("distance"));
					}
					
					if (subJsonObject.has("desc")) {
						info.setDesc(subJsonObject.getString("desc"));
					}
					
					if (subJsonObject.has("lat")) {
						info.setLat(subJsonObject.getString("lat"));
					}
					
					if (subJsonObject.has("lnt")) {
						info.setLnt(subJsonObject.getString("lnt"));
					}
					// Each product becomes an OrganizeShop carrying the activity id and the
					// su-prefixed user fields; amount is an int and score a double.
					if (subJsonObject.has("products")) {
						JSONArray products = subJsonObject.getJSONArray("products");
						if (products != null && products.length() > 0) {
							int productCount = products.length();
							List<OrganizeShop> shops= new ArrayList<OrganizeShop>();
							for (int j = 0; j < productCount; j++) {
								JSONObject product = products.getJSONObject(j);
								OrganizeShop shopInfo = new OrganizeShop();
								if (product.has("actid")) {
									shopInfo.setActId(product.getString("actid"));
								}
								if (product.has("suserid")) {
									shopInfo.setUserId(product.getString("suserid"));
								}
								if (product.has("susername")) {
									shopInfo.setUserName(product.getString("susername"));
								}
								if (product.has("supict")) {
									shopInfo.setUserPict(product.getString("supict"));
								}
								if (product.has("suage")) {
									shopInfo.setUserAge(product.getString("suage"));
								}
								if (product.has("susex")) {
									shopInfo.setUserSex(product.getString("susex"));
								}
								if (product.has("amount")) {
									shopInfo.setAmount(product.getInt("amount"));
								}
								if (product.has("price")) {
									shopInfo.setPrice(product.getString("price"));
								}

								if (product.has("pict")) {
									shopInfo.setPict(product.getString("pict"));
								}
								if (product.has("title")) {
									shopInfo.setTitle(product.getString("title"));
								}
								if (product.has("time")) {
									shopInfo.setTime(product.getString("time"));
								}
								if (product.has("score")) {
									shopInfo.setScore(product.getDouble("score"));
								}
								shops.add(shopInfo);
							}
							info.setProducts(shops);
						}
					}
					result.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * The result exists as soon as the reply parses as JSON and has had readJson applied. info is
	 * read as one object holding the activity summary and an optional sulist. The managers list is
	 * set only after the whole sulist loop finishes, so a JSONException inside it drops every
	 * manager but keeps the summary fields already copied.
	 */
	private static ActivitiesOrderByUserList parseActivitiesOrder(String content) {
		ActivitiesOrderByUserList activitiesOrderByUserList = null;
		try {
			JSONObject resultObject = new JSONObject(content);
			activitiesOrderByUserList = new ActivitiesOrderByUserList();
			activitiesOrderByUserList.readJson(content);
            if (resultObject.has("info")) {
            	JSONObject act = resultObject.getJSONObject("info");
            	
            	 if (act.has("mid")) {
            		 activitiesOrderByUserList.setMid((act.getString("mid")));
            	 }
            	
            	 
            	 if (act.has("title")) {
            		 activitiesOrderByUserList.setTitle((act.getString("title")));
            	 }
            	 
            	 if (act.has("time")) {
            		 activitiesOrderByUserList.setTime((act.getString("time")));
            	 }
            	 
            	 if (act.has("date")) {
            		 activitiesOrderByUserList.setDate((act.getString("date")));
            	 }
            	 
            	 if (act.has("merchantname")) {
            		 activitiesOrderByUserList.setMerchantName((act.getString("merchantname")));
            	 }
            	 
            	 if (act.has("address")) {
            		 activitiesOrderByUserList.setAddress((act.getString("address")));
            	 }
            	 
            	 if (act.has("lowprice")) {
            		 activitiesOrderByUserList.setLowPrice((act.getString("lowprice")));
            	 }
            	 
            	 if (act.has("pict")) {
            		 activitiesOrderByUserList.setPict((act.getString("pict")));
            	 }
            	 
            	 if (act.has("sulist")) {
     				JSONArray list = (act.getJSONArray("sulist"));
     				if (list != null && list.length() > 0) {
     					int len = list.length();
     					List<ShopManager> tem = new ArrayList<ShopManager>();
     					for (int i = 0; i < len; i++) {
     						// Manager keys here are suid, suname, supict, suage, susex, price,
     						// restamount and score. parseComboOrder and parseComboConfig fill the
     						// same ShopManager fields from differently named keys.
     						JSONObject act_i = list.getJSONObject(i);
     						ShopManager shopManager = new ShopManager();
     						if (act_i.has("suid")) {
     							shopManager.setUserId(act_i.getString("suid"));
     						}

     						if (act_i.has("suage")) {
     							shopManager.setAge(act_i.getString("suage"));
     						}
     						
     						if (act_i.has("price")) {
     							shopManager.setPrice(act_i.getString("price"));
     						}
     						
     						if (act_i.has("suname")) {
     							shopManager.setName(act_i.getString("suname"));
     						}
     						
     						if (act_i.has("supict")) {
     							shopManager.setPict(act_i.getString("supict"));
     						}
     						
     						if (act_i.has("susex")) {
     							// susex and restamount are ints and score is narrowed to float,
     							// while suage and price stay strings.
     							shopManager.setSex(act_i.getInt("susex"));
     						}
     						
     						if (act_i.has("restamount")) {
     							shopManager.setRestAmount(act_i.getInt("restamount"));
     						}
     						
     						if (act_i.has("score")) {
     							shopManager.setScore((float)act_i.getDouble("score"));
     						}
     						
     						tem.add(shopManager);
     					}

     					activitiesOrderByUserList.setManagers(tem);
     				}
                 }
            	
            	 
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return activitiesOrderByUserList;
	}
	/**
	 * The ComboOrder is created and given the whole reply before info is examined. A reply without
	 * info or combo therefore still returns it, with only the readJson fields set. Manager keys
	 * here are name, userid, userpic, mobile, sex, age, restamount and score.
	 */
	private static ComboOrder parseComboOrder(String content) {
		ComboOrder comboOrder = null;
		try {
			JSONObject resultObject = new JSONObject(content);
			comboOrder = new ComboOrder();
			comboOrder.readJson(content);
			if(resultObject.has("info")){
				JSONObject infoObject = resultObject.getJSONObject("info");
				if (infoObject.has("combo")) {
					JSONObject combo = infoObject.getJSONObject("combo");
					if (combo.has("cid")) {
						comboOrder.setCid(combo.getString("cid"));
					}
					if (combo.has("mid")) {
						comboOrder.setMid(combo.getString("mid"));
					}
					if (combo.has("title")) {
						comboOrder.setTitle(combo.getString("title"));
					}
					if (combo.has("merchant")) {
						comboOrder.setMerchant(combo.getString("merchant"));
					}
					if (combo.has("address")) {
						comboOrder.setAddress(combo.getString("address"));
					}
					if (combo.has("merchant")) {
						comboOrder.setMerchant(combo.getString("merchant"));
					}
					if (combo.has("price")) {
						comboOrder.setPrice(combo.getString("price"));
					}
					if (combo.has("pict")) {
						comboOrder.setPict(combo.getString("pict"));
					}
					if (combo.has("date")) {
						comboOrder.setDate(combo.getString("date"));
					}
				}
				if (infoObject.has("sulist")) {
					JSONArray sulist = infoObject.getJSONArray("sulist");
					// Returning here skips nothing because sulist is the last block read. A block
					// placed after this one would be skipped whenever sulist is empty.
					if (sulist == null || sulist.length() <= 0) {
						return comboOrder;
					}
					List<ShopManager> infos = new ArrayList<ShopManager>();
					int sulistLen = sulist.length();
					for (int i = 0; i < sulistLen; i++) {
						ShopManager info = new ShopManager();
						JSONObject manager = sulist.getJSONObject(i);
						if (manager.has("name")) {
							info.setName(manager.getString("name"));
						}
						if (manager.has("userid")) {
							info.setUserId(manager.getString("userid"));
						}
						if (manager.has("userpic")) {
							info.setPict(manager.getString("userpic"));
						}
						if (manager.has("restamount")) {
							info.setRestAmount(manager.getInt("restamount"));
						}
						if (manager.has("mobile")) {
							info.setPhone(manager.getString("mobile"));
						}
						if (manager.has("sex")) {
							info.setSex(manager.getInt("sex"));
						}
						if (manager.has("age")) {
							info.setAge(manager.getString("age"));
						}
						if (manager.has("score")) {
							info.setScore((float)manager.getDouble("score"));
						}
						infos.add(info);
					}
					comboOrder.setManagers(infos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comboOrder;
	}
	/**
	 * Builds a BarDetail from info, including three lists: pros as Goods, content as text or
	 * picture items, and linkusers as Users. It catches every Exception, not only JSONException,
	 * so any runtime error while parsing returns the partly filled object instead of propagating.
	 */
	private static BarDetail parseBarDetail(String content) {
		BarDetail barDetail = null;
		JSONObject dataObject;
		try {
			dataObject = new JSONObject(content);
			barDetail = new BarDetail();
			barDetail.readJson(content);
			if (dataObject.has("info")) {
				JSONObject infoObject = dataObject.getJSONObject("info");

				if (infoObject.has("tags")) {
					barDetail.setTags(infoObject.getString("tags"));
				}
				if (infoObject.has("desc")) {
					barDetail.setDesc(infoObject.getString("desc"));
				}
				if (infoObject.has("score")) {
					barDetail.setScore(infoObject.getDouble("score"));
				}
				if (infoObject.has("label")) {
					barDetail.setLabel(infoObject.getString("label"));
				}
				if (infoObject.has("pict")) {
					barDetail.setPict(infoObject.getString("pict"));
				}
				if (infoObject.has("distance")) {
					// distance and mid are read as ints here, matching parseBarList; pictcount and
					// evcount stay strings while procount is an int.
					barDetail.setDistance(infoObject.getInt("distance"));
				}
				if (infoObject.has("price")) {
					barDetail.setPrice(infoObject.getString("price"));
				}
				if (infoObject.has("per")) {
					barDetail.setPer(infoObject.getString("per"));
				}
				if (infoObject.has("address")) {
					barDetail.setAddress(infoObject.getString("address"));
				}
				if (infoObject.has("name")) {
					barDetail.setName(infoObject.getString("name"));
				}
				if (infoObject.has("pictcount")) {
					barDetail.setPictCount(infoObject.getString("pictcount"));
				}
				if (infoObject.has("evcount")) {
					barDetail.setEvCount(infoObject.getString("evcount"));
				}
				if (infoObject.has("mid")) {
					barDetail.setMid(infoObject.getInt("mid"));
				}
				if (infoObject.has("lnt")) {
					barDetail.setLnt(infoObject.getString("lnt"));
				}
				if (infoObject.has("lat")) {
					barDetail.setLat(infoObject.getString("lat"));
				}
				if (infoObject.has("phone")) {
					barDetail.setPhone(infoObject.getString("phone"));
				}
				if (infoObject.has("opentime")) {
					barDetail.setOpenTime(infoObject.getString("opentime"));
				}
				if (infoObject.has("procount")) {
					barDetail.setProCount(infoObject.getInt("procount"));
				}
				
				if (infoObject.has("type_bill")) {
					barDetail.setTypeBill(infoObject.getInt("type_bill"));
				}
				
				if (infoObject.has("menu_url")) {
					barDetail.setMenuUrl(infoObject.getString("menu_url"));
				}
			
				
				// The flags use different rules. islive is true only when it is 1, the three type_
				// flags are true for any non-zero value, and iscomment is true only when it is 0.
				// For example, type_booking 2 makes the bar bookable, but islive 2 does not mark
				// it live.
				if (infoObject.has("islive")) {
					barDetail.setLive(infoObject.getInt("islive") == 1);
				}
				
				if (infoObject.has("live_url")) {
					barDetail.setLiveUrl(infoObject.getString("live_url"));
				}
				
				if (infoObject.has("live_pic")) {
					barDetail.setLivePic(infoObject.getString("live_pic"));
				}
				if (infoObject.has("type_official")) {
					barDetail.setOfficial(infoObject.getInt("type_official") != 0);
				}
				
				if (infoObject.has("type_menu")) {
					barDetail.setHasMenu(infoObject.getInt("type_menu") !=0);
				}
				
				if (infoObject.has("type_booking")) {
					barDetail.setBookable(infoObject.getInt("type_booking") !=0);
				}
				
				if (infoObject.has("iscomment")) {
					barDetail.setCommentFlag(infoObject.getInt("iscomment") == 0);
				}
				if (infoObject.has("pros")) {
					JSONArray infoJson = infoObject.getJSONArray("pros");
					// The goods list is set only when pros has at least one element and every
					// element parsed.
					if (infoJson != null && infoJson.length() > 0) {
						List<Goods> infos = new ArrayList<Goods>();
						int infoLen = infoJson.length();
						for (int i = 0; i < infoLen; i++) {
							JSONObject pros = infoJson.getJSONObject(i);
							Goods info = new Goods();

							if (pros.has("stime")) {
								info.setSTime(pros.getString("stime"));
							}
							if (pros.has("status")) {
								int status = pros.getInt("status");
								info.setStatus(status);
							}
							if (pros.has("purchaseprice")) {
								int purchasePrice = pros.getInt("purchaseprice");
								info.setPurchasePrice(purchasePrice);
							}

							if (pros.has("ctype")) {
								int cType = pros.getInt("ctype");
								info.setCType(cType);
							}

							if (pros.has("pictb")) {
								info.setPictB(pros.getString("pictb"));
							}

							if (pros.has("id")) {
								int id = pros.getInt("id");
								info.setId(id);
							}

							if (pros.has("picts")) {
								info.setPictS(pros.getString("picts"));
							}

							if (pros.has("buylimit")) {
								int buyLimit = pros.getInt("buylimit");
								info.setBuyLimit(buyLimit);
							}
							if (pros.has("price")) {
								info.setPrice(pros.getString("price"));
							}

							if (pros.has("stock")) {
								int stock = pros.getInt("stock");
								info.setStock(stock);
							}

							if (pros.has("iscomment")) {
								info.setCommentFlag(pros.getInt("iscomment") == 0);
							}

							if (pros.has("etime")) {
								info.setETime(pros.getString("etime"));
							}

							if (pros.has("refund")) {
								int refund = pros.getInt("refund");
								info.setRefund(refund);
							}
							if (pros.has("sales")) {
								int sales = pros.getInt("sales");
								info.setSales(sales);
							}
							if (pros.has("nums")) {
								int nums = pros.getInt("nums");
								info.setNums(nums);
							}
							if (pros.has("name")) {
								info.setName(pros.getString("name"));
							}
							if (pros.has("originalprice")) {
								int originalPrice = pros.getInt("originalprice");
								info.setOriginalPrice(originalPrice);
							}

							if (pros.has("isroom")) {
								// 1包间0大厅
								info.setRoom(pros.getInt("isroom") == 1);
							}

							if (pros.has("endtime")) {
								info.setEndTime(pros.getString("endtime"));
							}

							infos.add(info);
						}
						barDetail.setGoodsList(infos);
					}
				}
				if (infoObject.has("content")) {
					JSONArray infoJson = infoObject.getJSONArray("content");
					if (infoJson != null && infoJson.length() > 0) {
						int infoLen = infoJson.length();
						List<DetailItem> infos = new ArrayList<DetailItem>();
						for (int i = 0; i < infoLen; i++) {
							DetailItem item = new DetailItem();
							// getString coerces non-string elements to text, so a number in
							// content becomes a text item.
							String content_object = infoJson.getString(i);
							if (TextUtils.isEmpty(content_object)) {
								continue;
							}
							// The index is the element's array position and is set after empty
							// entries are skipped, so ["a", "", "b"] yields items with indexes 0
							// and 2.
							item.setIndex(i);
							// 以 http 开头且以 .jpg 结尾的条目是图片，其余是文本
							if(content_object.startsWith("http") && content_object.endsWith(".jpg")){
								item.setPict(content_object);
								// Only picture items get a size, and only when parseSize returns
								// an array. A URL ending in .png fails the test above and becomes
								// a text item.
								int[] imageSize = CommonUtil.parseSize(content_object);
								if(imageSize != null){
									item.setWidth((float) imageSize[0]);
									item.setHeight(imageSize[1]);
								}
							}else{
								item.setText(content_object);
							}
							
							infos.add(item);
						}
						barDetail.setContentItems(infos);
					}
				}
				if (infoObject.has("linkusers")) {
					JSONArray infoJson = infoObject.getJSONArray("linkusers");
					if (infoJson == null || infoJson.length() <= 0) {
						// Returning here skips nothing because linkusers is the last block read.
						return barDetail;
					}

					List<User> infos = new ArrayList<User>();
					int infoLen = infoJson.length();

					for (int i = 0; i < infoLen; i++) {
						JSONObject user = infoJson.getJSONObject(i);
						User info = new User();

						if (user.has("tag")) {
							info.setTag(user.getString("tag"));
						}
						if (user.has("name")) {
							info.setName(user.getString("name"));
						}
						if (user.has("userid")) {
							info.setUserId(user.getString("userid"));
						}

						if (user.has("userpic")) {
							info.setUserPic(user.getString("userpic"));
						}

						infos.add(info);
					}
					barDetail.setLinkUsers(infos);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return barDetail;
	}
	/**
	 * Reads code and msg directly instead of calling readJson, then the optional extinfo object
	 * and the catalogs array. Each catalog becomes a TakeOrderParent whose products are
	 * TakeOrderDetails, and a catalog is added even when its products array is absent or empty.
	 * The catalog list is set only after all catalogs parse, so a JSONException in any product
	 * drops the whole menu but keeps code, msg and the extinfo fields.
	 */
	private static TakeOrderResult parseTakeOrderResult(String content) {
		TakeOrderResult info = null;
		try {
			JSONObject resultObject = new JSONObject(content);
			info = new TakeOrderResult();
			// code and msg are copied only when present, so a reply without code leaves the bean's
			// default code.
			if(resultObject.has("code"))
				info.setCode(resultObject.getInt("code"));
			if(resultObject.has("msg"))
				info.setMsg(resultObject.getString("msg"));
			
			if(resultObject.has("info")){
				JSONObject infoJson = resultObject.getJSONObject("info");
				if(infoJson.has("extinfo")){
					JSONObject extInfo = infoJson.getJSONObject("extinfo");
					if(extInfo.has("suid")){
						// suid is read as an int, while every other extinfo field is a string.
						info.setServiceUserId(extInfo.getInt("suid"));
					}
					if(extInfo.has("actinfo")){
						info.setActInfo(extInfo.getString("actinfo"));
					}
					if(extInfo.has("suname")){
						info.setServiceUserName(extInfo.getString("suname"));
					}
					
					if(extInfo.has("supict")){
						info.setServiceUserPict(extInfo.getString("supict"));
					}
					if(extInfo.has("barname")){
						info.setBarName(extInfo.getString("barname"));
					}
					if(extInfo.has("suphone")){
						info.setServiceUserPhone(extInfo.getString("suphone"));
					}
				}
				if(infoJson.has("catalogs")){
					JSONArray catalogs = infoJson.getJSONArray("catalogs");
					if(catalogs != null && catalogs.length() > 0){
						int length = catalogs.length();
						List<TakeOrderParent> parents = new ArrayList<TakeOrderParent>();
						for(int i = 0; i < length; i++){
							JSONObject pdoductObject = catalogs.getJSONObject(i);
							TakeOrderParent menu = new TakeOrderParent();
							// The catalog's id and name must be read before its products, because
							// each product copies them from menu further down.
							if(pdoductObject.has("id")){
								menu.setId(pdoductObject.getInt("id"));
							}
							
							if(pdoductObject.has("name")){
								menu.setName(pdoductObject.getString("name"));
							}
							
							if(pdoductObject.has("products")){
								JSONArray products = pdoductObject.getJSONArray("products");
								if(products != null && products.length() > 0){
									int len = products.length();
									List<TakeOrderDetail> details = new ArrayList<TakeOrderDetail>();
									for(int j = 0; j < len; j++){
										JSONObject detailsObject = products.getJSONObject(j);
										TakeOrderDetail detail = new TakeOrderDetail();
										if(detailsObject.has("id")){
											detail.setId(detailsObject.getInt("id"));
										}
										
										if(detailsObject.has("title")){
											detail.setTitle(detailsObject.getString("title"));
										}
										if(detailsObject.has("pict1")){
											detail.setPict1(detailsObject.getString("pict1"));
										}
										if(detailsObject.has("buylimit")){
											detail.setBuyLimit(detailsObject.getInt("buylimit"));
										}
										if(detailsObject.has("price")){
											// price is an int here, while price_old and sales are
											// strings.
											detail.setPrice(detailsObject.getInt("price"));
										}
										if(detailsObject.has("price_old")){
											detail.setOldPrice(detailsObject.getString("price_old"));
										}
										if(detailsObject.has("pict2")){
											detail.setPict2(detailsObject.getString("pict2"));
										}
										if(detailsObject.has("content")){
											detail.setContent(detailsObject.getString("content"));
										}
										if(detailsObject.has("stock")){
											detail.setStock(detailsObject.getInt("stock"));
										}
										if(detailsObject.has("sales")){
											detail.setSales(detailsObject.getString("sales"));
										}
										if(detailsObject.has("unit")){
											detail.setUnit(detailsObject.getString("unit"));
										}
										// position restarts at 0 in every catalog, so it
										// identifies a product only together with catalogId. A
										// catalog without an id key passes on whatever getId
										// returns by default.
										detail.setPosition(j);
										detail.setCatalogId(menu.getId());
										detail.setCatalogName(menu.getName());
										details.add(detail);
									}
									menu.setProducts(details);
								}
							}
							parents.add(menu);
						}
						info.setCatalogs(parents);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	/**
	 * Fills a ComboConfig from info: merchant fields, images, reviews in evlist, managers in
	 * sulist and packages in comblist. The imgs and evlist lists are set even when their arrays
	 * are empty, while sulist and comblist are set only when non-empty. Each list is set after its
	 * own loop, so a JSONException in comblist, for example, keeps everything read before it.
	 */
	private static ComboConfig parseComboConfig(String content) {
		ComboConfig cc = null;
		try {
			JSONObject resultObject = new JSONObject(content);
			cc = new ComboConfig();
			cc.readJson(content);
			if (resultObject != null && resultObject.has("info")) {
				JSONObject info = resultObject.getJSONObject("info");
				if (info.has("mname")) {
					cc.setMerchantName(info.getString("mname"));
				}
				if (info.has("mid")) {
					cc.setMid(info.getString("mid"));
				}
				if (info.has("address")) {
					cc.setAddress(info.getString("address"));
				}
				if (info.has("buyamount")) {
					// buyamount is stored as the people count and kept as a string.
					cc.setPeopleCount(info.getString("buyamount"));
				}
				if (info.has("price")) {
					cc.setPrice(info.getString("price"));
				}
				if (info.has("score")) {
					cc.setScore((float) info.getDouble("score"));
				}
				if (info.has("pict")) {
					cc.setImage(info.getString("pict"));
				}
				if (info.has("lat")) {
					cc.setLatitude(info.getString("lat"));
				}
				if (info.has("lnt")) {
					cc.setLongitude(info.getString("lnt"));
				}
				if (info.has("pictcount")) {
					cc.setImageCount(info.getInt("pictcount"));
				}
				if (info.has("imgs")) {
					JSONArray imgs = info.getJSONArray("imgs");
					List<String> images = new ArrayList<String>();
					// imgs elements are read with getString, so a numeric element is kept as its
					// text form.
					for (int i = 0; i < imgs.length(); i++) {
						images.add(imgs.getString(i));
					}
					cc.setImages(images);
				}
				if (info.has("evcount")) {
					cc.setDetailCount(info.getString("evcount"));
				}
				if (info.has("evlist")) {
					JSONArray evs = info.getJSONArray("evlist");
					List<BarPopuDetail> details = new ArrayList<BarPopuDetail>();
					for (int i = 0; i < evs.length(); i++) {
						JSONObject ev = evs.getJSONObject(i);
						BarPopuDetail detail = new BarPopuDetail();
						// Review fields use optString, so a review missing a key still parses with
						// the library's default value instead of throwing, unlike the
						// has/getString pattern used elsewhere.
						detail.setName(ev.optString("name"));
						detail.setHead(ev.optString("userpic"));
						detail.setContent(ev.optString("content"));
						detail.setTime(ev.optString("time"));
						details.add(detail);
					}
					cc.setDetails(details);
				}

				if (info.has("sulist")) {
					JSONArray ulist = info.getJSONArray("sulist");
					if (ulist != null && ulist.length() > 0) {
						List<ShopManager> infos = new ArrayList<ShopManager>();
						int len = ulist.length();
						for (int i = 0; i < len; i++) {
							// Manager keys here are userid, userpic, username, age, phone, score
							// and usersex, which differ from those in parseComboOrder.
							JSONObject detsil = ulist.getJSONObject(i);
							ShopManager upInfo = new ShopManager();
							if (detsil.has("userid")) {
								upInfo.setUserId(detsil.getString("userid"));
							}
							if (detsil.has("userpic")) {
								upInfo.setPict(detsil.getString("userpic"));
							}
							if (detsil.has("username")) {
								upInfo.setName(detsil.getString("username"));
							}
							if (detsil.has("age")) {
								upInfo.setAge(detsil.getString("age"));
							}
							if (detsil.has("phone")) {
								upInfo.setPhone(detsil.getString("phone"));
							}
							if (detsil.has("score")) {
								upInfo.setScore((float) detsil.getDouble("score"));
							}
							if (detsil.has("usersex")) {
								upInfo.setSex(detsil.getInt("usersex"));
							}
							infos.add(upInfo);
						}
						cc.setManagers(infos);
					}
				}

				if (info.has("comblist")) {
					JSONArray dArray = info.getJSONArray("comblist");
					if (dArray != null && dArray.length() > 0) {
						List<PackageShop> infos = new ArrayList<PackageShop>();
						int len = dArray.length();
						for (int i = 0; i < len; i++) {
							JSONObject detsil = dArray.getJSONObject(i);
							PackageShop upInfo = new PackageShop();
							if (detsil.has("cid")) {
								upInfo.setCid(detsil.getString("cid"));
							}
							if (detsil.has("title")) {
								upInfo.setTitle(detsil.getString("title"));
							}
							if (detsil.has("content")) {
								upInfo.setContent(detsil.getString("content"));
							}
							if (detsil.has("price")) {
								upInfo.setPrice(detsil.getString("price"));
							}
							if (detsil.has("price_old")) {
								upInfo.setOldPrice(detsil.getString("price_old"));
							}
							if (detsil.has("smallpict")) {
								upInfo.setSmallPict(detsil.getString("smallpict"));
							}
							if (detsil.has("bigpict")) {
								upInfo.setBigPict(detsil.getString("bigpict"));
							}
							if (detsil.has("buyamount")) {
								upInfo.setBuyAmount(detsil.getInt("buyamount"));
							}
							if (detsil.has("restamount")) {
								upInfo.setRestAmount(detsil.getInt("restamount"));
							}
							infos.add(upInfo);
						}
						cc.setPackages(infos);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cc;
	}
	/**
	 * Returns null unless readJson leaves a code of 1000, so a failed request looks the same to
	 * callers as an empty reply. For example, a reply with code 1001 and a full info object still
	 * yields null.
	 */
	private static UserLikeResult parseUserLikeResult(String content) {
		UserLikeResult treasures = null;
		try {
			JSONObject resultO = new JSONObject(content);
			treasures = new UserLikeResult();
			treasures.readJson(content);
			if (treasures.getCode() != 1000) {
				treasures = null;
				return treasures;
			}

			if (resultO.has("info")) {
				JSONObject info = resultO.getJSONObject("info");

				// usercount is kept as a string; the user list is set only when userlist has at
				// least one element.
				if (info.has("usercount")) {
					treasures.setUserCount(info.getString("usercount"));
				}

				if (info.has("userlist")) {
					JSONArray activities = info.getJSONArray("userlist");
					if (activities != null && activities.length() > 0) {
						List<User> cards = new ArrayList<User>();
						int len = activities.length();
						for (int i = 0; i < len; i++) {
							JSONObject object = activities.getJSONObject(i);

							User discoverCard = new User();
							if (object.has("userid")) {
								discoverCard.setUserId(object.getString("userid"));
							}

							if (object.has("name")) {
								discoverCard.setName(object.getString("name"));
							}

							if (object.has("userpic")) {
								discoverCard.setUserPic(object.getString("userpic"));
							}
							
							if (object.has("sex")) {
								discoverCard.setSex(object.getString("sex"));
							}
							
							if (object.has("time")) {
								discoverCard.setTime(object.getString("time"));
							}
							
							if (object.has("birthday")) {
								// The birthday is passed through CommonUtil.birthdayToAge, and
								// only the resulting age is stored on the User.
								discoverCard.setAge(CommonUtil.birthdayToAge(object.getString("birthday")));
							}
							
							if (object.has("isvip")) {
								discoverCard.setVip(object.getString("isvip"));
							}
							
							
							cards.add(discoverCard);
						}
						treasures.setUsers(cards);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return treasures;
	}
	/**
	 * Returns a BaseHttpResult filled by readJson, plus infoId from info.id. If info is missing,
	 * infoId stays unset. If info is not an object, getJSONObject throws and the catch returns the
	 * result without infoId.
	 */
	private static BaseHttpResult parseIdResult(String content) {
		BaseHttpResult result = null;
		try {
			JSONObject dataO = new JSONObject(content);
			result = new BaseHttpResult();
			result.readJson(content);
			JSONObject data = dataO;
			if (data.has("info")) {
				JSONObject infoObject = data.getJSONObject("info");
				if (infoObject.has("id")) {
					result.setInfoId(infoObject.getString("id"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Returns null unless code equals 1000 and info is a non-empty array. getString coerces a
	 * numeric code, so both 1000 and "1000" pass. The list is created before the loop, so a
	 * JSONException keeps the bookings read before it.
	 */
	private static List<ShopBook> parseShopBookList(String content) {
		List<ShopBook> shopBooks = null;
		try {
			JSONObject dataO = new JSONObject(content);
			JSONObject data = dataO;
			if (data.has("code") && "1000".equals(data.getString("code"))) {
				if (data.has("info")) {
					JSONArray dArray = data.getJSONArray("info");
					if (dArray != null && dArray.length() > 0) {
						shopBooks = new ArrayList<ShopBook>();
						int len = dArray.length();
						for (int i = 0; i < len; i++) {
							ShopBook info = new ShopBook();
							JSONObject detsil = dArray.getJSONObject(i);
							if (detsil.has("id")) {
								info.setId(detsil.getString("id"));
							}

							if (detsil.has("mid")) {
								info.setMid(detsil.getString("mid"));
							}
							if (detsil.has("name")) {
								info.setName(detsil.getString("name"));
							}

							if (detsil.has("address")) {
								info.setAddress(detsil.getString("address"));
							}

							if (detsil.has("pers")) {
								info.setPersons(detsil.getString("pers"));
							}

							if (detsil.has("pic_url")) {
								info.setPicUrl(detsil.getString("pic_url"));
							}

							if (detsil.has("time")) {
								info.setTime(detsil.getString("time"));
							}
							if (detsil.has("arrive_date")) {
								info.setArriveDate(detsil.getString("arrive_date"));
							}
							if (detsil.has("arrive_time")) {
								info.setArriveTime(detsil.getString("arrive_time"));
							}
							if (detsil.has("overdue")) {
								// overdue is true only when its string form is "1"; 0, 2 or any
								// other value gives false.
								info.setOverdue("1".equals(detsil.getString("overdue")));
							}
							shopBooks.add(info);
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shopBooks;
	}
	/**
	 * Reads one booking from the info object after readJson. Unlike the list version, it checks no
	 * code, so a failed reply still returns a ShopBook holding whatever readJson filled.
	 */
	private static ShopBook parseShopBook(String content) {
		ShopBook book = null;
		try {
			JSONObject resultO = new JSONObject(content);
			book = new ShopBook();
			book.readJson(content);
			if (resultO.has("info")) {
				JSONObject detsil = resultO.getJSONObject("info");
				if (detsil.has("id")) {
					book.setId(detsil.getString("id"));
				}
				if (detsil.has("mid")) {
					book.setMid(detsil.getString("mid"));
				}

				if (detsil.has("name")) {
					book.setName(detsil.getString("name"));
				}

				if (detsil.has("pers")) {
					book.setPersons(detsil.getString("pers"));
				}

				if (detsil.has("mername")) {
					book.setMerchantName(detsil.getString("mername"));
				}

				if (detsil.has("order_phone")) {
					book.setOrderPhone(detsil.getString("order_phone"));
				}
				
				if (detsil.has("mobile")) {
					book.setMobile(detsil.getString("mobile"));
				}
				
				if (detsil.has("arrive_date")) {
					book.setArriveDate(detsil.getString("arrive_date"));
				}
				
				if (detsil.has("arrive_time")) {
					book.setArriveTime(detsil.getString("arrive_time"));
				}
				
				if (detsil.has("remark")) {
					book.setRemark(detsil.getString("remark"));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return book;
	}

	/**
	 * @param authorId
	 *            发布者id
	 * @param objid
	 *            关注详情id
	 * @param typeId
	 *            关注类型
	 * @return
	 */
	public static BaseHttpResult postObjectAction(String authorId, String objid, int typeId) {
		// The integer type is sent as its decimal string, so 3 goes out as "3". The reply becomes
		// a plain BaseHttpResult.
		String strUrl = Constant.hasPopUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("userid", authorId);
		params.put("type", typeId + "");
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * 关注类型
	 * 
	 * @param authorId
	 *            发布者id
	 * @param objid
	 *            关注详情id
	 * @param typeId
	 *            关注类型
	 * @param isAdd
	 *            true 添加 false 取消
	 * @return
	 */
	public static BaseHttpResult postObjectToggle(String authorId, String objid, int typeId, boolean isAdd) {
		// isAdd only picks the endpoint; the parameters are identical for adding and removing.
		String strUrl = isAdd ? Constant.addPopUrl : Constant.deletePopUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("userid", authorId);
		params.put("type", typeId + "");
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * @param mid
	 *            商家ID
	 * @param lat
	 *            纬度
	 * @param lnt
	 *            经 度
	 * @return
	 */
	public static BarDetail getBarDetail(String mid, String lat, String lnt) {
		// mid, lat and lnt are passed through unchanged, and parseBarDetail turns a non-empty
		// reply into the detail.
		String strUrl = Constant.merUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		params.put("lat", lat);
		params.put("lnt", lnt);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseBarDetail(result);
		}
		return null;
	}

	/**
	 * 评论操作
	 * 
	 * @param objid
	 *            详情id
	 * @param type
	 *            类型
	 * @param userid
	 *            用户id
	 * @param content
	 *            评论内容
	 * @return
	 */
	public static BaseHttpResult postComment(String objid, String type, String userid, String content) {
		String strUrl = Constant.addCommentUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("type", type);
		params.put("userid", userid);
		params.put("content", content);

		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * Page size is fixed at 20 and pageno is sent as a decimal string. Because parseRecommendList
	 * returns a result for any JSON reply, an empty page comes back as a result with no goods
	 * list.
	 */
	public static ShopRecomendListResult getRecommendShops(String mid, int pageno) {
		String strUrl = Constant.getProsByMidUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		params.put("pageno", pageno + "");
		params.put("pagesize", "20");

		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseRecommendList(result);
		}
		return null;
	}

	/**
	 * Uses parseBarList, so an empty page comes back as null, the same as an empty reply; page
	 * size is fixed at 20.
	 */
	public static List<BarDetail> getProductBars(String pid, String lat, String lnt, int pageno) {
		String strUrl = Constant.getMersByPidUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", pid);
		params.put("lat", lat);
		params.put("lnt", lnt);
		params.put("pageno", "" + pageno);
		params.put("pagesize", "20");

		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseBarList(result);
		}
		return null;
	}

	/**
	 * 商品详情
	 * 
	 * @param pid
	 *            商品ID
	 * @param lat
	 *            纬度坐标
	 * @param lnt
	 *            经度坐标
	 * @return
	 */
	public static GoodsDetail getGoodsDetail(String pid, String lat, String lnt) {
		// parseGoodsDetail handles the reply, including the metre and kilometre labels for the
		// liked products it lists.
		String strUrl = Constant.getProByIdNewUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", pid);
		params.put("lat", lat);
		params.put("lnt", lnt);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseGoodsDetail(result);
		}
		return null;
	}

	/**
	 * @param mid
	 *            商家ID
	 * @return
	 */
	public static BaseHttpResult getMerchantId(String mid) {
		// Parsed with parseIdResult, so the id under info is available as infoId.
		String strUrl = Constant.preorderCheckUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseIdResult(result);
		}
		return null;
	}

	/**
	 * 
	 * @param userId
	 *            用户ID
	 * @param seat
	 *            座位
	 * @param mid
	 *            商家ID
	 * @param orders
	 *            点单内容
	 * @return
	 */
	public static BaseHttpResult submitSeatOrder(String userId, String seat, String mid, String orders) {
		// orders is sent as one string exactly as given; the user id goes under the uid key.
		String strUrl = Constant.createMenuOrderUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", userId);
		params.put("mid", mid);
		params.put("seat", seat);
		params.put("orders", orders);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);

		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * @param authorId
	 *            用户ID
	 * @param objid
	 *            详情id
	 * @param type
	 *            类型
	 * @return
	 */
	public static BaseHttpResult postObjectActionByUser(String authorId, String objid, String type) {
		// Same endpoint as postObjectAction, but the user goes under auserid instead of userid,
		// and the type arrives already as a string.
		String strUrl = Constant.hasPopUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("auserid", authorId);
		params.put("type", type + "");
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * 喜欢类型
	 * 
	 * @param authorId
	 *            发布者id
	 * @param objid
	 *            喜欢详情id
	 * @param mid
	 *            喜欢类型
	 * @param isAdd
	 *            true 添加 false 取消
	 * @return
	 */
	public static BaseHttpResult postObjectToggleAlt(String authorId, String objid, String mid, boolean isAdd) {
		// The mid argument is sent under the type key, and isAdd picks between the add and delete
		// like endpoints.
		String strUrl = isAdd ? Constant.addLikeUrl : Constant.delLikeUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("userid", authorId);
		params.put("type", mid + "");
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * @param userid
	 *            用户id
	 * @param objid
	 *            喜欢详情id
	 * @param mid
	 *            喜欢类型
	 * @return
	 */
	public static BaseHttpResult postObjectCancel(String userid, String objid, String mid) {
		// Queries hasLikedUrl with the same three keys as postObjectToggleAlt, again sending mid
		// as type, and returns the reply as a plain BaseHttpResult.
		String strUrl = Constant.hasLikedUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("userid", userid);
		params.put("type", mid + "");
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);

		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * 请求为空或无法解析时返回 true；info 为 "0" 或不含 "0" 时返回 false。
	 */
	public static boolean checkObjectState(String userid, String objid, String mid) {
		boolean state = true;
		String strUrl = Constant.isCommentUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("userid", userid);
		params.put("type", mid + "");
		String result = CommonUtil.sendSignedPostRequest(strUrl, params); 
		if (!TextUtils.isEmpty(result)) {
			BaseHttpResult baseHttpResult = BaseHttpResult.fromJson(result);
			if (baseHttpResult != null) {
				String info = baseHttpResult.getInfo();
				// Examples: info "0" or "1" gives false, while "10" gives true because it contains
				// a 0 and is not exactly "0".
				if ("0".equals(info) || !info.contains("0")) {
					state = false;
				}
			}
		}
		return state;
	}

	/**
	 * @param mid
	 *            商家ID
	 * @param amount
	 *            数量
	 * @param orderdate
	 *            时间
	 * @param remark
	 *            备注
	 * @return
	 */
	public static BaseHttpResult submitPrepayOrder(String mid, String amount, String orderdate, String remark) {
		// amount and orderdate are sent as given; parseIdResult exposes the id under info as
		// infoId.
		String strUrl = Constant.preorderApplyUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		params.put("amount", amount);
		params.put("orderdate", orderdate);
		params.put("remark", remark);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);

		if (!TextUtils.isEmpty(result)) {
			return parseIdResult(result);
		}
		return null;
	}

	/**
	 * pageno is already a string here, unlike getRecommendShops. Page size is fixed at 20, and
	 * parseShopBookList returns null for any code other than 1000.
	 */
	public static List<ShopBook> getShopBookList(String pageno) {
		String strUrl = Constant.preorderListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageno", pageno);
		params.put("pagesize", "20");

		String result = CommonUtil.sendSignedPostRequest(strUrl, params);

		if (!TextUtils.isEmpty(result)) {
			return parseShopBookList(result);
		}
		return null;
	}

	/**
	 * Unlike the list call, a single booking is returned even when the reply's code is not 1000.
	 */
	public static ShopBook getShopBook(String id) {
		String strUrl = Constant.getPreOrderUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);

		String result = CommonUtil.sendSignedPostRequest(strUrl, params);

		if (!TextUtils.isEmpty(result)) {
			return parseShopBook(result);
		}
		return null;
	}

	/**
	 * Sends only the booking id; the reply is a plain BaseHttpResult.
	 */
	public static BaseHttpResult cancelShopBook(String id) {
		String strUrl = Constant.delPreOrderUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);

		String result = CommonUtil.sendSignedPostRequest(strUrl, params);

		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * Posts objid, userid and the mid argument as type to getCommentsNumUrl, and returns the reply
	 * as a plain BaseHttpResult.
	 */
	public static BaseHttpResult postObjectRemove(String userid, String objid, String mid) {
		String strUrl = Constant.getCommentsNumUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("userid", userid);
		params.put("type", mid + "");
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * userid is sent under uid. parseActivitiesOrder builds the result, which has managers only
	 * when sulist is non-empty.
	 */
	public static ActivitiesOrderByUserList getActivitiesOrderByUser(String mid, String userid, String date, String act) {
		String strUrl = Constant.getActDetailUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		params.put("uid", userid);
		params.put("date", date);
		params.put("act", act);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseActivitiesOrder(result);
		}
		return null;
	}

	/**
	 * parseActivitiesShops returns null when info is absent but an empty list for an empty info
	 * array, so callers may see either.
	 */
	public static List<ActivitiesShop> getActivitiesShops(String userid, String act, String lat, String lnt, String date) {
		String strUrl = Constant.listActProductUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("act", act);
		params.put("uid", userid);
		params.put("lat", lat);
		params.put("lnt", lnt);
		params.put("date", date);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseActivitiesShops(result);
		}
		return null;
	}

	/**
	 * Returns the ComboOrder from parseComboOrder, which has no managers when sulist is missing or
	 * empty.
	 */
	public static ComboOrder getComboOrder(String cid, String date) {
		String strUrl = Constant.getComboUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cid", cid);
		params.put("date", date);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseComboOrder(result);
		}
		return null;
	}

	/**
	 * Sends the same request as createOrder, but returns the reply without copying info into
	 * infoId.
	 */
	public static BaseHttpResult submitBooking(String mid, String uid, String cid, String serviceuser, String date, String time, String amount) {
		String strUrl = Constant.createNewComboOrderUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cid", cid);
		params.put("serviceuser", serviceuser);
		params.put("date", date);
		params.put("time", time);
		params.put("mid", mid);
		params.put("uid", uid);
		params.put("amount", amount);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * 关注类型
	 * 
	 * @param authorId
	 *            发布者id
	 * @param objid
	 *            关注详情id
	 * @param mid
	 *            关注类型
	 * @param isAdd
	 *            true 添加 false 取消
	 * @return
	 */
	public static BaseHttpResult postObjectFlag(String authorId, String objid, String mid, boolean isAdd) {
		// Uses the same endpoints and keys as postObjectToggle; only the type arrives as a string.
		String strUrl = isAdd ? Constant.addPopUrl : Constant.deletePopUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("userid", authorId);
		params.put("type", mid + "");
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return BaseHttpResult.fromJson(result);
		}
		return null;
	}

	/**
	 * Uses the listAllComboUrlAlt endpoint. The parsed config carries packages and managers only
	 * when the reply lists at least one of each.
	 */
	public static ComboConfig getComboConfig(String mid, String date) {
		String strUrl = Constant.listAllComboUrlAlt;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		params.put("date", date);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);

		if (!TextUtils.isEmpty(result)) {
			return parseComboConfig(result);
		}
		return null;
	}

	/**
	 * Fetches one merchant's orderable menu. parseTakeOrderResult returns it as catalogs of
	 * products, plus the service-user details from extinfo.
	 */
	public static TakeOrderResult getTakeOrderMenu(String mid) {
		String strUrl = Constant.listAllProductsUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);
		String str = "";
		str += result;
		if (!TextUtils.isEmpty(result)) {
			return parseTakeOrderResult(result);
		}
		return null;
	}

	/**
	 * Sends nothing. It returns forwardToUrl with a signed query for type=android appended after a
	 * single question mark, so the base URL is expected to carry no query of its own.
	 */
	public static String buildAndroidUrl() {
		String strUrl = Constant.forwardToUrl;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", "android");
		String query = CommonUtil.buildSignedQuery(params);
		strUrl += "?" + query;
		return strUrl;
	}

	/**
	 * pageno and pagesize are passed through as strings, and parseUserLikeResult returns null
	 * unless the code is 1000.
	 */
	public static UserLikeResult getUserLikeList(String mid, String pageno, String pagesize) {
		String strUrl = Constant.getLikeMerUserUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		params.put("pageno", pageno);
		params.put("pagesize", pagesize);
		String result = CommonUtil.sendSignedPostRequest(strUrl, params);

		if (!TextUtils.isEmpty(result)) {
			return parseUserLikeResult(result);
		}
		return null;
	}

	// ---- the forms under which callers use the calls above ----

	/** Books the shop: the range is sent as amount, the date as orderdate; the new booking's id in infoId. */
	public static BaseHttpResult bookShop(String mid, String useDate, String useRange, String remark) {
		// The argument order changes here: useRange goes into submitPrepayOrder's amount slot and
		// useDate into its orderdate slot.
		return submitPrepayOrder(mid, useRange, useDate, remark);
	}

	/** Orders a package (the same call as submitBooking); the new order's id (info) is kept as infoId. */
	public static BaseHttpResult createOrder(String mid, String uid, String cid, String serviceuser, String date, String time, String amount) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cid", cid);
		params.put("serviceuser", serviceuser);
		params.put("date", date);
		params.put("time", time);
		params.put("mid", mid);
		params.put("uid", uid);
		params.put("amount", amount);
		String result = CommonUtil.sendSignedPostRequest(Constant.createNewComboOrderUrl, params);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		// info is the new order's id.
		BaseHttpResult httpResult = BaseHttpResult.fromJson(result);
		// Copying info into infoId lets callers read the order id through getInfoId, the same way
		// as for the calls parsed by parseIdResult.
		httpResult.setInfoId(httpResult.getInfo());
		return httpResult;
	}

	public static UserLikeResult getLikeUsers(String mid, String pageno, String pagesize) {
		// Delegates unchanged to getUserLikeList.
		return getUserLikeList(mid, pageno, pagesize);
	}

	public static BaseHttpResult praiseItem(String authorId, String objid, String mid, boolean isAdd) {
		// Delegates unchanged to postObjectToggleAlt, so mid is still sent as the type parameter.
		return postObjectToggleAlt(authorId, objid, mid, isAdd);
	}

	public static BaseHttpResult setFavorite(String authorId, String objid, int typeId, boolean isAdd) {
		// Delegates unchanged to postObjectToggle, which chooses the add or delete endpoint by
		// isAdd.
		return postObjectToggle(authorId, objid, typeId, isAdd);
	}
}
