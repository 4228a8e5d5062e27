/*
 * Lists the banks returned by the server and returns the one the user taps to the screen that
 * started it. onCreate wires a BankListPresenterImpl to a BankListModelImpl and starts the load.
 * The presenter then calls showLoading and hideLoading, followed by either showBanks with the JSON
 * reply or showError.
 */
package com.beltetec.zhangxunbao.master.bussiness.banklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.adapter.BankAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.Bank;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;

import java.lang.reflect.Type;
import java.util.List;

public class BankListActivity extends BaseActivity2 implements BankAdapter.OnBankSelectedListener, BankListView {
    private BankAdapter adapter;
    private BankListPresenter presenter;

    /**
     * Sends back both the name ("bank") and the id ("bank id") with RESULT_OK, then finishes;
     * callers must read the same extra keys.
     */
    @Override
    public void onBankSelected(String bankName, String id) {
        Intent intent = new Intent();
        intent.putExtra("bank", bankName);
        intent.putExtra("bank id", id);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void showLoading() {
        showProgress("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Parses the reply as a ResponseObject of Bank list; only flag 1 with a non-empty list fills
     * the adapter, while an empty list or any other flag shows a message and leaves the adapter as
     * it was.
     */
    @Override
    public void showBanks(String banks) {
        Type type = new TypeToken<ResponseObject<List<Bank>>>(){}.getType();
        ResponseObject<List<Bank>> response = (ResponseObject<List<Bank>>) GsonHelper.getInstance().fromJson(banks, type);
        if (response.getFlag() == 1) {
            List<Bank> bankList = response.getData();
            if (bankList.isEmpty()) {
                showLoading("没有银行");
            } else {
                adapter.setBanks(bankList);
            }
        } else {
            showLoading("网络错误");
        }
    }

    @Override
    public void showError(String error) {
        showLoading(error);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank3);
        initToolbar("选择所属开户行");
        RecyclerView rv = (RecyclerView) findViewById(R.id.bank_recycleview);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no banks until showBanks supplies them.
        adapter = new BankAdapter(this,null);
        adapter.setOnBankSelectedListener(this);
        rv.setAdapter(adapter);
        presenter = new BankListPresenterImpl(new BankListModelImpl(), this);
        presenter.loadBanks();
    }
}
