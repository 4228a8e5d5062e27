/*
 * Shows one withdrawal record passed in the intent under CASH_REGISTER. It first fills the summary
 * fields from that object, then fetches the record's related order list from the server into a
 * RecyclerView. onCreate must bind the views before bindData, and must read the extra before both
 * bindData and loadAccountInfo, because both dereference cashRegister. A loading dialog from
 * BaseActivity covers the request and is dismissed on both success and error.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.OrderRegisterAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.CashRegister;
import com.beltetec.zhangxunbao.company.bean.OrderRegister;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashRegisterInfoActivity extends BaseActivity {

    private TextView amountText;
    private TextView accountNumberText;
    private TextView openBankText;
    private TextView addTimeText;
    private TextView statusText;
    private TextView userMoneyText;
    private TextView descText;
    private RecyclerView orderRecyclerView;

    /**
     * Set once from the intent in onCreate; it must be non-null for bindData and loadAccountInfo.
     */
    private CashRegister cashRegister;
    private String currencySymbol = "¥";

    /**
     * Builds a new adapter on every call with its status display turned off, replacing any adapter
     * set earlier.
     */
    private void showOrderList(List<OrderRegister> orderList) {
        OrderRegisterAdapter adapter = new OrderRegisterAdapter(this);
        adapter.setShowStatus(false);
        adapter.setOrders(orderList);
        orderRecyclerView.setAdapter(adapter);
    }

    private void bindData() {
        // Amounts are shown as received with the currency symbol in front, e.g. "100.00" becomes
        // "¥100.00".
        amountText.setText(currencySymbol + cashRegister.getAmount());
        // Only numbers longer than four characters are masked to their last four, e.g.
        // "6222021234" (length 10) gives substring(6) = "1234" after the prefix; for shorter
        // numbers the field is left as laid out.
        if (cashRegister.getAccount_number().length() > 4) {
            String number = "尾号" + cashRegister.getAccount_number().substring(cashRegister.getAccount_number().length() - 4);
            accountNumberText.setText(number);
        }
        openBankText.setText(cashRegister.getOpen_bank_name());
        addTimeText.setText(cashRegister.getAdd_time());
        // Maps server codes "0" to "3" to status labels; any other code leaves the label as laid
        // out. is_paid must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (cashRegister.getIs_paid()) {
            case "0":
                statusText.setText("待审核");
                break;
            case "1":
                statusText.setText("审核通过");
                break;
            case "2":
                statusText.setText("提现成功");
                break;
            case "3":
                statusText.setText("审核不通过");
                break;
        }
        userMoneyText.setText(currencySymbol + cashRegister.getUser_money());
        descText.setText(cashRegister.getAdmin_note());
    }

    private void initViews() {
        amountText = (TextView) findViewById(R.id.cash_amount);
        accountNumberText = (TextView) findViewById(R.id.account_number);
        openBankText = (TextView) findViewById(R.id.open_bank);
        addTimeText = (TextView) findViewById(R.id.add_time);
        statusText = (TextView) findViewById(R.id.status);
        userMoneyText = (TextView) findViewById(R.id.user_money);
        descText = (TextView) findViewById(R.id.desc);

        orderRecyclerView = (RecyclerView) findViewById(R.id.cash_order_rv);
        // A layout manager must be in place before the RecyclerView can lay out the adapter
        // attached later in showOrderList.
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadAccountInfo() {
        showLoading("加载中...");
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", userInfo.getId());
        map.put("user_pass", userInfo.getUser_pass());
        // Only the id of the passed record is sent; the response supplies the order list, and the
        // summary fields already shown are not refreshed from it.
        map.put("id", cashRegister.getId());
        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=Api&a=app_get_account_info", map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // TypeToken keeps the generic argument, so Gson can build a ResponseObject whose
                // data is a CashRegister.
                Type type = new TypeToken<ResponseObject<CashRegister>>() {}.getType();
                ResponseObject<CashRegister> responseObject
                        = JsonUtil.getInstance().fromJson(response, type);
                // Flag 1 means success; otherwise the server's message is shown as a toast and no
                // adapter is set, so the list shows nothing.
                if (responseObject.getFlag() == 1) {
                    List<OrderRegister> orderList = responseObject.getData().getAccount_order_list();
                    showOrderList(orderList);
                } else {
                    showToast2(responseObject.getMsg());
                }
            }

            @Override
            public void onError(String errorInfo) {
                dismissLoading();
                showToast2(errorInfo);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_cash_register);
        initToolbar("提现详情");
        initViews();
        // Read after initViews but before bindData and loadAccountInfo, which both use it.
        cashRegister = (CashRegister) getIntent().getSerializableExtra("CASH_REGISTER");
        bindData();
        loadAccountInfo();
    }
}
