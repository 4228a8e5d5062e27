/*
 * Supplies the city list for the city screen's model. loadCities fetches the MainApi object
 * through the inherited a field and asks it for the city list with three fixed action strings. a()
 * runs the superclass step and then releases the held Gson and Application.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.CityContract;
import com.beltetec.zhangxunbao.mvp.model.api.MainApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.MeiTuanBean;

import io.reactivex.Observable;

import java.util.List;

public class CityModel extends com.jess.arms.c.a_2 implements CityContract.Model {
  private com.google.gson.Gson gson;
  private Application application;

  public CityModel(com.jess.arms.b.f repositoryManager, com.google.gson.Gson gson, Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
  }

  @Override
  public Observable<BaseJson<List<MeiTuanBean>>> loadCities() {
    return a.a(MainApi.class).getMeiTuanCityList("portal", "jdcate", "app_get_city_list");
  }

  /**
   * Calls the superclass step first, then drops both references; loadCities reads neither field,
   * so it does not depend on them.
   */
  @Override
  public void a() {
    super.a();
    this.gson = null;
    this.application = null;
  }
}
