/*
 * Shows a withdrawal form with the user's bank card, the order earnings that can be withdrawn, a
 * select-all toggle and the running selected total, then submits a withdrawal request. onCreate
 * wires the views, builds a presenter over CashApplyModelImpl to load the card, and itself posts
 * requests for the explanation text and the order list. Selection lives in OrderSelectAdapter;
 * each change calls updateCashMoney, which refreshes selectedOrders, selectedMoney and the
 * select-all state that applyCash and joinSelectedOrderIds then read. Presenter callbacks land in
 * the CashApplyView methods here, and a submit response with flag 1 finishes with RESULT_OK.
 */
package com.beltetec.zhangxunbao.master.bussiness.cashApply;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.adapter.OrderSelectAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.BankCard;
import com.beltetec.zhangxunbao.master.bean.Explain;
import com.beltetec.zhangxunbao.master.bean.OrderRegister;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bussiness.bankCard.BankCardActivity;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 提现申请
 */
public class CashApplyActivity extends BaseActivity2 implements View.OnClickListener, CashApplyView {
    /**
     * Request code for the bank-card picker; onActivityResult accepts a card only when the result
     * carries this code and RESULT_OK.
     */
    private final int REQUEST_CA = 0x110;
    private RelativeLayout selectBankCardLayout;
    private ImageView bankLogoView;
    private TextView bankMasterView;
    private TextView bankInfoView;
    private TextView selectBankCardText;
    private LinearLayout selectAllLayout;
    private LinearLayout explainImgLayout;
    private TextView restMoneyView;
    private RecyclerView supportOrderRecycler;
    private TextView cashMoneyView;
    private Button applyCashButton;
    private OrderSelectAdapter orderAdapter;
    private CashApplyPresenter presenter;
    private String explainText;

    /**
     * Sent back as the "refresh cash" extra when a withdrawal succeeds; nothing in this class sets
     * it to false.
     */
    private boolean refreshCash = true;
    private BankCard bankCard;
    /**
     * Both lists go to the adapter in initViews; loadOrders later replaces orderList, and
     * calculateSelectedMoney replaces selectedOrders with what the adapter reports.
     */
    private List<OrderRegister> orderList = new ArrayList<>();
    private List<OrderRegister> selectedOrders = new ArrayList<>();
    /**
     * Sum of the selected amounts, refreshed only by calculateSelectedMoney; applyCash refuses to
     * submit while it is zero or less.
     */
    private float selectedMoney;

    /**
     * Shows logo, holder name and bank details when the card has an account number, otherwise
     * hides them and shows the select-card prompt; a null card takes the prompt branch.
     */
    private void showBankCard(BankCard card) {
        if (card != null && StringUtils2.isNotEmpty(card.getAccount_number())) {
            bankLogoView.setVisibility(View.VISIBLE);
            bankMasterView.setVisibility(View.VISIBLE);
            bankInfoView.setVisibility(View.VISIBLE);

            Glide.with(this).load(card.getBank_logo()).into(bankLogoView);
            bankMasterView.setText(card.getAccount_name());
            // Only numbers longer than four characters get a label, e.g. 6222021234567890 gives
            // "<bank name> (尾号7890)"; shorter numbers leave bankInfoView's previous text.
            if (card.getAccount_number().length() > 4) {
                String info = card.getOpen_bank_name() + " (尾号" + card.getAccount_number().substring(card.getAccount_number().length() - 4)
                        + ")";
                bankInfoView.setText(info);
            }
            selectBankCardText.setVisibility(View.GONE);
        } else {
            bankLogoView.setVisibility(View.GONE);
            bankMasterView.setVisibility(View.GONE);
            bankInfoView.setVisibility(View.GONE);
            selectBankCardText.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        selectBankCardLayout = findViewById(R.id.select_bank_card);
        bankLogoView = findViewById(R.id.bank_card_logo);
        bankMasterView = findViewById(R.id.bank_card_master);
        bankInfoView = findViewById(R.id.bank_card_info);
        selectBankCardText = findViewById(R.id.select_bank_card_text);
        selectAllLayout = findViewById(R.id.selected_all_ll);
        explainImgLayout = findViewById(R.id.explain_img_ll);
        restMoneyView = findViewById(R.id.rest_monry_tv);
        supportOrderRecycler = findViewById(R.id.support_order_rv);
        cashMoneyView = findViewById(R.id.cash_money_tv);
        applyCashButton = findViewById(R.id.apply_cash_btn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        supportOrderRecycler.setLayoutManager(layoutManager);
        orderAdapter = new OrderSelectAdapter(this);
        orderAdapter.setOrdersAndSelection(orderList, selectedOrders);
        // Every selection change in the adapter recalculates the displayed total and the
        // select-all state.
        orderAdapter.setSelectionListener(new OrderSelectAdapter.OnSelectionChangedListener() {
            @Override
            public void onClick() {
                updateCashMoney();
            }
        });
        supportOrderRecycler.setAdapter(orderAdapter);
    }

    /**
     * 更新提现金额
     */
    private void updateCashMoney() {
        cashMoneyView.setText("提现金额" + "\u00A5" + calculateSelectedMoney() + "元");
    }

    /**
     * 计算选择的金额,同时确认全选按钮
     */
    private String calculateSelectedMoney() {
        // Reads the selection back from the adapter, so the adapter's selection, not this field,
        // decides the result.
        selectedOrders = orderAdapter.getSelectedOrders();
        // Select-all is on only when every order is selected and there is at least one order; with
        // an empty list it stays off even though both sizes are 0.
        if (selectedOrders.size() == orderList.size() && orderList.size() > 0) {
            selectAllLayout.setSelected(true);
        } else {
            selectAllLayout.setSelected(false);
        }
        float sum = 0.0f;
        for (OrderRegister orderRegister : selectedOrders) {
            try {
                // Example: selected amounts "12.5" and "7.25" sum to 19.75 and format as "19.75".
                sum += Float.valueOf(orderRegister.getUser_money());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0.00";
            }
        }
        selectedMoney = sum;
        // Uses the device's default locale, unlike the Locale.US string applyCash submits, so the
        // decimal separator shown may differ from the one sent.
        return String.format("%.2f", sum);
    }

    /**
     * 描述:获取选中订单的ids.
     */
    private String joinSelectedOrderIds() {
        // Joins ids with commas and no trailing separator, e.g. 31, 32, 40 give "31,32,40"; an
        // empty selection gives an empty string.
        StringBuffer orderIdBuffer = new StringBuffer();
        for (int i = 0; i < selectedOrders.size(); i++) {
            String orderId = selectedOrders.get(i).getOrder_id();
            if (i == 0) orderIdBuffer.append(orderId);
            else orderIdBuffer.append(",").append(orderId);
        }
        return orderIdBuffer.toString();
    }

    /**
     * 计算总金额
     */
    private String calculateTotalMoney() {
        // Totals every loaded order, not just the selected ones, for the balance label; any
        // unparsable amount collapses it to "0.00".
        float sum = 0.0f;
        for (OrderRegister orderRegister : orderList) {
            try {
                sum += Float.valueOf(orderRegister.getUser_money());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0.00";
            }
        }
        return String.format("%.2f", sum);
    }

    /**
     * 加载提现说明
     */
    private void loadExplain() {
        // Fetches the explanation with user type "3"; on flag 1 with non-null text it is stored
        // for the dialog, otherwise explainText keeps its value, null until a load succeeds.
        Map<String, String> map = new HashMap<>();
        map.put("user_type", "3");
        HttpClient.getInstance().postData("http://server.example/index.php?g=portal&m=jdcate&a=tixian", map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                showToast3(error);
            }

            @Override
            public void onSuccess(String response) {
                Type type = new TypeToken<ResponseObject<Explain>>() {
                }.getType();
                ResponseObject<Explain> responseObject = GsonHelper.getInstance().fromJson(response,
                        type);
                if (responseObject.getFlag() == 1) {
                    Explain cashExplain = responseObject.getData();
                    if (cashExplain.getExplain() != null) {
                        explainText = cashExplain.getExplain();
                    }
                }
            }
        });
    }

    /**
     * 加载订单列表.
     */
    private void loadOrders() {
        // Posts the stored user id and password to fetch withdrawable orders; the progress shown
        // here is dismissed on both success and error.
        showProgress("加载中...");
        UserInfo userinfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", userinfo.getId());
        map.put("user_pass", userinfo.getUser_pass());
        HttpClient.getInstance().postData("http://server.example/index.php?g=user&m=center&a=app_index_work_tixians",
                map,
                new HttpClient.HttpCallback() {
                    @Override
                    public void onError(String error) {
                        // Closes the progress and passes the error text to showLoading(String),
                        // the same call used for the form's validation messages.
                        hideApplyLoading();
                        showLoading(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<ResponseObject<List<OrderRegister>>>() {
                        }.getType();
                        ResponseObject<List<OrderRegister>> responseObject = GsonHelper.getInstance().fromJson(response,
                                type);

                        if (responseObject.getFlag() == 1) {
                            // Gives the server's list to the adapter and fills the balance from
                            // calculateTotalMoney; selectedOrders is not cleared here, and any
                            // other flag leaves the old list in place.
                            orderList = responseObject.getData();
                            orderAdapter.setOrders(orderList);
                            restMoneyView.setText("可用余额" + calculateTotalMoney() + "元");
                        } else {
                            showToast3("没有可提现的订单收入");
                        }
                        hideApplyLoading();
                    }
                }
        );
    }

    private void setListeners() {
        selectBankCardLayout.setOnClickListener(this);
        applyCashButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        explainImgLayout.setOnClickListener(this);
    }

    /**
     * Checks that a card is chosen, then that the selected total is positive, before asking for
     * confirmation; a failed check shows its message and returns.
     */
    private void applyCash() {
        if (bankCard == null) {
            showLoading("请绑定提现的银行卡");
            return;
        }
        if (selectedMoney <= 0.f) {
            showLoading("请选择提现的订单!");
            return;
        }
        // Building the dialog text recalculates from the adapter, which also refreshes
        // selectedMoney just before onConfirm reads it.
        showConfirmDialog("是否确认提交申请？", "提现金额：" + calculateSelectedMoney() + "元",
                new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Locale.US keeps a dot separator, e.g. 19.75 is sent as "19.75", together
                        // with the card id and the comma-joined order ids.
                        presenter.submitApply(String.format(Locale.US, "%.2f", selectedMoney), bankCard.getId(), joinSelectedOrderIds());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void showMessage(String msg) {
        showLoading(msg);
    }


    @Override
    public void showApplyLoading() {
        showProgress("正在申请提现...");
    }

    @Override
    public void hideApplyLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        showProgress("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onApplyResult(String msg) {
        // Parses the raw submit response; flag 1 shows the server message, returns RESULT_OK with
        // the refresh extra and closes the screen, while any other flag shows the message and
        // keeps the form open.
        ResponseObject responseObject = GsonHelper.getInstance().fromJson(msg, ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            showToast3(responseObject.getMsg());
            Intent intent = new Intent();
            intent.putExtra("refresh cash", refreshCash);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showLoading(responseObject.getMsg());
        }
    }

    /**
     * Receives the error text from the card request; nothing is shown and bankCard stays as it
     * was.
     */
    @Override
    public void onBankCardFailed(String msg) {

    }

    @Override
    public void onBankCardLoaded(String msg) {
        Type type = new TypeToken<ResponseObject<BankCard>>() {
        }.getType();
        ResponseObject<BankCard> responseObject = GsonHelper.getInstance().fromJson(msg,
                type);
        if (responseObject.getFlag() == 1) {
            bankCard = responseObject.getData();
            showBankCard(bankCard);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card chosen in BankCardActivity, opened with the "cash" extra, arrives as the
        // serializable "BANK CASH" extra and replaces any loaded card.
        if (requestCode == REQUEST_CA && resultCode == RESULT_OK) {
            bankCard = (BankCard) data.getSerializableExtra("BANK CASH");
            showBankCard(bankCard);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_bank_card:
                Intent intent = new Intent(CashApplyActivity.this, BankCardActivity.class);
                intent.putExtra("cash", true);
                startActivityForResult(intent, REQUEST_CA);
                break;
            case R.id.selected_all_ll:
                // The select-all state read here is the one before the tap: if it was on, an empty
                // selection is set, otherwise every loaded order is selected.
                selectedOrders = new ArrayList<>();
                if (selectAllLayout.isSelected()) {
                    orderAdapter.setSelectedOrders(selectedOrders);
                } else {
                    for (int i = 0; i < orderList.size(); i++) {
                        selectedOrders.add(orderList.get(i));
                    }
                    orderAdapter.setSelectedOrders(selectedOrders);
                }
                // updateCashMoney recomputes the select-all state from the adapter right after
                // this toggle, so with no orders it ends off again.
                selectAllLayout.setSelected(!selectAllLayout.isSelected());
                updateCashMoney();
                break;
            case R.id.explain_img_ll:
                // Shows the text from loadExplain in a dialog whose buttons do nothing; before a
                // successful load the text is null.
                showConfirmDialog("提现说明", explainText, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.apply_cash_btn:
                applyCash();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_apply3);

        initToolbar("提现申请");

        // initViews must run before setListeners and the loads, since they use the views and
        // adapter it creates; the card, explanation and order requests then run independently.
        initViews();
        setListeners();
        presenter = new CashApplyPresenterImpl(new CashApplyModelImpl(), this);
        presenter.loadData();

        loadExplain();
        loadOrders();
    }
}
