/*
 * Screen that loads insurance categories from the server and shows them in a three-column grid
 * through ProductAdapter. The back image finishes the host activity. loadData triggers one request
 * built from the stored user id, password and city with parent "0". The grid gets its adapter only
 * after a successful reply, so it stays empty until then.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class PurchaseInsuranceFragment extends BaseOrderFragment implements View.OnClickListener {
    /*购买保险*/
    public static String CATEGORY_LIST_URL = "https://app.example/index.php?g=user&m=insurance&a=insurance_cate_list";
    ImageView backButton;
    RecyclerView categoryRecycler;
    private HashMap<String, String> params = new HashMap<String, String>();
    Gson gson = new Gson();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gou_mai_yan_bao;
    }

    @Override
    protected void initViews(View view) {
        backButton = (ImageView) view.findViewById(R.id.reback_goumaiyanbao);
        backButton.setOnClickListener(this);
        categoryRecycler = (RecyclerView) view.findViewById(R.id.rv_baoxian);
        // The three columns set here are the grid the category cells fill.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initState() {

    }

    @Override
    protected void loadData() {
        loadCategories();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reback_goumaiyanbao:
                getActivity().finish();
                break;
        }
    }

    /**
     * Fresh lists are built for each call and handed to a new adapter, so repeated loads never
     * append to an earlier result.
     */
    private void loadCategories() {
        final List<String> images = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        params.clear();
        params.put("user_id_app",
                UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass",
                UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        // The city field is read directly from the stored user info and sent unchanged.
        params.put("city", UserPrefs.getInstance().loadCommonInfo().city);
        params.put("parent","0");
        HttpClient.post2(CATEGORY_LIST_URL, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String result) throws Exception {
                CategoryResponse response = gson.fromJson(result, CategoryResponse.class);
                switch (response.getCode()) {
                    case 1:

                        // Only the first entry of data is read, and each of its sub-categories
                        // adds one image URL, title and id at the same index in the three lists.
                        for (int i = 0; i < response.getData().get(0).getSubCategories().size(); i++) {
                            images.add(response.getData().get(0).getSubCategories().get(i).getImageUrl());
                            titles.add(response.getData().get(0).getSubCategories().get(i).getTitle());
                            ids.add(response.getData().get(0).getSubCategories().get(i).getId());
                        }
                        // A new ProductAdapter replaces any earlier one, and getActivity supplies
                        // the context its clicks start activities from.
                        categoryRecycler.setAdapter(new ProductAdapter(images, titles, ids,getActivity()));
                        break;
                    // Replies with any code other than 1 leave the grid as it was.
                    default:
                        break;
                }
            }

            // A network failure is ignored, so the grid stays as it was.
            @Override
            public void onFailure2(Request request, IOException e) {
            }
        });
    }

}
