/*
 * Holds one record as a flat set of public fields, each also reached through final getters and
 * setters, and toString prints every field on one line. Several fields have two setters that
 * differ only in capitalisation or a short form, and each pair writes the same field. The pairs
 * are setBtId/setBtid, setHeight/setH, setWidth/setW, setH5Id/setH5id, setMName/setMname and
 * setStId/setStid. A mapper may call either name, and whichever runs last decides the stored
 * value. The state field has no setter and is only written by direct field access.
 */
package com.zallalin.wanwan.bean;

public class Strategy {
    public String autoPic;
    public String toUrl;
    public int h5Id;
    public int state;
    public int lng;
    public int type;
    public int id;
    public String title;
    public int stId;
    public int barId;
    public int secondSite;
    public long lat;
    public String mName;
    public int objId;
    public int picFrom;
    public String labels;
    public String copys;
    public int vWidth;
    public int height;
    public int cityId;
    public int vHeight;
    public int width;
    public int toType1;
    public int toType;
    public int btId;
    public String createTime;
    public int mid;
    public String versionUrl;
    public int indexs;

    public final String getAutoPic() {
        return autoPic;
    }

    public final void setH5Id(int value) {
        this.h5Id = value;
    }

    public final void setLat(long value) {
        this.lat = value;
    }

    public final void setAutoPic(String value) {
        this.autoPic = value;
    }

    public final String getToUrl() {
        return toUrl;
    }

    public final void setLng(int value) {
        this.lng = value;
    }

    public final void setToUrl(String value) {
        this.toUrl = value;
    }

    public final int getH5Id() {
        return h5Id;
    }

    public final void setType(int value) {
        this.type = value;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final String getTitle() {
        return title;
    }

    public final void setId(int value) {
        this.id = value;
    }

    public final void setMName(String value) {
        this.mName = value;
    }

    public final int getPicFrom() {
        return picFrom;
    }

    public final void setStId(int value) {
        this.stId = value;
    }

    public final void setLabels(String value) {
        this.labels = value;
    }

    public final String getVersionUrl() {
        return versionUrl;
    }

    public final void setBarId(int value) {
        this.barId = value;
    }

    public final void setCopys(String value) {
        this.copys = value;
    }

    public final void setSecondSite(int value) {
        this.secondSite = value;
    }

    public final void setCreateTime(String value) {
        this.createTime = value;
    }

    public final void setObjId(int value) {
        this.objId = value;
    }

    public final void setVersionUrl(String value) {
        this.versionUrl = value;
    }

    public final void setPicFrom(int value) {
        this.picFrom = value;
    }

    public final void setVWidth(int value) {
        this.vWidth = value;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    public final void setCityId(int value) {
        this.cityId = value;
    }

    public final void setVHeight(int value) {
        this.vHeight = value;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    public final void setToType1(int value) {
        this.toType1 = value;
    }

    public final void setToType(int value) {
        this.toType = value;
    }

    public final void setBtId(int value) {
        this.btId = value;
    }

    public final void setMid(int value) {
        this.mid = value;
    }

    public final void setIndexs(int value) {
        this.indexs = value;
    }

    /**
     * The labels are lower-case keys and several differ from the field names. autoPic prints as
     * autopic_0, height and width as h and w, vWidth and vHeight as v_width and v_height,
     * createTime as create_time and versionUrl as verison_url, so search logs by these labels.
     * Unset string fields print as null through concatenation.
     */
    @Override
    public String toString() {
        return "Strategy [autopic_0=" + autoPic + ", tourl=" + toUrl + ", h5id=" + h5Id + ", state=" + state + ", lng=" + lng + ", type=" + type + ", id=" +
                id + ", title=" + title + ", stid=" + stId + ", barid=" + barId + ", secondsite=" + secondSite + ", lat=" + lat + ", mname=" + mName + ", " +
                "objid=" + objId + ", picfrom=" + picFrom + ", labels=" + labels + ", copys=" + copys + ", v_width=" + vWidth + ", h=" + height + ", cityid=" +
                cityId + ", v_height=" + vHeight + ", w=" + width + ", totype1=" + toType1 + ", totype=" + toType + ", btid=" + btId + ", " +
                "create_time=" + createTime + ", mid=" + mid + ", verison_url=" + versionUrl + ", indexs=" + indexs + "]";
    }

	/**
	 * Writes btId exactly like setBtId, so a later call to either one overwrites the other.
	 */
	public final void setBtid(int btId) {
		this.btId = btId;
	}

	/**
	 * Same field as setHeight; prints under the label h.
	 */
	public final void setH(int height) {
		this.height = height;
	}

	/**
	 * Same field as setWidth; prints under the label w.
	 */
	public final void setW(int width) {
		this.width = width;
	}

	/**
	 * Same field as setH5Id; only the capitalisation of the name differs.
	 */
	public final void setH5id(int h5Id) {
		this.h5Id = h5Id;
	}

	/**
	 * Same field as setMName.
	 */
	public final void setMname(String mName) {
		this.mName = mName;
	}

	/**
	 * Same field as setStId.
	 */
	public final void setStid(int stId) {
		this.stId = stId;
	}
}
