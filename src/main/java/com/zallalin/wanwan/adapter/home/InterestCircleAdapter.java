/*
 * Feeds a ListView with a mixed feed of InterestCircleContent rows, each mapped from its string
 * view type to one of 24 row layouts. Callers replace or append the backing list through
 * setContents or addContents and their aliases, each of which calls notifyDataSetChanged. getView
 * creates a view for the row's type when none is recycled, then binds the content to it. Full
 * content rows are InterestCircleContentView instances that call back into the adapter: as
 * DeleteCallback it drops a deleted row, and as OnContentLoadListener it forwards loads to the
 * item click listener. Flags such as displayMode, showActions, otherUser and gridHidden are read
 * while creating or binding rows, so set them before the list is shown.
 */
package com.zallalin.wanwan.adapter.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.InterestCircle;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.home.DeleteCallback;
import com.zallalin.wanwan.view.home.InterestCircleContentView;
import com.zallalin.wanwan.view.home.OnContentLoadListener;
import com.zallalin.wanwan.view.tagview.Tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InterestCircleAdapter extends BaseAdapter implements DeleteCallback, OnContentLoadListener {
   private OnContentClickListener itemClickListener;
   Context context;
   private LayoutInflater inflater;
   /**
    * Backing list owned by the adapter. setContents copies elements into it rather than keeping
    * the caller's list, but getContents hands this list out directly, and changes made through it
    * are not followed by notifyDataSetChanged unless the caller calls it.
    */
   private List<InterestCircleContent> contents;
   /**
    * Passed to each new InterestCircleContentView: 2 unless setCompactMode sets 0. It is read only
    * when a content view is created, so recycled views keep the mode they were built with.
    */
   private int displayMode = 2;
   /**
    * Like displayMode, read only at content-view creation, so disableActions must run before rows
    * are first built to affect all of them.
    */
   private boolean showActions = true;
   private ImageLoader imageLoader;
   private ImageLoader avatarLoader;
   private LinearLayoutManager layoutManager;
   private InterestCircleListAdapter circleListAdapter;
   private InterestCircelGridAdapter gridAdapter;
   int pageIndex = 1;
   Handler handler = new InterestCircleHandler(this);
   View.OnClickListener clickListener = new InterestCircleTabClickListener(this);
   ImageView avatarView;
   AnimationDrawable loadingAnimation;
   AlertDialog dialog;
   private boolean highlight = false;
   private String sourceName;
   private String sourceTag;
   /**
    * True when the feed belongs to another user: picks the third-person empty-feed text for type 5
    * and hides an empty type-0 grid.
    */
   private boolean otherUser;
   /**
    * When true the type-0 circle grid is hidden even if it has circles; set only by hideGrid.
    */
   private boolean gridHidden;
   OnPositionClickListener pageListener;
   OnActionListener circleListener;
   String userId;
   
    /**
     * The context must be a FragmentActivity, since both image loaders are obtained by casting it;
     * type-11 rows also cast it to Activity.
     */
    public InterestCircleAdapter(Context context) {
	this.context = context;
	this.contents = new ArrayList<InterestCircleContent>();
	inflater = LayoutInflater.from(this.context);
	imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) this.context);
	avatarLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) this.context);
    }

    /**
     * Same setup as the one-argument constructor, also storing userId.
     */
    public InterestCircleAdapter(Context context, String userId) {
	this.context = context;
	this.contents = new ArrayList<InterestCircleContent>();
	inflater = LayoutInflater.from(this.context);
	imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) this.context);
	avatarLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) this.context);
	this.userId = userId;
    }

    /** Prepares the list for a single circle's page: its circle grid is not shown. */
    public void init() {
	hideGrid();
    }

    public void hideGrid() {
	this.gridHidden = true;
    }

    @Override
    public void onContentLoaded(int position, InterestCircleContent content) {
	if (itemClickListener != null) {
	    itemClickListener.onContentClick(position, content);
	}
    }

    public void setCircleListener(OnActionListener circleListener) {
	this.circleListener = circleListener;
    }

    public void setItemClickListener(OnContentClickListener itemListener) {
	this.itemClickListener = itemListener;
    }

    public void setPageListener(OnPositionClickListener pageListener) {
	this.pageListener = pageListener;
    }

    public void setSourceInfo(String sourceName, String sourceTag) {
	this.sourceName = sourceName;
	this.sourceTag = sourceTag;
    }

    /**
     * setData, setItems and setList are aliases of setContents.
     */
    public void setData(List<InterestCircleContent> newContents) {
	setContents(newContents);
    }

    public void setItems(List<InterestCircleContent> newContents) {
	setContents(newContents);
    }

    public void setList(List<InterestCircleContent> newContents) {
	setContents(newContents);
    }

    /**
     * Replaces the rows: null is treated as an empty list, and the adapter's own list is cleared
     * and refilled with the new elements, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void setContents(List<InterestCircleContent> newContents) {
	if (newContents == null) {
	    newContents = new ArrayList<InterestCircleContent>();
	}
	if (contents.size() > 0) {
	    contents.clear();
	}
	contents.addAll(newContents);
	this.notifyDataSetChanged();
    }

    public void setOtherUser(boolean value) {
	this.otherUser = value;
    }

    public void disableActions() {
	this.showActions = false;
    }

    @Override
    public void onDeleted(String id) {
	if (contents != null && contents.size() > 0) {
	    InterestCircleContent target = null;
	    for (Iterator<InterestCircleContent> it = contents.iterator(); it.hasNext();) {
		InterestCircleContent content = it.next();
		if (!TextUtils.isEmpty(content.getId()) && id.equals(content.getId())) {
		    target = content;
		    break;
		}
	    }
	    if (target != null) {
		contents.remove(target);
	    }
	    this.notifyDataSetChanged();
	}

    }

    /**
     * addItems, addList and appendData are aliases of addContents.
     */
    public void addItems(List<InterestCircleContent> newContents) {
	addContents(newContents);
    }

    public void addList(List<InterestCircleContent> newContents) {
	addContents(newContents);
    }

    public void appendData(List<InterestCircleContent> newContents) {
	addContents(newContents);
    }

    /**
     * Appends after the current rows; a null list adds nothing but still triggers a refresh.
     */
    public void addContents(List<InterestCircleContent> newContents) {
	if (newContents != null) {
	    contents.addAll(newContents);
	}
	this.notifyDataSetChanged();
    }

    /**
     * getDataList, getItems and getList all return the live backing list, not a copy.
     */
    public List<InterestCircleContent> getDataList() {
	return getContents();
    }

    public List<InterestCircleContent> getItems() {
	return getContents();
    }

    public List<InterestCircleContent> getList() {
	return getContents();
    }

    public List<InterestCircleContent> getContents() {
	return contents;
    }

    /**
     * Stores the followed-user list on the first row, which type-6 rows read in bindContentView.
     * It throws if the adapter has no rows, and requests no refresh.
     */
    public void setFirstContentUsers(List<User> list) {
	contents.get(0).setFocusList(list);
    }

    /**
     * Only content views created after this call use compact mode 0.
     */
    public void setCompactMode() {
	this.displayMode = 0;
    }

    @Override
    public int getCount() {
	return contents == null ? 0 : contents.size();
    }

    private InterestCircleContent getContent(int position) {
	return contents.get(position);
    }

    @Override
    public Object getItem(int position) {
	return getContent(position);
    }

    @Override
    public long getItemId(int position) {
	// The id is the position, so it changes whenever rows are inserted or removed above it.
	return position;
    }

    @Override
    public int getItemViewType(int position) {
	InterestCircleContent content = getContent(position);
	String type = content.getViewType();
	if ("0".equals(type)) {
	    return 0;
	} else if ("2".equals(type)) {
	    return 2;
	} else if ("3".equals(type)) {
	    return 3;
	} else if ("4".equals(type)) {
	    return 4;
	} else if ("5".equals(type)) {
	    return 5;
	} else if ("6".equals(type)) {
	    return 6;
	} else if ("7".equals(type)) {
	    return 7;
	} else if ("8".equals(type)) {
	    return 8;
	} else if ("9".equals(type)) {
	    return 9;
	} else if ("10".equals(type)) {
	    return 10;
	} else if ("11".equals(type)) {
	    return 11;
	} else if ("12".equals(type)) {
	    return 12;
	} else if ("13".equals(type)) {
	    return 13;
	} else if ("14".equals(type)) {
	    return 14;
	} else if ("15".equals(type)) {
	    return 15;
	} else if ("16".equals(type)) {
	    return 16;
	} else if ("17".equals(type)) {
	    return 17;
	} else if ("18".equals(type)) {
	    return 18;
	} else if ("19".equals(type)) {
	    return 19;
	} else if ("20".equals(type)) {
	    return 20;
	} else if ("21".equals(type)) {
	    return 21;
	} else if ("22".equals(type)) {
	    return 22;
	} else if ("23".equals(type)) {
	    return 23;
	}
	return 1;
    }

    @Override
    public int getViewTypeCount() {
	// Must stay above the highest type getItemViewType returns (23), since ListView keeps one
	// recycle pool per type in the range 0 to count minus 1.
	return 24;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// Works in two passes: when no view is recycled, one is created for this type and its holder
	// stored as the tag; then the row's content is bound. ListView only recycles views of the same
	// type, so the holder the bind step casts to matches the one created here.
	int type = getItemViewType(position);
	View view = convertView;
	if (view == null) {
	    if (type == 0) {
		view = inflater.inflate(2130903420, null);
		GridViewHolder holder = new GridViewHolder(this);
		holder.gridView = (GridView) view.findViewById(2131099930);
		view.setTag(holder);
	    } else if (type == 1 || type == 21) {
		// Types 1 to 4 and 18 to 21 share one view class and differ only in the variant index: 1
		// to 4 give 0 to 3, 18 to 20 give 4 to 6, and 21 is shown as 1 is.
		view = new InterestCircleContentView(context, displayMode, 0, showActions);
	    } else if (type == 2) {
		view = new InterestCircleContentView(context, displayMode, 1, showActions);
	    } else if (type == 3) {
		view = new InterestCircleContentView(context, displayMode, 2, showActions);
	    } else if (type == 4) {
		view = new InterestCircleContentView(context, displayMode, 3, showActions);
	    } else if (type == 18) {
		view = new InterestCircleContentView(context, displayMode, 4, showActions);
	    } else if (type == 19) {
		view = new InterestCircleContentView(context, displayMode, 5, showActions);
	    } else if (type == 20) {
		view = new InterestCircleContentView(context, displayMode, 6, showActions);
	    } else if (type == 5) {
		view = inflater.inflate(2130903582, null);
		TitleHolder holder = new TitleHolder(this);
		holder.titleView = (TextView) view.findViewById(2131100386);
		view.setTag(holder);
	    } else if (type == 6) {
		view = inflater.inflate(2130903424, null);
		ContentViewHolder holder = new ContentViewHolder(this);
		holder.avatarView = (ImageView) view.findViewById(2131099810);
		holder.headerView = view.findViewById(2131100947);
		holder.photoView1 = (ImageView) view.findViewById(2131100368);
		holder.nameView = (TextView) view.findViewById(2131099983);
		holder.photoView2 = (ImageView) view.findViewById(2131100369);
		holder.timeView = (TextView) view.findViewById(2131099985);
		holder.photoView3 = (ImageView) view.findViewById(2131100370);
		holder.contentView = (TextView) view.findViewById(2131099987);
		holder.photoView4 = (ImageView) view.findViewById(2131100701);
		holder.countView = (TextView) view.findViewById(2131099989);
		holder.likeLayout = view.findViewById(2131100948);
		holder.commentLayout = view.findViewById(2131100949);
		holder.shareLayout = view.findViewById(2131100950);
		holder.moreLayout = view.findViewById(2131100951);
		view.setTag(holder);
	    } else if (type == 7) {
		// Types 7, 8 and 17 are static rows: they are created here with no holder and left
		// untouched by the bind step.
		view = inflater.inflate(2130903450, null);
	    } else if (type == 8) {
		// The empty-following and empty-circle placeholders (types 8 and 17) show a fixed message
		// in a LoadingView with its loading indicator hidden.
		view = inflater.inflate(2130903589, null);
		LoadingView load = (LoadingView) view.findViewById(2131099893);
		load.hideLoading();
		load.showMessage("你还没有关注其他人");
	    } else if (type == 9) {
		view = inflater.inflate(2130903387, null);
		UserViewHolder holder = new UserViewHolder(this);
		holder.iconView = (ImageView) view.findViewById(2131099810);
		holder.titleView = (TextView) view.findViewById(2131100895);
		holder.subtitleView = (TextView) view.findViewById(2131100896);
		holder.timeView = (TextView) view.findViewById(2131099943);
		holder.infoView = (TextView) view.findViewById(2131099949);
		holder.countView = (TextView) view.findViewById(2131100129);
		view.setTag(holder);
	    } else if (type == 11) {
		view = inflater.inflate(2130903201, null);
		RecyclerViewHolder holder = new RecyclerViewHolder(this);
		holder.recyclerView = (RecyclerView) view.findViewById(2131099881);
		view.setTag(holder);
	    } else if (type == 12 || type == 13) {
		view = inflater.inflate(2130903202, null);
		TitleViewHolder holder = new TitleViewHolder(this);
		holder.itemView = view.findViewById(2131100482);
		holder.titleView = (TextView) view.findViewById(2131099851);
		view.setTag(holder);
	    } else if (type == 14) {
		view = inflater.inflate(2130903400, null);
		InterestCircleDetailHolder holder = new InterestCircleDetailHolder(this);
		holder.titleView = (TextView) view.findViewById(2131100904);
		holder.subtitleView = (TextView) view.findViewById(2131100905);
		holder.timeView = (TextView) view.findViewById(2131100906);
		holder.nameView = (TextView) view.findViewById(2131100907);
		holder.contentView = (TextView) view.findViewById(2131099820);
		holder.countView = (TextView) view.findViewById(2131099821);
		holder.likeCountView = (TextView) view.findViewById(2131099822);
		holder.replyCountView = (TextView) view.findViewById(2131100908);
		holder.shareCountView = (TextView) view.findViewById(2131100909);
		holder.footerView = view.findViewById(2131099817);
		view.setTag(holder);
	    } else if (type == 16) {
		view = inflater.inflate(2130903395, null);
		InterestCircleImageHolder holder = new InterestCircleImageHolder(this);
		holder.avatarView = (ImageView) view.findViewById(2131100718);
		holder.badgeView = (ImageView) view.findViewById(2131100900);
		view.setTag(holder);
	    } else if (type == 17) {
		view = inflater.inflate(2130903588, null);
		LoadingView load = (LoadingView) view.findViewById(2131099893);
		load.hideLoading();
		load.showMessage("该圈子暂无动态");
	    } else if (type == 23) {
		view = inflater.inflate(2130903338, null);
		CircleItemHolder holder = new CircleItemHolder(this);
		holder.avatarView = (ImageView) view.findViewById(2131100771);
		holder.badgeView = (ImageView) view.findViewById(2131100121);
		holder.titleView = (TextView) view.findViewById(2131100093);
		holder.subtitleView = (TextView) view.findViewById(2131100148);
		view.setTag(holder);
	    } else if (type == 10 || type == 15 || type == 22) {
		view = inflater.inflate(2130903557, null);
		InterestCircleTextHolder holder = new InterestCircleTextHolder(this);
		holder.nameView = (TextView) view.findViewById(2131099943);
		holder.countView = (TextView) view.findViewById(2131099949);
		holder.dividerView = view.findViewById(2131100898);
		holder.footerView = view.findViewById(2131101257);
		view.setTag(holder);
	    }
	}
	InterestCircleContent content = getContent(position);
	if (content != null) {
	    if (type == 0) {
		GridViewHolder holder = (GridViewHolder) view.getTag();
		// The grid adapter is created on the first type-0 bind and reused; later binds only
		// refresh its circles.
		if (gridAdapter == null) {
		    gridAdapter = new InterestCircelGridAdapter(context);
		    holder.gridView.setOnItemClickListener(gridAdapter);
		    holder.gridView.setAdapter(gridAdapter);
		}
		// For another user with no circles the grid is hidden outright. Otherwise the circles are
		// copied and a trailing entry named "查看更多" with owner id "1" is appended, so 3 circles
		// give a 4-cell grid.
		if (otherUser && (content.getCircles() == null || content.getCircles().size() == 0)) {
		    holder.gridView.setVisibility(View.GONE);
		} else {
		    List<InterestCircle> list = new ArrayList<InterestCircle>();
		    if (content.getCircles() != null) {
			list.addAll(content.getCircles());
		    }
		    InterestCircle circle = new InterestCircle();
		    circle.setName("查看更多");
		    circle.setOwnerId("1");
		    list.add(circle);
		    gridAdapter.setCircles(list);
		    // gridHidden overrides the visibility, so init or hideGrid hides the grid even when
		    // circles are present.
		    if (gridHidden) {
			holder.gridView.setVisibility(View.GONE);
		    } else {
			holder.gridView.setVisibility(View.VISIBLE);
		    }
		}
	    } else if (type == 1 || type == 2 || type == 3 || type == 4 || type == 18 || type == 19 || type == 20
		    || type == 21) {
		// The adapter registers itself on each bind so the view can reach onDeleted and
		// onContentLoaded; the owner name and tag come from setSourceInfo.
		InterestCircleContentView contentView = (InterestCircleContentView) view;
		contentView.bind(content);
		contentView.bindClickListener();
		contentView.setContentListener(this);
		InterestCircleContentView.refreshGridState();
		contentView.setHintVisible(highlight);
		contentView.setOwner(sourceName, sourceTag);
		contentView.setItemListener(this);
	    } else if (type == 5) {
		TitleHolder holder = (TitleHolder) view.getTag();
		if (otherUser) {
		    holder.titleView.setText("TA还没有发布任何圈动态呢~");
		} else {
		    holder.titleView.setText("您还没有发布任何圈动态呢~");
		}
	    } else if (type == 6) {
		view = bindContentView(view, content);
	    } else if (type == 9) {
		UserViewHolder holder = (UserViewHolder) view.getTag();
		// Requires content.huodong to be set. The icon depends only on whether the title equals
		// "今晚". Sales of "12" read "报名:12人".
		HuodongList user = content.huodong;
		String id = user.id;
		String date = user.title;
		String time = user.date;
		String days = user.price;
		String info = user.sales;
		String tips = user.time;
		if ("今晚".equals(date)) {
		    holder.iconView.setImageResource(2130837631);
		} else {
		    holder.iconView.setImageResource(2130837628);
		}
		holder.titleView.setText(date);
		holder.subtitleView.setText(time);
		holder.infoView.setText("报名:" + info + "人");
		holder.timeView.setText(tips);
		holder.countView.setText(days);
		view.setOnClickListener(new HuodongClickListener(this, id));
	    } else if (type == 11) {
		RecyclerViewHolder holder = (RecyclerViewHolder) view.getTag();
		// The horizontal layout manager and circle list adapter are each created on the first
		// type-11 bind and reused; later binds only hand the new circles to the adapter.
		if (layoutManager == null) {
		    layoutManager = new LinearLayoutManager(context);
		    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		    holder.recyclerView.setHasFixedSize(true);
		    holder.recyclerView.setLayoutManager(layoutManager);
		}
		if (circleListAdapter == null) {
		    circleListAdapter = new InterestCircleListAdapter((Activity) context);
		    holder.recyclerView.setAdapter(circleListAdapter);
		}
		holder.recyclerView.setVisibility(View.VISIBLE);
		circleListAdapter.setCircles(content.getCircles());
	    } else if (type == 12 || type == 13) {
		TitleViewHolder holder = (TitleViewHolder) view.getTag();
		// Types 12 and 13 share a layout and differ only in heading text.
		if (type == 12) {
		    holder.titleView.setText("最新动态");
		} else {
		    holder.titleView.setText("最热动态");
		}
		holder.itemView.setOnClickListener(new InterestCirclePopClickListener(this));
	    } else if (type == 14) {
		if (content == null) {
		    return view;
		}
		InterestCircleDetailHolder holder = (InterestCircleDetailHolder) view.getTag();
		User user = content.author;
		// The sex label comes from getConstellation: "1" gives "男", any other value gives "女".
		String sex = "1".equals(user.getConstellation()) ? "男" : "女";
		String age = CommonUtil.birthdayToAge(user.getBirthday());

		String address = user.getAddress();
		holder.titleView.setText(sex);
		holder.subtitleView.setText(age);
		// With an address, timeView shows it and replyCountView is hidden; without one the two
		// swap.
		if (!TextUtils.isEmpty(address)) {
		    holder.timeView.setVisibility(View.VISIBLE);
		    holder.replyCountView.setVisibility(View.GONE);
		    holder.timeView.setText(address);
		} else {
		    holder.timeView.setVisibility(View.GONE);
		    holder.replyCountView.setVisibility(View.VISIBLE);
		}

		List<Tag> labels = user.getTags();
		// interested label
		String str01 = "";
		String str02 = "";
		String str03 = "";
		// Tag names fill str01 to str03 in order for lists of one to three tags; a list of two,
		// for example, leaves str03 empty. The tag list must not be null.
		if (labels.size() == 3) {
		    str01 = labels.get(0).getName();
		    str02 = labels.get(1).getName();
		    str03 = labels.get(2).getName();
		} else if (labels.size() == 2) {
		    str01 = labels.get(0).getName();
		    str02 = labels.get(1).getName();
		} else if (labels.size() == 1) {
		    str01 = labels.get(0).getName();
		}

		// All tag views are hidden first so a recycled row drops the previous user's tags; each
		// non-empty name then shows its own view again.
		holder.shareCountView.setVisibility(View.GONE);
		holder.contentView.setVisibility(View.GONE);
		holder.countView.setVisibility(View.GONE);
		holder.likeCountView.setVisibility(View.GONE);
		// With no tag names shown, the prompt text depends on whether the author is the signed-in
		// user.
		if (TextUtils.isEmpty(str01) && TextUtils.isEmpty(str02) && TextUtils.isEmpty(str03)) {
		    holder.shareCountView.setVisibility(View.VISIBLE);
		    if (UserUtil.currentUser != null && user.getId().equals(UserUtil.currentUser.getId())) {
			holder.shareCountView.setText("设置标签，展示个性");
		    } else {
			holder.shareCountView.setText("还没有添加任何标签");
		    }
		} else {
		    if (!TextUtils.isEmpty(str01)) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(str01);
		    }
		    if (!TextUtils.isEmpty(str02)) {
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(str02);
		    }
		    if (!TextUtils.isEmpty(str03)) {
			holder.likeCountView.setVisibility(View.VISIBLE);
			holder.likeCountView.setText(str03);
		    }
		}
		// The footer listener gets all three tag names, empty strings included, plus the user.
		holder.footerView.setOnClickListener(new EditLabelsClickListener(this, str01, str02, str03, user));
	    } else if (type == 16) {
		InterestCircleImageHolder holder = (InterestCircleImageHolder) view.getTag();
		// Shows the signed-in user's avatar, or a fixed image when nobody is signed in.
		if (UserUtil.currentUser != null) {
		    avatarLoader.displayAvatar(UserUtil.currentUser.getHeadUrl(), holder.avatarView);
		} else {
		    holder.avatarView.setImageResource(2130838551);
		}
		holder.badgeView.setOnClickListener(new LoginGuardClickListener(this));
	    } else if (type == 23) {
		CircleItemHolder holder = (CircleItemHolder) view.getTag();
		Wanquan wanquan = content.wanquan;
		holder.titleView.setText(wanquan.getName());
		holder.subtitleView.setText(wanquan.description);
		// Falls back to a bundled image when the circle has no image URL.
		if (!TextUtils.isEmpty(wanquan.getImage())) {
		    avatarLoader.display(wanquan.getImage(), holder.badgeView);
		} else {
		    holder.badgeView.setImageResource(2130838167);
		}
		view.setOnClickListener(new OpenCircleHomeClickListener(this, wanquan));
	    } else if (type == 10 || type == 15 || type == 22) {
		InterestCircleTextHolder holder = (InterestCircleTextHolder) view.getTag();
		// countView and footerView are reset first because the three header types share recycled
		// views. Type 10 then hides the footer and keeps the count invisible, type 15 shows
		// content.photo with the footer hidden, and type 22 shows content.circleCount with the
		// footer visible.
		holder.countView.setVisibility(View.INVISIBLE);
		holder.footerView.setVisibility(View.VISIBLE);
		if (type == 10) {
		    holder.nameView.setText("夜玩");
		    holder.dividerView.setVisibility(View.VISIBLE);
		    holder.footerView.setVisibility(View.GONE);
		} else if (type == 15) {
		    holder.nameView.setText("动态");
		    holder.dividerView.setVisibility(View.GONE);
		    holder.countView.setVisibility(View.VISIBLE);
		    holder.countView.setText(content.photo);
		    holder.footerView.setVisibility(View.GONE);
		} else if (type == 22) {
		    holder.nameView.setText("加入的圈子");
		    holder.dividerView.setVisibility(View.GONE);
		    holder.countView.setVisibility(View.VISIBLE);
		    holder.countView.setText(content.circleCount);
		}
		// The listener receives the row type, so one class serves all three headers.
		holder.dividerView.setOnClickListener(new InterestCircleMoreClickListener(this, type));
	    }
	}
	return view;
    }

    private View bindContentView(View view, InterestCircleContent content) {
	// Fills four fixed user slots (photo, name text and clickable layout) from the content's
	// followed users. With 2 users, slots 0 and 1 get their avatar or a default image, the name
	// and a UserInfoClickListener, while slots 2 and 3 are reset; users past the fourth are
	// ignored. Nothing is changed when the list is null or empty.
	ContentViewHolder holder = (ContentViewHolder) view.getTag();
	// Keeps the avatar view of the most recently bound type-6 row in the avatarView field.
	avatarView = holder.avatarView;
	if (content.getFocusList() != null && content.getFocusList().size() > 0) {
	    List<User> users = content.getFocusList();
	    ImageView[] images = { holder.photoView1, holder.photoView2, holder.photoView3, holder.photoView4 };
	    TextView[] texts = { holder.nameView, holder.timeView, holder.contentView, holder.countView };
	    View[] layouts = { holder.likeLayout, holder.commentLayout, holder.shareLayout, holder.moreLayout };
	    // A thumbnail loader is fetched on each bind and shadows the imageLoader field.
	    ImageLoader imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
	    int size = users.size();
	    for (int i = 0; i < size && i < 4; i++) {
		String avatar = users.get(i).getHeadUrl();
		String name = users.get(i).getName();
		String id = users.get(i).getId();
		if (!TextUtils.isEmpty(avatar)) {
		    imageLoader.displayAvatar(avatar, images[i]);
		} else {
		    images[i].setImageResource(2130837603);
		}
		texts[i].setText(name);
		layouts[i].setOnClickListener(new UserInfoClickListener(this, avatar, id, name));
	    }
	    for (int i = size; i < 4; i++) {
		// Unused slots are reset in full, because the row may be recycled from one that showed
		// more users.
		images[i].setTag(null);
		images[i].setImageResource(2130837603);
		texts[i].setText("");
		layouts[i].setOnClickListener(null);
	    }
	    // The header listener is set only when there are followed users.
	    holder.headerView.setOnClickListener(new InterestCircleRefreshListener(this));
	}
	return view;
    }

}
