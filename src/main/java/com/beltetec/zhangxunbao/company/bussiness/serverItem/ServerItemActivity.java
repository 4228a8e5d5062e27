/*
 * Shows a two-pane picker of service categories. The left list holds top-level types and the right
 * list holds the child items of the chosen type. Item ids already chosen arrive as a string in the
 * intent and are marked selected once the server data loads. Selection is kept on each child's own
 * select flag, so switching types keeps earlier picks. The confirm menu collects every selected
 * child across all types and returns their names and ids. onCreate reads the intent, builds the
 * adapters, binds listeners and only then starts loading.
 */
package com.beltetec.zhangxunbao.company.bussiness.serverItem;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.CategoryAdapter;
import com.beltetec.zhangxunbao.company.adapter.ServerTypeAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.ServerType;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServerItemActivity extends BaseActivity implements ServerItemView {

    private ServerItemPresenter presenter;

    private List<ServerType> serverTypes;

    private ServerTypeAdapter typeAdapter;

    private CategoryAdapter itemAdapter;

    /**
     * Holds the raw id string from the intent. It is split on commas when the data arrives, so it
     * must be read before presenter.load.
     */
    private String selectedIds;

    private void readIntent() {
        selectedIds = getIntent().getStringExtra("KEY_SERVER_ITEM_ID_STRING");
    }

    private void bindAdapterListeners() {
        itemAdapter.setSelectListener(new CategoryAdapter.OnCategorySelectListener() {
            @Override
            public void onSelect(ServerType serverType, int position) {
                // Tapping an item flips its select flag on the ServerType itself. The confirm
                // handler reads those flags later, so the adapter keeps no selection state of its
                // own.
                serverType.setSelect(!serverType.isSelect());
                itemAdapter.notifyDataSetChanged();
            }
        });

        typeAdapter.setSelectListener(new ServerTypeAdapter.OnServerTypeSelectListener() {
            @Override
            public void onSelect(ServerType serverType, int position) {
                // position indexes serverTypes, the same list given to typeAdapter, so the right
                // pane shows the children of the tapped type.
                typeAdapter.setSelectedPosition(position);
                ServerType selectedType = serverTypes.get(position);
                itemAdapter.setServerTypes(selectedType.getChild());
            }
        });
    }

    private void initRecyclerViews() {
        RecyclerView typeRecyclerView = (RecyclerView) findViewById(R.id.server_type_recycle_view);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with no data and are filled in showServerTypes once the request
        // succeeds.
        typeAdapter = new ServerTypeAdapter(this, null, 0);
        typeRecyclerView.setAdapter(typeAdapter);

        RecyclerView itemRecyclerView = (RecyclerView) findViewById(R.id.server_item_recycle_view);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new CategoryAdapter(null, this);
        itemRecyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * Left empty on purpose: showServerTypes and showError close the loading dialog themselves,
     * after they have handled the result.
     */
    @Override
    public void hideLoading() {
        // ignore
    }

    @Override
    public void showServerTypes(String serverTypesJson) {
        // A TypeToken keeps the generic element type, so Gson builds ServerType objects inside the
        // list rather than untyped maps.
        Type type = new TypeToken<ResponseObject<List<ServerType>>>() { }.getType();
        ResponseObject<List<ServerType>> responseObject = (ResponseObject<List<ServerType>>) JsonUtil.getInstance().fromJson(serverTypesJson, type);
        if (responseObject.getFlag() == 1) {
            dismissLoading();
            List<ServerType> serverTypesResult = responseObject.getData();
            List<String> selectedIdList = new ArrayList<>();
            // For example, "12,15" becomes ["12", "15"]; a null or empty string leaves the list
            // empty, so nothing is preselected.
            if (StringUtils2.isNotEmpty(selectedIds)) {
                String[] selectedIdArray = selectedIds.split(",");
                for (String id: selectedIdArray) {
                    selectedIdList.add(id);
                }
            }

            for (ServerType serverType: serverTypesResult) {
                List<ServerType> childList = serverType.getChild();
                for (ServerType child: childList) {
                    // The match is an exact string compare of cat_id against the split pieces, so
                    // ids are only marked when they are written the same way.
                    if (selectedIdList.contains(child.getCat_id())) {
                        child.setSelect(true);
                    }
                }
            }

            // serverTypes is set only on success. Until then it stays null, which the confirm
            // handler checks.
            serverTypes = serverTypesResult;
            typeAdapter.setServerTypes(serverTypesResult);
            // The first type's children fill the right pane by default, so the server must return
            // at least one type.
            itemAdapter.setServerTypes(serverTypesResult.get(0).getChild());
        } else {
            dismissLoading();
            showWaiting("获取数据失败");
        }
    }

    @Override
    public void showError(String errorMsg) {
        dismissLoading();
        showWaiting(errorMsg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_item);
        initToolbar("服务项目");
        getToolbar().inflateMenu(R.menu.comfirm);
        getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Before the data has loaded, serverTypes is null and a tap on confirm does
                // nothing.
                if (item.getItemId() == R.id.comfirm && serverTypes != null) {
                    ArrayList<String> selectedItemStringList = new ArrayList<>();
                    ArrayList<String> selectedItemIdList = new ArrayList<>();
                    for (ServerType serverType : serverTypes) {
                        List<ServerType> itemList = serverType.getChild();
                        for (ServerType child : itemList) {
                            if (child.isSelect()) {
                                selectedItemStringList.add(child.getCat_name());
                                selectedItemIdList.add(child.getCat_id());
                            }
                        }
                    }
                    // The ids go back under the same key readIntent reads, so the caller can pass
                    // them back in to preselect them next time.
                    String selectedIds = StringUtils2.join(selectedItemIdList);
                    Intent data = new Intent();
                    data.putStringArrayListExtra("KEY_SERVER_ITEM_STRING_LIST", selectedItemStringList);
                    data.putExtra("KEY_SERVER_ITEM_ID_STRING", selectedIds);
                    setResult(RESULT_OK, data);
                    finish();
                }
                // Returning true marks every menu click as handled, even when confirm was not the
                // item tapped.
                return true;
            }
        });
        // This order matters: selectedIds and both adapters must exist before load, because
        // showServerTypes uses all of them.
        readIntent();
        initRecyclerViews();
        bindAdapterListeners();
        presenter = new ServerItemPresenterImpl(new ServerItemModelImpl(), this);
        presenter.load();
    }
}
