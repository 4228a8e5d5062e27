/*
 * Lists the subcategories of one parent category, read from a category JSON string supplied at
 * construction. The three-argument constructor stores json, parentId and pageType in fields and in
 * the arguments Bundle. initData reads them back from the arguments, and loadData parses the JSON
 * and sets a ServiceCategoryAdapter over the matching children.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.DaZhongLei;

import java.util.ArrayList;

public class ServiceTypeFragment extends BaseFragment {
    RecyclerView recyclerView;
    Gson gson = new Gson();
    ArrayList<DaZhongLei.ArrayBean.ChildBean> items = new ArrayList<>();
    DaZhongLei category = new DaZhongLei();
    /**
     * Public no-argument constructor, which Android needs to re-instantiate the fragment; the
     * values then come from the saved arguments.
     */
    public ServiceTypeFragment(){

    }

    String pageType;

    public String json;


    public String parentId;

    @SuppressLint("ValidFragment")
    public ServiceTypeFragment(String json, String parentId, String pageType){
        this.json = json;
        this.parentId =parentId;
        this.pageType = pageType;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putString("parentId", parentId);
        args.putString("pageType", pageType);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.server_type_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Reading back from the arguments makes the fields valid after both the three-argument
        // constructor and system recreation. With the empty constructor and no arguments set,
        // getArguments() is null and this throws.
        json = getArguments().getString("json");
        parentId = getArguments().getString("parentId");
        pageType = getArguments().getString("pageType");
    }

    @Override
    protected void loadData() {
        category = gson.fromJson(json,DaZhongLei.class);
        items.clear();
        // 取出父分类下的全部子分类
        for (int i = 0; i < category.getArray().size(); i++) {
            // Every top-level entry whose cat_pid equals parentId contributes all of its children
            // in array order. For example, two matching entries with 2 and 3 children give 5
            // items. A null parentId throws here.
            if (parentId.equals(category.getArray().get(i).getCat_pid())) {
                for (int j = 0; j < category.getArray().get(i).getChild().size(); j++) {
                    items.add(category.getArray().get(i).getChild().get(j));
                }
            }
        }

        if (items != null) {
            recyclerView.setAdapter(new ServiceCategoryAdapter(items, getActivity(), parentId, pageType));
        }
    }
}
