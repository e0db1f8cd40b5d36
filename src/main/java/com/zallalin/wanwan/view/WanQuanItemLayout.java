/*
 * Builds one feed entry: bind(Dyn) fills the inflated wanquan_item_layout with the author's
 * avatar, name and VIP labels, the topic and body text, one media block chosen by the item's
 * state, a location line, the like button and the liker grid. All child views and pixel sizes are
 * set up in onFinishInflate, so the view must be inflated from XML with a FragmentActivity context
 * before bind is called. Child views carry the Dyn or User in their tag, and onClick reads it back
 * to open a profile, open DynCommentActivity, expand the text, show the popup menu or toggle a
 * like. The like toggle, loadDynDetail and refreshDyn each start a new Thread running a runnable
 * given this view.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.DynCommentActivity;
import com.zallalin.wanwan.adapter.ImageGridAdapter;
import com.zallalin.wanwan.adapter.ZanUserAdapter;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.clicktext.CustomTextView;
import com.zallalin.wanwan.view.clicktext.MyClickableSpan;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WanQuanItemLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * Only the XML constructor exists. The view lookups and size math wait for onFinishInflate,
	 * which the framework calls after XML inflation, so building this view in code would leave
	 * every view field null.
	 */
	public WanQuanItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.wanquan_item_layout, this);
	}
	
	// view
	private LinearLayout dynLayout;
	private UserHeadLayout userHeadLayout;
	private TextView nameText;
	private SexView sexView;
	private TextView ageText;
	private TextView cityText;
	private TextView contentText;
	private TextView moreButton;
	private LinearLayout themeLayout;
	View headerView;
	TextView themeText;
	TextView expandText;
	
	private FrameLayout videoLayout;
	private ImageView videoImage;
	ImageView playIcon;
	private TextView durationText;
	
	private FrameLayout audioLayout;
	private ImageView audioImage;

	private FrameLayout imagesLayout;
	private GridView imageGrid;

	private TextView subtitleText;
	private TextView infoText;
	ImageView likeButton;
	private ImageView likeIcon;
	private LinearLayout likeLayout;
	private TextView likeCountText;
	LinearLayout zanLayout;
	GridView zanGrid;
	TextView zanText;
	
	private View divider;
	
	// data
	private ImageLoader imageLoader;
	/**
	 * When true, bind puts a clickable #topic# span before the body for qualifying items. It is
	 * also sent to DynCommentActivity as extra_show_theme_title.
	 */
	private boolean showThemeTitle = true;
	/**
	 * These gate the profile click and the comment-screen clicks in onClick. Both start true.
	 */
	private boolean userClickEnabled = true;
	private boolean commentEnabled = true;
	
    /**
     * The menu popup this item owns. showPopupMenu dismisses the previous one before replacing it,
     * so at most one is open.
     */
    PopupWindow popupWindow;
	DynClickListener itemActionListener;
	ThemeImageLoader itemMoreListener;
	
	Handler handler = new WanQuanHandler(WanQuanItemLayout.this);
	
	/**
	 * Pixel sizes filled in onFinishInflate from the screen width and dp conversions. The grid,
	 * thumbnail and liker-strip math in bind depends on them.
	 */
	int screenWidth;
	int cellWidth;
	int defaultImageHeight;
	int defaultImageWidth;
	int spacing;
	int maxImageWidth;
	int maxImageHeight;
	
	Context context;
	
	/**
	 * Tolerates null so callers need not check whether a popup was ever created.
	 */
	static void dismissPopup(PopupWindow popupWindow) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * 展示菜单
	 * @param type  1自己的动态  0别人的动态
	 */
    public final PopupWindow showPopupMenu(final int type, final Dyn dyn) { 
        LayoutInflater inflater = LayoutInflater.from(context); 
        
        View contentView;
        // Type 2 inflates the report layout. Every other type shares dyn_popu_more, and only type
        // 1 swaps the button background to the delete drawable.
        if(type == 2){
            contentView = inflater.inflate(R.layout.dyn_popu_more_report, null);
        }else{
            contentView = inflater.inflate(R.layout.dyn_popu_more, null); 
        }
        dismissPopup(popupWindow);
        // The popup is focusable, and the empty BitmapDrawable background plus setOutsideTouchable
        // let a touch outside it dismiss it.
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, 
        		LayoutParams.WRAP_CONTENT, true); 
        popupWindow.setBackgroundDrawable(new BitmapDrawable());    
        popupWindow.setOutsideTouchable(true);
        
        
        ImageView btnDel = (ImageView) contentView.findViewById(R.id.img);
        if(type==1){
            btnDel.setBackgroundResource(R.drawable.dyn_item_more_del);
        }
        // The button listener gets this view, the same type and the item.
        btnDel.setOnClickListener(new ItemClickListener(this, type, dyn));
        // The popup is returned unshown. The lbl_comment click shows it anchored below moreButton.
        return popupWindow; 
    } 
	
	public final void bind(Dyn item) {
		// A null item changes nothing, so the views keep whatever an earlier bind put there.
		if (item != null) {
			// Each bind queues message 0 on handler to arrive 500 ms later.
			handler.sendEmptyMessageDelayed(0, 500);
			dynLayout.setTag(item);
			dynLayout.setOnClickListener(this);
			dynLayout.setOnLongClickListener(longClickListener);
			User dynUser = item.getUser();
			String headUrl = dynUser.getHeadUrl();
			dynUser.getIsvip();
			userHeadLayout.setAvatar(headUrl);
			// Only VIP users get text in ageText (the VIP message) and in cityText (the VIP label,
			// hidden when empty). For others both are hidden.
			if("1".equals(dynUser.getIsvip())){
			    ageText.setText(dynUser.getVipmsg());
			    ageText.setVisibility(View.VISIBLE);
			    if(TextUtils.isEmpty(dynUser.getViplabel())){
			        cityText.setVisibility(View.GONE);
			    }else{
			        cityText.setText(dynUser.getViplabel());
			        cityText.setVisibility(View.VISIBLE);
			    }
			}else{
			    ageText.setVisibility(View.GONE);
			    cityText.setVisibility(View.GONE);
			}
			Paint tp = nameText.getPaint();
			// Caps the name's width to what ten of these characters measure in the name's own
			// paint, so long names cannot push the labels beside it off the row.
			nameText.setMaxWidth((int)tp.measureText("名字名字名字名字名字"));
			
			nameText.setText(dynUser.getName());

			sexView.setVisibility(View.VISIBLE);
            sexView.setSex(dynUser.getConstellation(), dynUser.getBirthday());
			
			// contentText shows the item time, not the body. Its Dyn tag and its lbl_comment id
			// send its click to the popup menu branch of onClick.
			contentText.setText(item.getTime());
			contentText.setTag(item);
			
			userHeadLayout.setTag(dynUser);
			nameText.setTag(dynUser);
			// 设置点击事件
			userHeadLayout.setOnClickListener(this);
			nameText.setOnClickListener(this);
			
			contentText.setOnClickListener(this);
			
			// 话题和正文
			String themeTitle = null;
			// The topic prefix needs showThemeTitle, tstate "0" and a tid other than "0". For
			// example, tname "Travel" gives the clickable prefix "#Travel# " before the content.
			if (showThemeTitle && "0".equals(item.getTstate()) && !"0".equals(item.getTid())) {
				themeLayout.setVisibility(View.VISIBLE);
				themeTitle = "#" + item.getTname() + "# ";
				MyClickableSpan span = new MyClickableSpan("#00A1E9");
				span.setListener(new TopicClickListener(this, item));
				CustomTextView.setClickableText(themeText, span, themeTitle, item.getContent());
			} else if (TextUtils.isEmpty(item.getContent())) {
				themeLayout.setVisibility(View.GONE);
			} else {
				themeLayout.setVisibility(View.VISIBLE);
				themeText.setText(item.getContent());
			}
			
			// Posted so it runs on the UI thread after the text set above, once the text view can
			// report its lines.
			themeText.post(new EllipsisRunnable(this));
			expandText.setOnClickListener(this);
			
			// MEDIA资源
			if ("0".equals(item.getState())) {
				imagesLayout.setVisibility(View.VISIBLE);
				videoLayout.setVisibility(View.GONE);
				audioLayout.setVisibility(View.GONE);
				List<Image> images = item.getImgList();
				
				// Cells default to cellWidth square. The single-image branch replaces this adapter
				// with one sized to the image.
				ImageGridAdapter adapter = new ImageGridAdapter(context, cellWidth, cellWidth);
				int height;
                int count = images.size();
                // Grid height grows by rows of three: with cellWidth 330 and spacing 15, 1–3
                // images give 330, 4–6 give 675 and 7 or more give 1020.
                if(count <= 3){
                    height = cellWidth;
                }else if(count<=6){
                    height = cellWidth * 2 + spacing;
                }else{
                    height = cellWidth * 3 + spacing * 2;
                }
                // A single image is sized from its stored width and height so its longer side
                // reaches the 3/5-screen limit.
                if(count==1){
                    int imageWidth = defaultImageWidth;
                    int imageHeight = defaultImageHeight;
                    Image image = images.get(0);
                    // Any parse failure is swallowed and leaves the values assigned so far. An
                    // empty width keeps the 200×150 dp defaults.
                    try{
                        if(!TextUtils.isEmpty(image.getWidth())){
                            imageWidth = Integer.parseInt(image.getWidth());
                            imageHeight = Integer.parseInt(image.getHeight());
                            // Small enough: scale up so the longer side hits the limit. With a 648
                            // limit, 400×300 gives r = 1.62 and becomes 648×486.
                            if(imageWidth<=maxImageWidth&&imageHeight<=maxImageHeight){
                                // 图片尺寸合适的场合
                                if(imageWidth>=imageHeight){
                                    float r = maxImageWidth  * 1f/imageWidth ;
                                    imageWidth = maxImageWidth;
                                    imageHeight = (int)(r*imageHeight);
                                }else{
                                    float r = maxImageHeight  * 1f/ imageHeight;
                                    imageHeight = maxImageHeight;
                                    imageWidth =(int) (r*imageWidth);
                                }
                            }else{
                                // 图片尺寸不合适的场合
                                double r1 = (imageWidth+0d)/maxImageWidth;
                                double r2 = (imageHeight+0d)/maxImageHeight;
                                if(r1>r2){
                                    imageWidth = maxImageWidth;
                                    imageHeight =(int)(imageHeight/r1);
                                }else{
                                    imageHeight= maxImageHeight;
                                    imageWidth =(int)(imageWidth/r2);
                                }
                            }
                        }
                    }catch(Exception e){
                        
                    }
                    imageGrid.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
                    imageGrid.setNumColumns(1);
                    adapter = new ImageGridAdapter(context, imageWidth, imageHeight);
                    imageGrid.setAdapter(adapter);
                    adapter.setImages(images);
                }else if(count==4){
                    imageGrid.setNumColumns(2);
                    imageGrid.setLayoutParams(new FrameLayout.LayoutParams(cellWidth*2+spacing, height));
                    imageGrid.setAdapter(adapter);
                    adapter.setImages(images);
                }else{
                    imageGrid.setNumColumns(3);
                    imageGrid.setLayoutParams(new FrameLayout.LayoutParams(cellWidth*3+spacing*2, height));
                    imageGrid.setAdapter(adapter);
                    adapter.setImages(images);
                }
                // The item-click listener gets the same image list the adapter shows.
                imageGrid.setOnItemClickListener(new ItemListClickListener(this, images));
				
			} else if ("1".equals(item.getState())) {
				imagesLayout.setVisibility(View.GONE);
				videoLayout.setVisibility(View.VISIBLE);
				audioLayout.setVisibility(View.GONE);
				// The length comes from getAudioLength. An unparsable value falls back to 0, which
				// gets the narrowest width.
				int duration = 0;
				try{
	                duration = Integer.parseInt(item.getAudioLength());
				} catch (Exception e){
				}
                // The width steps with length: 3 or less gives 82 dp, 4–9 gives 122 dp and longer
                // gives 162 dp.
                if(duration<=3){
                    videoImage.setLayoutParams(new FrameLayout.LayoutParams(
                            CommonUtil.dpToPx(context, 82), LayoutParams.WRAP_CONTENT));
                }else if(duration<=9){
                    videoImage.setLayoutParams(new FrameLayout.LayoutParams(
                            CommonUtil.dpToPx(context, 122), LayoutParams.WRAP_CONTENT));
                }else{
                    videoImage.setLayoutParams(new FrameLayout.LayoutParams(
                            CommonUtil.dpToPx(context, 162), LayoutParams.WRAP_CONTENT));
                }
                // For example, a length of 7 shows as 7''.
                durationText.setText(new StringBuilder().append(duration).append("''").toString());
                playIcon.setImageResource(R.drawable.video_item_start);
				videoImage.setOnClickListener(new ActionClickListener(this, item));
			} else if ("2".equals(item.getState())) {
				imagesLayout.setVisibility(View.GONE);
				videoLayout.setVisibility(View.GONE);
				audioLayout.setVisibility(View.VISIBLE);
				// The cover is loaded at the default 200×150 dp size only when a cover URL exists.
				// Otherwise the default drawable is shown at the image view's existing size.
				if (item.getVideoImg() != null && !"".equals(item.getVideoImg())) {
					audioImage.setLayoutParams(new FrameLayout.LayoutParams(defaultImageWidth, defaultImageHeight));
					imageLoader.loadImage(item.getVideoImg(), audioImage);
				} else {
					audioImage.setImageResource(R.drawable.video_cover_default_41b);
				}
				audioImage.setOnClickListener(new VideoClickListener(this, item));
			} else {
				imagesLayout.setVisibility(View.GONE);
				videoLayout.setVisibility(View.GONE);
				audioLayout.setVisibility(View.GONE);
			}
			
			// sub
			String leftText = item.getCity();
			String rightText = item.getAddress();
			
			// City and address split across two texts. Both present: "city · " and the address.
			// City only: the city and an empty info text. Address only: an empty subtitle and the
			// address. Neither: an empty subtitle and "秘密角落".
			if (!TextUtils.isEmpty(leftText)) {
				if (!TextUtils.isEmpty(rightText)) {
					subtitleText.setText(new StringBuilder().append(leftText).append(" · ").toString());
				} else {
					subtitleText.setText(leftText);
				}
			} else {
				subtitleText.setText("");
			}
			if (TextUtils.isEmpty(rightText)) {
			    if(TextUtils.isEmpty(leftText)){
			        infoText.setText("秘密角落");
			    }else{
			        infoText.setText("");
			    }
			} else {
			    // Every middle dot is stripped from the address, so "B·C" shows as "BC" after the
			    // " · " that the subtitle already ends with.
			    if(rightText.contains("·")){
			        rightText = rightText.replaceAll("\\·", "");
			    }
				infoText.setText(rightText);
			}
			// A zantype of "1" shows the red (liked) icon. onClick uses the same field to decide
			// which way to toggle.
			if("1".equals(item.getZantype())){
			    likeButton.setImageResource(R.drawable.ic_wanquan_dyn_like_red);
			}else{
			    likeButton.setImageResource(R.drawable.ic_wanquan_dyn_like);
			}
			likeButton.setTag(item);
			likeButton.setOnClickListener(this);
			
			// A positive pcount shows the count layout with that number. Zero or less shows the
			// bare icon instead.
			if(Integer.parseInt(item.getPcount())>0){
			    likeIcon.setVisibility(View.GONE);
			    likeLayout.setVisibility(View.VISIBLE);
			    likeCountText.setText(item.getPcount());
			}else{
			    likeIcon.setVisibility(View.VISIBLE);
			    likeLayout.setVisibility(View.GONE);
			}
			
			
			likeLayout.setTag(item);
			likeLayout.setOnClickListener(this);
			
			// The liker strip appears only when the item has at least one liker. zanText shows
			// getZanCount rather than the list size.
			if(item.getZanList()!=null&&item.getZanList().size()>0){
			    zanLayout.setVisibility(View.VISIBLE);
			    zanText.setText(item.getZanCount());
			    ZanUserAdapter adapter = new ZanUserAdapter(context);
			    zanGrid.setAdapter(adapter);
			    adapter.setUsers(item.getZanList());
			    int count = item.getZanList().size();
			    // At most seven avatar columns fit.
			    if(count>7){
			        count=7;
			    }
			    zanGrid.setNumColumns(count);
			    // Each cell is 4·spacing square with a one-spacing gap. With spacing 15 and 3
			    // likers the grid is 3·60 + 2·15 = 210 px wide and 60 tall, with a 90 px left
			    // margin.
			    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			            count*4*spacing+(count-1)*spacing, spacing*4);
			    params.leftMargin = spacing * 6;
			    params.addRule(RelativeLayout.CENTER_VERTICAL);
			    zanGrid.setLayoutParams(params);
			}else{
			    zanLayout.setVisibility(View.GONE);
			}
			// The listener is set even when the strip is hidden.
			zanLayout.setOnClickListener(new UserClickListener(this, item));
		}
	}
	
	/**
	 * Initialised during construction, so it is ready before any bind assigns it to dynLayout.
	 */
	private View.OnLongClickListener longClickListener = new ItemLongClickListener(this);

	public final void setItemActionListener(DynClickListener itemListener) {
		this.itemActionListener = itemListener;
	}

	public final void setItemMoreListener(ThemeImageLoader itemListener) {
		this.itemMoreListener = itemListener;
	}
	
	/**
	 * Must be called after inflation, because onFinishInflate resets the flag to true.
	 */
	public final void setShowThemeTitle(boolean showThemeTitle) {
		this.showThemeTitle = showThemeTitle;
	}
	
	/**
	 * Each call starts a new Thread whose runnable gets this view and dyn, leaving the caller's
	 * thread free.
	 */
	public final void loadDynDetail(Dyn dyn) {
        new Thread(new ReportRunnable(this, dyn)).start();
    }

	/**
	 * Only the divider is toggled.
	 */
	public final void setHeaderVisible(boolean visible) {
		divider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void refreshDyn(Dyn dyn) {
		new Thread(new DeleteDynRunnable(this, dyn)).start();
	}

	@Override
	public void onClick(View v) {
		// One listener serves every child, and each branch trusts that the clicked view's tag
		// holds the type it casts to.
		switch (v.getId()) {
		case R.id.usr_head_layout:
		case R.id.lbl_name:
		    if(userClickEnabled){
		         MobclickAgent.onEvent(context.getApplicationContext(),"Wanquan_Userdata");
	             User user = (User) v.getTag();
	             // The context must be an Activity, or this cast fails.
	             UserUtil.openOtherUser((Activity)context, user);
		    }
			break;
		case R.id.dyn_tag_layout:
		    if(commentEnabled){
    			Dyn dynItem = (Dyn) v.getTag();
    			Intent intent = new Intent(context,DynCommentActivity.class);
				intent.putExtra("extra_show_theme_title",
						showThemeTitle);
    			intent.putExtra("id", dynItem.getId());
    			intent.putExtra("buserid", dynItem.getUser().getId());
    			intent.putExtra("busername", dynItem.getUser().getName());
    			// NEW_TASK lets startActivity work from any Context, not only an Activity.
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			context.startActivity(intent);
		    }
			break;
		case R.id.lbl_expand:
			// Lifting the line limit to 100 shows the full text, and the expand link hides itself.
			themeText.setMaxLines(100);
			expandText.setVisibility(View.GONE);
			break;
		case R.id.lbl_comment:
		    Dyn dyn = (Dyn) v.getTag();
		    // Type 1 only when a logged-in user wrote the entry. Logged-out users and other
		    // authors get type 0, so this path never shows the report layout.
		    if(UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(dyn.getUser().getId())){
		        // 此人的动态  type=1
		        showPopupMenu(1, dyn);
		    }else{
		        // 其他人动态 type=0
		        showPopupMenu(0, dyn);
		    }
		    if(popupWindow!=null)
                popupWindow.showAsDropDown(moreButton);
			break;
		case R.id.btn_toggle_like:
		    if(UserUtil.currentUser!=null){
		        MobclickAgent.onEvent(context.getApplicationContext(),"Wanquan_Like");
		        Dyn dyn1 = (Dyn) v.getTag();
                if(UserUtil.currentUser!=null){
                    String id = dyn1.getId();
                    String roomId = dyn1.getRoomid();
                    String buserid = dyn1.getUser().getId();
                    // The new state is the opposite of the current zantype: "1" becomes "0", and
                    // anything else becomes "1".
                    String zanState = "1";
                    if("1".equals(dyn1.getZantype())){
                        zanState = "0";
                    }
                    new Thread(new ZanRunnable(this, id, buserid, dyn1, zanState)).start();
                  }
            }else{
                // Logged-out users get the login dialog instead of a like.
                LoginRegUtil.showLoginDialog(context, new ProfileActionListener(this));
            }
		    break;
		case R.id.dyn_likelayout:
		{
		    // The analytics event fires before the commentEnabled check, so it is recorded even
		    // when the screen does not open.
		    MobclickAgent.onEvent(context.getApplicationContext(),"Wanquan_Comment");
            if(commentEnabled){
                Dyn dynItem = (Dyn) v.getTag();
                Intent intent = new Intent(context,DynCommentActivity.class);
                intent.putExtra("extra_show_theme_title",
                        showThemeTitle);
                intent.putExtra("id", dynItem.getId());
                intent.putExtra("buserid", dynItem.getUser().getId());
                intent.putExtra("busername", dynItem.getUser().getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
		}
			break;
		default:
			break;
		}
	}
	
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Example: a 1080 px screen at 3× density gives spacing 15, max image side 648 and
        // cellWidth (1080 − 90) / 3 = 330.
        screenWidth = CommonUtil.getScreenWidth(context);
        spacing = CommonUtil.dpToPx(context, 5);
        maxImageWidth = screenWidth*3/5;
        maxImageHeight = maxImageWidth;
        cellWidth = (screenWidth-spacing*6)/3;
        defaultImageHeight = CommonUtil.dpToPx(context, 150);
        defaultImageWidth = CommonUtil.dpToPx(context, 200);
        // Any earlier call to setShowThemeTitle is overwritten here.
        showThemeTitle = true;
        // The context must be a FragmentActivity, or this cast fails.
        imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity)context);
        
        divider = findViewById(R.id.divider);
        
        dynLayout = (LinearLayout) findViewById(R.id.dyn_tag_layout);
        userHeadLayout = (UserHeadLayout) findViewById(R.id.usr_head_layout);
        nameText = (TextView) findViewById(R.id.lbl_name);
        sexView = (SexView) findViewById(R.id.dyn_sex);
        ageText = (TextView) findViewById(R.id.txv_age);
        cityText = (TextView) findViewById(R.id.txv_city);
        contentText = (TextView) findViewById(R.id.lbl_comment);
        moreButton = (TextView) findViewById(R.id.btn_dyn_more);
        themeLayout = (LinearLayout) findViewById(R.id.layout_theme);
        headerView = findViewById(R.id.subtitel_layout);
        
        themeText = (TextView) findViewById(R.id.lbl_theme);
        expandText = (TextView) findViewById(R.id.lbl_expand);
        videoLayout = (FrameLayout) findViewById(R.id.video_layout);
        videoImage = (ImageView) findViewById(R.id.btn_video);
        playIcon = (ImageView) findViewById(R.id.ic_play);
        durationText = (TextView) findViewById(R.id.duration_text);
        audioLayout = (FrameLayout) findViewById(R.id.audio_layout);
        audioImage = (ImageView) findViewById(R.id.btn_audio);
        imagesLayout = (FrameLayout) findViewById(R.id.image_layout);
        imageGrid = (GridView) findViewById(R.id.image_grid);
        subtitleText = (TextView) findViewById(R.id.lbl_subtitle);
        infoText = (TextView) findViewById(R.id.lbl_info);
        likeButton = (ImageView) findViewById(R.id.btn_toggle_like);
        likeIcon = (ImageView) findViewById(R.id.img_like);
        likeLayout = (LinearLayout) findViewById(R.id.dyn_likelayout);
        likeCountText = (TextView) findViewById(R.id.lblago);
        zanLayout = (LinearLayout) findViewById(R.id.dyn_userslayout);
        zanGrid = (GridView) findViewById(R.id.table_layout);
        zanText = (TextView) findViewById(R.id.dyn_number_text);
    }
}
