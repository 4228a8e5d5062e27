/*
 * Fetches the price list for the id stored in UserPrefs and shows it as rows of category grids.
 * onCreate sets the layout, wires the views in initViews and then calls loadPrices. loadPrices
 * posts with HttpClient.post2, parses the reply with Gson into Ckjgbean and, when flag is 1, hands
 * its array to a CategoryAdapter. Any other flag shows the server's msg in a toast, and a network
 * failure shows a fixed toast.
 */
package com.beltetec.zhangxunbao.master.bussiness;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.Ckjgbean;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

/**
 * "查看价格表"界面
 */
public class ChakanjiageActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton;
    RecyclerView recyclerView;
    /**
     * Reused by every request, which is why loadPrices clears it first so keys from an earlier
     * call are not sent again.
     */
    HashMap<String, String> params = new HashMap<>();
    Gson gson = new Gson();

    public static String PRICE_LIST_URL = "http://app.example/index.php?g=portal&m=jdcate&a=cate_price_list";

    private void loadPrices() {
        params.clear();
        params.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());

        HttpClient.post2(PRICE_LIST_URL, params, new HttpClient.HttpCallback() {

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String result) throws Exception {
                Ckjgbean ckjgbean = gson.fromJson(result, Ckjgbean.class);
                if (ckjgbean.getFlag() == 1) {
                    // Copied entry by entry into a fresh list, so the adapter does not hold
                    // ckjgbean's own list.
                    ArrayList<Ckjgbean.ArrayBean> categories = new ArrayList<Ckjgbean.ArrayBean>();
                    for (int i = 0; i < ckjgbean.getArray().size(); i++) {
                        categories.add(ckjgbean.getArray().get(i));
                    }

                    // A new adapter replaces any previous one, so a repeated load redraws the
                    // whole list.
                    CategoryAdapter adapter = new CategoryAdapter(categories, ChakanjiageActivity.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    Toast.makeText(getApplicationContext(), ckjgbean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure2(Request request, IOException e) {
                Toast.makeText(getApplicationContext(), "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.reback_chakanjiage);
        backButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.support_rev);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and finish closes the screen,
        // returning to the previous one on the back stack.
        switch (v.getId()) {
            case R.id.reback_chakanjiage:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakanjiage2);
        // initViews must run before loadPrices because the success callback sets the adapter on
        // recyclerView, which would otherwise still be null.
        initViews();
        loadPrices();
    }
}
