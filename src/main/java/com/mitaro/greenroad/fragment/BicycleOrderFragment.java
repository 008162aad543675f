/*
 * Shows the user's bicycle rental orders in a pull-to-refresh list and sends each order to its
 * next step according to its status string. loadOrders posts the stored visitor token and, on
 * success, refills orderList in place; the adapter built in initListeners renders from that same
 * list. Row taps and the row button branch on status: deposit_paid leads to the pickup code screen
 * or a refund, geted leads to the return code screen, pending starts a deposit payment, and
 * returned checks the order detail before opening the rent screen. The list reloads on resume, on
 * a pull, on a refresh event, and after a payment or refund succeeds.
 */
package com.mitaro.greenroad.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.activity.BicycleRentActivity;
import com.mitaro.greenroad.activity.ReturnBicycleCodeActivity;
import com.mitaro.greenroad.activity.TakeBicycleCodeActivity;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.BicycleOrderBean;
import com.mitaro.greenroad.bean.BicycleOrderDetailBean;
import com.mitaro.greenroad.bean.BicycleOrderListBean;
import com.mitaro.greenroad.bean.ParkingOrderDean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.event.EventBusEvents;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BicycleOrderFragment extends BaseFragment {
	@BindView(R.id.lv_bicycle_order)		          ListView vLvBicycleOrder;
	@BindView(R.id.load_more_list_view_ptr_frame)         PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
	@BindView(R.id.tv_no_data_message)                    TextView vTvNoDataMessage;
	@BindView(R.id.show_null_view)                        LinearLayout vShowNullView;

	/**
	 * The adapter is created once, around orderList, in initListeners; loadOrders' callbacks call
	 * adapter.notifyDataSetChanged, so the adapter must exist before a response arrives.
	 */
	private BaseListAdapter<BicycleOrderBean> adapter;
	/**
	 * The same list object is shared with the adapter, so it is only ever cleared and refilled,
	 * never reassigned.
	 */
	private List<BicycleOrderBean> 			  orderList = new ArrayList<>();

	@Override
	protected String getPageName() {
		return "自行车订单";
	}

	/**
	 * Runs on the main thread when a RefreshBicycleOrderEvent is posted; autoRefresh drives the
	 * header, whose onRefreshBegin below calls loadOrders.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void RefreshBicycleOrder(EventBusEvents.RefreshBicycleOrderEvent EventBusBicycleOrder){
		vLoadMoreListViewPtrFrame.autoRefresh(false);
	}

	@Override
	public boolean isEventBusEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_bicycle_order;
	}

	@Override
	protected void initViews() { }

	/**
	 * Reloading on every resume means that after returning from the pickup, return or payment
	 * screens the list shows current statuses.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadOrders();
	}

	@Override
	protected void initData() {

		// The header's "last updated" time is tracked per this fragment.
		vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
		vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull is allowed only when the order list itself is scrolled to its top, so
				// scrolling up inside the list does not start a refresh.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, vLvBicycleOrder, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadOrders();
			}
		});

		// Posting defers the first autoRefresh until the frame is attached and laid out, so the
		// header can show while the first load runs.
		vLoadMoreListViewPtrFrame.post(new Runnable() {
			@Override
			public void run() {
				vLoadMoreListViewPtrFrame.autoRefresh(false);
			}
		});
	}

	@Override
	protected void initListeners() {
		// convert is called for every row the list shows, with position indexing into orderList.
		adapter = new BaseListAdapter<BicycleOrderBean>(getActivity(), orderList, R.layout.item_bicycle_order) {

			@Override
			public void convert(ViewHolderHelper helper, final BicycleOrderBean bean, final int position) {
				helper.setText2(R.id.tv_order_number, "订单编号：" + bean.getOrderId());
				helper.setText2(R.id.tv_type, "车辆类型：" + bean.getBicycleType());
				helper.setText2(R.id.tv_price, "押金：" + bean.getDeposit() + "元");
				helper.setText2(R.id.tv_state, "状态：" + bean.getOrderStatusLabel());
				helper.setText2(R.id.tv_date, "下单时间：" + bean.getOrderDate());
				// Both branches set visibility, so a reused row view never keeps the usage-time
				// line of an earlier order.
				if(TextUtils.isEmpty(bean.getGet_time())){
					helper.setVisible(R.id.tv_all_time,false);
				}else{
					helper.setText2(R.id.tv_all_time, "使用时长：" + bean.getGet_time());
					helper.setVisible(R.id.tv_all_time,true);
				}


				final Button button = (Button) helper.getView(R.id.btn_return_bicycle);


				LinearLayout llContent = (LinearLayout) helper.getView(R.id.ll_content);
				llContent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Only a deposit_paid order reacts to a tap on the row body; it opens the
						// pickup code screen with the same keys that showPayDialog uses.
						if("deposit_paid".equals(orderList.get(position).getOrderStatus())){
							Bundle bundle = new Bundle();
							bundle.putString("orderNumber", orderList.get(position).getOrderId());
							bundle.putString("bicycleType", orderList.get(position).getBicycleType());
							openActivityWithBundle(bundle, TakeBicycleCodeActivity.class);
						}
					}
				});

				// Button label by status: geted gives return, pending and returned both give pay,
				// deposit_paid gives refund; any other status hides the button.
				if("geted".equals(bean.getOrderStatus())){
					button.setVisibility(View.VISIBLE);
					button.setText("还车");
				}else if("pending".equals(bean.getOrderStatus())){
					button.setVisibility(View.VISIBLE);
					button.setText("支付");
				}else if("returned".equals(bean.getOrderStatus())){
					button.setVisibility(View.VISIBLE);
					button.setText("支付");
				}else if("deposit_paid".equals(bean.getOrderStatus())){
					// tv_state was reset by setText2 above, so the red reminder is appended once
					// per bind rather than piling up; with keep_time "30分钟" the added part reads
					// (请在30分钟内取车).
					TextView tvState = (TextView) helper.getView(R.id.tv_state);
					String keepTime = bean.getKeep_time();
					tvState.setText(Html.fromHtml(tvState.getText().toString()+"<font color='#FF0000'>(请在"+keepTime+"内取车)</font>"));
					button.setVisibility(View.VISIBLE);
					button.setText("退票");
				}else {
					button.setVisibility(View.GONE);
				}
				// The click handler checks the status again at click time and picks the action
				// that matches the label chosen above.
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if("geted".equals(bean.getOrderStatus())){
							Bundle bundle = new Bundle();
							// This screen gets the order id under the key "orderNember", not the
							// "orderNumber" key used by the pickup screen, so the receiving
							// activity must read this exact spelling.
							bundle.putString("orderNember", bean.getOrderId());
							openActivityWithBundle(bundle, ReturnBicycleCodeActivity.class);
						}else if("pending".equals(bean.getOrderStatus())){
							requestPayOrder(bean.getOrderId(),bean.getBicycleType());
						}else if("returned".equals(bean.getOrderStatus())){
							// A returned order is not paid directly; checkOrderDetail asks the
							// server again and opens the rent screen only if the status is still
							// returned.
							checkOrderDetail(bean.getOrderId());
						}else if("deposit_paid".equals(bean.getOrderStatus())){
							//退还押金
							new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确定要退票吗？")
									.setNegativeButton("取消",null)
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// Only the confirm button cancels the order; the
											// cancel button has a null listener and just closes
											// the dialog.
											refundDeposit(bean.getOrderId());
										}
									}).show();

						}
					}
				});
			}
		};
		vLvBicycleOrder.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}


	/**
	 * Every callback calls refreshComplete first, so the header stops spinning whether the request
	 * succeeds, fails or throws.
	 */
	private void loadOrders() {
		PostRequestBuilder request = RequestFactory.newPost(getActivity(), UrlConstants.bikeOrderUrl);
		request.addParam("visitorToken", PreferenceHelper.getInstance().getString("token_"));
		request.execute(BicycleOrderListBean.class, new ResponseListener<BicycleOrderListBean>() {
			@Override
			public void onResponse(Response<BicycleOrderListBean> response) {
				vLoadMoreListViewPtrFrame.refreshComplete();
				if (response.get().getCode() == 0) {
					// An empty result shows the "no orders" message, and the list is still cleared
					// below, so stale rows disappear.
					if (response.get().getData().getInfolist().size() > 0) {
						vShowNullView.setVisibility(View.GONE);
					} else {
						vShowNullView.setVisibility(View.VISIBLE);
						vTvNoDataMessage.setText("暂无订单数据");
					}
					orderList.clear();
					orderList.addAll(response.get().getData().getInfolist());
					adapter.notifyDataSetChanged();
				} else {
					// On a nonzero code, orderList keeps its previous rows and only the server
					// message is shown.
					showToastText(response.get().getMessage());
				}
			}

			@Override
			public void onFailed(int what, Response response) {
				super.onFailed(what, response);
				vLoadMoreListViewPtrFrame.refreshComplete();
				vShowNullView.setVisibility(View.VISIBLE);
				vTvNoDataMessage.setText("暂无订单数据");
			}

			@Override
			public void onException(int what, Exception exception) {
				super.onException(what, exception);
				vLoadMoreListViewPtrFrame.refreshComplete();
				vShowNullView.setVisibility(View.VISIBLE);
				vTvNoDataMessage.setText("暂无订单数据");
			}
		});
	}

	/**
	 * 向服务器支付订单
	 * @param orderId 订单编号
	 */
	private void requestPayOrder(final String orderId, final String bicycleType){
		// Requests payment data for the deposit ("payType" deposit) of a pending order; on code 0
		// the server's order string goes unchanged to showPayDialog.
		PostRequestBuilder request = RequestFactory.newPost(getActivity(), UrlConstants.bikeGetPayOrderUrl);
		request.setAllowCache(true);
		request.addParam("orderId", orderId);
		request.addParam("payType","deposit");
		request.execute(ParkingOrderDean.class, new ResponseListener<ParkingOrderDean>() {
			@Override
			public void onResponse(Response<ParkingOrderDean> response) {
				if (response.get().getCode() == 0) {
					String orderJosn = response.get().getData().getOrderJosn();
					showPayDialog(orderJosn,orderId,bicycleType);  //显示支付
				}else {
					showToastText(response.get().getMessage());
				}
			}
		});

	}


	/**
	 *
	 * 显示支付弹窗
	 * @param orderJson 订单的json  from服务器返回
	 */
	private void showPayDialog(String orderJson, final String orderId, final String bicycleType) {
		// The server's order string is passed as-is to AlipayHelper.pay; the outcome comes back
		// through the callback registered next.
		AlipayHelper payHelper = new AlipayHelper(getActivity());
		payHelper.pay(orderJson);  //订单的json
		payHelper.setPayCallback(new AlipayHelper.PayCallback(){
			@Override
			public void onSuccess() {
				super.onSuccess();
				// On success the list reloads and the pickup code screen opens for the paid order,
				// carrying the order id and bicycle type.
				vLoadMoreListViewPtrFrame.autoRefresh(false);
				Bundle bundle = new Bundle();
				bundle.putString("orderNumber", orderId);
				bundle.putString("bicycleType", bicycleType);
				openActivityWithBundle(bundle, TakeBicycleCodeActivity.class);

			}

			@Override
			public void onCancel() {
				super.onCancel();
				// A cancelled payment only shows a toast; the order stays pending and keeps its
				// pay button.
				showToastText("订单支付失败");
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}


	/**
	 * Fetches the order detail so the rent screen gets the full detail bean instead of the row's
	 * list bean.
	 */
	private void checkOrderDetail(String orderNumber) {
		PostRequestBuilder request = RequestFactory.newPost(getActivity(), UrlConstants.bikeReserveDetailUrl);
		request.setAllowCache(true);
		request.addParam("orderNumber", orderNumber);
		request.execute(BicycleOrderDetailBean.class, new ResponseListener<BicycleOrderDetailBean>() {
			@Override
			public void onResponse(Response<BicycleOrderDetailBean> response) {
				if (response.get().getCode() == 0) {
					String orderStatus = response.get().getData().getOrderStatus();
					if("returned".equals(orderStatus)){
						Bundle bundle = new Bundle();
						// The whole detail bean is passed as a Serializable under
						// "bicycleOrderDetail"; any other status shows a prompt to return the
						// bicycle first.
						bundle.putSerializable("bicycleOrderDetail", response.get().getData());
						openActivityWithBundle(bundle, BicycleRentActivity.class);
					}else {
						showToastText("请您先归还自行车后,再支付租金");
					}
				}else {
					showToastText(response.get().getMessage());
				}
			}
		});

	}


	/**
	 * Cancels the order by its number; on code 0 the deposit_paid row is expected to change status
	 * after the reload.
	 */
	private void refundDeposit(String orderNumber) {
		PostRequestBuilder request = RequestFactory.newPost(getActivity(), UrlConstants.bikeCancelOrderUrl);
		request.setAllowCache(true);
		request.addParam("orderNumber",orderNumber);
		request.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
			@Override
			public void onResponse(Response<BaseReturn> response) {
				if(response.get().getCode() == 0){
					// autoRefresh reaches loadOrders through onRefreshBegin, and the direct call
					// starts another load; each response replaces orderList completely.
					vLoadMoreListViewPtrFrame.autoRefresh(false);
					loadOrders();
				}else {
					showToastText(response.get().getMessage());
				}
			}
		});

	}

}
