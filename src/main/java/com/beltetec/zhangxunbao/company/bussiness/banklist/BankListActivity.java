/*
 * Lets the user pick an account's bank from a list supplied by the server and returns the choice
 * to the calling screen. It builds a presenter over a network model, starts loading at once, and
 * parses the raw JSON handed back in showBanks to fill the adapter. Tapping a bank ends the
 * activity with that bank's name and id as the result.
 */
package com.beltetec.zhangxunbao.company.bussiness.banklist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.BankAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.Bank;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

/*
* 选择开户行的银行
* */
public class BankListActivity extends BaseActivity implements BankAdapter.OnBankClickListener, BankListView {

    private BankAdapter adapter;
    private BankListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        initToolbar("选择所属开户行");

        RecyclerView recyclerView = findViewById(R.id.bank_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter stays empty until showBanks supplies data.
        adapter = new BankAdapter(this, null);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        presenter = new BankListPresenterImpl(new BankListModelImpl(), this);
        presenter.loadBanks();
    }

    @Override
    public void onBankSelected(String bankName, String bankId) {
        Intent intent = new Intent();
        // Callers read the result under the keys "bank" and "bank id".
        intent.putExtra("bank", bankName);
        intent.putExtra("bank id", bankId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        // Load failures go through showToast2, while parse outcomes in showBanks use showWaiting.
        showToast2(msg);
    }

    @Override
    public void showBanks(String result) {
        // TypeToken keeps the generic element type, so each entry is parsed as a Bank.
        Type type = new TypeToken<ResponseObject<List<Bank>>>() {
        }.getType();
        ResponseObject<List<Bank>> responseObject = JsonUtil.getInstance().fromJson(result, type);
        // Flag 1 with an empty list shows the no-bank message. Any other flag is reported as a
        // network error, even though the request itself got a reply.
        if (responseObject.getFlag() == 1) {
            List<Bank> banks = responseObject.getData();
            if (!banks.isEmpty()) {
                adapter.setBanks(banks);
            } else {
                showWaiting("没有银行");
            }
        } else {
            showWaiting("网络错误");
        }
    }
}
