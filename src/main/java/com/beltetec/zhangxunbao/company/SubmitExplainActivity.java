package com.beltetec.zhangxunbao.company;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;

/**
 * 提交说明: what the company certification needs, as AuditingActivity checks it.
 */
public class SubmitExplainActivity extends BaseActivity {

    private static final String EXPLAIN = "<html><body>"
            + "<p>1. 提交审核前请先完善企业信息：公司简介、负责人、所在地区、详细地址、联系电话和头像。</p>"
            + "<p>2. 请填写公司名称、开户人姓名、银行账号、所属银行和开户行名称，并至少选择一项服务项目。</p>"
            + "<p>3. 营业执照和其他证书图片可拍照添加，或从相册选择（每次最多9张）。</p>"
            + "<p>4. 审核中不能再次提交；审核未通过时会显示原因，修改后可重新提交。</p>"
            + "<p>5. 若重新提交审核，原有已审核通过的状态将会变为重新审核。</p>"
            + "</body></html>";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanbao_web);
        initToolbar("提交说明");
        WebView webView = (WebView) findViewById(R.id.submit_explain_web);
        webView.loadDataWithBaseURL(null, EXPLAIN, "text/html", "utf-8", null);
    }
}
