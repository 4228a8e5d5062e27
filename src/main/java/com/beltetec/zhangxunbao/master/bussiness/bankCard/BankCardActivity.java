/*
 * Shows the signed-in user's bank cards in a list. The user can pick a card to hand back to the
 * calling screen, delete a card after confirming, or open the add-card screen. The activity is the
 * view side of a presenter/model pair: onCreate builds the presenter around a BankCardModelImpl
 * and starts the first load. The presenter then calls back into the show/hide methods, and into
 * showBankCards or onDeleteResult with the raw JSON text the model received, so parsing happens
 * here rather than in the presenter.
 */
package com.beltetec.zhangxunbao.master.bussiness.bankCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.adapter.BankCardAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.BankCard;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bussiness.addBankCard.AddBankCardActivity;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;

import java.lang.reflect.Type;
import java.util.List;

public class BankCardActivity extends BaseActivity2 implements BankCardAdapter.OnBankCardActionListener, BankCardView {
    /**
     * Starts with no cards; setCards fills it after a successful load and removeCard drops one
     * card after a successful delete.
     */
    private BankCardAdapter adapter;
    private BankCardPresenter presenter;
    /**
     * Card whose delete is in flight, set in onCardDelete and read in onDeleteResult; only one
     * pending delete is tracked, so a second request overwrites the first.
     */
    private BankCard selectedCard;
    private ImageView emptyView;

    /**
     * Returns the tapped card to the caller under the extra "BANK CASH" with RESULT_OK and closes
     * the screen, so a caller that used startActivityForResult receives it in its own
     * onActivityResult.
     */
    @Override
    public void onCardClick(BankCard bankCard) {
        Intent data = new Intent();
        data.putExtra("BANK CASH", bankCard);
        this.setResult(Activity.RESULT_OK, data);
        this.finish();
    }

    /**
     * The card is remembered before the dialog because the delete reply is parsed without
     * reference to any card; the request is sent only from onConfirm, and cancelling changes
     * nothing.
     */
    @Override
    public void onCardDelete(final BankCard bankCard) {
        selectedCard = bankCard;
        showConfirmDialog("确定要删除这张银行卡吗", "银行卡删除后将无法恢复，需要重新添加", new DialogCallback() {
            @Override
            public void onConfirm() {
                presenter.deleteBankCard(bankCard.getId());
            }

            @Override
            public void onCancel() {

            }
        });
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
    public void showDeleting() {
        showProgress("正在删除...");
    }

    @Override
    public void hideDeleting() {
        dismissProgress();
    }

    /**
     * Parses the reply as a ResponseObject holding a BankCard list. Flag 1 with cards fills the
     * adapter and hides the empty image, and flag 1 with an empty list shows a message plus the
     * empty image. Any other flag only shows the empty image and leaves the adapter's current
     * cards as they were.
     */
    @Override
    public void showBankCards(String cards) {
        Type type = new TypeToken<ResponseObject<List<BankCard>>>(){}.getType();
        ResponseObject<List<BankCard>> response = (ResponseObject<List<BankCard>>) GsonHelper.getInstance().fromJson(cards, type);
        if (response.getFlag() == 1) {
            List<BankCard> bankCards = response.getData();
            if (bankCards.isEmpty()) {
                showLoading("没有银行卡!");
                emptyView.setVisibility(View.VISIBLE);
            } else {
                adapter.setCards(bankCards);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeleteError(String error) {
        showLoading(error);
    }

    @Override
    public void showError(String error) {
        showLoading(error);
    }

    /**
     * Only flag and msg are read, so no generic type is needed; on flag 1 the remembered card is
     * removed locally instead of reloading the list, otherwise the server's msg is shown.
     */
    @Override
    public void onDeleteResult(String result) {
        ResponseObject response = GsonHelper.getInstance().fromJson(result, ResponseObject.class);
        if (response.getFlag() == 1) {
            showMessage3("删除成功");
            adapter.removeCard(selectedCard);
        } else {
            showLoading(response.getMsg());
        }
    }

    /**
     * Code 110 must match the one used when the menu starts the add-card screen; the list reloads
     * only on RESULT_OK with "ADD BANKCARD" true, so backing out sends no request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            boolean added = data.getBooleanExtra("ADD BANKCARD", false);
            if (added) {
                presenter.loadBankCards();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card3);
        initToolbar("我的银行卡");
        // The add action lives in the toolbar's own menu, so its clicks arrive through this
        // listener rather than onOptionsItemSelected.
        getToolbar().inflateMenu(R.menu.add_bank_card);
        getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.add_bank_card) {
                    Intent intent = new Intent(BankCardActivity.this, AddBankCardActivity.class);
                    startActivityForResult(intent, 110);
                }
                return false;
            }
        });
        emptyView = (ImageView) findViewById(R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_bankcard_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with null cards, and the "cash" flag from the launching intent is passed
        // to the adapter unchanged.
        adapter = new BankCardAdapter(this, null, getIntent().getBooleanExtra("cash", false));
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // The presenter constructor registers itself as the model's listener, so it must exist
        // before loadBankCards, which also shows the loading progress.
        presenter = new BankCardPresenterImpl(new BankCardModelImpl(), this);
        presenter.loadBankCards();
    }
}
