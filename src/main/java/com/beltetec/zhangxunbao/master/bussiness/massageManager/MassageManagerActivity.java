/*
 * Message center screen with four entry rows, each of which opens a message list for result with
 * request code 1212. Unread badges for order, comment and system messages start from the counts
 * cached in UserPrefs. When showError5 receives a successful count response, it caches the counts
 * again and redraws the badges. When a child list returns OK with "need refresh", the screen calls
 * refresh on its MessagePresenter and passes the same result on to its own caller.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UnReadCount;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.QQBezierView;

import java.lang.reflect.Type;

public class MassageManagerActivity extends BaseActivity2 implements View.OnClickListener,
        com.beltetec.zhangxunbao.master.bussiness.main.c.MessageView {

    private LinearLayout orderMessageLayout;
    private LinearLayout commentMessageLayout;
    private LinearLayout systemMessageLayout;
    private LinearLayout yanbaoMessageLayout;
    private QQBezierView orderMessageCount;
    private QQBezierView commentMessageCount;
    private QQBezierView systemMessageCount;
    private QQBezierView yanbaoMessageCount;

    /**
     * Presenter created in onCreate and held only through its refresh method, which is called
     * after a child list reports changes.
     */
    private com.beltetec.zhangxunbao.master.bussiness.main.c.MessageRefreshable messageRefreshable;

    /**
     * Last parsed unread counts per category; a value of 0 or below hides that category's badge.
     */
    private int orderCount;
    private int systemCount;
    private int commentCount;

    /**
     * Each count arrives as a string and goes through Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text. Example: an order count of "3" shows
     * badge text 3, while "0" hides the badge.
     */
    private void updateUnreadCounts(UnReadCount unReadCount) {
        orderCount = Integer.parseInt(unReadCount.getOrder());
        commentCount = Integer.parseInt(unReadCount.getComment());
        systemCount = Integer.parseInt(unReadCount.getSystem());
        if(orderCount > 0) {
            orderMessageCount.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int into the badge text.
            orderMessageCount.setText("" + orderCount);
        } else {
            orderMessageCount.setVisibility(View.GONE);
        }
        if(commentCount > 0) {
            commentMessageCount.setVisibility(View.VISIBLE);
            commentMessageCount.setText("" + commentCount);
        } else {
            commentMessageCount.setVisibility(View.GONE);
        }
        if(systemCount > 0) {
            systemMessageCount.setVisibility(View.VISIBLE);
            systemMessageCount.setText("" + systemCount);
        } else {
            systemMessageCount.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        yanbaoMessageLayout = (LinearLayout) findViewById(R.id.order_yanbao_ll);
        orderMessageLayout = (LinearLayout) findViewById(R.id.order_message_ll);
        commentMessageLayout = (LinearLayout) findViewById(R.id.comment_message_ll);
        systemMessageLayout = (LinearLayout) findViewById(R.id.system_message_ll);
        yanbaoMessageCount = (QQBezierView) findViewById(R.id.yanbao_message_count);
        orderMessageCount = (QQBezierView) findViewById(R.id.order_message_count);
        commentMessageCount = (QQBezierView) findViewById(R.id.comment_message_count);
        systemMessageCount = (QQBezierView) findViewById(R.id.system_message_count);
    }

    private void initListeners() {
        yanbaoMessageLayout.setOnClickListener(this);
        orderMessageLayout.setOnClickListener(this);
        commentMessageLayout.setOnClickListener(this);
        systemMessageLayout.setOnClickListener(this);
    }


    /**
     * This callback only shows the raw string in a toast; the badges change through showError5.
     */
    @Override
    public void showMessageCount(String data) {
        showToast3(data);
    }

    /**
     * Receives the unread-count JSON. Flag 1 stores the counts in UserPrefs before redrawing the
     * badges, and any other flag shows the server message in a toast.
     */
    @Override
    public void showError5(String message) {
        Type type = new TypeToken<ResponseObject<UnReadCount>>() {
        }.getType();
        ResponseObject<UnReadCount> responseObject = GsonHelper.getInstance().fromJson(message, type);
        if (responseObject.getFlag() == 1) {
            UnReadCount unReadCount = responseObject.getData();
            UserPrefs.getInstance().saveUnreadCount(unReadCount);
            updateUnreadCounts(unReadCount);
        } else {
            showToast3(responseObject.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request code 1212 are handled, and in that case data must be
        // non-null because getBooleanExtra is called on it.
        if (requestCode == 1212 && resultCode == RESULT_OK) {
            boolean needRefresh = data.getBooleanExtra("need refresh", false);
            if (needRefresh) {
                messageRefreshable.refresh();
                // Forwarding data unchanged lets the screen that opened the message center see the
                // same need-refresh flag.
                setResult(RESULT_OK, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every row starts its screen with the same request code, so onActivityResult cannot tell
        // which list returned and treats them all alike.
        switch (v.getId()) {
            case R.id.order_message_ll:
                Intent orderMessageIntent = new Intent(MassageManagerActivity.this, OrderMessageActivity.class);
                startActivityForResult(orderMessageIntent, 1212);
                break;
            case R.id.comment_message_ll:
                Intent commentMessageIntent = new Intent(MassageManagerActivity.this, CommentMessageActivity.class);
                startActivityForResult(commentMessageIntent, 1212);
                break;
            case R.id.system_message_ll:
                Intent systemMessageIntent = new Intent(MassageManagerActivity.this, SystemMessageActivity.class);
                startActivityForResult(systemMessageIntent, 1212);
                break;
            case R.id.order_yanbao_ll:
                Intent yanbaoMessageIntent = new Intent(MassageManagerActivity.this, YanBaoMessageActivity.class);
                startActivityForResult(yanbaoMessageIntent, 1212);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage_manager3);
        initToolbar("消息中心");
        initViews();
        initListeners();
        messageRefreshable = new com.beltetec.zhangxunbao.master.bussiness.main.c.MessagePresenter(
                new com.beltetec.zhangxunbao.master.bussiness.main.c.MessageModel(), this);
        // Badges are first drawn from the counts that earlier showError5 calls saved in UserPrefs.
        updateUnreadCounts(UserPrefs.getInstance().loadUnreadCount());
    }
}
