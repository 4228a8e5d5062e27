/*
 * Fetches an introduction text for the work item named in the fragment arguments and shows it in a
 * single TextView. initView binds that TextView, and initData posts the work id with the stored
 * user's password and id. The success callback parses the JSON into EnterPriseMessage and writes
 * the introduction field. introView must already be bound when the response arrives. A failed
 * request leaves the text as it was.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.EnterPriseMessage;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class CompanyIntroFragment extends BaseFragment {
    private static String introUrl="http://app.service.example/index.php?g=user&m=bespeak&a=app_work_comm";
    TextView introView;
    private HashMap<String,String> params=new HashMap<>();
    Gson gson=new Gson();
    @Override
    protected void initData() {
        User user= UserManager.getInstance(getActivity()).getUser();
        params.clear();
        // Throws if the fragment was created without an arguments bundle; the "workId" argument is
        // sent as work_id.
        params.put("work_id",this.getArguments().getString("workId"));
        params.put("user_pass",user.getUser_pass());
        params.put("user_id_app",user.getId());
        HttpUtils.post3(introUrl, params, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                EnterPriseMessage enterPriseMessage =gson.fromJson(response, EnterPriseMessage.class);
                // Reads the introduction from the nested object returned by getArray(); a null
                // intermediate object here would throw inside the callback.
                introView.setText(enterPriseMessage.getArray().getIntroduction());
            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });
    }

    @Override
    protected void initView(View mView) {
        introView=mView.findViewById(R.id.shangjiajianjie);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shangjia;
    }
}
