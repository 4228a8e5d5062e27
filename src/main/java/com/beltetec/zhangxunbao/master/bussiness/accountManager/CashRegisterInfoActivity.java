/*
 * Shows the detail of one cash record passed in through the "CASH_REGISTER" extra and fetches the
 * orders tied to it. onCreate binds the views, reads the record and fills the text fields from it.
 * It then posts the record's id to the server and renders the returned account_order_list in a
 * RecyclerView. The progress indicator shown before the request is dismissed on both the error and
 * the success path.
 */
package com.beltetec.zhangxunbao.master.bussiness.accountManager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.adapter.OrderRegisterAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.CashRegister;
import com.beltetec.zhangxunbao.master.bean.OrderRegister;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashRegisterInfoActivity extends BaseActivity2 {

    private CashRegister cashRegister;
    private TextView cashAmountText;
    private TextView accountNumberText;
    private TextView openBankText;
    private TextView addTimeText;
    private TextView statusText;
    private TextView userMoneyText;
    private TextView descText;
    private RecyclerView orderRecycler;
    /**
     * Prefix for the amount and balance texts.
     */
    private String currencySymbol = "¥";

    /**
     * initViews must run before bindData, and the extra must be read before both bindData and
     * loadOrders, since both use cashRegister.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_cash_register3);
        initToolbar("提现详情");
        initViews();
        cashRegister = (CashRegister) getIntent().getSerializableExtra("CASH_REGISTER");
        bindData();
        loadOrders();
    }

    /**
     * Builds a new adapter on each call, with the cash-status column turned off, and attaches it.
     */
    private void showOrders(List<OrderRegister> orderRegisterList) {
        OrderRegisterAdapter adapter = new OrderRegisterAdapter(this);
        adapter.setShowCashStatus(false);
        adapter.setRegisters(orderRegisterList);
        orderRecycler.setAdapter(adapter);
    }

    private void bindData() {
        cashAmountText.setText(currencySymbol + cashRegister.getAmount());
        // Only account numbers longer than four characters are reduced to their last four, so
        // "6222001234" becomes the prefix plus "1234". Shorter numbers leave the layout's text
        // unchanged.
        if (cashRegister.getAccount_number().length() > 4) {
            String lastDigits = "尾号"+ cashRegister.getAccount_number().substring(cashRegister.getAccount_number().length() - 4);
            accountNumberText.setText(lastDigits);
        }
        openBankText.setText(cashRegister.getOpen_bank_name());
        addTimeText.setText(cashRegister.getAdd_time());
        // Maps the is_paid codes "0" to "3" to status labels; any other value leaves the status
        // text as it was.
        switch (cashRegister.getIs_paid()) {
            case "0": {
                statusText.setText("待审核");
                break;
            }

            case "1": {
                statusText.setText("审核通过");
                break;
            }

            case "2": {
                statusText.setText("提现成功");
                break;
            }

            case "3": {
                statusText.setText("审核不通过");
                break;
            }
        }
        userMoneyText.setText(currencySymbol + cashRegister.getUser_money());
        descText.setText(cashRegister.getAdmin_note());
    }

    private void initViews() {
        cashAmountText = (TextView) findViewById(R.id.cash_amount);
        accountNumberText = (TextView) findViewById(R.id.account_number);
        openBankText = (TextView) findViewById(R.id.open_bank);
        addTimeText = (TextView) findViewById(R.id.add_time);
        statusText = (TextView) findViewById(R.id.status);
        userMoneyText = (TextView) findViewById(R.id.user_money);
        descText = (TextView) findViewById(R.id.desc);
        orderRecycler = (RecyclerView) findViewById(R.id.cash_order_rv);
        orderRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The request sends the record id, so cashRegister must already be set.
     */
    private void loadOrders () {
        showProgress("加载中...");
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("id", cashRegister.getId());
        HttpClient.getInstance().postData("http://app.service.example/index.php?g=user&m=Api&a=app_get_account_info",
                params, new HttpClient.HttpCallback() {
                    @Override
                    public void onError(String error) {
                        dismissProgress();
                        showToast3(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissProgress();
                        Type type = new TypeToken<ResponseObject<CashRegister>>() {}.getType();
                        ResponseObject<CashRegister> registerResponseObject = GsonHelper
                                .getInstance().fromJson(response, type);
                        if (registerResponseObject.getFlag() == 1) {
                            // This local record from the response shadows the field. The field
                            // keeps the intent's copy, and only the order list is taken from the
                            // server data.
                            CashRegister cashRegister = registerResponseObject.getData();
                            List<OrderRegister> orderRegisters = cashRegister.getAccount_order_list();
                            showOrders(orderRegisters);
                        } else {
                            // A flag other than 1 shows the server's message as a toast and leaves
                            // the list without an adapter.
                            showToast3(registerResponseObject.getMsg());
                        }
                    }
                });
    }
}
