/*
 * Shows the items chosen on the bar order screen with their total and sends the order together
 * with a note. onCreate takes the selected items from the application cache, falling back to a
 * parcelable list in saved state. It reads the bar's id, name, user and head image from the
 * intent, falling back to saved state. It shows the bar, sums price times quantity into the total,
 * and fills the list adapter, finishing at once when there are no items. Submit requires a
 * non-empty note and a logged-in user, then builds a JSON array with one object per item and
 * starts SubmitTakeOrderTask.
 */
package com.zallalin.wanwan.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.WanwanApplication;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.OrderDetailAdapter;
import com.zallalin.wanwan.bean.shop.TakeOrderDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeOrderConfirmActivity
  extends ZallalinFragmentActivity
  implements View.OnClickListener
{
  private ArrayList<TakeOrderDetail> orderDetails;
  private OrderDetailAdapter orderAdapter;
  private String barId;
  private String barName;
  private String barUser;
  private String barHead;
  private ImageView barHeadView;
  private TextView userNameView;
  private TextView barNameView;
  private TextView totalPriceView;
  private EditText noteInput;
  private ListView orderList;
  private ImageLoader imageLoader;
  String note;
  private InputMethodManager inputManager;
  private SubmitTakeOrderTask submitTask;
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Only the back and submit buttons are handled; the submit case breaks out of the switch to
    // run the code below it.
    default: 
      return;
    case R.id.shop_order_title_back_btn: 
      finish();
      return;
    case R.id.shop_order_bottom_submit:
      break;
    }
    // Every space is removed, so a note made only of spaces counts as empty and stops submission.
    String note = noteInput.getText().toString().trim().replaceAll(" ", "");
    if (TextUtils.isEmpty(note))
    {
      showToast("");
      return;
    }
    // With no items to send, the screen closes.
    if ((orderDetails == null) || (orderDetails.size() == 0))
    {
      showToast("");
      finish();
      return;
    }
    // The keyboard is hidden before the request starts.
    this.inputManager.hideSoftInputFromWindow(this.noteInput.getWindowToken(), 0);
    JSONArray orderArray = new JSONArray();
    for (TakeOrderDetail orderDetail : this.orderDetails)
    {
      // Each item becomes one JSON object holding its product id under "pid" and its selected
      // quantity, both as text. For example, id 7 gives "pid":"7".
      Map<String, String> order = new HashMap<String, String>();
      order.put("pid", orderDetail.getId()+"");
      order.put("", orderDetail.getSelected()+"");
      orderArray.put(new JSONObject(order));
    }
    String orderStr = "" + orderArray.toString();
    // Without a logged-in user with a non-empty id, nothing is sent and no message is shown.
    if ((UserUtil.currentUser != null) && (!TextUtils.isEmpty(UserUtil.currentUser.getUserId())))
    {
      // The task receives the user id, the cleaned note, the bar id and the JSON array as a
      // string.
      this.submitTask = new SubmitTakeOrderTask(this, UserUtil.currentUser.getUserId(), note, this.barId, orderArray.toString());
      this.submitTask.execute(new Void[0]);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    int totalPrice = 0;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shop_take_order_by_confirm);
    WanwanApplication app = (WanwanApplication)getApplication();
    // The selection arrives through the application cache under the key the order screen used, not
    // through the intent.
    this.orderDetails = ((ArrayList) app.getCacheObject("extra_selected_order"));
    this.barId = getIntent().getStringExtra("extra_bar_id");
    this.barName = getIntent().getStringExtra("extra_bar_name");
    this.barUser = getIntent().getStringExtra("extra_bar_user");
    this.barHead = getIntent().getStringExtra("extra_bar_head");
    // Each intent extra falls back to saved state on its own when it is empty.
    if ((TextUtils.isEmpty(this.barId)) && (savedInstanceState != null)) {
      this.barId = savedInstanceState.getString("extra_bar_id");
    }
    if ((TextUtils.isEmpty(this.barName)) && (savedInstanceState != null)) {
      this.barName = savedInstanceState.getString("extra_bar_name");
    }
    if ((TextUtils.isEmpty(this.barUser)) && (savedInstanceState != null)) {
      this.barUser = savedInstanceState.getString("extra_bar_user");
    }
    if ((TextUtils.isEmpty(this.barHead)) && (savedInstanceState != null)) {
      this.barHead = savedInstanceState.getString("extra_bar_head");
    }
    // Saved state supplies the list only when the cache no longer holds one.
    if (((this.orderDetails == null) || (this.orderDetails.size() == 0)) && (savedInstanceState != null)) {
      this.orderDetails = savedInstanceState.getParcelableArrayList("extra_order_list");
    }
    app.removeCacheObject("extra_order_list");
    this.imageLoader = ImageLoaderManager.getInstance().getThumbLoader(this);
    this.inputManager = ((InputMethodManager)getSystemService("input_method"));
    this.userNameView = ((TextView)findViewById(R.id.user_name));
    this.barNameView = ((TextView)findViewById(R.id.bar_name));
    this.totalPriceView = ((TextView)findViewById(R.id.total_price_num));
    this.barHeadView = ((ImageView)findViewById(R.id.bar_head));
    this.noteInput = ((EditText)findViewById(R.id.note_input));
    this.orderList = ((ListView)findViewById(R.id.order_list));
    findViewById(R.id.shop_order_title_back_btn).setOnClickListener(this);
    findViewById(R.id.shop_order_bottom_submit).setOnClickListener(this);
    this.userNameView.setText(this.barUser);
    this.barNameView.setText("" + this.barName);
    this.imageLoader.displayImage(this.barHead, this.barHeadView);
    // The bar header is filled before this check. Finishing here skips the total and the adapter,
    // since there is nothing to confirm.
    if ((this.orderDetails == null) || (this.orderDetails.size() == 0))
    {
      showToast("");
      finish();
      return;
    }
    int totalCount = 0;
    for (TakeOrderDetail orderDetail : this.orderDetails)
    {
      // Example: 3 selected at price 20 and 1 at price 12 give a total of 72 and a count of 4.
      totalPrice += orderDetail.getPrice() * orderDetail.getSelected();
      totalCount += orderDetail.getSelected();
    }
    totalPriceView.setText("" + totalPrice);
    this.orderAdapter = new OrderDetailAdapter(this);
    this.orderAdapter.updateData(this.orderDetails, totalPrice, totalCount);
    this.orderList.setAdapter(this.orderAdapter);
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putString("extra_bar_id", this.barId);
    outState.putString("extra_bar_name", this.barName);
    outState.putString("extra_bar_user", this.barUser);
    outState.putString("extra_bar_head", this.barHead);
    // The list is saved as parcelables so onCreate can restore it when the application cache lacks
    // it, which requires TakeOrderDetail to be Parcelable.
    outState.putParcelableArrayList("extra_order_list", this.orderDetails);
  }
}
