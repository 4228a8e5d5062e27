/*
 * Screen for adding a bank card. The user fills in the holder name, account number, opening bank
 * and mobile, picks the bank from BankListActivity, and submits. submitForm checks the fields in
 * order and hands them to a BankCardPresenter, which shows progress, calls BankCardModelImpl and
 * reports back through the BankCardView methods here. On a server flag of 1 the screen finishes
 * with RESULT_OK and a true "ADD BANKCARD" extra; otherwise the server's message is shown.
 */
package com.beltetec.zhangxunbao.master.bussiness.addBankCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bussiness.banklist.BankListActivity;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.ui.MyTextEditor;

public class AddBankCardActivity extends BaseActivity2 implements BankCardView {

    private MyTextEditor nameEditor;
    private MyTextEditor accountEditor;
    private TextView bankNameText;
    private LinearLayout bankLayout;
    private MyTextEditor openBankEditor;
    private MyTextEditor mobileEditor;
    private Button addButton;
    /**
     * Set only from the bank picker's result, together with the bank name text, and sent as the
     * bank id in the request.
     */
    private String bankId;
    /**
     * Created at the end of onCreate; the screen reaches it only from click handlers.
     */
    private BankCardPresenter presenter;

    private void initViews() {
        nameEditor = (MyTextEditor) findViewById(R.id.add_bank_card_name);
        accountEditor = (MyTextEditor) findViewById(R.id.add_bank_card_account);
        bankNameText = (TextView) findViewById(R.id.add_bank_card_bank);
        bankLayout = (LinearLayout) findViewById(R.id.add_bank_card_bank_ll);
        openBankEditor = (MyTextEditor) findViewById(R.id.add_bank_card_open_bank);
        mobileEditor = (MyTextEditor) findViewById(R.id.add_bank_card_mobile);
        addButton = (Button) findViewById(R.id.add_bank_card_add);
        // Tapping the bank row opens the picker, so the bank is chosen rather than typed.
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBankList();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
    }

    private void submitForm() {
        String name = nameEditor.getText().toString();
        String account = accountEditor.getText().toString();
        String bank = bankNameText.getText().toString();
        String openBank = openBankEditor.getText().toString();
        String mobile = mobileEditor.getText().toString();
        // Only the first failing check shows its message; the mobile must pass isMobile rather
        // than just be non-empty.
        if(!StringUtils2.isNotEmpty(name)){
            showToast3("请输入开户人姓名");
        } else if(!StringUtils2.isNotEmpty(account)){
            showToast3("请输入银行账号");
        } else if(!StringUtils2.isNotEmpty(bank)){
            showToast3("请选择所属银行");
        } else if(!StringUtils2.isNotEmpty(openBank)){
            showToast3("请输入开户行名称");
        } else if(!StringUtils2.isMobile(mobile)){
            showToast3("请输入手机号");
        } else {
            presenter.addBankCard(name, account, bankId, openBank, mobile);
        }
    }

    private void openBankList() {
        Intent i = new Intent(this, BankListActivity.class);
        // onActivityResult matches request code 1 to read the picked bank.
        startActivityForResult(i, 1);
    }

    @Override
    public void showError(String message) {
        showToast3(message);
    }

    @Override
    public void showLoading() {
        showProgress("正在添加...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onAddResult(String result) {
        // The reply is parsed as a ResponseObject, and flag 1 means the card was added.
        ResponseObject object = GsonHelper.getInstance().fromJson(result, ResponseObject.class);
        if(object.getFlag() == 1){
            Intent i = new Intent();
            i.putExtra("ADD BANKCARD", true);
            setResult(RESULT_OK, i);
            finish();
        } else {
            // Failure text goes to the base class's showLoading(String) overload, the same call
            // the staff screen uses for its messages.
            showLoading(object.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is read; backing out leaves the earlier choice
        // unchanged.
        if(requestCode == 1 && resultCode == RESULT_OK){
            bankNameText.setText(data.getStringExtra("bank"));
            bankId = data.getStringExtra("bank id");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card3);
        initToolbar("添加银行卡");
        initViews();
        // The presenter registers itself as the model's callback by casting, so the model here
        // must be a BankCardModelImpl.
        presenter = new BankCardPresenterImpl(new BankCardModelImpl(), this);
    }

}
