/*
 * Loads the comments for one work record and shows them in a vertical list. loadData sends the
 * work id from the fragment's arguments together with the user's credentials. The success callback
 * copies each comment from the parsed EnterPriseMessage into comments and then installs a new
 * CommentAdapter over that list.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.EnterPriseMessage;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.adapter.CommentAdapter;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class CommentFragment extends BaseFragment {
    RecyclerView recyclerView;

    HashMap<String,String> params = new HashMap<>();
    private CommentAdapter adapter;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView(View view) {
        // Only the view is looked up here, because the layout manager and adapter are set once the
        // response arrives.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_maintainer_details2);
    }

    /**
     * Reused across loads and cleared only when a response has flag 1, so a response with any
     * other flag keeps whatever an earlier load left in it.
     */
    List<EnterPriseMessage.ArrayBean.CommentListBean> comments = new ArrayList<>();
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        User user = UserManager.getInstance(getActivity()).getUser();
        params.clear();
        // Requires arguments that hold a "workId" string; if getArguments() returns null, this
        // line throws.
        params.put("work_id",getArguments().getString("workId"));
        params.put("user_pass",user.getUser_pass());
        params.put("user_id_app",user.getId());
        HttpUtils.post3("https://app.backend.example/index.php?g=user&m=bespeak&a=app_work_comm",params,new HttpUtils.ResultCallback(){

            @Override
            public void onSuccess(String json) throws Exception {
                EnterPriseMessage enterPriseMessage = gson.fromJson(json,EnterPriseMessage.class);
                if (enterPriseMessage.getFlag()==1) {
                    comments.clear();
                    for (int i = 0; i < enterPriseMessage.getArray().getComment_list().size(); i++) {
                        comments.add(enterPriseMessage.getArray().getComment_list().get(i));
                    }
                }
                // Runs for every parsed response, including one whose flag is not 1. In that case
                // the adapter shows comments unchanged, which is empty on the first load.
                adapter = new CommentAdapter(R.layout.item_evaluation,comments);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
                recyclerView.setAdapter(adapter);

            }

            // On failure nothing is set, so the RecyclerView keeps no adapter and shows no rows.
            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });
    }
}
