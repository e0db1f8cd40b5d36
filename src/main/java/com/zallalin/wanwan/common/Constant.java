/*
 * Collects the app's fixed settings as static fields: server endpoints, platform app ids, the chat
 * host, external storage folders and two mutable session values. Every endpoint string is built
 * once, when the class initializes, by appending an action!method.htm path to SERVER. The chat
 * host is parsed out of the same value, so one system property moves all of them together. Many
 * fields are aliases that repeat another field's expression under a different name; they match
 * only because their expressions match.
 */
package com.zallalin.wanwan.common;

import java.io.File;
import java.net.URI;

import android.os.Environment;

/**
 * Server addresses, folders, app ids and session values of the app.
 * Every server URL is the one server address (system property "wanwan.server")
 * plus the path of its action.
 */
public class Constant {

	/** The server address: the only setting of the URLs below. */
	public static final String SERVER = System.getProperty("wanwan.server", "http://127.0.0.1:8080/");

	// Base prefixes, web pages and share links (the client never parses a reply)
	public static final String BASE_URL = SERVER;
	/**
	 * BASE_URL, apiBaseUrl, SERVER_URL and baseUrl each hold the SERVER string itself. The
	 * endpoints below append a path with no separator, so SERVER must end in a slash, as the
	 * default does; otherwise every path is glued onto the host or the last path segment.
	 */
	public static final String apiBaseUrl = SERVER;
	/**
	 * Because SERVER comes from System.getProperty, none of these fields is a compile-time
	 * constant. Other classes read them from Constant at run time instead of inlining the text, so
	 * the property must be set before Constant first initializes to have any effect.
	 */
	public static final String SERVER_URL = SERVER;
	public static final String baseUrl = SERVER;
	/**
	 * With SERVER ending in a slash, this yields the server address followed by web/. It ends in a
	 * slash itself, so a page name can be appended directly.
	 */
	public static final String websiteBaseUrl = SERVER + "web/";
	public static final String WEB_BASE_URL = SERVER + "web/";
	/**
	 * DYN_SHARE_URL and dynShareUrl are separate fields built from the same expression; changing
	 * one path leaves the other as it was.
	 */
	public static final String DYN_SHARE_URL = SERVER + "dyn!share.htm";
	public static final String dynShareUrl = SERVER + "dyn!share.htm";
	/**
	 * Uses the score action prefix even though it sits among the page links; the prefix before the
	 * exclamation mark, not the group, decides which server action is reached.
	 */
	public static final String forwardToUrl = SERVER + "score!forwardTo.htm";

	// Login, registration, SMS, binding
	public static final String loginUrl = SERVER + "user!login.htm";
	/**
	 * Each name in this group maps to one path under the user action; for example, connectUrl is
	 * SERVER followed by user!connect.htm.
	 */
	public static final String connectUrl = SERVER + "user!connect.htm";
	public static final String noPasswdLoginUrl = SERVER + "user!noPasswdLogin.htm";
	public static final String checkUserUrl = SERVER + "user!checkUser.htm";
	public static final String REGISTER_URL = SERVER + "user!register.htm";
	public static final String REGISTER_SMS_CODE_URL = SERVER + "user!registerSmsCode.htm";
	public static final String SMS_CODE_URL = SERVER + "user!smsCode.htm";
	public static final String RESET_PASSWORD_URL = SERVER + "user!resetPassword.htm";
	public static final String BIND_ACCOUNT_URL = SERVER + "user!bindAccount.htm";
	public static final String BINDING_URL = SERVER + "user!binding.htm";
	/**
	 * bindingUrlAlt points at user!bindingAlt.htm, a different path from BINDING_URL, so the two
	 * are not interchangeable.
	 */
	public static final String bindingUrlAlt = SERVER + "user!bindingAlt.htm";
	public static final String bindMobileUrl = SERVER + "user!bindMobile.htm";
	public static final String updatePasswordUrl = SERVER + "user!updatePassword.htm";
	public static final String getCheckStrUrl = SERVER + "user!getCheckStr.htm";
	public static final String addActionUrl = SERVER + "user!addAction.htm";

	// User profile, follow, avatar/photos, friends, my-likes
	public static final String qryDataNewUrl = SERVER + "user!qryDataNew.htm";
	/**
	 * qryDataUrl and qryDataNewUrl differ only by the New suffix in their paths and reach two
	 * separate server methods.
	 */
	public static final String qryDataUrl = SERVER + "user!qryData.htm";
	public static final String updateUserUrl = SERVER + "user!updateUser.htm";
	public static final String userPicUrl = SERVER + "user!userPic.htm";
	public static final String loadUserImgUrl = SERVER + "user!loadUserImg.htm";
	/**
	 * Upper-case and camel-case names are mixed throughout. The style of a name carries no
	 * meaning, since every endpoint is a public static final String built the same way.
	 */
	public static final String UPDATE_GRAPH_URL = SERVER + "user!updateGraph.htm";
	public static final String deleteUserImgUrl = SERVER + "user!deleteUserImg.htm";
	public static final String addFocusUrl = SERVER + "user!addFocus.htm";
	public static final String cancelFocusUrl = SERVER + "user!cancelFocus.htm";
	public static final String isFocusUrl = SERVER + "user!isFocus.htm";
	public static final String listFocusMeUrl = SERVER + "user!listFocusMe.htm";
	public static final String listFocusUrl = SERVER + "user!listFocus.htm";
	public static final String changeFocusUserUrl = SERVER + "user!changeFocusUser.htm";
	public static final String getPopListUrl = SERVER + "user!getPopList.htm";
	public static final String getZanAndDynUrl = SERVER + "user!getZanAndDyn.htm";
	public static final String getTagListUrl = SERVER + "user!getTagList.htm";
	public static final String giftDiaListUrl = SERVER + "user!giftDiaList.htm";
	public static final String getCoinDetailsUrl = SERVER + "user!getCoinDetails.htm";
	public static final String getExpandUrl = SERVER + "user!getExpand.htm";
	public static final String setPositionUrl = SERVER + "user!setPosition.htm";
	public static final String updateTaskUrl = SERVER + "user!updateTask.htm";

	// File uploads (all use `CommonUtil.uploadFile`, multipart; the reply must be `{"code":"1000","info":{...}}`)
	public static final String getImageUrlsUrl = SERVER + "file!getImageUrls.htm";
	/**
	 * UPLOAD_IMAGE_URL and UPLOAD_IMG_URL are not aliases: their paths end in uploadImage and
	 * uploadImg respectively.
	 */
	public static final String UPLOAD_IMAGE_URL = SERVER + "file!uploadImage.htm";
	public static final String UPLOAD_IMG_URL = SERVER + "file!uploadImg.htm";
	public static final String getFilesUrl = SERVER + "file!getFiles.htm";

	// Dynamics (动态) feed, dynamic comments, likes, reports
	public static final String homeUrl = SERVER + "dyn!home.htm";
	public static final String zanListUrl = SERVER + "dyn!zanList.htm";
	public static final String TOPIC_LIST_URL = SERVER + "dyn!topicList.htm";
	/**
	 * ADD_COMMENT_URL and COMMENT_ADD_URL reach dyn!addComment.htm and dyn!commentAdd.htm.
	 * addCommentUrl further down has the same method name under the mer prefix, so it is a third
	 * endpoint.
	 */
	public static final String ADD_COMMENT_URL = SERVER + "dyn!addComment.htm";
	public static final String COMMENT_ADD_URL = SERVER + "dyn!commentAdd.htm";
	public static final String addHomeCommentUrl = SERVER + "dyn!addHomeComment.htm";
	public static final String getHomeCommentUrl = SERVER + "dyn!getHomeComment.htm";
	public static final String delHomeCommentUrl = SERVER + "dyn!delHomeComment.htm";
	public static final String zanUrl = SERVER + "dyn!zan.htm";
	public static final String reportUrl = SERVER + "dyn!report.htm";
	public static final String deleteDynUrl = SERVER + "dyn!deleteDyn.htm";
	public static final String deleteCoterieDynUrl = SERVER + "dyn!deleteCoterieDyn.htm";
	public static final String DYN_LIST_URL = SERVER + "dyn!dynList.htm";
	public static final String TYPED_DYN_LIST_URL = SERVER + "dyn!typedDynList.htm";
	public static final String USER_PAGE_URL = SERVER + "dyn!userPage.htm";
	public static final String URL_INDEX_LIST = SERVER + "dyn!indexList.htm";
	public static final String URL_INDEX_NEW_LIST = SERVER + "dyn!indexNewList.htm";

	// Interest circles (圈子, `InterestCircleApi`)
	public static final String albumDynInfoUrl = SERVER + "circle!albumDynInfo.htm";
	/**
	 * This group uses the circle action prefix, while the next group uses coterie. Fields named
	 * with circle can sit in either group, so check the path rather than the name.
	 */
	public static final String circleChosenUrl = SERVER + "circle!circleChosen.htm";
	public static final String circleLatestUrl = SERVER + "circle!circleLatest.htm";
	public static final String focusedDynUrl = SERVER + "circle!focusedDyn.htm";
	public static final String circleNearUrl = SERVER + "circle!circleNear.htm";
	public static final String circleDetailUrl = SERVER + "circle!circleDetail.htm";
	public static final String circleListUrl = SERVER + "circle!circleList.htm";
	public static final String joinCircleUrl = SERVER + "circle!joinCircle.htm";
	public static final String exitCircleUrl = SERVER + "circle!exitCircle.htm";

	// 玩圈 (Wanquan groups), albums, covers (WanquanApi uses `CommonUtil.doRequest`, missing)
	public static final String URL_RECOMMENDED_WANQUAN = SERVER + "coterie!recommendedWanquan.htm";
	public static final String URL_MY_WANQUAN = SERVER + "coterie!myWanquan.htm";
	public static final String URL_WANQUAN_DETAIL = SERVER + "coterie!wanquanDetail.htm";
	public static final String URL_GROUP_BY_CHAT_ID = SERVER + "coterie!groupByChatId.htm";
	public static final String URL_UPDATE_WANQUAN = SERVER + "coterie!updateWanquan.htm";
	public static final String URL_EXIT_WANQUAN = SERVER + "coterie!exitWanquan.htm";
	public static final String URL_WANQUAN_USER = SERVER + "coterie!wanquanUser.htm";
	public static final String URL_INVITE_MEMBER = SERVER + "coterie!inviteMember.htm";
	public static final String URL_UPDATE_DISTURB = SERVER + "coterie!updateDisturb.htm";
	/**
	 * Despite its name, URL_CIRCLE_DYNAMICS builds a coterie! path, not a circle! one.
	 */
	public static final String URL_CIRCLE_DYNAMICS = SERVER + "coterie!circleDynamics.htm";
	public static final String URL_WANQUAN_MEMBERS = SERVER + "coterie!wanquanMembers.htm";
	public static final String URL_COT_MEMBERS = SERVER + "coterie!cotMembers.htm";
	public static final String URL_QUANZI_MEMBERS = SERVER + "coterie!quanziMembers.htm";
	/**
	 * isInCoterieUrl and releaseCoterieUrl follow the camel-case style but share the coterie
	 * prefix of the upper-case fields around them.
	 */
	public static final String isInCoterieUrl = SERVER + "coterie!isInCoterie.htm";
	public static final String URL_UPDATE_COVER = SERVER + "coterie!updateCover.htm";
	public static final String releaseCoterieUrl = SERVER + "coterie!releaseCoterie.htm";
	public static final String URL_ADD_ALBUM = SERVER + "coterie!addAlbum.htm";
	public static final String albumNodeUrl = SERVER + "coterie!albumNode.htm";
	public static final String getAlbumPicUrl = SERVER + "coterie!getAlbumPic.htm";
	public static final String uploadPicUrl = SERVER + "coterie!uploadPic.htm";
	public static final String updatePicUrl = SERVER + "coterie!updatePic.htm";

	// Activities / 夜玩 bookings (`HuoDongApi` and activity screens)
	public static final String getActByIdUrl = SERVER + "act!getActById.htm";
	public static final String ywDetailUrl = SERVER + "act!ywDetail.htm";
	public static final String listCoterieActsUrl = SERVER + "act!listCoterieActs.htm";
	public static final String listActByUserV40Url = SERVER + "act!listActByUserV40.htm";
	public static final String listFqYwUrl = SERVER + "act!listFqYw.htm";
	public static final String listActV40Url = SERVER + "act!listActV40.htm";
	public static final String listOrderSignUrl = SERVER + "act!listOrderSign.htm";
	public static final String listDrOrdsUrl = SERVER + "act!listDrOrds.htm";
	public static final String listYyYwUrl = SERVER + "act!listYyYw.htm";
	public static final String setActStateByIdUrl = SERVER + "act!setActStateById.htm";
	public static final String cancelYwUrl = SERVER + "act!cancelYw.htm";
	public static final String confirmYwUrl = SERVER + "act!confirmYw.htm";
	/**
	 * getTicketRecordV40Url is act!getTicketRecordV40.htm, while getTicketRecordUrl in the wallet
	 * group is wallet!getTicketRecord.htm; the V40 suffix is part of the method name in the path.
	 */
	public static final String getTicketRecordV40Url = SERVER + "act!getTicketRecordV40.htm";
	public static final String listSignActV40Url = SERVER + "act!listSignActV40.htm";
	public static final String listVisitActUrl = SERVER + "act!listVisitAct.htm";
	public static final String ACTIVITY_USER_LIST_URL = SERVER + "act!activityUserList.htm";
	public static final String ORG_LIST_URL = SERVER + "act!orgList.htm";
	/**
	 * createBookingUrl sits under the act prefix, not under mer with the shop calls.
	 */
	public static final String createBookingUrl = SERVER + "act!createBooking.htm";

	// Shops, bars, goods, combos, bookings (`ShopApi`; every call is signed)
	public static final String merUrl = SERVER + "mer!mer.htm";
	public static final String getProByIdNewUrl = SERVER + "mer!getProByIdNew.htm";
	public static final String getProsByMidUrl = SERVER + "mer!getProsByMid.htm";
	public static final String getMersByPidUrl = SERVER + "mer!getMersByPid.htm";
	public static final String listActProductUrl = SERVER + "mer!listActProduct.htm";
	public static final String getActDetailUrl = SERVER + "mer!getActDetail.htm";
	public static final String getComboUrl = SERVER + "mer!getCombo.htm";
	/**
	 * The path of listAllComboUrlAlt ends in listAllComboAlt.htm; the Alt is part of the path, not
	 * a variant of another field here.
	 */
	public static final String listAllComboUrlAlt = SERVER + "mer!listAllComboAlt.htm";
	public static final String createNewComboOrderUrl = SERVER + "mer!createNewComboOrder.htm";
	public static final String listAllProductsUrl = SERVER + "mer!listAllProducts.htm";
	public static final String createMenuOrderUrl = SERVER + "mer!createMenuOrder.htm";
	public static final String preorderCheckUrl = SERVER + "mer!preorderCheck.htm";
	public static final String preorderApplyUrl = SERVER + "mer!preorderApply.htm";
	public static final String preorderListUrl = SERVER + "mer!preorderList.htm";
	public static final String getPreOrderUrl = SERVER + "mer!getPreOrder.htm";
	public static final String delPreOrderUrl = SERVER + "mer!delPreOrder.htm";
	public static final String hasPopUrl = SERVER + "mer!hasPop.htm";
	public static final String addPopUrl = SERVER + "mer!addPop.htm";
	public static final String deletePopUrl = SERVER + "mer!deletePop.htm";
	public static final String hasLikedUrl = SERVER + "mer!hasLiked.htm";
	public static final String addLikeUrl = SERVER + "mer!addLike.htm";
	public static final String delLikeUrl = SERVER + "mer!delLike.htm";
	public static final String isCommentUrl = SERVER + "mer!isComment.htm";
	public static final String getCommentsNumUrl = SERVER + "mer!getCommentsNum.htm";
	public static final String addCommentUrl = SERVER + "mer!addComment.htm";
	public static final String getLikeMerUserUrl = SERVER + "mer!getLikeMerUser.htm";
	public static final String ordersUrl = SERVER + "mer!orders.htm";
	public static final String getFatherType2Url = SERVER + "mer!getFatherType2.htm";
	public static final String queryMapMerchantUrl = SERVER + "mer!queryMapMerchant.htm";
	public static final String merFavourUrl = SERVER + "mer!merFavour.htm";

	// Orders and payment
	public static final String goBuyUrl = SERVER + "order!goBuy.htm";
	public static final String createOrdUrl = SERVER + "order!createOrd.htm";
	public static final String payMoneyUrl = SERVER + "order!payMoney.htm";
	public static final String availableCouponsUrl = SERVER + "order!availableCoupons.htm";
	public static final String calcCouponUrl = SERVER + "order!calcCoupon.htm";
	public static final String goPayUrl = SERVER + "order!goPay.htm";
	public static final String prepayUrl = SERVER + "order!prepay.htm";
	/**
	 * goPayUrl, prepayUrl, PAY_URL and payMoneyUrl are four distinct paths under the order action,
	 * not aliases of one another.
	 */
	public static final String PAY_URL = SERVER + "order!pay.htm";
	public static final String buckleMoneyUrl = SERVER + "order!buckleMoney.htm";
	public static final String goldcoinToDiaUrl = SERVER + "order!goldcoinToDia.htm";
	/**
	 * SHOP_ORDER_URL and SERVICE_ORDER_URL differ only in the method name of their order paths.
	 */
	public static final String SHOP_ORDER_URL = SERVER + "order!shopOrder.htm";
	public static final String SERVICE_ORDER_URL = SERVER + "order!serviceOrder.htm";
	public static final String ORDER_INFO_URL = SERVER + "order!orderInfo.htm";
	public static final String ORDER_RESULT_URL = SERVER + "order!orderResult.htm";
	public static final String BID_ORDER_URL = SERVER + "order!bidOrder.htm";
	public static final String BID_ORDER_RESULT_URL = SERVER + "order!bidOrderResult.htm";
	public static final String getOrderUrl = SERVER + "order!getOrder.htm";
	public static final String getOrderDetailUrl = SERVER + "order!getOrderDetail.htm";
	public static final String myOrdersUrl = SERVER + "order!myOrders.htm";
	public static final String setInPayUrl = SERVER + "order!setInPay.htm";
	public static final String cancelMessageUrl = SERVER + "order!cancelMessage.htm";
	public static final String cancelOrderUrl = SERVER + "order!cancelOrder.htm";
	public static final String confirmOrderUrl = SERVER + "order!confirmOrder.htm";
	public static final String applyRefundUrl = SERVER + "order!applyRefund.htm";
	public static final String goRefundUrl = SERVER + "order!goRefund.htm";
	public static final String complaintUrl = SERVER + "order!complaint.htm";
	public static final String checkMoneyUrl = SERVER + "order!checkMoney.htm";
	public static final String orderToShareUrl = SERVER + "order!orderToShare.htm";

	// Wallet, withdrawal, merchant (商户) tools
	public static final String walletDataUrl = SERVER + "wallet!walletData.htm";
	/**
	 * walletDataUrl, walletUrl and walletDetailUrl are three paths under the wallet action; the
	 * short walletUrl is wallet!wallet.htm.
	 */
	public static final String walletUrl = SERVER + "wallet!wallet.htm";
	public static final String walletDetailUrl = SERVER + "wallet!walletDetail.htm";
	public static final String myDrawUrl = SERVER + "wallet!myDraw.htm";
	public static final String getTicketRecordUrl = SERVER + "wallet!getTicketRecord.htm";
	public static final String checkTicketUrl = SERVER + "wallet!checkTicket.htm";

	// Home page, search, cities, location, addresses, misc
	public static final String getFourDataUrl = SERVER + "app!getFourData.htm";
	public static final String getInfoListUrl = SERVER + "app!getInfoList.htm";
	public static final String getVeroneDataUrl = SERVER + "app!getVeroneData.htm";
	public static final String queryAllNewUrl = SERVER + "app!queryAllNew.htm";
	public static final String queryTypeMoreNewUrl = SERVER + "app!queryTypeMoreNew.htm";
	/**
	 * listCityUrl, queryBarCityUrl, getCityByLonLatUrl and getCityUrl each reach their own app
	 * path; none is an alias.
	 */
	public static final String listCityUrl = SERVER + "app!listCity.htm";
	public static final String queryBarCityUrl = SERVER + "app!queryBarCity.htm";
	public static final String getCityByLonLatUrl = SERVER + "app!getCityByLonLat.htm";
	public static final String getCityUrl = SERVER + "app!getCity.htm";
	public static final String dynAddressUrl = SERVER + "app!dynAddress.htm";
	public static final String dynSearchUrl = SERVER + "app!dynSearch.htm";
	public static final String getVersionUrl = SERVER + "app!getVersion.htm";
	public static final String serverTimeUrl = SERVER + "app!serverTime.htm";
	public static final String statisticsUrl = SERVER + "app!statistics.htm";
	public static final String addFeedbackUrl = SERVER + "app!addFeedback.htm";
	public static final String sendGiftMsgUrl = SERVER + "app!sendGiftMsg.htm";

	// Video, advisers (顾问/达人), red packets, castle/gifts
	public static final String listVideoUrl = SERVER + "video!listVideo.htm";
	/**
	 * The video, adviser, daren, hongbao and gift fields each use their own action prefix, so this
	 * group spans five server actions.
	 */
	public static final String getVideoByIdUrl = SERVER + "video!getVideoById.htm";
	public static final String videoDetailListUrl = SERVER + "video!videoDetailList.htm";
	public static final String adviserListUrl = SERVER + "adviser!adviserList.htm";
	public static final String getAdviserByIdUrl = SERVER + "adviser!getAdviserById.htm";
	public static final String configAdviserUrl = SERVER + "adviser!configAdviser.htm";
	public static final String configDarenUrl = SERVER + "daren!configDaren.htm";
	public static final String getDarenByIdUrl = SERVER + "daren!getDarenById.htm";
	public static final String getHbListUrl = SERVER + "hongbao!getHbList.htm";
	/**
	 * The castle fields share the gift prefix; URL_CASTLE_OPENID, for example, is SERVER followed
	 * by gift!castleOpenid.htm.
	 */
	public static final String URL_CASTLE = SERVER + "gift!castle.htm";
	public static final String URL_CASTLE_OPENID = SERVER + "gift!castleOpenid.htm";
	public static final String URL_FRIEND_CASTLE = SERVER + "gift!friendCastle.htm";
	public static final String URL_CASTLE_GIFTS = SERVER + "gift!castleGifts.htm";
	public static final String URL_BUY_GIFT = SERVER + "gift!buyGift.htm";
	public static final String URL_GIFT_ORDER = SERVER + "gift!giftOrder.htm";

	// Session values sent with every signed request
	public static String sessionToken = "1";
	public static String loginUserId = "000000000000000";

	// App ids of the sign-in and share platforms
	public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
	public static final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
	/**
	 * WEIXIN_APP_ID is set from the constant wechatAppId, so it is also a compile-time constant
	 * with the same text.
	 */
	public static final String WEIXIN_APP_ID = wechatAppId;

	// Chat server (the host of the server address)
	public static final String XMPP_HOST = URI.create(SERVER).getHost();
	/**
	 * XMPP_DOMAIN repeats the host, so the chat domain and chat host are one name derived from
	 * SERVER.
	 */
	public static final String XMPP_DOMAIN = XMPP_HOST;

	// Folders on the external storage
	public static final String appRootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "wanwan";
	public static final String ROOT_DIR = appRootDir;
	/**
	 * With a root path R, this is R/photo on a system whose separator is a slash; PHOTO_DIR and
	 * PHOTO_DIRECTORY are the same string.
	 */
	public static final String photoDir = appRootDir + File.separator + "photo";
	public static final String PHOTO_DIR = photoDir;
	public static final String PHOTO_DIRECTORY = photoDir;
	/**
	 * FORMATS_DIRECTORY, IMAGE_SAVE_DIR and UPLOAD_IMAGE_DIR all hold this one path, so files
	 * written through any of those names land in the same formats folder.
	 */
	public static final String formatsDir = appRootDir + File.separator + "formats";
	public static final String FORMATS_DIRECTORY = formatsDir;
	public static final String IMAGE_SAVE_DIR = formatsDir;
	public static final String UPLOAD_IMAGE_DIR = formatsDir;
	public static final String DOWNLOAD_DIR = appRootDir; // one level below the card: DownloadService makes it with one mkdir
}
