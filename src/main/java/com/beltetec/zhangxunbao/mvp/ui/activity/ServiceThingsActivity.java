/*
 * Screen that shows the service items of one category in a three-column grid and settles the city
 * and district they load for. Setup sends the located city and the user's id and password to a
 * city-access service. A flag of 1 with matching saved and located cities loads items at once;
 * differing cities open a dialog to switch or pick a district; any other flag opens the district
 * picker. The picker lists the saved city's areas, and a choice is stored as getdistrict and
 * loaded. A complete_booking event closes the screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerServiceThingsComponent;
import com.beltetec.zhangxunbao.di.module.ServiceThingsModule;
import com.beltetec.zhangxunbao.event.EmptyMarkerOne;
import com.beltetec.zhangxunbao.mvp.contract.ServiceItemContract;
import com.beltetec.zhangxunbao.mvp.model.entity.AreaName;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceType;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.presenter.ServiceThingPresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.simple.eventbus.Subscriber;

public class ServiceThingsActivity extends com.jess.arms.base.c<ServiceThingPresenter> implements ServiceItemContract.View2

{

    @BindView(R.id.rv_service_thing)
    RecyclerView mRvServiceThing;
    private MaterialDialog mLoadingDialog;
    /**
     * Reused by loadDistricts, which clears it first so each area request sends only the city.
     */
    private HashMap<String, String> mParams = new HashMap<>();
    /**
     * Shared parser for the area list response.
     */
    private Gson mGson=new Gson();
    /**
     * Set first in the setup method and read by the adapter, the title and every item load
     * afterwards.
     */
    private ServiceType mServiceType;

    // layout of this screen
    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_service_things;
    }

    // show the loading dialog
    @Override
    public void a() {
        mLoadingDialog = DialogUtils.getInstance().showLoadingDialog(ServiceThingsActivity.this, "正在加载,请稍候...", true);
    }

    // inject the presenter
    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerServiceThingsComponent
                .builder()
                .setAppComponent(appComponent)
                .setServiceThingsModule(new ServiceThingsModule(this))
                .build()
                .inject(this);
    }

    // show a message
    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    // hide the loading dialog
    @Override
    public void b() {
        DialogUtils.dismissDialog(mLoadingDialog);
    }

    // checks whether the located city is open, then loads the service items for the chosen city and district
    @Override
    public void b(Bundle savedInstanceState) {
        // The intent must carry a ServiceType under service_type; without it the cast yields null
        // and the title line fails.
        mServiceType = (ServiceType) getIntent().getSerializableExtra("service_type");
        setTitle(mServiceType.cat_name);

        // Must come after mServiceType is set, because the adapter is built from it.
        initRecyclerView();


        // The stored user must exist, since its password and id are sent below.
        User user = UserManager.getInstance(getApplicationContext()).getUser();
        HashMap<String, String> map = new HashMap<>();

        map.clear();

        // locCity is the located city kept in preferences; city, district and getdistrict, read in
        // the callback, are further keys of the same store.
        map.put("city_name", PrefsUtils.getInstance(this).getString("locCity"));
        map.put("user_pass", user.getUser_pass());
        map.put("user_id_app", user.getId());

        HttpUtils.post3("https://app.example/index.php?g=portal&m=jdcate&a=city_open_access", map,
                new HttpUtils.ResultCallback() {
                    @Override
                    public void onSuccess (String response) throws Exception {
                        BaseJson base = new Gson().fromJson(response, BaseJson.class);
                        // Only the flag value "1" counts as open; any other value skips the city
                        // check and goes to the district picker.
                        if (base.flag.equals("1")) {

                            Log.e("TEEEEE", PrefsUtils.getInstance(getApplicationContext()).getString("city") + PrefsUtils.getInstance(getApplicationContext()).getString("locCity"));

                            // Saved and located cities are compared as plain strings, so any
                            // difference in spelling counts as a different city.
                            if (PrefsUtils.getInstance(getApplicationContext()).getString("city").equals(PrefsUtils.getInstance(getApplicationContext()).getString("locCity"))) {
                                // Both branches load for the saved city and district; they differ
                                // only in whether getdistrict must first be brought in line with
                                // district.
                                if (PrefsUtils.getInstance(getApplicationContext()).getString("getdistrict").equals(PrefsUtils.getInstance(getApplicationContext()).getString("district"))) {

                                    b.loadServiceThings(mServiceType.cat_id, PrefsUtils.getInstance(getApplicationContext()).getString("city"), PrefsUtils.getInstance(getApplicationContext()).getString("district"));

                                } else {
                                    // Example: getdistrict "A" and district "B" makes getdistrict
                                    // "B", then items load for district "B".
                                    PrefsUtils.getInstance(getApplicationContext()).putString("getdistrict", PrefsUtils.getInstance(getApplicationContext()).getString("district"));
                                    b.loadServiceThings(mServiceType.cat_id, PrefsUtils.getInstance(getApplicationContext()).getString("city"), PrefsUtils.getInstance(getApplicationContext()).getString("district"));
                                }
                            } else {
                                Log.e("TEEEEE", "1");
                                // Not cancelable, so the user must answer; neither answer is taken
                                // until a button is pressed.
                                new AlertDialog.Builder(ServiceThingsActivity.this).setCancelable(false)
                                        .setMessage("您所选的城市跟您当前定位的地址不一样，是否切换到当前定位的地址再下单？")
                                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // "No" keeps the saved city and lets the user choose
                                                // one of its districts instead.
                                                loadDistricts();
                                            }
                                        })
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // "Yes" overwrites the saved city with the located
                                                // one, then loads for it with the district already
                                                // in preferences.
                                                PrefsUtils.getInstance(getApplicationContext()).putString("city", PrefsUtils.getInstance(getApplicationContext()).getString("locCity"));
                                                b.loadServiceThings(mServiceType.cat_id, PrefsUtils.getInstance(getApplicationContext()).getString("city"), PrefsUtils.getInstance(getApplicationContext()).getString("district"));
                                            }
                                        })
                                        .show();
                            }

                        } else {

                            Log.e("TEEEEE", PrefsUtils.getInstance(getApplicationContext()).getString("city") + PrefsUtils.getInstance(getApplicationContext()).getString("locCity"));

                            loadDistricts();

                        }

                    }

                    // On failure nothing is loaded and no message is shown.
                    @Override
                    public void onFailure3 (Request request, IOException e) {
                    }
                });


    }

    private void initRecyclerView() {
        com.jess.arms.d.f.a(mRvServiceThing, new GridLayoutManager(this, 3));
        // Three-column grid whose adapter is built for the chosen service type.
        mRvServiceThing.setAdapter(b.getAdapter(mServiceType));
    }

    // close this screen
    @Override
    public void c() {
        finish();
    }

    /**
     * Called for events posted with the tag complete_booking; the event object itself is not read.
     */
    @Subscriber(tag = "complete_booking")
    public void onCompleteBooking(EmptyMarkerOne emptyMarkerOne) {
        c();
    }

    private static String areaListUrl="http://app.example/index.php?g=portal&m=jdcate&a=city_area_list";
    /**
     * Assigned in showAreaPicker and used afterwards by loadDistricts and by the custom layout's
     * submit view.
     */
    com.bigkoo.pickerview.f.b pickerView;
    private void loadDistricts() {
        mParams.clear();
        mParams.put("city", PrefsUtils.getInstance(this).getString("city"));


        HttpUtils.post3(areaListUrl, mParams, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                BaseJson baseJson=mGson.fromJson(response,BaseJson.class);
                // The array part of the reply is turned back into JSON text and parsed as AreaName
                // objects, keeping the server's order.
                List<AreaName> list= parseJsonArray(baseJson.array.toString(),AreaName[].class);
                ArrayList<AreaName> data=new ArrayList<AreaName>();
                // Arrays.asList does not return a java.util.ArrayList, so toArrayList copies the
                // parsed list into one here.
                data=toArrayList(list);

                // Must precede the next line, since showAreaPicker assigns the pickerView that is
                // then used.
                showAreaPicker(data);
                pickerView.d();
            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }

        });


    }

    /**
     * Builds a one-level picker over the given areas. Selecting an entry stores its region name as
     * getdistrict and loads items for the saved city and that district.
     */
    private void showAreaPicker(ArrayList<AreaName> data) {
        // Final copy so the selection callback can map the chosen index back to an area.
        final ArrayList<AreaName> areas=data;

        pickerView = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = areas.get(options1).region_name.toString();
                PrefsUtils.getInstance(getApplicationContext()).putString("getdistrict", tx);
                b.loadServiceThings(mServiceType.cat_id, PrefsUtils.getInstance(getApplicationContext()).getString("city"), tx);
            }
        })

                .b(false)
                .a(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.d.a_2() {
                    @Override
                    public void a(View v) {


                        // tv_add must exist in pickerview_custom_options, or the listener setup
                        // below fails with a null view.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_add);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                pickerView.k();
                                pickerView.f();
                            }
                        });
                    }
                })

                .a(true)
                .a();


        // Names are added in the same order as areas, so an index from the picker refers to the
        // matching AreaName.
        List<String> options1Items = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            options1Items.add(areas.get(i).region_name);
        }
        pickerView.a(options1Items);



    }
    /**
     * Returns null for null and the same instance for an ArrayList; any other list is copied in
     * order into a new ArrayList.
     */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        if (list == null) return null;
        if (list instanceof ArrayList) return (ArrayList<T>) list;
        ArrayList<T> result = new ArrayList<>(list.size());
        for (T e : list) result.add(e);
        return result;
    }
    /**
     * Parses a JSON array into T[] with a fresh Gson and wraps it in a fixed-size list backed by
     * that array.
     */
    public static <T> List<T> parseJsonArray(String json, Class<T[]> typeClass) {
        return Arrays.asList(new Gson().fromJson(json, typeClass));
    }
}
