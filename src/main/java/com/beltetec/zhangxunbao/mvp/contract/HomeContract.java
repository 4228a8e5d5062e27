/*
 * Contract for the home screen: the Model supplies a version check, an advertisement, the unread
 * count, service types and a paged list of nearby maintainers, each as an Observable of BaseJson.
 * View extends View2 and adds loading, message and version hooks. Both views expose RxPermissions
 * so a presenter can request runtime permissions through the view.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.mvp.model.entity.Advertisement;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceType;
import com.beltetec.zhangxunbao.mvp.model.entity.VersionNumber;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
  interface View extends View2 {
    void showLoading();
    void hideLoading();
    void showVersion(VersionNumber version);
    void showMessage(String message);
    /**
     * Redeclares View2's method, so one implementation serves both.
     */
    RxPermissions getPermissions();
  }

  interface Model extends IModel {
    Observable<BaseJson<VersionNumber>> loadVersion(String os);
    Observable<BaseJson<Advertisement>> loadAdvertisement(String adType);
    Observable<BaseJson<MessageUnreadCount>> loadUnreadCount();
    Observable<BaseJson<List<ServiceType>>> loadServiceTypes(String categoryId);
    /**
     * Coordinates are passed as strings, and page picks the page of results.
     */
    Observable<BaseJson<List<MaintainerNearby>>> loadNearbyMaintainers(String lat, String lng, int page);
  }

  /**
   * The home tab as NearbyPresenter drives it. showMessage(city) shows the chosen city.
   */
  interface View2 extends IView {
    void showVersion(VersionNumber version);

    void showError(String message);

    RxPermissions getPermissions();
  }
}
