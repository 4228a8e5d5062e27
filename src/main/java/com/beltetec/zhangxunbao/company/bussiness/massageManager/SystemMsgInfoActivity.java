/*
 * Detail screen for one system message. It reads the SystemMessage passed as the serializable
 * "MSG_CONTENT" extra and shows its title and content in two text views.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.SystemMessage;

/**
 * 系统消息详情活动类
 */

public class SystemMsgInfoActivity extends BaseActivity {

    private SystemMessage message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_info);
        // The starting intent must carry a SystemMessage under "MSG_CONTENT". Otherwise message is
        // null and the setText calls below throw NullPointerException.
        message = (SystemMessage) getIntent().getSerializableExtra("MSG_CONTENT");
        initToolbar("系统消息");
        TextView msgTitle = (TextView) findViewById(R.id.msg_title_tv);
        TextView msgContent = (TextView) findViewById(R.id.msg_content_tv);
        msgTitle.setText(message.getTitle());
        msgContent.setText(message.getContent());
    }
}
