/*
 * Activity that lists cities with an alphabetic side bar and a search box. onCreate binds the
 * views, shows the saved city name from the "user" preferences, creates the CharacterParser and
 * PinyinComparator, attaches listeners, and finally starts a CityLoader thread. filledData turns
 * City objects into GroupMemberBean rows with a sort letter. filterData narrows the members list
 * by the typed text and hands the result to contactAdapter. The SectionIndexer methods map those
 * sort letters to list positions. filterData reads members and contactAdapter directly, so both
 * must be set before it is called.
 */
package com.zallalin.wanwan.activity.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddFriends extends ZallalinFragmentActivity implements SectionIndexer {
  CharacterParser characterParser;
  PinyinComparator pinyinComparator;
  SharedPreferences prefs;
  private TitleLayout titleLayout; // 标题
  LinearLayout cityPicker;
  private TextView cityName;
  private EditText searchInput;
  private TextView sideBarHint;
  SideBar sideBar;
  ListView contactList;
  SectionedAdapter contactAdapter;
  List<GroupMemberBean> members;
  boolean initialized;
  int selectedSection = -1;

  LinearLayout cityLayout;
  TextView cityHint;
  TextView emptyView;

  String searchKeyword = "";

  String lastKeyword = "";

  Handler handler = new SearchResultHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_friends);
    prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
    // Set to true on creation; clearInitialized below is the only shown code that sets it back to
    // false.
    initialized = true;

    titleLayout = (TitleLayout) findViewById(R.id.titlelayout);
    titleLayout.setClickListener(new BackPressListener(this));

    cityPicker = (LinearLayout) findViewById(R.id.layout_header_2);
    cityPicker.setOnClickListener(new CityClickListener(this));

    cityName = (TextView) findViewById(R.id.tv_city_name);
    cityName.setText(prefs.getString("cityname", ""));

    cityLayout = (LinearLayout) findViewById(R.id.city_layout);
    cityHint = (TextView) findViewById(R.id.city_hint);

    emptyView = (TextView) findViewById(R.id.search_empty_city);

    // 实例化汉字转拼音类
    characterParser = CharacterParser.getInstance();

    pinyinComparator = new PinyinComparator();

    sideBar = (SideBar) findViewById(R.id.sidrbar);
    sideBarHint = (TextView) findViewById(R.id.dialog);
    sideBar.setSectionHint(sideBarHint);
    sideBar.setListener(new SideBarListener(this));

    contactList = (ListView) findViewById(R.id.lv_contacts);
    contactList.setOnItemClickListener(new ItemClickListener(this));
    contactList.setOnScrollListener(new ScrollListener(this));

    searchInput = (EditText) findViewById(R.id.edit_search);
    searchInput.setOnFocusChangeListener(new FocusListener(this));

    searchInput.addTextChangedListener(new SearchTextWatcher(this));

    // The city loader starts last, once the parser, the views and all listeners are in place.
    new Thread(new CityLoader(this)).start();
  }

  /** 为ListView填充数据 */
  static List<GroupMemberBean> filledData(ActivityAddFriends friends, List cities) {
    List<GroupMemberBean> sortList = new ArrayList<GroupMemberBean>();
    for (int i = 0; i < cities.size(); i++) {
      GroupMemberBean sortModel = new GroupMemberBean();
      sortModel.setName(((City) cities.get(i)).getCityId());
      sortModel.setPinyin(((City) cities.get(i)).getCityName());
      // 汉字转换成拼音，取首字母
      String sortString = friends.characterParser.getPinyin(((City) cities.get(i)).getCityName()).substring(0, 1).toUpperCase();
      if (((City) cities.get(i)).isTop()) {
        sortModel.setSortLetter("0");
      } else if (sortString.matches("[A-Z]")) {
        // 首字母是英文字母
        sortModel.setSortLetter(sortString.toUpperCase());
      } else {
        sortModel.setSortLetter("#");
      }
      sortList.add(sortModel);
    }
    return sortList;
  }

  /** 根据输入内容过滤列表 */
  static void filterData(ActivityAddFriends friends, String filterStr) {
    // Non-empty text keeps a city when its name contains the text, or when its pinyin initials or
    // full pinyin start with it; all three tests are case-sensitive. Empty text restores the whole
    // members list but hides the list view.
    List<GroupMemberBean> filterList = new ArrayList<GroupMemberBean>();
    if (!TextUtils.isEmpty(filterStr)) {
      friends.contactList.setVisibility(View.VISIBLE);
      filterList.clear();
      for (GroupMemberBean bean : friends.members) {
        String name = bean.getPinyin();
        if (name.indexOf(filterStr.toString()) != -1
            || friends.characterParser.getPinyinInitials(name).startsWith(filterStr.toString())
            || friends.characterParser.getPinyin(name).startsWith(filterStr.toString())) {
          filterList.add(bean);
        }
      }
    } else {
      filterList = friends.members;
      friends.contactList.setVisibility(View.GONE);
    }
    friends.contactAdapter.setItems(filterList);
    // The empty hint depends only on the filtered size; for empty text with loaded members it
    // stays hidden while the list is also hidden.
    if (filterList.size() == 0) {
      friends.emptyView.setVisibility(View.VISIBLE);
    } else {
      friends.emptyView.setVisibility(View.GONE);
    }
  }

  static void clearInitialized(ActivityAddFriends friends) {
    friends.initialized = false;
  }

  /**
   * The parameter is a list position, and the result is the character code of that row's sort
   * letter, e.g. "B" gives 66 and a top city's "0" gives 48. It returns 0 before members is
   * loaded.
   */
  public int getSectionForPosition(int section) {
    if (members != null) {
      return members.get(section).getSortLetter().charAt(0);
    } else {
      return 0;
    }
  }

  /**
   * Linear scan that returns the first row whose upper-cased sort letter equals the given
   * character code. It returns -1 when no row has it, and 0 when members is not loaded yet.
   */
  public int getPositionForSection(int section) {
    if (members != null) {
      for (int i = 0; i < members.size(); i++) {
        String sortStr = members.get(i).getSortLetter();
        char firstChar = sortStr.toUpperCase().charAt(0);
        if (firstChar == section) {
          return i;
        }
      }
      return -1;
    }
    return 0;
  }

  /**
   * No section labels are provided; only the position and section lookups above are implemented.
   */
  public Object[] getSections() {
    return null;
  }
}
