/*
 * Collects a bank account's holder name, account number, bank and opening branch, and sends them
 * through BankCardPresenterImpl. It finishes with RESULT_OK when the server reports success. The
 * bank is picked in BankListActivity, which returns a display name and an id through
 * onActivityResult. The name fills bankText and the id is kept in bankId for the request. The
 * presenter reports back through showLoading, hideLoading, showToast and showAddResult.
 */
package com.beltetec.zhangxunbao.company.bussiness.addBankCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bussiness.banklist.BankListActivity;
import com.beltetec.zhangxunbao.company.ui.MyTextEditor;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

public class AddBankCardActivity extends BaseActivity implements BankCardView {
    private MyTextEditor nameEditor;
    private MyTextEditor accountEditor;
    private TextView bankText;
    private LinearLayout bankLayout;
    private MyTextEditor openBankEditor;
    private Button addButton;

    /**
     * Set only from the BankListActivity result; stays null until a bank is picked.
     */
    private String bankId;
    private BankCardPresenter presenter;

    private void initViews() {
        nameEditor = (MyTextEditor) findViewById(R.id.add_bank_card_name);
        accountEditor = (MyTextEditor) findViewById(R.id.add_bank_card_account);
        bankText = (TextView) findViewById(R.id.add_bank_card_bank);
        bankLayout = (LinearLayout) findViewById(R.id.add_bank_card_bank_ll);
        openBankEditor = (MyTextEditor) findViewById(R.id.add_bank_card_open_bank);
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBank();
            }
        });
        addButton = (Button) findViewById(R.id.add_bank_card_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks the fields in the order holder name, account number, bank, opening branch, and shows
     * a message only for the first empty one, so each tap gives at most one prompt.
     */
    private void submit() {
        String name = nameEditor.getText().toString();
        String account = accountEditor.getText().toString();
        String bank = bankText.getText().toString();
        String openBank = openBankEditor.getText().toString();

        if (!StringUtils2.isNotEmpty(name)) {
            showWaiting("请输入开户人姓名");
        } else if (!StringUtils2.isNotEmpty(account)) {
            showWaiting("请输入银行账号");
        } else if (!StringUtils2.isNotEmpty(bank)) {
            showWaiting("请选择所属银行");
        } else if (!StringUtils2.isNotEmpty(openBank)) {
            showWaiting("请输入开户行名称");
        } else {
            // The parameters are named account and code, but here the first receives the holder
            // name and the second the account number, which the model sends as account_name and
            // account_number; the last argument is a constant mobile string.
            presenter.addBankCard(name, account, bankId, openBank, "13800000000");
        }
    }

    private void selectBank() {
        Intent intent = new Intent(this, BankListActivity.class);
        // Request code 1 is the value onActivityResult matches to accept the bank selection.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showLoading() {
        showLoading("正在添加...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showAddResult(String result) {
        // A flag of 1 means success, and the result intent tells the calling screen so with ADD
        // BANKCARD set to true; any other flag shows the server's msg and keeps the form open.
        ResponseObject responseObject = JsonUtil.getInstance().fromJson(result, ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            Intent intent = new Intent();
            intent.putExtra("ADD BANKCARD", true);
            this.setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showWaiting(responseObject.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current bank as it was; the name and
        // id are read from the extras under the keys bank and bank id.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String bank = data.getStringExtra("bank");
            bankText.setText(bank);
            bankId = data.getStringExtra("bank id");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        initToolbar("添加对公账户");
        initViews();
        // Created after initViews; the presenter's constructor registers it as the model's
        // callback.
        presenter = new BankCardPresenterImpl(new BankCardModelImpl(), this);
    }
}
