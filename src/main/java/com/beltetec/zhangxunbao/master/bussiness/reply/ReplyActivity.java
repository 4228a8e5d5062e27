/*
 * Lets the user type a reply to a comment and send it through a presenter that calls the server.
 * onCreate reads the target id and name from the launching intent, builds a ReplyPresenterImpl
 * around a new ReplyModelImpl and this activity, then wires the views. The presenter later calls
 * back into the ReplyView methods here. A successful reply returns RESULT_OK with a boolean extra
 * and closes the screen.
 */
package com.beltetec.zhangxunbao.master.bussiness.reply;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

public class ReplyActivity extends BaseActivity2 implements ReplyView {
    private TextView replyNameView;
    private EditText contentEdit;
    private Button submitButton;

    private ReplyPresenter presenter;

    /**
     * Both come from intent extras in onCreate; replyId is sent to the server, while replyName
     * only labels the screen.
     */
    private String replyName, replyId;

    private void initViews() {
        replyNameView = (TextView) findViewById(R.id.reply_name);
        contentEdit = (EditText) findViewById(R.id.reply_content_edit);
        submitButton = (Button) findViewById(R.id.reply_submit_btn);

        // If the "REPLY NAME" extra is missing, replyName is null and string concatenation renders
        // the label as "null:".
        replyNameView.setText(replyName + ":");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = contentEdit.getText().toString();
        // Blank input never reaches the presenter; the user gets a prompt asking for reply content
        // instead.
        if (!StringUtils2.isNotEmpty(content)) {
            showLoading("请输入回复内容");
        }
        else {
            presenter.submitReply(replyId, content);
        }
    }

    @Override
    public void showMessage(String msg) {
        showLoading(msg);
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
    public void onReplyResult(String response) {
        ResponseObject responseObject = GsonHelper.getInstance().fromJson(response, ResponseObject.class);
        // Flag 1 means the server accepted the reply; any other flag shows the server's msg and
        // keeps the screen open.
        if (responseObject.getFlag() == 1) {
            showToast3("回复成功");
            Intent intent = new Intent();
            intent.putExtra("IS REPLY", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        else {
            showLoading(responseObject.getMsg());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply3);

        initToolbar("回复评论");

        // Read before initViews, which puts replyName into the label.
        replyId = getIntent().getStringExtra("REPLY ID");
        replyName = getIntent().getStringExtra("REPLY NAME");


        presenter = new ReplyPresenterImpl(new ReplyModelImpl(), this);
        initViews();
    }
}
