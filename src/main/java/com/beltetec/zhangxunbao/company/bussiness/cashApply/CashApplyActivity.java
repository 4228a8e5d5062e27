/*
 * Runs the withdrawal request screen, which shows the user's latest bank card, lists the order
 * incomes that can be withdrawn and totals the selected ones. onCreate sets up the views and then
 * starts three requests: the bank card through the presenter, and the explanation text and the
 * order list directly through HttpClient. The adapter holds the selection, and every change calls
 * updateCashText, which pulls the selected list, syncs the select-all toggle and recomputes
 * selectedTotal. On submit, the amount, card id and comma-joined order ids go through the
 * presenter, and the reply arrives in onSubmitResult.
 */
package com.beltetec.zhangxunbao.company.bussiness.cashApply;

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
import com.beltetec.zhangxunbao.company.adapter.OrderRegisterAdapter2;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.BankCard;
import com.beltetec.zhangxunbao.company.bean.Explain;
import com.beltetec.zhangxunbao.company.bean.OrderRegister;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.bussiness.bankCard.BankCardActivity;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the presenter's view and as the single click listener for the card row, the apply
 * button, the select-all row and the explanation row.
 */
public class CashApplyActivity extends BaseActivity implements View.OnClickListener, CashApplyView {


    private RelativeLayout selectBankCardLayout;
    private ImageView bankCardLogo;
    private TextView bankCardMaster;
    private TextView bankCardInfo;
    private TextView selectBankCardText;
    private LinearLayout selectAllLayout;
    private LinearLayout explainLayout;
    private TextView restMoneyText;
    private RecyclerView supportOrderList;
    private TextView cashMoneyText;
    private Button applyCashButton;

    /**
     * Created in onCreate, before any request that reports back through it.
     */
    private CashApplyPresenter presenter;

    /**
     * Set only by a successful showBankCard; while it is null, onApplyClick refuses to submit.
     */
    private BankCard bankCard;
    private OrderRegisterAdapter2 adapter;

    /**
     * Put into the result intent under "refresh cash" when a submit succeeds.
     */
    private boolean refreshCash = true;

    /**
     * Starts empty and is replaced by the list from a successful loadOrders; it is the basis for
     * the available balance and the select-all count.
     */
    private List<OrderRegister> allOrders = new ArrayList<>();
    /**
     * Reassigned from the adapter in calculateSelectedMoney and rebuilt by the select-all click;
     * getSelectedIds reads whatever it holds at that moment.
     */
    private List<OrderRegister> selectedOrders = new ArrayList<>();
    private String explainText;
    /**
     * The float sum from the last successful selection total; onApplyClick checks it is above zero
     * and submits it.
     */
    private float selectedTotal = 0;


    /**
     * Shows the selection prompt instead of card details when there is no card or its account
     * number is empty.
     */
    private void renderBankCard(BankCard bankCard) {
        if (bankCard==null||!StringUtils2.isNotEmpty(bankCard.getAccount_number())) {
            bankCardLogo.setVisibility(View.GONE);
            bankCardMaster.setVisibility(View.GONE);
            bankCardInfo.setVisibility(View.GONE);
            selectBankCardText.setVisibility(View.VISIBLE);
        } else {
            bankCardLogo.setVisibility(View.VISIBLE);
            bankCardMaster.setVisibility(View.VISIBLE);
            bankCardInfo.setVisibility(View.VISIBLE);
            Glide.with(this).load(bankCard.getBank_logo()).into(bankCardLogo);
            bankCardMaster.setText(bankCard.getAccount_name());

            // Only the last four digits of the account number are shown
            if (bankCard.getAccount_number().length() > 4) {
                // For an account number "12345678", this takes the last four characters and gives
                // the tail "5678". Numbers of four or fewer characters leave the info text as it
                // was.
                String tail = bankCard.getAccount_number().substring(bankCard.getAccount_number().length() -4 );
                String tailText = "(尾号" + tail + ")";
                String infoText = bankCard.getOpen_bank_name() + " " + tailText;
                bankCardInfo.setText(infoText);
            }

            selectBankCardText.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before bindListeners and the loads in onCreate, since those use the fields assigned
     * here.
     */
    private void initViews(){
        selectBankCardLayout = findViewById(R.id.select_bank_card);
        bankCardLogo = findViewById(R.id.bank_card_logo);
        bankCardMaster = findViewById(R.id.bank_card_master);
        bankCardInfo = findViewById(R.id.bank_card_info);
        selectBankCardText = findViewById(R.id.select_bank_card_text);
        selectAllLayout = findViewById(R.id.selected_all_ll);
        explainLayout = findViewById(R.id.explain_img_ll);
        restMoneyText = findViewById(R.id.rest_monry_tv);
        supportOrderList = findViewById(R.id.support_order_rv);
        cashMoneyText = findViewById(R.id.cash_money_tv);
        applyCashButton = findViewById(R.id.apply_cash_btn);

        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(this);
        supportOrderList.setLayoutManager(orderLayoutManager);
        adapter = new OrderRegisterAdapter2(this);
        // The adapter starts with the activity's own empty lists, so nothing is selected until the
        // user picks orders.
        adapter.setOrdersWithSelected(allOrders,selectedOrders);
        // Fires on every selection change made in the list, so the amount label and the select-all
        // state follow each tap.
        adapter.setSelectListener(new OrderRegisterAdapter2.OnSelectionChangedListener() {
            @Override
            public void onClick() {
                updateCashText();
            }
        });

        supportOrderList.setAdapter(adapter);

    }

    /**
     * Displays the selected total, for example "提现金额¥15.50元" for orders of 12.5 and 3.
     */
    private void updateCashText(){
        String selectMoney = calculateSelectedMoney();

        cashMoneyText.setText("提现金额¥" +selectMoney + "元");

    }

    /**
     * Refreshes selectedOrders from the adapter, sets the select-all toggle, and sums each order's
     * user_money string as a float. For example, "12.5" and "3" give 15.5, returned as "15.50".
     * Any amount that fails to parse makes the method return "0.00" immediately.
     */
    private String calculateSelectedMoney (){
        selectedOrders = adapter.getSelectedOrders();

        // The size check stops the toggle from turning on with no orders, where an empty selection
        // would otherwise match an empty list.
        if (selectedOrders.size() == allOrders.size() && allOrders.size()>0) {
            selectAllLayout.setSelected(true);
        } else {
            selectAllLayout.setSelected(false);
        }

        float sum = 0;
        for (OrderRegister orderRegister :selectedOrders) {
            try {
                Float currentValue = Float.valueOf(orderRegister.getUser_money());
                sum += currentValue;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0.00";
            }

        }
        selectedTotal = sum;
        // Uses the device's default locale and serves only for display; the submitted amount is
        // formatted separately with Locale.US.
        return String.format("%.2f",sum);
    }

    /**
     * Joins the order ids in selection order with commas and no trailing comma, so ids "7" and "9"
     * become "7,9", and an empty selection gives "".
     */
    private String getSelectedIds (){
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedOrders.size(); i++) {
            String id = selectedOrders.get(i).getOrder_id();
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append(id);
        }

        return buffer.toString();
    }


    /**
     * Applies the same parsing rule as calculateSelectedMoney to every loaded order, but changes
     * neither the selection nor selectedTotal.
     */
    private String calculateAllMoney(){
        float sum = 0;
        for (OrderRegister orderRegister : allOrders) {
            try {
                Float currentValue = Float.valueOf(orderRegister.getUser_money());
                sum += currentValue;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0.00";
            }

        }

        return String.format("%.2f",sum);
    }


    /**
     * Fetches the withdrawal explanation shown by the explanation row. Only a reply with flag 1
     * stores the text, and a failed request only shows a toast.
     */
    private void loadExplain() {
        String url = "https://app.company.example/index.php?g=portal&m=jdcate&a=tixian";
        Map<String,String> params = new HashMap<>();
        params.put("user_type", "4");
        HttpClient.getInstance().postData(url,params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                showToast2(msg);
            }

            @Override
            public void onSuccess(String response) {
                Type type = new TypeToken<ResponseObject<Explain>>(){}.getType();
                ResponseObject<Explain> explain = (ResponseObject<Explain>) JsonUtil.getInstance().fromJson(response, type);

                if (explain.getFlag() == 1) {
                    explainText = explain.getData().getExplain();
                }

            }
        });


    }


    /**
     * The loading indicator is dismissed in both callbacks, so each path out of the request must
     * keep its hideLoading call.
     */
    private void loadOrders(){
        showLoading("加载中...");
        String url = "https://app.company.example/index.php?g=user&m=center&a=app_index_work_tixians";
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String,String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        HttpClient.getInstance().postData(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                hideLoading();
                showWaiting(msg);
            }

            @Override
            public void onSuccess(String response) {
                Type type = new TypeToken<ResponseObject<List<OrderRegister>>>(){}.getType();
                ResponseObject<List<OrderRegister>> orderResponse = (ResponseObject<List<OrderRegister>>) JsonUtil.getInstance().fromJson(response, type);
                if (orderResponse.getFlag() == 1) {
                    // The adapter is given the new list directly, because this assignment replaces
                    // the list object that initViews passed to it.
                    allOrders = orderResponse.getData();
                    adapter.setOrders(allOrders);
                    String restMoney =  "可用余额" + calculateAllMoney() + "元";

                    restMoneyText.setText(restMoney);
                } else {
                    // On any flag other than 1, the previous list and balance stay on screen.
                    showToast2("没有可提现的订单收入");
                }

                hideLoading();

            }
        });
    }

    private void bindListeners(){

        selectBankCardLayout.setOnClickListener(this);
        applyCashButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        explainLayout.setOnClickListener(this);
    }


    /**
     * 当点击申请提现按钮时
     */
    private void onApplyClick() {
        // The card is checked before the amount, so a user with no card and no selection sees only
        // the card message.
        if (bankCard == null) {
            showWaiting("请绑定提现的银行卡");
            return;
        } else if (selectedTotal <= 0) {
            showWaiting("请选择提现的订单!");
            return;
        }

        // Calling calculateSelectedMoney here refreshes selectedOrders and selectedTotal right
        // before confirmation, so the confirm callback submits exactly what the dialog showed.
        showConfirmDialog("是否确认提交申请？", "提现金额：" + calculateSelectedMoney() + "元", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Locale.US keeps a period as the decimal mark whatever the device language, so
                // 15.5 is always sent as "15.50".
                presenter.submitApply(String.format(Locale.US, "%.2f", selectedTotal), bankCard.getId(),getSelectedIds());
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.apply_cash_btn:
                onApplyClick();
                break;
            // When every order is selected, the click clears the selection; otherwise it copies
            // all orders into a fresh list.
            case R.id.selected_all_ll:
                selectedOrders = new ArrayList<>();
                if (selectAllLayout.isSelected()) {
                    adapter.setSelectedOrders(selectedOrders);
                } else {
                    for (int i = 0; i < allOrders.size(); i++) {
                        selectedOrders.add(allOrders.get(i));
                    }
                    adapter.setSelectedOrders(selectedOrders);
                }
                // updateCashText then re-derives the toggle from the counts. With no orders, for
                // example, the flip to selected is reset to unselected, because allOrders is
                // empty.
                selectAllLayout.setSelected(!selectAllLayout.isSelected());
                updateCashText();
                break;
            case R.id.select_bank_card:
                // The card is not returned as a result; onRestart reloads it when this screen
                // comes back.
                Intent intent = new Intent(this,BankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.explain_img_ll:
                // Shows explainText as loadExplain stored it. Both buttons only close the dialog.
                showConfirmDialog("提现说明", explainText,new ConfirmCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_apply);
        initToolbar("提现申请");

        initViews();
        bindListeners();

        // The model must be a CashApplyModelImpl, because the presenter's constructor casts it in
        // order to register itself as the callback.
        presenter = new CashApplyPresenterImpl(new CashApplyModelImpl(), this);

        // The three loads are started one after another, and each updates its own part of the
        // screen when its reply arrives.
        presenter.loadBankCard();
        loadExplain();
        loadOrders();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reload the bank card, which may have changed on the bank card screen
        presenter.loadBankCard();
    }



    @Override
    public void showSubmitting() {
        showLoading("正在申请提现...");
    }

    /**
     * The presenter calls this after a submit reply or submit failure to close the "正在申请提现..."
     * dialog.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String error) {
        showWaiting(error);
    }

    /**
     * Called at the start of every bank card load, but does nothing.
     */
    @Override
    public void onLoadStart() {

    }

    /**
     * Parsed as a raw ResponseObject, since only the flag and message are used. Flag 1 shows the
     * message, returns RESULT_OK and closes the screen; any other flag shows the message and
     * leaves the form as it is.
     */
    @Override
    public void onSubmitResult(String response) {
        ResponseObject responseObject = JsonUtil.getInstance().fromJson(response,ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            showToast2(responseObject.getMsg());
            Intent intent = new Intent();
            intent.putExtra("refresh cash", refreshCash);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showWaiting(responseObject.getMsg());
        }
    }

    @Override
    public void onBankCardLoading() {

    }

    /**
     * Left empty, so a failed card load shows nothing and keeps any previously loaded card.
     */
    @Override
    public void onBankCardError(String msg) {

    }

    /**
     * A reply with any flag other than 1 leaves both bankCard and the card row unchanged.
     */
    @Override
    public void showBankCard(String response) {
        Type type = new TypeToken<ResponseObject<BankCard>>(){}.getType();
        ResponseObject<BankCard> responseObject = (ResponseObject<BankCard>) JsonUtil.getInstance().fromJson(response,type );
        if (responseObject.getFlag() == 1) {
            bankCard = responseObject.getData();
            renderBankCard(bankCard);
        }
    }
}
