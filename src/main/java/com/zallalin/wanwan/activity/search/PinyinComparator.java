package com.zallalin.wanwan.activity.search;

import java.util.Comparator;

/**
 * Orders GroupMemberBean rows by sortLetter: equal letters tie, "@" comes first, "#" comes last,
 * and other letters use String.compareTo. This puts the "0" of top cities before "A".
 */
@SuppressWarnings("rawtypes")
public class PinyinComparator implements Comparator {

  public int compare(Object o1, Object o2) {
    // The raw Comparator casts blindly, so any other element type throws ClassCastException.
    GroupMemberBean a = (GroupMemberBean) o1;
    GroupMemberBean b = (GroupMemberBean) o2;
    if (a.getSortLetter().equals(b.getSortLetter())) {
      return 0;
    }
    if (a.getSortLetter().equals("@")
        || b.getSortLetter().equals("#")) {
      return -1;
    } else if (a.getSortLetter().equals("#")
        || b.getSortLetter().equals("@")) {
      return 1;
    } else {
      return a.getSortLetter().compareTo(b.getSortLetter());
    }
  }

}
