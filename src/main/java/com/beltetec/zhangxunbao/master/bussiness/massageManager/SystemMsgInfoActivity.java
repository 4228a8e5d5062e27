/*
 * Detail screen that shows the title and content of one SystemMessage passed in the launching
 * intent.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.SystemMessage;

/**
 * 系统通知详情
 */

public class SystemMsgInfoActivity extends BaseActivity2 {
    private SystemMessage message;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_info3);
        // Requires a Serializable SystemMessage under MSG_CONTENT; without it, message is null and
        // getTitle below throws NullPointerException.
        message = (SystemMessage) getIntent().getSerializableExtra("MSG_CONTENT");
        initToolbar("系统消息");
        TextView title = (TextView) findViewById(R.id.msg_title_tv);
        title.setText(message.getTitle());
        TextView content = (TextView) findViewById(R.id.msg_content_tv);
        content.setText(message.getContent());
    }
}
