/*
 * Renders one post of an interest-circle feed as an inflated row: author header, text, time, like
 * and view counts, distance, and, depending on a type fixed at construction, an image grid, a
 * video thumbnail or an event card. A constructor sets mode and type first; these inflate the
 * matching stub and show or hide the tag row. bind then fills every widget from an
 * InterestCircleContent and records the author, circle id and ownership flags that onClick reads
 * later. onClick routes each tapped widget to another screen, a dialog, a follow task or a like
 * thread, and each helper thread or task is given this view.
 */
package com.zallalin.wanwan.view.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.activity.DynCommentActivity;
import com.zallalin.wanwan.activity.DynVideoPlayActivity;
import com.zallalin.wanwan.activity.circle.InterestCircleHomeActivity;
import com.zallalin.wanwan.activity.circle.QuanZiHomeActivity2;
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.activity.video.WanWanLiveInfoActivity;
import com.zallalin.wanwan.adapter.home.InterestCircleGridImageAdapter;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class InterestCircleContentView extends LinearLayout implements View.OnClickListener {
   private ImageLoader defaultLoader;
   private ImageLoader imageLoader;
   private ImageLoader coverLoader;
   private User author;
   private LinearLayout menuLayout;
   private ViewStub gridStub;
   private ViewStub videoStub;
   private ViewStub eventStub;
   private ImageView videoThumb;
   private View container;
   TextView likeText;
   ImageView likeIcon;
   private TextView contentText;
   private TextView commentText;
   private ImageView shareIcon;
   TextView followButton;
   private View deleteButton;
   private TextView tagText;
   private TextView tagLabel;
   private View menuButton;
   private View clickArea;
   private GridView imageGrid;
   private TextView nicknameText;
   private SexView sexView;
   private View bottomBar;
   private TextView hintText;
   private TextView distanceText;
   private TextView viewCountText;
   private TextView likeCountText;
   private UserHeadLayout headLayout;
   private ImageView coverImage;
   private TextView titleText;
   private TextView subtitleText;
   private TextView nameText;
   private TextView countText;
   private TextView statusText;
   private View statusBadge;
   private InterestCircleGridImageAdapter gridAdapter;
   OnContentLoadListener itemListener;
   boolean detailMode;
   InterestCircleContent currentContent;
   private PraiseRequestThread likeTask;
   private AlertDialog menuDialog;
   String userId;
   private String circleId;
   AlertDialog shareDialog;
   private FollowTask followTask;
   ReportRequestThread actionListener;
   DeleteDynThread stateListener;
   /**
    * Cleared when a like tap is accepted and set again only by resetClickReady, so further like
    * taps are ignored until then.
    */
   boolean clickReady = true;
   /**
    * One decimal place; used for counts above 10000, which are shown in units of ten thousand with
    * a W+ suffix.
    */
   private DecimalFormat countFormat = new DecimalFormat("#0.0");
   Context context;
   boolean canShowMenuFlag = true;
   boolean isSelfContent;
   boolean isSelfUser;
   /**
    * Set to false by the four-argument constructor so that tapping the avatar never opens the
    * author's page.
    */
   boolean headClickable = true;
   boolean clickEnabled = true;
   int viewMode;
   int viewType;
   DeleteCallback contentListener;
   AlertDialog deleteDialog;
   private float videoWidth;
   private float videoHeight;
   private float screenWidth;
   private float gridItemWidth;
   private float gridItemHeight;
   /**
    * Each view owns its handler; dismissLoading posts message 11 to it, so work that finishes off
    * the main thread can still reach the UI.
    */
   Handler uiHandler = new CircleMessageHandler(this);
   View.OnClickListener deleteClickListener = new DeleteClickListener(this);
   private int gridSpacing;
   private float singleMaxWidth;
   private float singleMaxHeight;
   private View.OnClickListener menuClickListener = new ShareClickListener(this);
   View.OnClickListener headerClickListener = new ActionClickListener(this);

   public InterestCircleContentView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context);
   }

   public InterestCircleContentView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initView(context);
   }

   /**
    * Builds a fully bound row. Mode and type must be set before bind, because bind reads them and
    * uses the stub views they inflate.
    */
   public InterestCircleContentView(Context context, int viewMode, int viewType, InterestCircleContent content, boolean detailMode) {
      super(context);
      this.initView(context);
      this.setViewMode(viewMode);
      this.setViewType(viewType);
      this.detailMode = detailMode;
      this.bind(content);
   }

   /**
    * Builds a row that is not yet bound, for later bind calls; detailMode stays false.
    */
   public InterestCircleContentView(Context context, int viewMode, int viewType, boolean headClickable) {
      super(context);
      this.initView(context);
      this.setViewMode(viewMode);
      this.setViewType(viewType);
      this.headClickable = headClickable;
   }

   /**
    * Modes 0 and 1 hide the circle tag and its label, and mode 2 shows them; any other value
    * leaves them as inflated. bind may change this again based on the content.
    */
   private void setViewMode(int viewMode) {
      this.viewMode = viewMode;
      if(viewMode == 0) {
         this.tagText.setVisibility(View.INVISIBLE);
         this.tagLabel.setVisibility(View.INVISIBLE);
      } else if(viewMode == 1) {
         this.tagText.setVisibility(View.INVISIBLE);
         this.tagLabel.setVisibility(View.INVISIBLE);
      } else if(viewMode == 2) {
         this.tagText.setVisibility(View.VISIBLE);
         this.tagLabel.setVisibility(View.VISIBLE);
      }

      this.invalidate();
   }

   /**
    * Inflates the shared layout, looks up every fixed widget and derives all media sizes from the
    * screen width. The context is cast to FragmentActivity for the image loaders, so the view can
    * only be built inside one. The share icon gets a touch listener instead of this click
    * listener, so its taps never reach onClick.
    */
   private void initView(Context context) {
      this.context = context;
      LayoutInflater.from(context).inflate(2130903445, this);
      this.defaultLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity)context);
      this.imageLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity)context);
      this.coverLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity)context);
      this.imageLoader.setLoadingImage(2130837619);
      this.container = this.findViewById(2131100872);
      this.followButton = (TextView)this.findViewById(2131100968);
      this.deleteButton = this.findViewById(2131100969);
      this.tagText = (TextView)this.findViewById(2131100971);
      this.tagLabel = (TextView)this.findViewById(2131100970);
      this.menuButton = this.findViewById(2131100939);
      this.headLayout = (UserHeadLayout)this.findViewById(2131100036);
      this.nicknameText = (TextView)this.findViewById(2131099900);
      this.sexView = (SexView)this.findViewById(2131100246);
      this.contentText = (TextView)this.findViewById(2131100386);
      this.gridStub = (ViewStub)this.findViewById(2131100972);
      this.videoStub = (ViewStub)this.findViewById(2131100973);
      this.eventStub = (ViewStub)this.findViewById(2131100974);
      this.hintText = (TextView)this.findViewById(2131099904);
      this.likeText = (TextView)this.findViewById(2131100401);
      this.commentText = (TextView)this.findViewById(2131100402);
      this.menuLayout = (LinearLayout)this.findViewById(2131100596);
      this.bottomBar = this.findViewById(2131100981);
      this.likeIcon = (ImageView)this.findViewById(2131100978);
      this.shareIcon = (ImageView)this.findViewById(2131100979);
      this.distanceText = (TextView)this.findViewById(2131100975);
      this.likeCountText = (TextView)this.findViewById(2131100976);
      this.viewCountText = (TextView)this.findViewById(2131100977);
      this.tagText.setOnClickListener(this);
      this.followButton.setOnClickListener(this);
      this.deleteButton.setOnClickListener(this);
      this.likeText.setOnClickListener(this);
      this.commentText.setOnClickListener(this);
      this.menuButton.setOnClickListener(this);
      this.likeIcon.setOnClickListener(this);
      this.shareIcon.setOnTouchListener(new ItemTouchListener(this));
      this.screenWidth = CommonUtil.getScreenWidth(this.context);
      this.gridSpacing = CommonUtil.dpToPx(this.context, 4.0F);
      // On a 1080px wide screen this gives a video box of 792 by about 446, grid cells of about
      // 256 square, and at most 648 square for a single image.
      this.videoWidth = this.screenWidth / 1.3636364F;
      this.videoHeight = this.videoWidth / 1.7741935F;
      this.gridItemWidth = this.screenWidth / 4.2134833F;
      this.gridItemHeight = this.gridItemWidth;
      this.singleMaxWidth = this.screenWidth * 3.0F / 5.0F;
      this.singleMaxHeight = this.singleMaxWidth;
   }

   /**
    * Static entry to the same count formatting as setLikeCount, for code that holds a view
    * reference.
    */
   static void updateLikeCount(InterestCircleContentView view, String likeCount) {
      view.setLikeCount(likeCount);
   }

   /**
    * Parses the count as an int, so a non-numeric string throws NumberFormatException. 12345
    * becomes 1.2345 and is shown as 1.2W+. Exactly 10000 stays 10000 because the test is strictly
    * greater. 0 puts the placeholder 点赞 on the like button and leaves the second counter blank.
    */
   private void setLikeCount(String likeCount) {
      float l = Integer.parseInt(likeCount);
      if(l > 10000.0F) {
         likeCount = String.valueOf(this.countFormat.format(l / 10000.0F)) + "W+";
      } else if(l == 0.0F) {
         likeCount = "点赞";
      }

      this.likeText.setText(likeCount);
      String countLabel;
      // The placeholder appears only for a zero count, so the second counter is left blank instead
      // of repeating it.
      if("点赞".equals(likeCount)) {
         countLabel = "";
      } else {
         countLabel = likeCount;
      }

      this.likeCountText.setText(countLabel);
   }

   public static void noop() {
   }

   /**
    * Inflates only the stub the type needs: 1 and 2 get the image grid, 3 the video thumbnail, and
    * 4 to 6 the event card; any other value inflates nothing. A ViewStub can be inflated only
    * once, so the type is set a single time per view, and bind touches the stub views only for
    * these same type values.
    */
   private void setViewType(int viewType) {
      this.viewType = viewType;
      if(viewType != 1 && viewType != 2) {
         if(viewType == 3) {
            this.videoThumb = (ImageView)this.videoStub.inflate().findViewById(2131100393);
         } else if(viewType == 4 || viewType == 5 || viewType == 6) {
            View view = this.eventStub.inflate();
            this.clickArea = view.findViewById(2131100983);
            this.coverImage = (ImageView)view.findViewById(2131099810);
            this.coverImage = (ImageView)view.findViewById(2131099810);
            this.titleText = (TextView)view.findViewById(2131100895);
            this.subtitleText = (TextView)view.findViewById(2131100896);
            this.nameText = (TextView)view.findViewById(2131099943);
            this.countText = (TextView)view.findViewById(2131100263);
            this.statusText = (TextView)view.findViewById(2131100129);
            this.statusBadge = view.findViewById(2131100279);
         }
      } else {
         this.imageGrid = (GridView)this.gridStub.inflate().findViewById(2131100982);
      }

      this.invalidate();
   }

   // Asks for login first; otherwise broadcasts a follow request unless the target is the current user.
   static void followUser(InterestCircleContentView view, String targetUserId) {
      if(UserUtil.currentUser == null) {
         LoginRegUtil.showLoginDialog((Activity)view.context, new LoginCallback(view));
      } else if(!targetUserId.equals(UserUtil.currentUser.getId())) {
         // Receivers registered for this action get the target id and the status string 1.
         Intent intent = new Intent();
         intent.setAction("focus_fans_broadcast");
         intent.putExtra("focus_fans_other_user_id", targetUserId);
         intent.putExtra("focus_fans_other_status", "1");
         view.context.sendBroadcast(intent);
      }
   }

   static void openUserHomePage(InterestCircleContentView view, String targetUserId) {
      CommonUtil.toUserHomePage(view.context, targetUserId);
   }

   /**
    * Each call starts a new JoinCircleThread bound to this view.
    */
   static void startContentRequest(InterestCircleContentView view) {
      new JoinCircleThread(view).start();
   }

   /** Asks to join the item's circle; the answer comes back as message 4. */
   final void doCircleLike() {
      startContentRequest(this);
   }

   /** Closes the dialog (message 11); may be called from a background thread. */
   final void dismissLoading() {
      this.uiHandler.sendEmptyMessage(11);
   }

   final void showToast(String message) {
      CommonUtil.showToast(this.context, message);
   }

   /** Tells the other views that the author was followed. */
   final void onFollowChanged(String followedUserId) {
      followUser(this, followedUserId);
   }

   final void onLikeChanged(String likeCount) {
      this.setLikeCount(likeCount);
   }

   /** Grid sizes are kept by each view and set again on bind, so nothing shared is left to refresh. */
   public static void refreshGridState() {
   }

   static void resetClickReady(InterestCircleContentView view) {
      view.clickReady = true;
   }

   /**
    * Stores the bound content as the container's tag and gives the container a
    * ContentClickListener. It does nothing until bind has set currentContent, so call it after
    * bind.
    */
   public final void bindClickListener() {
      if(this.container != null && this.currentContent != null) {
         this.container.setTag(this.currentContent);
         this.container.setOnClickListener(new ContentClickListener(this));
      }

   }

   /**
    * Fills every widget from the content and records the author, circle id and owner id for later
    * clicks; a null content leaves the view unchanged. It depends on viewMode and viewType already
    * being set, since it reads the stub views they inflated.
    */
   public final void bind(InterestCircleContent content) {
      if(content != null) {
         // circleId and userId come from the title and location fields, and setOwner may later
         // overwrite both.
         this.circleId = content.title;
         this.author = new User();
         this.author.setId(content.getUserId());
         this.author.setName(content.getUserName());
         this.author.setHeadUrl(content.getUserHead());
         // isSelfContent marks the current user as the post's author, and isSelfUser marks them as
         // the owner held in location. Either flag changes the first menu entry offered in
         // onClick.
         if(UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(content.getUserId())) {
            this.isSelfContent = true;
         } else {
            this.isSelfContent = false;
         }

         if(UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(content.location)) {
            this.isSelfUser = true;
         } else {
            this.isSelfUser = false;
         }

         this.userId = content.location;
         this.currentContent = content;
         this.nicknameText.setText(content.getUserName());
         this.sexView.setSex(content.getUserSex(), content.getUserAge());
         this.headLayout.setOnClickListener(this);
         int praiseIcon;
         int praiseColor;
         // The same icon goes on both the like text and the separate like icon, so both show
         // whether the post is already liked.
         if(content.isPraise()) {
            praiseIcon = 2130838002;
            praiseColor = 2131230792;
         } else {
            praiseIcon = 2130838004;
            praiseColor = 2131230811;
         }

         this.likeText.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(praiseIcon), null, null, null);
         this.likeText.setTextColor(this.context.getResources().getColor(praiseColor));
         this.likeIcon.setImageResource(praiseIcon);
         this.setLikeCount(content.getPraiseCount());
         String headUrl = content.getUserHead();
         content.getUserVip();
         this.headLayout.setAvatar(headUrl);
         // In modes 1 and 2 the tag follows getFrom: it is shown with that text when present and
         // hidden otherwise.
         if(this.viewMode == 1 || this.viewMode == 2) {
            if(!TextUtils.isEmpty(content.getFrom())) {
               this.tagText.setVisibility(View.VISIBLE);
               this.tagLabel.setVisibility(View.VISIBLE);
               this.tagText.setText(content.getFrom());
            } else {
               this.tagText.setVisibility(View.INVISIBLE);
               this.tagLabel.setVisibility(View.INVISIBLE);
            }
         }

         // A non-empty nickname overrides the getFrom result: it replaces the tag text, and its
         // visibility then depends only on whether the mode is 2.
         if(!TextUtils.isEmpty(content.nickname)) {
            if(this.viewMode == 2) {
               this.tagText.setVisibility(View.VISIBLE);
               this.tagLabel.setVisibility(View.VISIBLE);
            } else {
               this.tagText.setVisibility(View.INVISIBLE);
               this.tagLabel.setVisibility(View.INVISIBLE);
            }

            this.tagText.setText(content.nickname);
         }

         // Detail rows hide the action bar, and nothing in bind makes it visible again.
         if(this.detailMode) {
            this.bottomBar.setVisibility(View.GONE);
         }

         content.getCity();
         content.getAddress();
         this.hintText.setText(content.getTime());
         if(!TextUtils.isEmpty(content.getContent())) {
            this.contentText.setText(content.getContent());
            this.contentText.setVisibility(View.VISIBLE);
            // Detail rows allow up to 100 lines of text instead of the layout's own limit.
            if(this.detailMode) {
               this.contentText.setMaxLines(100);
            }
         } else {
            this.contentText.setVisibility(View.GONE);
         }

         // distance is given in metres and shown in km with two decimals
         double distanceKm = Float.parseFloat(content.extra) / 1000.0F;
         // setScale(2, 4) rounds half up, so 1234 metres gives 1.234 and is shown as 1.23km, while
         // 150000 metres gives 150 and is shown as >100km. extra must parse as a float; otherwise
         // bind throws before the counts and media are set.
         float distance = (float)new BigDecimal(distanceKm).setScale(2, 4).doubleValue();
         if(distance > 100.0F) {
            this.distanceText.setText(">100km · ");
         } else {
            this.distanceText.setText(String.valueOf(distance) + "km · ");
         }

         // Uses the same scaling as the like count: 25600 is shown as 2.6W+, and 0 is shown as an
         // empty string.
         String viewCount = content.getViewCount();
         float count = Integer.parseInt(viewCount);
         if(count > 10000.0F) {
            viewCount = String.valueOf(this.countFormat.format(count / 10000.0F)) + "W+";
         } else if(count == 0.0F) {
            viewCount = "";
         }

         this.viewCountText.setText(viewCount);
         // Media setup follows viewType, matching the stubs that setViewType inflated.
         if(this.viewType != 1 && this.viewType != 2) {
            if(this.viewType == 3) {
               ViewGroup.LayoutParams layoutParams = this.videoThumb.getLayoutParams();
               layoutParams.width = (int)this.videoWidth;
               layoutParams.height = (int)this.videoHeight;
               this.imageLoader.loadImage(content.getVideoCover(), this.videoThumb);
               this.videoThumb.setOnClickListener(this);
            } else if(this.viewType == 4 || this.viewType == 5 || this.viewType == 6) {
               this.clickArea.setOnClickListener(this);
               // Type 4 shows a circle card with its own cover, or a fixed drawable when coverUrl
               // is empty. Types 5 and 6 show an event card with the sign-up count and status, and
               // choose between two fixed covers by whether timeTag equals 今晚.
               if(this.viewType == 4) {
                  this.nameText.setText(content.nickname);
                  this.countText.setText(content.countInfo);
                  if(!TextUtils.isEmpty(content.coverUrl)) {
                     this.coverLoader.loadImage(content.coverUrl, this.coverImage);
                  } else {
                     this.coverImage.setImageResource(2130838167);
                  }

                  this.titleText.setText(content.timeTag);
                  this.subtitleText.setText(content.summary);
                  // Circle cards show the badge and event cards show the status text; each hides
                  // the other.
                  this.statusBadge.setVisibility(View.VISIBLE);
                  this.statusText.setVisibility(View.INVISIBLE);
               } else {
                  this.nameText.setText(content.topic);
                  this.countText.setText("报名:" + content.signUpCount + "人");
                  this.statusText.setText(content.status);
                  if("今晚".equals(content.timeTag)) {
                     this.coverImage.setImageResource(2130837631);
                  } else {
                     this.coverImage.setImageResource(2130837628);
                  }

                  this.titleText.setText(content.timeTag);
                  this.subtitleText.setText(content.summary);
                  this.statusBadge.setVisibility(View.INVISIBLE);
                  this.statusText.setVisibility(View.VISIBLE);
               }
            }
         } else {
            List<Image> images = content.getImages();
            // A missing or empty image list leaves the grid as it was.
            if(images != null && images.size() > 0) {
               // The adapter is created once per view, with limit mode 0 for type 1 and 1 for type
               // 2.
               if(this.gridAdapter == null) {
                  this.gridAdapter = new InterestCircleGridImageAdapter(this.context);
                  if(this.viewType == 1) {
                     this.gridAdapter.setLimitMode(0);
                  } else {
                     this.gridAdapter.setLimitMode(1);
                  }

                  this.imageGrid.setAdapter(this.gridAdapter);
                  this.imageGrid.setOnItemClickListener(this.gridAdapter);
               }

               int size = images.size();
               int gridWidth;
               int gridHeight;
               // A single image takes one column sized to its aspect ratio. On a 1080px screen an
               // 800x600 image gets 648 by 486, and a 600x800 image gets 486 by 648. If reading
               // the size throws, the video box size is used instead.
               if(size == 1) {
                  // a single image keeps its aspect ratio within the maximum size
                  try {
                     int[] imageSize = CommonUtil.getImageSize(images.get(0).getUrl());
                     float imageWidth = imageSize[0];
                     float imageHeight = imageSize[1];
                     if(imageWidth >= imageHeight) {
                        gridWidth = (int)this.singleMaxWidth;
                        gridHeight = (int)(this.singleMaxWidth / (imageWidth / imageHeight));
                     } else {
                        gridHeight = (int)this.singleMaxHeight;
                        gridWidth = (int)(this.singleMaxHeight / (imageHeight / imageWidth));
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                     gridWidth = (int)this.videoWidth;
                     gridHeight = (int)this.videoHeight;
                  }

                  this.imageGrid.setNumColumns(1);
                  this.gridAdapter.setItemSize(gridWidth, gridHeight);
               } else if(size == 2) {
                  // Two images sit in one row as two cells plus one gap: with a 12px gap this is
                  // (int)(256.3 * 2 + 12) = 524px wide.
                  gridWidth = (int)(this.gridItemWidth * 2.0F + this.gridSpacing);
                  gridHeight = (int)this.gridItemHeight;
                  this.imageGrid.setNumColumns(2);
                  this.gridAdapter.setItemSize((int)this.gridItemWidth, (int)this.gridItemHeight);
               } else {
                  // Type 1 always uses a single row of three cells. Type 2 grows by rows: 5 images
                  // give (5 + 2) / 3 = 2 rows, so the height is 2 * 256 + 12 = 524px.
                  if(this.viewType == 1) {
                     gridWidth = (int)(this.gridItemWidth * 3.0F + this.gridSpacing * 2);
                     gridHeight = (int)this.gridItemHeight;
                  } else {
                     int rows = (images.size() + 2) / 3;
                     gridWidth = (int)(this.gridItemWidth * 3.0F + this.gridSpacing * 2);
                     int rowsHeight = (int)this.gridItemHeight * rows;
                     gridHeight = (rows - 1) * this.gridSpacing + rowsHeight;
                  }

                  this.imageGrid.setNumColumns(3);
                  this.gridAdapter.setItemSize((int)this.gridItemWidth, (int)this.gridItemHeight);
               }

               // The computed size is written into the grid's existing params before the images
               // are handed to the adapter.
               ViewGroup.LayoutParams layoutParams = this.imageGrid.getLayoutParams();
               layoutParams.width = gridWidth;
               layoutParams.height = gridHeight;
               this.gridAdapter.setImages(images);
            }
         }

         this.invalidate();
      }
   }

   public final void setContentListener(DeleteCallback listener) {
      this.contentListener = listener;
   }

   public final void setItemListener(OnContentLoadListener listener) {
      this.itemListener = listener;
   }

   /**
    * Overrides the owner and circle ids taken from bind. The delete button is shown only when the
    * current user's id equals userId, and it is left untouched when both ids are empty.
    */
   public final void setOwner(String userId, String circleId) {
      this.userId = userId;
      this.circleId = circleId;
      if(!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(circleId)) {
         if(UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(this.userId)) {
            this.deleteButton.setVisibility(View.VISIBLE);
         } else {
            this.deleteButton.setVisibility(View.GONE);
         }
      }

   }

   /**
    * true hides the time hint and false shows it.
    */
   public final void setHintVisible(boolean isVisible) {
      if(isVisible) {
         this.hintText.setVisibility(View.GONE);
      } else {
         this.hintText.setVisibility(View.VISIBLE);
      }

   }

   public final void hideMenu() {
      this.menuLayout.setVisibility(View.GONE);
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      if(id == 2131100971) {
         if(this.currentContent != null) {
            if(!TextUtils.isEmpty(this.currentContent.nickname)) {
               Intent i = new Intent(this.context, QuanZiHomeActivity2.class);
               i.putExtra("quanzi_id", this.currentContent.title);
               i.putExtra("quanzi_user_id", this.currentContent.location);
               this.context.startActivity(i);
            } else {
               Intent circleIntent = new Intent();
               circleIntent.setClass(this.context, InterestCircleHomeActivity.class);
               circleIntent.putExtra("extra_circle_id", this.currentContent.getCircleId());
               circleIntent.putExtra("extra_circle_title", this.currentContent.getFrom());
               this.context.startActivity(circleIntent);
            }
         }
      } else if(id == 2131100036) {
         // Official videos, and views built with headClickable false, never open the author's
         // page.
         if(this.context != null && this.author != null && this.headClickable && !this.currentContent.isOfficialVideo()) {
            UserUtil.openOtherUser((Activity)this.context, this.author);
         }
      } else if(id == 2131100939) {
         // Prevents stacking a second menu while one is already showing; the first entry depends
         // on the ownership flags set in bind.
         if(this.menuDialog == null || !this.menuDialog.isShowing()) {
            String operation = (this.isSelfContent || this.isSelfUser)?"删除":"举报";
            this.menuDialog = PopUtil.showMenuDialog((Activity)this.context, operation, "分享", "取消", this.menuClickListener);
         }
      } else if(id == 2131100968) {
         // Starts a follow only after the login check passes, using the author recorded by bind.
         if(CommonUtil.checkLoginOrPrompt(this.context)) {
            this.followTask = new FollowTask(this, this.author.getId());
            this.followTask.execute(new Void[0]);
         }
      } else if(id != 2131100401 && id != 2131100978) {
         if(id == 2131100402) {
            // Comment taps are ignored in detail mode. Official videos open their live info page
            // by video id; other posts open the comment screen with this row's mode, type and head
            // flag.
            if(this.currentContent != null && !this.detailMode) {
               if(this.currentContent.isOfficialVideo()) {
                  Intent intent = new Intent(this.context, WanWanLiveInfoActivity.class);
                  intent.putExtra("video_id", this.currentContent.getVideoId());
                  this.context.startActivity(intent);
               } else {
                  Intent intent = new Intent();
                  intent.setClass(this.context, DynCommentActivity.class);
                  intent.putExtra("id", this.currentContent.getId());
                  intent.putExtra("buserid", this.currentContent.getUserId());
                  intent.putExtra("busername", this.currentContent.getUserName());
                  intent.putExtra("extra_head_view_mode", this.viewMode);
                  intent.putExtra("extra_head_view_type", this.viewType);
                  intent.putExtra("head_clickable", this.headClickable);
                  this.context.startActivity(intent);
               }
            }
         } else if(id == 2131100393) {
            if(this.currentContent != null) {
               if(this.currentContent.isOfficialVideo()) {
                  Intent intent = new Intent(this.context, WanWanLiveInfoActivity.class);
                  intent.putExtra("video_id", this.currentContent.getVideoId());
                  intent.putExtra("extra_prepare_play", true);
                  this.context.startActivity(intent);
               } else {
                  // Plain video posts pass their own cover and video URL to the player. The
                  // new-task flag lets the player start from a context that is not an activity.
                  Intent intent = new Intent(this.context, DynVideoPlayActivity.class);
                  intent.putExtra("imgPath", this.currentContent.getVideoCover());
                  intent.putExtra("path", this.currentContent.getVideoUrl());
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  this.context.startActivity(intent);
               }
            }
         } else if(id == 2131100969) {
            if(this.currentContent != null) {
               // The confirmation dialog is built on first use and shown again afterwards; both of
               // its buttons use deleteClickListener.
               if(this.deleteDialog == null) {
                  SpannableStringBuilder tip = new SpannableStringBuilder("提示");
                  SpannableStringBuilder msg = new SpannableStringBuilder("是否删除该动态?");
                  this.deleteDialog = PopUtil.showConfirmDialog((FragmentActivity)this.context, this.deleteClickListener, this.deleteClickListener, tip, msg, "确定", "取消");
               } else {
                  this.deleteDialog.show();
               }
            }
         } else if(id == 2131100983 && this.currentContent != null && (this.viewType == 4 || this.viewType == 5 || this.viewType == 6)) {
            if(this.viewType == 4) {
               Intent i = new Intent(this.context, QuanZiHomeActivity2.class);
               i.putExtra("quanzi_id", this.currentContent.title);
               i.putExtra("quanzi_user_id", this.currentContent.location);
               this.context.startActivity(i);
            } else {
               Intent circleIntent = new Intent();
               circleIntent.setClass(this.context, HuoDongDetailActivity.class);
               circleIntent.putExtra("huodong_id", this.currentContent.category);
               this.context.startActivity(circleIntent);
            }
         }
      } else if(CommonUtil.checkLoginOrPrompt(this.context) && this.clickReady) {
         // clickReady is cleared before the content and menu checks, and only resetClickReady sets
         // it again.
         this.clickReady = false;
         if(this.currentContent != null && this.canShowMenuFlag) {
            if(this.shareDialog == null || !this.shareDialog.isShowing()) {
               String contentId = this.currentContent.getId();
               String contentUserId = this.currentContent.getUserId();
               String contentUserName = this.currentContent.getUserName();
               // For official videos the request carries the video id and the current user's id
               // instead of the post's ids. The current praise state is sent as 1 or 0.
               if(this.currentContent.isOfficialVideo()) {
                  contentId = this.currentContent.getVideoId();
                  contentUserId = UserUtil.currentUser == null?"":UserUtil.currentUser.getId();
               }

               boolean isPraise = this.currentContent.isPraise();
               this.likeTask = new PraiseRequestThread(this, contentId, contentUserId, contentUserName, isPraise?1:0);
               this.likeTask.start();
            }
         }
      }

   }

}
