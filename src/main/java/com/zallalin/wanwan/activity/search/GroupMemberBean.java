/*
 * Holder of three strings for one list row. filledData in ActivityAddFriends stores a city id in
 * name, the city name in pinyin and the index letter in sortLetter. PinyinComparator and the
 * section lookups read that sortLetter.
 */
package com.zallalin.wanwan.activity.search;

public class GroupMemberBean {
  private String name;
  private String pinyin;
  private String sortLetter;  //显示数据拼音的首字母

  public final String getName() {
    return name;
  }

  public final void setName(final String name) {
    this.name = name;
  }

  public final String getPinyin() {
    return pinyin;
  }

  public final void setPinyin(final String pinyin) {
    this.pinyin = pinyin;
  }
  public final String getSortLetter() {
    return sortLetter;
  }

  public final void setSortLetter(final String sortLetter) {
    this.sortLetter = sortLetter;
  }

}
