/*
 * Holds display strings and an Image for one themed entry, each with a getter and a setter. A
 * second group of setters stores into the same fields under unrelated names. setId writes title,
 * setName writes subtitle, setBigImage writes image and setState writes url. setTalkRight writes
 * iconUrl, setType writes color and setSmallPict writes bgUrl. The matching getters return those
 * values, for example getTitle returns whatever setId stored.
 */
package com.zallalin.wanwan.bean;

public class Theme {
    String title;
    String subtitle;
    String bgUrl;
    com.zallalin.wanwan.bean.Image image;
    String url;
    String iconUrl;
    String color;

    public final String getUrl() {
        return this.url;
    }

    public final void setImage(Image value) {
        this.image = value;
    }

    public final void setUrl(String value) {
        this.url = value;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String value) {
        this.color = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String value) {
        this.subtitle = value;
    }

    public final String getBgUrl() {
        return this.bgUrl;
    }

    public final void setBgUrl(String value) {
        this.bgUrl = value;
    }

    public final com.zallalin.wanwan.bean.Image getImage() {
        return this.image;
    }

    public final void setIconUrl(String value) {
        this.iconUrl = value;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

	/**
	 * Both this and setTitle write title, so the last of the two calls wins.
	 */
	public final void setId(String title) {
		this.title = title;
	}

	public final void setName(String subtitle) {
		this.subtitle = subtitle;
	}

	public final void setBigImage(com.zallalin.wanwan.bean.Image image) {
		this.image = image;
	}

	public final void setState(String url) {
		this.url = url;
	}

	public final void setTalkRight(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final void setType(String color) {
		this.color = color;
	}

	public final void setSmallPict(String bgUrl) {
		this.bgUrl = bgUrl;
	}
}
