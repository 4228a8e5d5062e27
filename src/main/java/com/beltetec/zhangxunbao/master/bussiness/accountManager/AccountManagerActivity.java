/*
 * Shows the account screen for the stored user: balance figures plus one RecyclerView that
 * switches among three server-paged lists, namely work-pay orders, the account list and withdraw
 * records. Tab clicks and scroll-to-end events go through AccountPresenter, and the results come
 * back into the on...Loaded methods. Those methods parse the JSON with Gson and either replace or
 * extend the matching adapter. The listType and offset fields are shared by the tab selectors, the
 * scroll listener and all three result handlers. showUserInfo, from MainView, fills the balance
 * texts and decides whether the cash button and the bank-card menu are offered.
 */
package com.beltetec.zhangxunbao.master.bussiness.accountManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.adapter.CashRegisterAdapter;
import com.beltetec.zhangxunbao.master.adapter.OrderRegisterAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.CashRegister;
import com.beltetec.zhangxunbao.master.bean.OrderRegister;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bean.YanbaoIncome;
import com.beltetec.zhangxunbao.master.bussiness.bankCard.BankCardActivity;
import com.beltetec.zhangxunbao.master.bussiness.cashApply.CashApplyActivity;
import com.beltetec.zhangxunbao.master.bussiness.main.MainModel;
import com.beltetec.zhangxunbao.master.bussiness.main.MainPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.MainView;
import com.beltetec.zhangxunbao.master.bussiness.main.Refreshable;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class AccountManagerActivity extends BaseActivity2 implements AccountView, MainView {

    private Button cashButton;
    private LinearLayout midLayout;
    private Refreshable mainPresenter;
    private LinearLayout headerLayout;
    private LinearLayout totalIncomeLayout;
    private LinearLayout yanbaoIncomeLayout;
    private LinearLayout yanbaoLayout;
    private LinearLayout refreshOrderLayout;
    private LinearLayout refreshRegisterLayout;
    private TextView bankCardBalance;
    private TextView bankCardIncome;
    private TextView bankCardCashRegister;
    private RecyclerView cashRegisterRecycler;
    private YanbaoIncomeAdapter yanbaoIncomeAdapter;
    private OrderRegisterAdapter orderRegisterAdapter;
    private TextView totalIncomeText;
    private TextView yanbaoIncomeText;
    /**
     * Lets showUserInfo inflate the bank-card menu only once, so repeated user-info results do not
     * add duplicate menu items.
     */
    private boolean shouldInflateMenu = true;
    /**
     * Snapshot of the stored user taken in onCreate; initViews reads it, so it must be loaded
     * first. showUserInfo saves newer data to UserPrefs but does not reassign this field.
     */
    private UserInfo userInfo;
    /**
     * Which list the shared RecyclerView shows: 0 for work-pay orders, 1 for the account list, 2
     * for withdraw records. The scroll listener uses it to choose the next-page request.
     */
    private int listType = 0;
    /**
     * Number of rows already loaded for the current list, sent to the server as "last". Each tab
     * switch resets it to 0 and each page adds its size, so 0 also tells a result handler that the
     * page is a first page.
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * True only when F_id is non-empty and parses to a number above zero, so "12" gives true and
     * "0" gives false. A non-numeric F_id makes Integer.valueOf throw NumberFormatException.
     */
    private boolean isPartner (UserInfo userInfo) {
        return !TextUtils.isEmpty(userInfo.getF_id()) && Integer.valueOf(userInfo.getF_id())>0;
    }

    /**
     * Binds the views and click handlers and sets up the shared list. It reads userInfo, so
     * onCreate must load that first. The handlers use accountPresenter only when clicked, and
     * onCreate creates it right after this call.
     */
    private void initViews () {
        yanbaoIncomeText = (TextView) findViewById(R.id.yanbaoshouru);
        yanbaoLayout = (LinearLayout) findViewById(R.id.yanbaoll);
        yanbaoIncomeLayout = (LinearLayout) findViewById(R.id.yanbao_income_ll2);
        totalIncomeLayout = (LinearLayout) findViewById(R.id.total_income_ll);
        headerLayout = (LinearLayout) findViewById(R.id.header_ll);
        midLayout = (LinearLayout) findViewById(R.id.mid_ll);
        totalIncomeText = (TextView) findViewById(R.id.total_income);

        // The layout depends on the isPartner check: failing it shows the header and middle
        // blocks, passing it shows the total-income and yanbao-income blocks instead.
        if (!isPartner(userInfo)) {
            yanbaoIncomeLayout.setVisibility(View.GONE);
            totalIncomeLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            midLayout.setVisibility(View.VISIBLE);

        } else {
            totalIncomeLayout.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
            yanbaoIncomeLayout.setVisibility(View.VISIBLE);
            midLayout.setVisibility(View.GONE);

        }

        totalIncomeText.setText(userInfo.getOrder_amount());

        totalIncomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrderTab();
            }
        });

        yanbaoIncomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYanbaoTab();
            }
        });

        yanbaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYanbaoTab();
            }
        });

        cashButton = (Button) findViewById(R.id.cash_btn);
        // The cash button starts hidden unless the stored state is exactly "2"; a successful
        // showUserInfo sets its visibility again from F_id.
        if (!UserPrefs.getInstance().loadUserInfo().getState().equals("2")) {
            cashButton.setVisibility(View.GONE);
        }

        bankCardBalance = (TextView) findViewById(R.id.bank_card_blance);
        bankCardIncome = (TextView) findViewById(R.id.bank_card_income);
        bankCardCashRegister = (TextView) findViewById(R.id.bank_card_cash_register);

        refreshRegisterLayout = (LinearLayout) findViewById(R.id.refresh_register);
        refreshRegisterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRegisterTab();
            }
        });

        refreshOrderLayout = (LinearLayout) findViewById(R.id.refresh_order_ll);
        refreshOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrderTab();
            }
        });

        cashRegisterRecycler = (RecyclerView) findViewById(R.id.cash_register_recycleview);
        cashRegisterRecycler.setLayoutManager(new LinearLayoutManager(this));
        // All three adapters are created up front, but each is attached to the recycler only when
        // its first page arrives.
        cashRegisterAdapter = new CashRegisterAdapter(this);
        yanbaoIncomeAdapter = new YanbaoIncomeAdapter(this);
        orderRegisterAdapter = new OrderRegisterAdapter(this);
        // Order rows hide their cash status when the isPartner check passes.
        orderRegisterAdapter.setCashStatusHidden(isPartner(userInfo));

        // Loads the next page of the current list when scrolled down to the last item
        cashRegisterRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Records the direction of the last scroll step, so a list scrolled upward to its end
            // does not trigger a page load.
            boolean scrolledDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads more only when scrolling stops with the last item fully visible after a
                // downward scroll and more than five rows present. For example, with 10 rows the
                // last visible index must be 9, and a 5-row list never pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (lastVisibleItem == itemCount - 1 && scrolledDown && itemCount>5) {
                        // The request follows the current tab and keeps the current offset, so the
                        // result handler appends instead of replacing.
                        switch (listType) {
                            case 0: {
                                accountPresenter.loadWorkPay(offset,pageSize);
                                break;
                            }
                            case 1: {
                                accountPresenter.loadAccountList(offset,pageSize);
                                break;
                            }

                            case 2: {
                                accountPresenter.withdraw(offset,pageSize);
                                break;
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Each select method marks its own tab, clears the other two, resets offset so that the result
     * replaces the list, and requests the first page; here listType 2 leads to withdraw.
     */
    private void selectYanbaoTab() {
        listType = 2;
        offset = 0;
        yanbaoLayout.setSelected(true);
        refreshRegisterLayout.setSelected(false);
        refreshOrderLayout.setSelected(false);

        accountPresenter.withdraw(offset,pageSize);
    }

    /**
     * Switches to list type 0 and reloads work-pay orders from the start; the total-income block
     * uses it too.
     */
    private void selectOrderTab() {
        listType = 0;
        offset = 0;
        refreshOrderLayout.setSelected(true);
        refreshRegisterLayout.setSelected(false);
        yanbaoLayout.setSelected(false);

        accountPresenter.loadWorkPay(offset,pageSize);
    }

    /**
     * Switches to list type 1 and reloads the account list from the start; onActivityResult reuses
     * it after a cash request.
     */
    private void selectRegisterTab () {
        listType = 1;
        offset = 0;
        refreshOrderLayout.setSelected(false);
        refreshRegisterLayout.setSelected(true);
        yanbaoLayout.setSelected(false);

        accountPresenter.loadAccountList(offset,pageSize);
    }

    /**
     * The steps run in order: userInfo before initViews, and the views before the presenters whose
     * results write into them. The default tab is then marked to match listType 0, its first page
     * is requested, and mainPresenter.refresh is called.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager3);
        initToolbar("账户管理");

        userInfo = UserPrefs.getInstance().loadUserInfo();
        initViews();
        accountPresenter = new AccountPresenterImpl(new AccountModelImpl(),this);
        mainPresenter = new MainPresenter(new MainModel(),this);
        refreshOrderLayout.setSelected(true);
        accountPresenter.loadWorkPay(offset,pageSize);
        mainPresenter.refresh();
    }

    public static String insuranceTotalUrl = "http://pro.service.example/index.php?g=user&m=center&a=insurance_total_money";


    private AccountPresenter accountPresenter ;
    private CashRegisterAdapter cashRegisterAdapter;

    private HashMap<String, String> queryParams = new HashMap<>();

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void showErrorMessage(String message) {
        showLoading(message);
    }

    @Override
    public void showLoading5() {
        showProgress("加载中...");
    }

    @Override
    public void showError3(String info) {
        showLoading(info);
    }

    /**
     * Opens CashApplyActivity with request code 546, which onActivityResult matches before
     * deciding on a refresh.
     */
    public void crashMoney () {
        startActivityForResult(new Intent(AccountManagerActivity.this,
                CashApplyActivity.class), 546);
    }

    @Override
    public void hideLoading5() {
        dismissProgress();
    }

    /**
     * Parses the user-info JSON, and only a flag of 1 changes anything. On success the data is
     * saved back to UserPrefs, and the balance, order amount and dixian amount texts are
     * refreshed.
     */
    @Override
    public void showUserInfo(String response) {
        Type type = new TypeToken<ResponseObject<UserInfo>>() {}.getType();
        ResponseObject<UserInfo> userInfoResponseObject = GsonHelper
                .getInstance().fromJson(response, type);

        if (userInfoResponseObject.getFlag() == 1) {
            UserInfo userInfo = userInfoResponseObject.getData();
            UserPrefs.getInstance().saveUserInfo(userInfo);
            bankCardBalance.setText(userInfo.getUser_money());
            bankCardIncome.setText(userInfo.getOrder_amount());
            bankCardCashRegister.setText(userInfo.getDixian_amount());
            totalIncomeText.setText(userInfo.getOrder_amount());
            // An F_id of "0" enables cashing out: the bank-card menu is added once and the button
            // opens the cash request. Any other F_id hides the button and leaves a listener that
            // only shows a toast.
            if (userInfo.getF_id().equals("0")) {
                if (shouldInflateMenu) {
                    shouldInflateMenu = false;
                    Toolbar toolbar = getToolbar();
                    toolbar.inflateMenu(R.menu.bank_card);
                    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.bank_card) {
                                openBankCard();
                                return true;
                            }
                            return false;
                        }
                    });
                }

                cashButton.setVisibility(View.VISIBLE);
                cashButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        crashMoney();
                    }
                });
            } else {
                cashButton.setVisibility(View.GONE);
                cashButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast3("您的账户没提现的权限！");
                    }
                });
            }
        }
    }

    private void openBankCard () {
        startTargetActivity(BankCardActivity.class);
    }

    @Override
    public void showLoadingDialog() {
        showProgress("加载中...");
    }

    @Override
    public void showLoadingList() {
        showProgress("加载中...");
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void hideLoadingList() {
        dismissProgress();
    }

    @Override
    public void showAccountError(String error) {
        showLoading(error);
    }

    @Override
    public void showLoadingRegisters() {
        showProgress("加载中...");
    }

    /**
     * Handles account-list pages. With offset 0 the rows replace the adapter's data and the
     * adapter is attached to the shared recycler; later pages are appended. Offset then grows by
     * the page size, for example 0 to 10 to 20.
     */
    @Override
    public void onCashRegistersLoaded(String registers) {
        Type type = new TypeToken<ResponseObject<List<CashRegister>>>() {}.getType();
        ResponseObject<List<CashRegister>> responseObject = GsonHelper
                .getInstance().fromJson(registers, type);
        if (responseObject.getFlag() == 1) {
            List<CashRegister> cashRegisterList = responseObject.getData();
            if (offset == 0) {
                cashRegisterAdapter.setRegisters(cashRegisterList);
                cashRegisterRecycler.setAdapter(cashRegisterAdapter);
            } else {
                cashRegisterAdapter.addRegisters(cashRegisterList);
            }
            offset = offset +cashRegisterList.size();
        } else {
            // A flag other than 1 on a first page empties the recycler. On a later page it means
            // there is no more data, so only a message is shown and offset stays unchanged.
            if (offset == 0) {
                cashRegisterRecycler.setAdapter(null);
            } else {
                showLoading("没有更多数据");
            }
        }
    }

    @Override
    public void hideLoadingRegisters() {
        dismissProgress();
    }

    /**
     * Applies the same replace-or-append paging to withdraw records, shown through
     * yanbaoIncomeAdapter.
     */
    @Override
    public void onYanbaoIncomeLoaded(String yanbaoIncomes) {
        Type type = new TypeToken<ResponseObject<List<YanbaoIncome>>>() {}.getType();
        ResponseObject<List<YanbaoIncome>> responseObject = GsonHelper
                .getInstance().fromJson(yanbaoIncomes, type);
        if (responseObject.getFlag() == 1) {
            List<YanbaoIncome> yanbaoIncomeList = responseObject.getData();
            if (offset == 0) {
                yanbaoIncomeAdapter.setIncomes(yanbaoIncomeList);
                cashRegisterRecycler.setAdapter(yanbaoIncomeAdapter);

            } else {
                yanbaoIncomeAdapter.appendIncomes(yanbaoIncomeList);
            }
            offset = offset +yanbaoIncomeList.size();
        } else {
           if (offset == 0) {
               cashRegisterRecycler.setAdapter(null);
           } else {
               showLoading("没有更多数据");
           }
        }
    }

    @Override
    public void showOrderError(String error) {
        showLoading(error);
    }

    /**
     * Applies the same paging to work-pay orders through orderRegisterAdapter; this is the list
     * shown at startup.
     */
    @Override
    public void onOrderRegistersLoaded(String orderRegisters) {
        Type type = new TypeToken<ResponseObject<List<OrderRegister>>>() {}.getType();
        ResponseObject<List<OrderRegister>> responseObject = GsonHelper
                .getInstance().fromJson(orderRegisters, type);
        if (responseObject.getFlag() == 1) {
            List<OrderRegister> OrderRegisterList = responseObject.getData();
            if (offset == 0) {
                orderRegisterAdapter.setRegisters(OrderRegisterList);
                cashRegisterRecycler.setAdapter(orderRegisterAdapter);
            } else {
                orderRegisterAdapter.addRegisters(OrderRegisterList);
            }
            offset = offset +OrderRegisterList.size();
        } else {
            if (offset == 0) {
                cashRegisterRecycler.setAdapter(null);
            } else {
                showLoading("没有更多数据");
            }
        }
    }

    /**
     * A successful return from the cash request with the "refresh cash" extra set calls
     * mainPresenter.refresh. It reloads the account list from offset 0 only when that tab is
     * showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 546 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("refresh cash", false)) {
                mainPresenter.refresh();
                if (listType == 1) {
                   selectRegisterTab();
                }
            }
        }
    }
}
