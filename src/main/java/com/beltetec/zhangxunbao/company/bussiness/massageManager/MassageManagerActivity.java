/*
 * Message center home screen with three entries (order, comment and system), each showing an
 * unread-count badge. Tapping an entry opens the matching list screen for a result. Badges are
 * first drawn from counts cached by UserSpManager. showMessageCount parses a fresh count reply,
 * saves it to that cache and redraws the badges. When a list screen returns RESULT_OK with "need
 * refresh" set, the presenter's refresh runs and the same result is passed back to this screen's
 * own caller.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.UnReadCount;
import com.beltetec.zhangxunbao.company.bussiness.main.message.MessagePresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.message.MessageRefreshable;
import com.beltetec.zhangxunbao.company.bussiness.main.message.MessageRepository;
import com.beltetec.zhangxunbao.company.bussiness.main.message.MessageView;
import com.beltetec.zhangxunbao.company.ui.QQBezierView;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.lang.reflect.Type;

/**
 * 消息中心首页
 */

public class MassageManagerActivity extends BaseActivity implements View.OnClickListener, MessageView {

    private LinearLayout orderLayout, commentLayout, systemLayout;
    private QQBezierView orderBadge, commentBadge, systemBadge;
    /**
     * Counts parsed in updateBadges; each badge is visible only while its count is above 0.
     */
    private int orderCount, commentCount, systemCount;
    /**
     * This type comes from the main.message package, not this package's MessagePresenter, and only
     * its refresh is called here.
     */
    private MessageRefreshable presenter;

    /**
     * The counts arrive as strings and go through Integer.parseInt, so a null or non-numeric value
     * throws NumberFormatException.
     */
    private void updateBadges(UnReadCount unReadCount) {
        orderCount = Integer.parseInt(unReadCount.getOrder());
        commentCount = Integer.parseInt(unReadCount.getComment());
        systemCount = Integer.parseInt(unReadCount.getSystem());

        // Example: an order count of "3" shows the badge with the text 3; "0" or a negative value
        // sets it to GONE, so it takes no space.
        if (orderCount > 0) {
            orderBadge.setVisibility(View.VISIBLE);
            orderBadge.setText(orderCount + "");
        } else {
            orderBadge.setVisibility(View.GONE);
        }

        if (commentCount > 0) {
            commentBadge.setVisibility(View.VISIBLE);
            commentBadge.setText(commentCount + "");
        } else {
            commentBadge.setVisibility(View.GONE);
        }

        if (systemCount > 0) {
            systemBadge.setVisibility(View.VISIBLE);
            systemBadge.setText(systemCount + "");
        } else {
            systemBadge.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        orderLayout = (LinearLayout) findViewById(R.id.order_message_ll);
        commentLayout = (LinearLayout) findViewById(R.id.comment_message_ll);
        systemLayout = (LinearLayout) findViewById(R.id.system_message_ll);

        orderBadge = (QQBezierView) findViewById(R.id.order_message_count);
        commentBadge = (QQBezierView) findViewById(R.id.comment_message_count);
        systemBadge = (QQBezierView) findViewById(R.id.system_message_count);
    }

    private void bindListeners() {
        orderLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        systemLayout.setOnClickListener(this);
    }

    @Override
    public void showMessageCount(String response) {
        // The TypeToken keeps UnReadCount as the parsed type of the data field.
        Type type = new com.google.gson.reflect.TypeToken<ResponseObject<UnReadCount>>() {
        }.getType();
        ResponseObject<UnReadCount> unReadCountResponseObject = JsonUtil.getInstance().fromJson(response, type);
        // On flag 1 the counts are cached before they are drawn, so the next onCreate starts from
        // them. Any other flag shows the server's msg text instead.
        if (unReadCountResponseObject.getFlag() == 1) {
            UnReadCount unReadCount = unReadCountResponseObject.getData();
            UserSpManager.getInstance().saveUnReadCount(unReadCount);
            updateBadges(unReadCount);
        } else {
            showWaiting(unReadCountResponseObject.getMsg());
        }
    }

    @Override
    public void showMessageError(String response) {
        showWaiting(response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three list screens use request code 1212, so this check does not tell them apart.
        // The refresh runs only when the child set "need refresh" to true.
        if (requestCode == 1212 &&
                resultCode == RESULT_OK &&
                data.getBooleanExtra("need refresh", false)) {
            presenter.refresh();
            // Passing data on as this screen's own result tells its caller that something was
            // marked read as well.
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Each entry layout id maps to its list screen, and every screen is started with the same
        // request code.
        switch (v.getId()) {
            case R.id.order_message_ll:
                startActivityForResult(new Intent(this, OrderMessageActivity.class),
                        1212);
                break;
            case R.id.comment_message_ll:
                startActivityForResult(new Intent(this, CommentMessageActivity.class),
                        1212);
                break;
            case R.id.system_message_ll:
                startActivityForResult(new Intent(this, SystemMessageActivity.class),
                        1212);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage_manager);
        initToolbar("消息中心");
        initViews();
        bindListeners();

        // The presenter is built with a MessageRepository and this screen as the view; refresh is
        // called on it only from onActivityResult.
        presenter = new MessagePresenter(new MessageRepository(), this);
        // Reading the cached counts lets the badges render without waiting for a network reply.
        UnReadCount unReadCount = UserSpManager.getInstance().getUnReadCount();
        updateBadges(unReadCount);
    }
}
