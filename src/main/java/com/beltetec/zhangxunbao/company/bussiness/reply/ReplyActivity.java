/*
 * Lets the user type a reply to a comment and send it, using a view, presenter and model that each
 * do one part of the job. The presenter and model are built in onCreate, after the comment id and
 * the replier name are read from the starting intent. A tap on submit checks the text and passes
 * it to the presenter. The server's JSON answer comes back through showReplyResult. On success the
 * screen closes and returns a result flag to its caller.
 */
package com.beltetec.zhangxunbao.company.bussiness.reply;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

public class ReplyActivity extends BaseActivity implements ReplyView {

    private TextView nameView;

    private EditText contentInput;

    private Button submitButton;

    private String replyName;

    private String replyId;

    private ReplyPresenter presenter;

    private void initViews() {
        nameView = (TextView) findViewById(R.id.reply_name);
        contentInput = (EditText) findViewById(R.id.reply_content_edit);
        submitButton = (Button) findViewById(R.id.reply_submit_btn);
        // The label uses replyName, so initViews must run after onCreate has read it from the
        // intent.
        nameView.setText(replyName + ":");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = contentInput.getText().toString();
        // Empty content is stopped here with a toast, so the presenter and the network are never
        // reached.
        if (!StringUtils2.isNotEmpty(content)) {
            showToast2("请输入回复内容");
            return;
        }
        presenter.submit(replyId, content);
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
    public void showError(String errorMsg) {
        showWaiting(errorMsg);
    }

    @Override
    public void showReplyResult(String resultJson) {
        ResponseObject<String> responseObject = JsonUtil.getInstance().fromJson(resultJson, ResponseObject.class);
        // A flag of 1 means the server accepted the reply; any other value shows the server's msg
        // text instead.
        if (responseObject.getFlag() == 1) {
            showToast2("回复成功");
            Intent data = new Intent();
            // The caller gets RESULT_OK with this extra set to true, so it can tell that a reply
            // was posted and refresh its view.
            data.putExtra("IS REPLY", true);
            setResult(RESULT_OK, data);
            finish();
        } else {
            showWaiting(responseObject.getMsg());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        initToolbar("回复评论");
        // These keys must match the ones the starting screen used when it put the extras in.
        replyId = getIntent().getStringExtra("REPLY ID");
        replyName = getIntent().getStringExtra("REPLY NAME");
        // The presenter's constructor registers itself as the model's listener, so no separate
        // wiring step is needed here.
        presenter = new ReplyPresenterImpl(new ReplyModelImpl(), this);
        initViews();
    }
}
