/*
 * Shows a two-level list of service categories, lets the user tick subcategories, and returns the
 * picks to the caller. Ids chosen earlier arrive as a comma-separated extra, and once
 * ServerItemPresenterImpl has loaded the categories, matching subcategories start ticked. The left
 * list shows top-level types and swaps the right list to the tapped type's children. Tick state
 * lives on the ServerType objects themselves, so it survives switching types. The toolbar's
 * confirm item collects every ticked subcategory into a name list and an id string, then finishes
 * with RESULT_OK.
 */
package com.beltetec.zhangxunbao.master.bussiness.serverItem;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.adapter.ServerTypeAdapter;
import com.beltetec.zhangxunbao.master.adapter.ServerTypeSelectAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.ServerType;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServerItemActivity extends BaseActivity2 implements ServerItemView {
    private ServerTypeAdapter typeAdapter;
    private ServerTypeSelectAdapter itemAdapter;


    private ServerItemPresenter presenter;
    /**
     * Ids selected earlier, as received from the caller; null when the extra is missing.
     */
    private String selectedIdString;
    /**
     * Set only after a successful load; the confirm handler and the type listener both read it.
     */
    private List<ServerType> serverTypes;

    private void readIntent() {
        Intent intent = getIntent();
        selectedIdString = intent.getStringExtra("KEY_SERVER_ITEM_ID_STRING");
    }

    private void setAdapterListeners() {
        itemAdapter.setListener(new ServerTypeSelectAdapter.ServerTypeSelectListener() {
            @Override
            public void onSelect(ServerType serverType, int position) {
                // Flips the flag on the shared ServerType object, so the choice stays in
                // serverTypes until confirmation.
                serverType.setSelect(!serverType.isSelect());
                itemAdapter.notifyDataSetChanged();
            }
        });


        typeAdapter.setListener(new ServerTypeAdapter.ServerTypeItemListener() {
            @Override
            public void onSelect(ServerType serverType, int position) {
                typeAdapter.setSelectedPosition(position);
                // Reads from serverTypes, the same list given to typeAdapter, so position picks
                // the tapped type.
                ServerType s = serverTypes.get(position);
                itemAdapter.setServerTypes(s.getChild());
            }
        });
    }

    private void initRecyclerViews() {
        RecyclerView typeRecycleView = (RecyclerView) findViewById(R.id.server_type_recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        typeRecycleView.setLayoutManager(manager);
        // Both adapters start with no data; showServerTypes supplies it once the response arrives.
        typeAdapter = new ServerTypeAdapter(this, null, 0);
        typeRecycleView.setAdapter(typeAdapter);

        RecyclerView itemRecycleView = (RecyclerView) findViewById(R.id.server_item_recycle_view);
        LinearLayoutManager itemManager = new LinearLayoutManager(this);
        itemRecycleView.setLayoutManager(itemManager);
        itemAdapter = new ServerTypeSelectAdapter(null, this);
        itemRecycleView.setAdapter(itemAdapter);
    }


    @Override
    public void showServerTypes(String response) {
        Type type = new TypeToken<ResponseObject<List<ServerType>>>() {
        }.getType();
        ResponseObject<List<ServerType>> responseObject = GsonHelper.getInstance().fromJson(response, type);
        if (responseObject.getFlag() == 1) {
            dismissProgress();
            List<ServerType> serverTypes = responseObject.getData();

            List<String> selectArray = new ArrayList<>();
            // For example, "3,7" yields ["3","7"]. Ids are matched as exact strings, so " 7" with
            // a space would not match, and only second-level entries are checked.
            if (StringUtils2.isNotEmpty(selectedIdString)) {
                String[] selects = selectedIdString.split(",");
                for (String s : selects) {
                    selectArray.add(s);
                }
            }

            for (ServerType s : serverTypes) {
                List<ServerType> child = s.getChild();
                for (ServerType adult : child) {
                    if (selectArray.contains(adult.getCat_id())) {
                        adult.setSelect(true);
                    }
                }
            }

            this.serverTypes = serverTypes;
            typeAdapter.setServerTypes(serverTypes);
            // The right list opens on the first type's children, so the data needs at least one
            // top-level entry.
            itemAdapter.setServerTypes(serverTypes.get(0).getChild());
        }
        else {
            dismissProgress();
            showLoading("获取数据失败");
        }
    }

    @Override
    public void showLoading() {
        showProgress("加载中...");
    }

    /**
     * Does nothing; showServerTypes and showError dismiss the progress dialog themselves.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        dismissProgress();
        showLoading(errorMsg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_item3);

        initToolbar("服务项目");
        getToolbar().inflateMenu(R.menu.comfirm);
        getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.comfirm) {
                    List<String> nameStringArray = new ArrayList<String>();
                    List<String> idStringArray = new ArrayList<String>();

                    // Before the data has loaded, confirm does nothing and the screen stays open.
                    if (serverTypes == null) {
                        return true;
                    }
                    for (ServerType serverType : serverTypes) {
                        for (ServerType adult : serverType.getChild()) {
                            if (adult.isSelect()) {
                                nameStringArray.add(adult.getCat_name());
                                idStringArray.add(adult.getCat_id());
                            }
                        }
                    }

                    // Stored under the same extra key readIntent reads, so the caller can pass it
                    // back on the next launch.
                    String idString = StringUtils2.join(idStringArray);


                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("KEY_SERVER_ITEM_STRING_LIST", (ArrayList<String>) nameStringArray);
                    intent.putExtra("KEY_SERVER_ITEM_ID_STRING", idString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            }
        });

        // Order matters: the selected ids must be read and the adapters created before listeners
        // are set and loading starts.
        readIntent();
        initRecyclerViews();
        setAdapterListeners();

        presenter = new ServerItemPresenterImpl(new ServerItemModelImpl(), this);
        presenter.loadServerTypes();
    }


}
