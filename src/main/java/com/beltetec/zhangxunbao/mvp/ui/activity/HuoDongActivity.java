/*
 * Shows the promotions for the stored city: onCreate builds a bare ListView, posts the user's id,
 * password and city to the activity-list endpoint, and on a flag of 1 turns the reply into four
 * parallel lists for HuoDongAdapter. A network failure only shows a toast.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.mvp.model.entity.MarketingBean;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.adapter.HuoDongAdapter;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * The promotions of the chosen city; picking one returns result code 2 with "huodongname" and
 * "huodongid" (HuoDongAdapter does that).
 */
public class HuoDongActivity extends AppCompatActivity {
    private static final String ACTIVITY_LIST_URL = "https://app.example/index.php?g=user&m=activity&a=app_activity_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠活动");
        // Final because the anonymous callback fills it after the request returns.
        final ListView listView = new ListView(this);
        setContentView(listView);
        User user = UserManager.getInstance(this).getUser();
        HashMap<String, String> params = new HashMap<>();
        // The same user id goes out under two keys, userid and user_id_app.
        params.put("userid", user.getId());
        params.put("user_id_app", user.getId());
        params.put("user_pass", user.getUser_pass());
        // The city comes from preferences saved earlier; this screen does not set it.
        params.put("city", PrefsUtils.getInstance(this).getString("city"));
        HttpUtils.post3(ACTIVITY_LIST_URL, params, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                MarketingBean marketing = new Gson().fromJson(response, MarketingBean.class);
                // Any flag other than 1 leaves the list empty and shows nothing to the user.
                if (marketing.getFlag() != 1) {
                    return;
                }
                // Index i of images, urls, titles and ids belongs to the same promotion in all
                // four lists, so they must grow together.
                List<String> images = new ArrayList<>();
                List<String> urls = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                for (MarketingBean.ArrayBean activity : marketing.getArray()) {
                    images.add(activity.getActivity_img());
                    urls.add(activity.getActivity_detimg());
                    titles.add(activity.getActivity_name());
                    ids.add(activity.getActivity_id());
                }
                // The activity is passed twice, as the first and as the last argument.
                listView.setAdapter(new HuoDongAdapter(HuoDongActivity.this, images, urls, titles, ids, HuoDongActivity.this));
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                Toast.makeText(HuoDongActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
