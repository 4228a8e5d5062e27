/*
 * Shows the signed-in user's saved bank cards in a list. The user can add a card through a
 * separate screen, delete one after confirming, or pick one to send back to the calling screen.
 * The activity acts as the view: it builds a presenter over a network model, asks it to load, and
 * parses the raw JSON it gets back in showBankCards or onDeleteResult. A delete first stores the
 * card in selectedCard, so the later asynchronous delete result knows which row to drop from the
 * adapter.
 */
package com.beltetec.zhangxunbao.company.bussiness.bankCard;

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
import com.beltetec.zhangxunbao.company.adapter.BankCardAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.BankCard;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bussiness.addBankCard.AddBankCardActivity;
import com.beltetec.zhangxunbao.company.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的银行卡
 */

public class BankCardActivity extends BaseActivity implements BankCardAdapter.OnBankCardClickListener, BankCardView {

    /**
     * Placeholder image shown when there are no cards to list or the load response reports a
     * failure.
     */
    private ImageView emptyView;
    private BankCardPresenter presenter;
    private BankCardAdapter adapter;
    /**
     * Card last chosen for deletion; onDeleteResult removes this card from the adapter once the
     * server confirms.
     */
    private BankCard selectedCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        initToolbar("对公账户");
        // The menu supplies the add action that the listener below handles.
        getToolbar().inflateMenu(R.menu.add_bank_card);
        getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.add_bank_card) {
                    // Request code 110 must match the check in onActivityResult, which reloads the
                    // list only for this request.
                    startActivityForResult(new Intent(BankCardActivity.this, AddBankCardActivity.class), 110);
                }
                // Returns false, reporting the click as not consumed, even after starting the add
                // screen.
                return false;
            }
        });

        emptyView = findViewById(R.id.empty_view);

        RecyclerView recyclerView = findViewById(R.id.my_bankcard_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no cards until showBankCards fills the list. The "cash" extra from the
        // launching intent is passed to the adapter as a flag and defaults to false.
        adapter = new BankCardAdapter(this, null, getIntent().getBooleanExtra("cash", false));
        adapter.setOnCardClickListener(this);
        recyclerView.setAdapter(adapter);

        // The presenter registers itself as the model's callback, so network results come back
        // through it to this view.
        presenter = new BankCardPresenterImpl(new BankCardModelImpl(), this);
        // Loading starts at once, and the spinner stays up until the model answers.
        presenter.loadCards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // Reloads only when the add screen reports that a card was actually added.
            if (data.getBooleanExtra("ADD BANKCARD", false)) {
                presenter.loadCards();
            }
        }
    }

    @Override
    public void onCardSelected(BankCard card) {
        Intent intent = new Intent();
        // The whole BankCard goes back under the key "BANK CASH", so the caller must read it with
        // that key.
        intent.putExtra("BANK CASH", card);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCardDeleted(final BankCard card) {
        selectedCard = card;

        final ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.Dialog);
        confirmDialog.setTitleText("确定要删除这张银行卡吗");
        confirmDialog.setContentText("银行卡删除后将无法恢复，需要重新添加");
        confirmDialog.setPositiveButton("确认", new ConfirmDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Deletes by the id of the card captured when the dialog was built; the negative
                // button runs no action.
                presenter.deleteCard(card.getId());
            }
        });
        confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {

            }
        });
        confirmDialog.show();

        setDialogWidth(confirmDialog);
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
        // Load failures are shown through the base class's showWaiting message.
        showWaiting(msg);
    }

    @Override
    public void showDeleting() {
        showLoading("删除中...");
    }

    @Override
    public void showBankCards(String result) {
        // The anonymous TypeToken subclass keeps the generic type ResponseObject<List<BankCard>>
        // at runtime, so each entry is parsed as a BankCard.
        Type type = new TypeToken<ResponseObject<List<BankCard>>>() {
        }.getType();
        ResponseObject<List<BankCard>> responseObject = JsonUtil.getInstance().fromJson(result, type);

        // Flag 1 means success; any other flag shows the empty view with no message. Example: flag
        // 1 with data [] shows the no-card message and the empty view, while flag 1 with two cards
        // fills the adapter and hides the empty view.
        if (responseObject.getFlag() == 1) {
            List<BankCard> cards = responseObject.getData();
            if (!cards.isEmpty()) {
                adapter.setCards(cards);
                emptyView.setVisibility(View.GONE);
            } else {
                showWaiting("没有银行卡");
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDeleting() {
        dismissLoading();
    }

    @Override
    public void showDeleteToast(String msg) {
        showWaiting(msg);
    }

    @Override
    public void onDeleteResult(String result) {
        // Parsed with the raw ResponseObject class because only the flag and message are read
        // here.
        ResponseObject<List<BankCard>> responseObject = JsonUtil.getInstance().fromJson(result, ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            // Removes the card remembered in onCardDeleted instead of reloading the whole list.
            adapter.removeCard(selectedCard);
        } else {
            showWaiting(responseObject.getMsg());
        }
    }
}
