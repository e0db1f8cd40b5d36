/*
 * Plain data holder for one emoji: its drawable resource id, the text it stands for, and the
 * resource name; an instance left at defaults serves as a blank grid cell.
 */
package com.zallalin.wanwan.chatface;

public class ChatEmoji {
	private int id;// 表情id
	private String character;// 表情字符
	private String faceName;// 表情名称

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setCharacter(String character) {
		this.character = character;
	}

	public final String getCharacter() {
		return character;
	}

	public final void setFaceName(String faceName) {
		this.faceName = faceName;
	}

	@Override
	public String toString() {
		return "ChatEmoji [id=" + id + ", character=" + character
				+ ", faceName=" + faceName + "]";
	}
}
