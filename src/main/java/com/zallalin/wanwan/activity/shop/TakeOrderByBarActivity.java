/*
 * Lets the user pick items from a bar's menu and go on to confirm the order. The menu is shown as
 * a list of parent groups beside one flat list of all their items. onCreate reads the product id
 * and name and starts LoadTakeOrderTask, and showTakeOrderResult flattens the loaded parents into
 * details and wires both adapters. Static helpers keep selected counts, totals and the highlighted
 * parent in step. The bottom bar opens a cart inflated lazily from a stub. Submit stores the
 * selection in the application cache, starts TakeOrderConfirmActivity, and finishes this screen
 * when that returns RESULT_OK.
 */
package com.zallalin.wanwan.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.WanwanApplication;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.ShopCarAdapter;
import com.zallalin.wanwan.adapter.shop.TakeOrderChildAdapter;
import com.zallalin.wanwan.adapter.shop.TakeOrderParentAdapter;
import com.zallalin.wanwan.bean.shop.TakeOrderDetail;
import com.zallalin.wanwan.bean.shop.TakeOrderParent;
import com.zallalin.wanwan.bean.shop.TakeOrderResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.shop.OrderDetailDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TakeOrderByBarActivity
  extends ZallalinFragmentActivity
  implements View.OnClickListener
{
  /**
   * Request code for the confirm screen; onActivityResult finishes this activity only for this
   * code combined with RESULT_OK.
   */
  private static final int REQUEST_CONFIRM_ORDER = 1000;
  TakeOrderChildAdapter childAdapter;
  ListView childList;
  ListView parentList;
  /**
   * Sum of the selected quantities over all details. At zero, the submit button has no listener
   * and the bottom bar does not open the cart.
   */
  int totalCount;
  OrderDetailDialog orderDetailDialog;
  private LinearLayout bottomBar;
  TakeOrderParentAdapter parentAdapter;
  TextView parentTitleView;
  TextView titleView;
  TextView countView;
  TextView priceView;
  TextView submitButton;
  private LinearLayout cartPanel;
  private ViewStub cartStub;
  View cartView;
  private ShopCarAdapter cartAdapter;
  LoadingView loadingView;
  boolean firstLoad = true;
  TakeOrderResult result;
  private LoadTakeOrderTask loadTask;
  private String productId;
  String productName;
  private View headerView;
  View infoView;
  TextView infoText;

  /**
   * The three listeners are created with the activity but are attached to the lists only once a
   * result with at least one item is shown.
   */
  AbsListView.OnScrollListener scrollListener = new BarScrollListener(this);
  AdapterView.OnItemClickListener childItemClickListener = new OrderDetailClickListener(this);
  /**
   * Parent groups from the last result. Each parent holds the start and end index of its items in
   * details.
   */
  List<TakeOrderParent> parents;
  /**
   * All items of all parents, in parent order. Each item's stored position equals its index here,
   * so a child list position can index this list directly.
   */
  List<TakeOrderDetail> details;
  AdapterView.OnItemClickListener parentItemClickListener = new ParentItemClickListener(this);

  // Highlights the parent of the detail at the given position and scrolls the parent list to it when it is not inside the visible range.
  static void syncParentSelection(TakeOrderByBarActivity activity, int position)
  {
    // Returns early before any result has been shown, so callbacks that arrive before loading do
    // nothing.
    if ((activity.parents == null) || (activity.parents.size() == 0) || (activity.details == null) || (activity.details.size() == 0)) {
      return;
    }
    int parentId = activity.details.get(position).getParentId();
    // Linear search for the parent's index. When no parent matches, name stays empty and index
    // ends equal to parents.size().
    Iterator<TakeOrderParent> it = activity.parents.iterator();
    int index = 0;
    String name;
    while (true)
    {
      if (!it.hasNext())
      {
        name = "";
        break;
      }
      TakeOrderParent parent = it.next();
      if (parentId == parent.getId())
      {
        name = parent.getName();
        break;
      }
      index++;
    }
    // An empty name leaves the current header title unchanged.
    if (!TextUtils.isEmpty(name)) {
      activity.parentTitleView.setText(name);
    }
    if (activity.parentAdapter.getSelectedPosition() != index) {
      activity.parentAdapter.setSelectedPosition(index);
    }
    int firstVisiblePosition = activity.parentList.getFirstVisiblePosition();
    int lastVisiblePosition = activity.parentList.getLastVisiblePosition();
    // The bounds are strict. For example, with rows 3 to 9 visible, index 5 returns here, while
    // index 3 or 9 still calls setSelection.
    if ((index > firstVisiblePosition) && (index < lastVisiblePosition)) {
      return;
    }
    // ListView.setSelection scrolls the parent list so that this row is at the top.
    activity.parentList.setSelection(index);
  }

  static void showTakeOrderResult(TakeOrderByBarActivity activity, TakeOrderResult result)
  {
    // Stores the whole result, because submit later reads its name, user and head and does nothing
    // while it is null.
    activity.result = result;
    activity.productName = result.getName();
    activity.titleView.setText(activity.productName);
    String msg = result.getMsg();
    if (TextUtils.isEmpty(msg))
    {
      activity.infoView.setVisibility(View.GONE);
    }
    else
    {
      activity.infoView.setVisibility(View.VISIBLE);
      activity.infoText.setText(msg);
    }
    activity.parents = result.getParents();
    // With no parents, details is not rebuilt and no adapters are created.
    if ((activity.parents == null) || (activity.parents.size() == 0)) {
      return;
    }
    // Flatten all details into one list; each parent keeps the start and end index of its details in it.
    activity.details = new ArrayList<TakeOrderDetail>();
    for (TakeOrderParent parent : activity.parents)
    {
      // Example: parents with 2, 0 and 3 items get ranges 0 to 2, 2 to 2 and 2 to 5, with the end
      // index exclusive.
      parent.setStartIndex(activity.details.size());
      if ((parent.getDetails() != null) && (parent.getDetails().size() > 0)) {
        activity.details.addAll(parent.getDetails());
      }
      parent.setEndIndex(activity.details.size());
    }
    int position = 0;
    for (TakeOrderDetail detail : activity.details)
    {
      // Numbers each detail by its flat index so each item knows its own place in details.
      detail.setPosition(position);
      position++;
    }
    // Adapters and listeners are set up only when at least one item exists. A result whose parents
    // are all empty leaves both lists without adapters.
    if ((activity.details != null) && (activity.details.size() != 0))
    {
      activity.parentAdapter = new TakeOrderParentAdapter(activity);
      activity.parentList.setAdapter(activity.parentAdapter);
      activity.parentList.setOnItemClickListener(activity.parentItemClickListener);
      activity.childAdapter = new TakeOrderChildAdapter(activity);
      activity.childList.setOnItemClickListener(activity.childItemClickListener);
      activity.childList.setAdapter(activity.childAdapter);
      activity.childList.setVisibility(View.VISIBLE);
      activity.parentAdapter.setParents(activity.parents);
      activity.childAdapter.setDetails(activity.details);
      activity.childAdapter.setListener(new ItemUpdateListener(activity));
      activity.childList.setOnScrollListener(activity.scrollListener);
    }
  }

  // Recomputes the selected count and price, and the selected count of the parent of the detail at the given position.
  static void updateSelectedCount(TakeOrderByBarActivity activity, int position)
  {
    // Nothing is counted before a result has produced details.
    if ((activity.details == null) || (activity.details.size() <= 0)) {
      return;
    }
    // Totals are rebuilt from scratch over all details on every call, so they never depend on
    // earlier calls.
    activity.totalCount = 0;
    int parentId = activity.details.get(position).getParentId();
    int parentCount = 0;
    int totalPrice = 0;
    for (TakeOrderDetail detail : activity.details)
    {
      if (detail.getSelected() > 0)
      {
        activity.totalCount += detail.getSelected();
        // Example: an item at price 30 with 2 selected and one at 15 with 1 selected give
        // totalCount 3 and totalPrice 75.
        totalPrice += detail.getPrice() * detail.getSelected();
      }
      // Sums the selected quantities of every item that shares the changed item's parent.
      if (parentId == detail.getParentId()) {
        parentCount = detail.getSelected() + parentCount;
      }
    }
    if (activity.totalCount > 0)
    {
      activity.priceView.setText("" + totalPrice);
      activity.countView.setText("" + activity.totalCount);
      activity.countView.setVisibility(View.VISIBLE);
      activity.submitButton.setBackgroundColor(Color.parseColor(""));
      activity.submitButton.setText("");
      // The submit button reacts to clicks only while this branch holds; the other branch removes
      // its listener.
      activity.submitButton.setOnClickListener(activity);
    }
    else
    {
      activity.priceView.setText("");
      activity.countView.setText("0");
      activity.countView.setVisibility(View.GONE);
      activity.submitButton.setBackgroundColor(Color.parseColor(""));
      activity.submitButton.setText("");
      activity.submitButton.setOnClickListener(null);
      // When the selection drops to zero an open cart is hidden, so the cart never shows with no
      // items in it.
      if ((activity.cartView != null) && (activity.cartView.getVisibility() == View.VISIBLE)) {
        activity.cartView.setVisibility(View.GONE);
      }
    }
    // Only the parent of the changed item gets a new count; the other parents keep the counts from
    // earlier calls.
    for (TakeOrderParent parent : activity.parents)
    {
      if (parent.getId() == parentId)
      {
        parent.setCount(parentCount);
        break;
      }
    }
    activity.parentAdapter.notifyDataSetChanged();
    activity.childAdapter.notifyDataSetChanged();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A confirmed order closes this screen. Any other return leaves the selection as it was.
    if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CONFIRM_ORDER)) {
      finish();
    }
  }
  
  @Override
  public void onBackPressed()
  {
    // Back first closes an open cart and leaves the screen only when the cart is hidden.
    if ((cartView != null) && (cartView.getVisibility() == View.VISIBLE))
    {
      cartView.setVisibility(View.GONE);
      return;
    }
    super.onBackPressed();
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Finishes and then falls through to the default case, which returns.
    case R.id.shop_order_title_back_btn: 
      finish();
    default: 
      return;
    case R.id.shop_order_bottom_bar: 
      // A tap on the bottom bar toggles the cart; this branch closes an open cart.
      if ((cartView != null) && (cartView.getVisibility() == View.VISIBLE))
      {
        cartView.setVisibility(View.GONE);
        return;
      }
      // When nothing is selected, control falls through to the close-button case, which hides the
      // cart if it is shown and returns.
      if ((totalCount != 0) && (details != null) && (details.size() != 0))
      {
        // The cart view is inflated from the stub only once. The adapter and the cart buttons are
        // set up the first time the cart opens.
        if ((cartView == null) || (cartAdapter == null))
        {
          if (cartView == null) {
            cartView = cartStub.inflate();
          }
          cartAdapter = new ShopCarAdapter(this);
          cartPanel = ((LinearLayout)cartView.findViewById(R.id.shop_cart_panel));
          cartView.findViewById(R.id.shop_cart_clear_btn).setOnClickListener(this);
          cartView.findViewById(R.id.shop_cart_close_btn).setOnClickListener(this);
          // setOnClickListener makes the view clickable even with a null listener, so taps on the
          // title bar are consumed instead of reaching the views behind it.
          cartView.findViewById(R.id.shop_cart_title_bar).setOnClickListener(null);
          ((ListView)cartView.findViewById(R.id.shop_cart_detail_list)).setAdapter(cartAdapter);
          cartAdapter.setListener(new TakeOrderDetailListener(this));
        }
        // The cart lists only items with a positive selected quantity, rebuilt on each opening so
        // it matches the current choices.
        List<TakeOrderDetail> selectedList = new ArrayList<TakeOrderDetail>();
        Iterator<TakeOrderDetail> it = details.iterator();
        while (it.hasNext())
        {
          TakeOrderDetail detail = it.next();
          if (detail.getSelected() > 0) {
            selectedList.add(detail);
          }
        }
        cartAdapter.setDetails(selectedList);
        // -2 is WRAP_CONTENT. From five selected items on, the panel gets a fixed height of 320dp
        // so the list scrolls inside it.
        int height = -2;
        if (selectedList.size() >= 5) {
          height = CommonUtil.dpToPx(getApplicationContext(), 320.0F);
        }
        ViewGroup.LayoutParams lp = cartPanel.getLayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        cartPanel.setGravity(Gravity.BOTTOM);
        cartPanel.setLayoutParams(lp);
        cartView.setVisibility(View.VISIBLE);
        return;
      }
    case R.id.shop_cart_close_btn: 
      if ((cartView != null) && (cartView.getVisibility() == View.VISIBLE)) {
        cartView.setVisibility(View.GONE);
      }
      return;
    case R.id.shop_cart_clear_btn: 
      // Clearing sets every item and parent count to zero and restores the same empty bottom bar
      // that updateSelectedCount shows when totalCount is zero.
      if (cartView != null) {
        cartView.setVisibility(View.GONE);
      }
      if ((details == null) || (details.size() == 0) || (parents == null) || (parents.size() == 0)) {
        return;
      }
      for (TakeOrderDetail orderDetail : details) {
          orderDetail.setSelected(0);
      }
      for (TakeOrderParent orderParent : parents) {
          orderParent.setCount(0);
      }
      if (childAdapter != null) {
        childAdapter.notifyDataSetChanged();
      }
      if (parentAdapter != null) {
        parentAdapter.notifyDataSetChanged();
      }
      totalCount = 0;
      priceView.setText("");
      countView.setText("0");
      countView.setVisibility(View.GONE);
      submitButton.setBackgroundColor(Color.parseColor(""));
      submitButton.setText("");
      submitButton.setOnClickListener(null);
      return;
    case R.id.shop_order_bottom_submit:
      if ((cartView != null) && (cartView.getVisibility() == View.VISIBLE)) {
        cartView.setVisibility(View.GONE);
      }
      if ((details == null) || (details.size() == 0)) {
        return;
      }
      List<TakeOrderDetail> selectedDetails = new ArrayList<TakeOrderDetail>();
      Iterator<TakeOrderDetail> iterator = details.iterator();
      while (iterator.hasNext())
      {
        TakeOrderDetail detail = iterator.next();
        if (detail.getSelected() > 0) {
          selectedDetails.add(detail);
        }
      }
      // Nothing is sent while the result is null or no item has a positive quantity.
      if ((selectedDetails.size() != 0) && (result != null))
      {
        ((WanwanApplication)getApplication()).putCacheObject("extra_selected_order", selectedDetails);
        Intent intent = new Intent();
        intent.setClass(this, TakeOrderConfirmActivity.class);
        intent.putExtra("extra_bar_id", productId);
        intent.putExtra("extra_bar_name", result.getName());
        intent.putExtra("extra_bar_user", result.getUser());
        intent.putExtra("extra_bar_head", result.getHead());
        // 1000 equals REQUEST_CONFIRM_ORDER, the code onActivityResult checks.
        startActivityForResult(intent, 1000);
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shop_take_order_by_bar);
    productId = getIntent().getStringExtra("extra_product_id");
    productName = getIntent().getStringExtra("extra_product_name");
    // Saved state is used only when the intent lacks the id or the name, and it then replaces
    // both.
    if (((TextUtils.isEmpty(this.productId)) || (TextUtils.isEmpty(this.productName))) && (savedInstanceState != null))
    {
      this.productId = savedInstanceState.getString("extra_product_id");
      this.productName = savedInstanceState.getString("extra_product_name");
    }
    this.titleView = ((TextView)findViewById(R.id.shop_order_title_name));
    this.parentList = ((ListView)findViewById(R.id.shop_order_bar_list));
    this.childList = ((ListView)findViewById(R.id.shop_order_type_list));
    this.headerView = findViewById(R.id.order_title_header);
    this.parentTitleView = ((TextView)findViewById(R.id.shop_order_bar_title));
    this.bottomBar = ((LinearLayout)findViewById(R.id.shop_order_bottom_bar));
    this.countView = ((TextView)findViewById(R.id.shop_order_bottom_count));
    this.priceView = ((TextView)findViewById(R.id.shop_order_bottom_price));
    this.submitButton = ((TextView)findViewById(R.id.shop_order_bottom_submit));
    this.cartStub = ((ViewStub)findViewById(R.id.shop_cart_stub));
    this.loadingView = ((LoadingView)findViewById(R.id.shop_loading_view));
    this.infoView = findViewById(R.id.shop_order_info_panel);
    this.infoText = ((TextView)findViewById(R.id.shop_order_info_text));
    // Only the bottom bar and the back button get listeners here. Submit gets its listener from
    // updateSelectedCount, and the cart buttons get theirs when the cart first opens.
    this.bottomBar.setOnClickListener(this);
    findViewById(R.id.shop_order_title_back_btn).setOnClickListener(this);
    this.titleView.setText(this.productName);
    // The load starts on every creation, including recreation from saved state, because only the
    // id and name are saved.
    this.loadTask = new LoadTakeOrderTask(this, this.productId);
    this.loadTask.execute(new Void[0]);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (this.loadTask != null) {
      this.loadTask.cancel(false);
    }
    this.loadTask = null;
    if (this.loadingView != null) {
      this.loadingView.stopLoading();
    }
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Only the id and name are saved; the result and the selections come back by reloading.
    outState.putString("extra_product_id", this.productId);
    outState.putString("extra_product_name", this.productName);
  }
}
