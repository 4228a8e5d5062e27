/*
 * Runs the account screen: a header of balances and one RecyclerView shared by three tabs, each
 * loaded page by page through AccountPresenter, while HomePresenter refreshes the balances.
 * tabType picks which request a tab click or scroll issues (0 requestWorkPay, 1
 * requestAccountList, 2 requestWithdraw). offset counts the rows already shown, so switching tabs
 * resets it to 0 and each successful page advances it. Results arrive through the AccountView and
 * HomeView callbacks, which parse the JSON themselves and either replace the list when offset is 0
 * or append to it.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.CashRegisterAdapter;
import com.beltetec.zhangxunbao.company.adapter.OrderRegisterAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.CashRegister;
import com.beltetec.zhangxunbao.company.bean.OrderRegister;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.bussiness.cashApply.CashApplyActivity;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeModel;
import com.beltetec.zhangxunbao.company.bussiness.main.HomePresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeRefreshable;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeView;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class AccountManagerActivity extends BaseActivity implements AccountView, HomeView {
	private TextView balanceText;
	private TextView incomeText;
	private TextView cashRegisterText;
	private CashRegisterAdapter cashRegisterAdapter;
	private OrderRegisterAdapter orderRegisterAdapter;
	private OrderAdapter2 detailAdapter;

	private LinearLayout refreshRegisterLayout;
	private LinearLayout refreshOrderLayout;
	private LinearLayout yanbaoOrderLayout;
	private TextView yanbaoIncomeText;
	private Button cashButton;
	private RecyclerView registerRecycler;
	private AccountActions registerPresenter;
	private HomeRefreshable balancePresenter;

	/**
	 * Tab in use: 0, 1 or 2; the scroll listener ignores any other value.
	 */
	private int tabType = 0;
	/**
	 * Rows already loaded for the current tab, sent as the start of the next page; 0 means the
	 * next reply replaces the list.
	 */
	private int offset = 0;
	private int pageSize = 10;
	private HashMap<String, String> params = new HashMap<>();
	public static String INSURANCE_TOTAL_URL = "http://app.example/index.php?g=user&m=center&a=insurance_total_money";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manager);
		initToolbar("账户管理");
		initViews();
		// Both presenters exist before the first requests below, and the order tab is marked
		// selected to match the default tabType of 0.
		registerPresenter = new AccountPresenter(new AccountModelImpl(), this);
		balancePresenter = new HomePresenter(new HomeModel(), this);
		refreshOrderLayout.setSelected(true);
		registerPresenter.requestWorkPay(offset, pageSize);
		balancePresenter.refresh();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void initViews() {
		yanbaoIncomeText = (TextView) findViewById(R.id.yanbao_income);
		cashButton = (Button) findViewById(R.id.cash_btn);
		yanbaoOrderLayout = (LinearLayout) findViewById(R.id.yanbao_order_ll);

		// The cash button stays visible only when the saved user detail's state is exactly "2";
		// getUserDetail must already hold data here or this line throws.
		if (!UserSpManager.getInstance().getUserDetail().getState().equals("2")) {
			cashButton.setVisibility(View.GONE);
		}

		yanbaoOrderLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showYanbaoOrders();
			}
		});
		balanceText = (TextView) findViewById(R.id.bank_card_blance);
		incomeText = (TextView) findViewById(R.id.bank_card_income);
		cashRegisterText = (TextView) findViewById(R.id.bank_card_cash_register);
		refreshRegisterLayout = (LinearLayout) findViewById(R.id.refresh_register);
		refreshRegisterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRefreshRegister();
			}
		});
		refreshOrderLayout = (LinearLayout) findViewById(R.id.refresh_order_ll);
		refreshOrderLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRefreshOrders();
			}
		});
		registerRecycler = (RecyclerView) findViewById(R.id.cash_register_recycleview);
		registerRecycler.setLayoutManager(new LinearLayoutManager(this));
		cashRegisterAdapter = new CashRegisterAdapter(this);
		orderRegisterAdapter = new OrderRegisterAdapter(this);
		detailAdapter = new OrderAdapter2(this);
		registerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Set by onScrolled from the latest scroll delta only, so a final upward or zero
			// movement blocks paging even at the bottom.
			boolean scrolledDown = false;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Paging fires only after scrolling stops, when the last fully visible row is
					// the final one, the last movement was downward and more than 5 rows exist.
					// Example: with 10 rows loaded and index 9 fully visible, the current tab
					// requests the page starting at offset 10.
					int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
					int itemCount = linearLayoutManager.getItemCount();

					// 判断是否滚动到底部，并且是向下滚动
					if (lastVisibleItemPosition == (itemCount - 1) && scrolledDown && itemCount > 5) {
						//加载更多功能的代码
						switch (tabType) {
							case 0:
								registerPresenter.requestWorkPay(offset, pageSize);
								break;
							case 1:
								registerPresenter.requestAccountList(offset, pageSize);
								break;
							case 2:
								registerPresenter.requestWithdraw(offset, pageSize);
								break;
							default:
								break;
						}

					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) {
					scrolledDown = true;
				} else {
					scrolledDown = false;
				}
			}
		});
	}

	/**
	 * Each tab method resets offset and all three selection states before requesting, so the reply
	 * is treated as a first page and replaces whatever the previous tab showed.
	 */
	private void showYanbaoOrders() {
		tabType = 2;
		offset = 0;
		refreshOrderLayout.setSelected(false);
		yanbaoOrderLayout.setSelected(true);
		refreshRegisterLayout.setSelected(false);
		registerPresenter.requestWithdraw(offset, pageSize);
	}

	private void showRefreshOrders() {
		tabType = 0;
		offset = 0;
		yanbaoOrderLayout.setSelected(false);
		refreshOrderLayout.setSelected(true);
		refreshRegisterLayout.setSelected(false);
		registerPresenter.requestWorkPay(offset, pageSize);
	}

	private void showRefreshRegister() {
		tabType = 1;
		offset = 0;
		yanbaoOrderLayout.setSelected(false);
		refreshOrderLayout.setSelected(false);
		refreshRegisterLayout.setSelected(true);
		registerPresenter.requestAccountList(offset, pageSize);
	}

	/**
	 * Its public void (View) signature is the form an android:onClick layout attribute calls; the
	 * result returns to onActivityResult under the same request code.
	 */
	public void crashMoney(View view) {
		startActivityForResult(new Intent(AccountManagerActivity.this, CashApplyActivity.class), 546);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Short-circuiting means data is read only after the request code and RESULT_OK both
		// match. The balances then reload, and tab 1 is reloaded from its first page.
		if (requestCode == 546 && resultCode == RESULT_OK && data.getBooleanExtra("refresh cash", false)) {
			balancePresenter.refresh();
			if (tabType == 1) {
				showRefreshRegister();
			}
		}

	}

	/**
	 * The loading and error callbacks for all three lists share the same inherited loading dialog
	 * and message display.
	 */
	@Override
	public void showListLoading() {
		showLoading("加载中...");
	}

	@Override
	public void showPayLoading() {
		showLoading("加载中...");
	}

	@Override
	public void showListError(String data) {
		showWaiting(data);
	}

	@Override
	public void hideListLoading() {
		dismissLoading();
	}

	@Override
	public void showPayError(String data) {
		showWaiting(data);
	}

	@Override
	public void hidePayLoading() {
		dismissLoading();
	}

	@Override
	public void showListData(String msg) {
		// The anonymous TypeToken subclass keeps the full generic type for fromJson, so the data
		// comes back as a List of CashRegister.
		TypeToken<ResponseObject<List<CashRegister>>> typeToken = new TypeToken<ResponseObject<List<CashRegister>>>() {
		};
		Type type = typeToken.getType();
		ResponseObject<List<CashRegister>> responseObject = JsonUtil.getInstance().fromJson(msg, type);
		if (responseObject.getFlag() == 1) {
			List<CashRegister> data = responseObject.getData();

			// Offset 0 means a first page: the adapter's contents are replaced and it is attached,
			// which switches the shared RecyclerView to this list; later pages append. Example: a
			// 10-row page moves offset from 0 to 10 and a following 4-row page to 14, while an
			// empty page with flag 1 leaves it unchanged.
			if (offset == 0) {
				cashRegisterAdapter.setRegisters(data);
				registerRecycler.setAdapter(cashRegisterAdapter);
			} else {
				cashRegisterAdapter.addRegisters(data);
			}
			offset += data.size();
		} else { //没有更多数据
			// A flag other than 1 counts as no more data: on a first page the RecyclerView is
			// emptied, otherwise only a message is shown and offset stays put.
			if (offset == 0) {
				registerRecycler.setAdapter(null);
			} else {
				showWaiting("没有更多数据");
			}
		}
	}

	@Override
	public void hideWithdrawLoading() {
		dismissLoading();
	}

	@Override
	public void showPaySuccess(String msg) {
		TypeToken<ResponseObject<List<OrderRegister>>> typeToken = new TypeToken<ResponseObject<List<OrderRegister>>>() {
		};
		Type type = typeToken.getType();
		ResponseObject<List<OrderRegister>> responseObject = JsonUtil.getInstance().fromJson(msg, type);
		// Same paging rules as showListData, applied to OrderRegister rows and
		// orderRegisterAdapter.
		if (responseObject.getFlag() == 1) {
			List<OrderRegister> data = responseObject.getData();
			if (offset == 0) {
				orderRegisterAdapter.setOrders(data);
				registerRecycler.setAdapter(orderRegisterAdapter);
			} else {
				orderRegisterAdapter.addOrders(data);
			}
			offset += data.size();
		} else { //没有更多数据
			if (offset == 0) {
				registerRecycler.setAdapter(null);
			} else {
				showWaiting("没有更多数据");
			}
		}
	}

	@Override
	public void showWithdrawLoading() {
		showLoading("加载中...");
	}

	@Override
	public void showWithdrawSuccess(String msg) {
		TypeToken<ResponseObject<List<DetailBean>>> typeToken = new TypeToken<ResponseObject<List<DetailBean>>>() {
		};
		Type type = typeToken.getType();
		ResponseObject<List<DetailBean>> responseObject = JsonUtil.getInstance().fromJson(msg, type);
		// Same paging rules again, for DetailBean rows through detailAdapter, whose append method
		// is appendOrders.
		if (responseObject.getFlag() == 1) {
			List<DetailBean> data = responseObject.getData();
			if (offset == 0) {
				detailAdapter.setOrders(data);
				registerRecycler.setAdapter(detailAdapter);
			} else {
				detailAdapter.appendOrders(data);
			}
			offset += data.size();
		} else {
			if (offset == 0) {
				registerRecycler.setAdapter(null);
			} else {
				showWaiting("没有更多数据");
			}
		}
	}

	@Override
	public void showLoading2() {
		showLoading("加载中...");

	}

	@Override
	public void showWithdrawError(String msg) {
		showWaiting(msg);
	}

	@Override
	public void hideLoading2() {
		dismissLoading();
	}

	@Override
	public void showError(String msg) {
		showWaiting(msg);
	}

	@Override
	public void showWork(String msg) {
		TypeToken<ResponseObject<UserInfo>> typeToken = new TypeToken<ResponseObject<UserInfo>>() {
		};
		Type type = typeToken.getType();
		ResponseObject<UserInfo> responseObject = JsonUtil.getInstance().fromJson(msg, type);
		if (responseObject.getFlag() == 1) {
			UserInfo userInfo = responseObject.getData();
			// The fetched user detail is saved before the three balance texts are set, so later
			// reads through getUserDetail see the new values.
			UserSpManager.getInstance().saveUserDetail(userInfo);
			balanceText.setText(userInfo.getUser_money());
			incomeText.setText(userInfo.getOrder_amount());
			cashRegisterText.setText(userInfo.getDixian_amount());
		} else {
			showWaiting(responseObject.getMsg());
		}

	}
}
