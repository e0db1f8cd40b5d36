package com.zallalin.wanwan.view.tagview;

import java.io.Serializable;

/**
 * One tag (label) shown by a TagListView. Its text is set and read as title, text or name; it
 * is also the tag's value.
 */
public class Tag implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private boolean checked;
	private boolean selected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return title;
	}

	public void setText(String text) {
		this.title = text;
	}

	public String getName() {
		return title;
	}

	public void setName(String name) {
		this.title = name;
	}

	public void setContent(String content) {
		this.title = content;
	}

	public String getValue() {
		return title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
