/*
 * Shows a two-column grid of brands for the category passed in the intent extra "cat_id" and hands
 * the chosen brand back to the previous screen. onCreate sets up the views and then starts the
 * request. In the response, each entry of the order list gives a title and a content string, which
 * become the adapter's two parallel lists. A tap posts the name and id as a NameValuePair on the
 * default EventBus and closes the screen, so a subscriber must be registered elsewhere to receive
 * the choice.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 延保服务品牌选择页面
 */
public class YanbaoBrandActivity extends AppCompatActivity implements View.OnClickListener
{

    // 定义界面控件
    ImageView rebackButton;
    RecyclerView brandList;

    // 网络请求
    private HashMap<String, String> params = new HashMap<>();
    Gson gson = new Gson();                   // 用于解析Json

    /**
     * 初始化界面
     */
    private void initViews()
    {
        rebackButton = (ImageView) findViewById(R.id.reback_brand);
        rebackButton.setOnClickListener(this);

        brandList = (RecyclerView) findViewById(R.id.rv_service_brand);
        // The grid has two columns per row.
        brandList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * 加载并显示品牌选择内容
     */
    private void loadBrands()
    {
        params.clear();
        params.put("cat_id", getIntent().getStringExtra("cat_id"));
        params.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass", UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        HttpClient.post2(
                "http://api.example/index.php?g=portal&m=jdcate&a=brand_index",
                params,
                new HttpClient.HttpCallback() {
                    @Override
                    public void onSuccess(String responseString) throws Exception {
                        OrderListResponse response =  gson.fromJson(responseString, OrderListResponse.class);

                        // Any code other than 1 leaves the grid empty and shows no message.
                        if (response.getCode() ==1)
                        {
                            ArrayList<String> titles = new ArrayList<>();
                            ArrayList<String> contents = new ArrayList<>();

                            // titles and contents stay index-aligned, with item i of each taken
                            // from order i; for example, three orders give two lists of size
                            // three.
                            for (int i =0; i < response.getOrders().size(); i++)
                            {
                                titles.add(response.getOrders().get(i).getTitle());
                                contents.add(response.getOrders().get(i).getContent());
                            }

                            // Arguments go contents first, then titles.
                            BrandAdapter adapter = new BrandAdapter(contents,titles,YanbaoBrandActivity.this);
                            brandList.setAdapter(adapter);

                            // 设置点击事件处理
                            adapter.setOnBrandClickListener(new BrandAdapter.OnBrandClickListener() {
                                @Override
                                public void onClick(int position, String name, String id) {
                                    // 发布选择结果更新上一界面并退出本页面
                                    EventBus.getDefault().post(new NameValuePair(name, id));
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure2(Request request, IOException e) {
                        // Only transport failures reach here; a reply with a bad code is handled
                        // silently above.
                        Toast.makeText(YanbaoBrandActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    // 实现接口OnClickListener的方法，处理返回按钮的点击事件
    @Override
    public void onClick(View v) {
        // The back image is the only view that registers this listener, so any click closes the
        // screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanbao_brand);
        initViews();
        loadBrands();
    }
}
