/*
 * Holds a mutable user profile made of dozens of String fields (counts, flags and text alike), a
 * list of Image and a list of Tag. Most fields sit behind final accessors, and some are public.
 * Many accessors are aliases: several differently named getters or setters read or write one
 * field. A value stored under one name is therefore visible under all its aliases, and the last
 * write wins. Because the class implements Serializable, a whole user with its lists can go
 * through Java serialization.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.view.tagview.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding or
 * removing members changes that value, and previously serialized users then fail to read back with
 * InvalidClassException. Serializing also walks imgList and tags, so their list and element types
 * must be serializable, or writeObject throws NotSerializableException.
 */
public class User implements Serializable {

    /**
     * Read and written under several names: getId, getUserId, getUid, setId and setUserId.
     */
    String id;
    /**
     * Written by setName, setUserName and setNickName, and read by getName, getUserName,
     * getNickname, getNickName and getSenderInfo. It is separate from the username field.
     */
    String name;
    /**
     * Returned by getSex, getUserType and getConstellation. setConstellation writes the separate
     * constellation field, so it never changes what getConstellation returns.
     */
    String sex;
    /**
     * Written by setHeadUrl, setUserPic and setAvatar, and read by getHeadUrl, getAvatar and
     * getFaceUrl.
     */
    String headUrl;
    String wallUrl;
    /**
     * Counts are kept as strings as received, so parse them before comparing or adding. A count
     * that was never set stays null, not zero. This one is also written by setFansCount.
     */
    String fanCount;
    /**
     * Also written by setHdCount.
     */
    String actiCount;
    /**
     * Also written by setBmCount and read by getApplyCount.
     */
    String signCount;
    /**
     * Also written by setDynCount and read by getDynamicCount.
     */
    String issueCount;
    String takeInCount;
    /**
     * Also written by setFollowCount.
     */
    String focusCount;
    /**
     * setPopcount and setPopCount both write it.
     */
    String popcount;
    /**
     * setActcount and setActCount both write it.
     */
    String actcount;
    String orderOutCount;
    String orderInCount;
    String giftCount;

    /**
     * Also written by setDistance.
     */
    String juli;
    /**
     * Also written by setAge and read by getAgeDesc and getAgeInfo. Those return this stored
     * string as is, with no age computed from it.
     */
    String birthday; //出生日期
    String constellation;
    String email;
    /**
     * setEncryptedPassword and getEncryptedPassword use this same field with no transformation, so
     * it holds whatever form the caller passed.
     */
    String password;
    String address; //地址
    List<Image> imgList;
    String connect;
    String channel;
    String phoneType;
    String phoneCode;
    /**
     * Also written by setSign and read by getSignature.
     */
    String xinqing;
    /**
     * Also written by setInterest.
     */
    String xingqu;
    String frozen;
    String sessionKey;
    /**
     * Also written by setMsg and read by getMessage.
     */
    String resultMsg;
    /**
     * Also written by setCode and read by getCode.
     */
    String resultCode;
    /**
     * setIsorg and setIsOrg both write it.
     */
    String isorg;
    /**
     * Also read by getPhone.
     */
    String mobile; //手机号码

    String score; //积分
    /**
     * Read through getLocation.
     */
    String city; //城市
    String isPhone;

    String isOther;

    /**
     * Written by setIsvip, setIsVip and setVip.
     */
    String isvip;//是否是vip
    /**
     * setVipmsg and setVipMsg both write it.
     */
    String vipmsg;//vip描述

    String viplabel;//vip标签


    /**
     * Written by setStatus and setState, and read by getStatus.
     */
    String status;  //用户状态

    String couponCount;  //优惠券数量

    String noUserOrder;

    /**
     * Also written by setNewCouponCount.
     */
    String newCouponCnt;  //新优惠券个数
    String cancouponcnt;   //优惠券个数
    /**
     * setYdcount and setYdCount both write it.
     */
    String ydcount;

    /**
     * A single string, separate from the tags list; also written by setLabel.
     */
    String tag;

    /**
     * setIsMer and setIsmer both write it.
     */
    String isMer;
    /**
     * Also written by setIsDaren, and read by getIsDaren and getDarenStatus as well as
     * getIsTalent.
     */
    String isTalent;
    String isGw;
    List<Tag> tags;


    /**
     * Public fields like this one are accessed directly; no getter or setter in this class wraps
     * them.
     */
    public String activityAudit;

    public List<String> tagNames;

    String extraTag;

    public String talentInfo;

    public String nearbyOffer;


    public String checkInCount;

    public String merchantAudit;

    public String talentEntry;

    public final String getXinqing() {
        return this.xinqing;
    }

    public final void setXinqing(String value) {
        this.xinqing = value;
    }
    public final String getSessionKey() {
        return this.sessionKey;
    }

    public final void setSessionKey(String value) {
        this.sessionKey = value;
    }
    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String value) {
        this.password = value;
    }
    public final List<Image> getImgList() {
        return this.imgList;
    }
    public final void setConnect(String value) {
        this.connect = value;
    }




    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String value) {
        this.address = value;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final void setBirthday(String value) {
        this.birthday = value;
    }

    public final String getSex() {
        return this.sex;
    }

    public final void setConstellation(String value) {
        this.constellation = value;
    }
    public final String getId() {
        return this.id;
    }

    public final void setEmail(String value) {
        this.email = value;
    }




    public final String getName() {
        return this.name;
    }

    public final void setSex(String value) {
        this.sex = value;
    }

    public final String getHeadUrl() {
        return this.headUrl;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final String getWallUrl() {
        return this.wallUrl;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final String getJuli() {
        return this.juli;
    }

    public final void setHeadUrl(String value) {
        this.headUrl = value;
    }
    public final String getIsPhone() {
        return this.isPhone;
    }
    public final void setJuli(String value) {
        this.juli = value;
    }

    public final String getIsOther() {
        return this.isOther;
    }
    public final void setIsPhone(String value) {
        this.isPhone = value;
    }

    public final void setStatus(String value) {
        this.status = value;
    }

    public final String getIsTalent() {
        return this.isTalent;
    }

    public final void setIsOther(String value) {
        this.isOther = value;
    }

    public final void setYdcount(String value) {
        this.ydcount = value;
    }
    public final void setIsMer(String value) {
        this.isMer = value;
    }

    public final void setIsTalent(String value) {
        this.isTalent = value;
    }
    public final void setIsGw(String value) {
        this.isGw = value;
    }

    public final String getYdcount() {
        return this.ydcount;
    }
    public final String getViplabel() {
        return this.viplabel;
    }
    public final String getVipmsg() {
        return this.vipmsg;
    }

    public final void setVipmsg(String value) {
        this.vipmsg = value;
    }

    public final void setIsvip(String value) {
        this.isvip = value;
    }
    public final void setViplabel(String value) {
        this.viplabel = value;
    }

    public final String getIsvip() {
        return this.isvip;
    }

    public final void setActcount(String value) {
        this.actcount = value;
    }

    public final String getActcount() {
        return this.actcount;
    }

    public final void setMobile(String value) {
        this.mobile = value;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final void setIsorg(String value) {
        this.isorg = value;
    }

    public final String getIsorg() {
        return this.isorg;
    }

    public final void setFrozen(String value) {
        this.frozen = value;
    }

    public final String getFrozen() {
        return this.frozen;
    }

    public final void setFanCount(String value) {
        this.fanCount = value;
    }

    public final String getFanCount() {
        return this.fanCount;
    }

    public final void setActiCount(String value) {
        this.actiCount = value;
    }

    public final String getActiCount() {
        return this.actiCount;
    }

    public final void setSignCount(String value) {
        this.signCount = value;
    }

    public final String getSignCount() {
        return this.signCount;
    }

    public final void setIssueCount(String value) {
        this.issueCount = value;
    }

    public final String getIssueCount() {
        return this.issueCount;
    }

    public final void setTakeInCount(String value) {
        this.takeInCount = value;
    }

    public final String getTakeInCount() {
        return this.takeInCount;
    }

    public final void setFocusCount(String value) {
        this.focusCount = value;
    }

    public final String getFocusCount() {
        return this.focusCount;
    }

    public final void setOrderOutCount(String value) {
        this.orderOutCount = value;
    }

    public final String getOrderOutCount() {
        return this.orderOutCount;
    }

    public final void setOrderInCount(String value) {
        this.orderInCount = value;
    }

    public final String getOrderInCount() {
        return this.orderInCount;
    }

    public final void setGiftCount(String value) {
        this.giftCount = value;
    }

    public final String getGiftCount() {
        return this.giftCount;
    }

    public final void setResultCode(String value) {
        this.resultCode = value;
    }

    public final String getResultCode() {
        return this.resultCode;
    }

    public final void setResultMsg(String value) {
        this.resultMsg = value;
    }

    public final String getResultMsg() {
        return this.resultMsg;
    }
    public final void setXingqu(String value) {
        this.xingqu = value;
    }
    public final String getExtraTag() {
        return this.extraTag;
    }

    public final void setExtraTag(String value) {
        this.extraTag = value;
    }
    public final void setTags(List<Tag> value) {
        this.tags = value;
    }

    public final List<Tag> getTags() {
        return this.tags;
    }



    public final void setTag(String value) {
        this.tag = value;
    }


    public final void setImgList(List<Image> value) {
        this.imgList = value;
    }




    public final String getTag() {
        return this.tag;
    }



    public final void setNoUserOrder(String value) {
        this.noUserOrder = value;
    }

    public final String getNoUserOrder() {
        return this.noUserOrder;
    }

    public final void setNewCouponCnt(String value) {
        this.newCouponCnt = value;
    }

    public final String getNewCouponCnt() {
        return this.newCouponCnt;
    }

    public final void setCancouponcnt(String value) {
        this.cancouponcnt = value;
    }

    public final String getCancouponcnt() {
        return this.cancouponcnt;
    }

    public final void setPopcount(String value) {
        this.popcount = value;
    }

    public final String getPopcount() {
        return this.popcount;
    }

    public final void setCouponCount(String value) {
        this.couponCount = value;
    }

    public final String getCouponCount() {
        return this.couponCount;
    }

    @Override
    public String toString() {
        // activityAudit, tagNames, extraTag, talentInfo, nearbyOffer, checkInCount, merchantAudit
        // and talentEntry are left out, so they never appear in this output; nor do the password
        // and the session key, so a logged user does not give them away. imgList and tags
        // print through each element's own toString.
        return "User [id=" + this.id + ", name=" + this.name + ", sex=" + this.sex + ", headUrl=" + this.headUrl + ", wallUrl=" + this.wallUrl + "," +
                " fanCount=" + this.fanCount + ", actiCount=" + this.actiCount + ", signCount=" + this.signCount + ", issueCount=" + this.issueCount + ", " +
                "takeInCount=" + this.takeInCount + ", focusCount=" + this.focusCount + ", popcount=" + this.popcount + ", actcount=" + this.actcount + ", " +
                "orderOutCount=" + this.orderOutCount + ", orderInCount=" + this.orderInCount + ", giftCount=" + this.giftCount + ", juli=" + this.juli + "," +
                " birthday=" + this.birthday + ", constellation=" + this.constellation + ", email=" + this.email + ", " +
                "address=" + this.address + ", imgList=" + this.imgList + ", connect=" + this.connect + ", channel=" + this.channel + ", phonetype=" + this.phoneType + ", phonecode=" + this.phoneCode + ", xinqing=" + this.xinqing + ", xingqu=" + this.xingqu + ", frozen=" + this.frozen + ", resultMsg=" + this.resultMsg + ", resultCode=" + this.resultCode + ", isorg=" + this.isorg + ", mobile=" + this.mobile + ", score=" + this.score + ", city=" + this.city + ", isPhone=" + this.isPhone + ", isOther=" + this.isOther + ", isvip=" + this.isvip + ", vipmsg=" + this.vipmsg + ", viplabel=" + this.viplabel + ", status=" + this.status + ", couponcount=" + this.couponCount + ", nouserorder=" + this.noUserOrder + ", newcouponcnt=" + this.newCouponCnt + ", cancouponcnt=" + this.cancouponcnt + ", ydcount=" + this.ydcount + ", tag=" + this.tag + ", ismer=" + this.isMer + ", isTalent=" + this.isTalent + ", isGw=" + this.isGw + ", tags=" + this.tags + "]";
    }

	String zanCount;

	String username;

	String money;

	String openId;

	String time;

	String selected;

	/**
	 * Like role and uptime, this field has a getter but no setter in this class. It stays null
	 * until something assigns the field directly.
	 */
	String level;

	String role;

	String uptime;

	public String wzfNew;

	public String dxfNew;

	public String drordNew;

	public String adBadgeFlag;

	public String authBadgeFlag;

	public String specialFlag;

	/** One invite state under three names (isWq as parsed, inviteStatus as shown, inviteState as counted), kept equal. */
	public String inviteState;

	public String inviteStatus;

	public String isOwn;

	public String isWq;

	public String extraAd;

	public String extraAe;

	public String extraAf;

	public final void setUserId(String id) {
		this.id = id;
	}

	public final String getUserId() {
		return id;
	}

	public final String getUid() {
		return id;
	}

	public final void setUserName(String name) {
		this.name = name;
	}

	/**
	 * Writes username, not name, so getName and getUserName do not see this value. Use setName or
	 * setUserName to change those.
	 */
	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getUserName() {
		return name;
	}

	public final String getNickname() {
		return name;
	}

	public final String getNickName() {
		return name;
	}

	public final String getSenderInfo() {
		return name;
	}

	public final void setUserPic(String headUrl) {
		this.headUrl = headUrl;
	}

	public final void setAvatar(String headUrl) {
		this.headUrl = headUrl;
	}

	public final String getAvatar() {
		return headUrl;
	}

	public final String getFaceUrl() {
		return headUrl;
	}

	public final void setAge(String birthday) {
		this.birthday = birthday;
	}

	public final String getAgeDesc() {
		return birthday;
	}

	public final String getAgeInfo() {
		return birthday;
	}

	/** The sex flag ("1" male, "0" female), as the rows, the free-entry rules and updateCurrentUser read it. */
	public final String getConstellation() {
		return sex;
	}

	/**
	 * Returns the same sex string as getSex, not a separate type field.
	 */
	public final String getUserType() {
		return sex;
	}

	public final void setCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public final String getCode() {
		return resultCode;
	}

	public final void setMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public final String getMessage() {
		return resultMsg;
	}

	public final String getStatus() {
		return status;
	}

	public final void setState(String status) {
		this.status = status;
	}

	public final void setIsDaren(String isTalent) {
		this.isTalent = isTalent;
	}

	public final String getIsDaren() {
		return isTalent;
	}

	public final String getDarenStatus() {
		return isTalent;
	}

	public final void setDynCount(String issueCount) {
		this.issueCount = issueCount;
	}

	public final String getDynamicCount() {
		return issueCount;
	}

	public final void setEncryptedPassword(String password) {
		this.password = password;
	}

	public final String getEncryptedPassword() {
		return password;
	}

	public final void setActCount(String actcount) {
		this.actcount = actcount;
	}

	public final void setPopCount(String popcount) {
		this.popcount = popcount;
	}

	public final void setYdCount(String ydcount) {
		this.ydcount = ydcount;
	}

	public final void setIsOrg(String isorg) {
		this.isorg = isorg;
	}

	public final void setIsVip(String isvip) {
		this.isvip = isvip;
	}

	public final void setVip(String isvip) {
		this.isvip = isvip;
	}

	public final void setIsmer(String isMer) {
		this.isMer = isMer;
	}

	public final void setVipMsg(String vipmsg) {
		this.vipmsg = vipmsg;
	}

	public final void setNewCouponCount(String newCouponCnt) {
		this.newCouponCnt = newCouponCnt;
	}

	public final void setBmCount(String signCount) {
		this.signCount = signCount;
	}

	public final String getApplyCount() {
		return signCount;
	}

	public final void setFansCount(String fanCount) {
		this.fanCount = fanCount;
	}

	public final void setFollowCount(String focusCount) {
		this.focusCount = focusCount;
	}

	public final void setHdCount(String actiCount) {
		this.actiCount = actiCount;
	}

	public final void setZanCount(String zanCount) {
		this.zanCount = zanCount;
	}

	public final void setDistance(String juli) {
		this.juli = juli;
	}

	public final void setImages(List<Image> imgList) {
		this.imgList = imgList;
	}

	public final void setInterest(String xingqu) {
		this.xingqu = xingqu;
	}

	public final void setSign(String xinqing) {
		this.xinqing = xinqing;
	}

	public final String getSignature() {
		return xinqing;
	}

	public final void setLabel(String tag) {
		this.tag = tag;
	}

	public final void setMoney(String money) {
		this.money = money;
	}

	public final void setOpenId(String openId) {
		this.openId = openId;
	}

	public final void setSelected(String selected) {
		this.selected = selected;
	}

	public final String getSelected() {
		return selected;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getLevel() {
		return level;
	}

	public final String getLocation() {
		return city;
	}

	public final String getPhone() {
		return mobile;
	}

	public final String getRole() {
		return role;
	}

	public final String getUptime() {
		return uptime;
	}

	public final void setNickName(String name) {
		this.name = name;
	}
}
