/*
 * Drives the booking screen: it collects photos through an image picker, submits an order, uploads
 * the photos against the new order id, loads service descriptions and takes one location fix.
 * submitOrder either navigates straight to the order details page or hands off to
 * uploadImagesAndComplete. That method compresses and uploads each photo and calls
 * countImageAndComplete until every photo is accounted for, then posts the two events and
 * navigates. selectedImages and pictures are kept in step: pictures holds one entry per selected
 * image plus a trailing type-2 entry whose click opens the picker. init must run before onDestroy,
 * and initPictureAdapter before any picker result arrives, since both paths use the objects those
 * methods create.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.beltetec.zhangxunbao.event.EmptyMarkerOne;
import com.beltetec.zhangxunbao.event.EmptyMarkerTwo;
import com.beltetec.zhangxunbao.mvp.contract.OrderCreateContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.adapter.PictureAdapter;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.GlideImageLoader;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 预约界面的业务逻辑由它来处理
 */
public class BookingPresenter extends BasePresenter<OrderCreateContract.Model, OrderCreateContract.View2> {

    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    /**
     * Supplies the value passed as context for navigation and intents and the host for
     * startActivityForResult; cleared in onDestroy.
     */
    private com.jess.arms.b.c activityHost;

    /**
     * Request code sent with the picker intent; onActivityResult accepts a confirmed selection
     * only when the returned code matches this value.
     */
    private int requestCode = 0x01;
    /**
     * Images currently chosen. Each picker result replaces the list and item removal trims it. Its
     * size decides both whether submitOrder uploads anything and when countImageAndComplete
     * finishes.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    private PictureAdapter pictureAdapter;
    private Context context;
    /**
     * Adapter backing list; it starts with only the trailing type-2 entry, so an empty selection
     * still shows one clickable item, the one that opens the picker.
     */
    private List<PictureAdapter.PictureItem> pictures = new ArrayList<PictureAdapter.PictureItem>() {
        {
            add(new PictureAdapter.PictureItem(2, null));
        }
    };
    /**
     * Public list filled by loadServiceDescriptions, which clears it at the start of each load so
     * results never accumulate across calls.
     */
    public List<ServiceDescription> serviceDescriptions = new ArrayList<>();

    private LocationClient locationClient;
    private LocationReceiver locationListener;
    /**
     * Last valid fix stored by LocationReceiver; it stays null until one arrives or if permission
     * is refused, and is cleared in onDestroy.
     */
    public BDLocation location;

    public BookingPresenter(OrderCreateContract.Model model, OrderCreateContract.View2 rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.activityHost = appManager;
    }

    // Shows the loading state and keeps the subscription for disposal
    void startLoading(Disposable disposable) {
        mRootView.showLoading();
        // The subscription is handed to the base presenter's addDispose so it is tracked together
        // with the presenter's other subscriptions.
        addDispose(disposable);
    }

    /**
     * Runs through LoadingHideAction after the order stream terminates, whether it ended in
     * success or error.
     */
    void stopLoading() {
        mRootView.hideLoading();
    }

    /**
     * Rebuilds pictures from a picker result. A confirmed selection under this.requestCode reads
     * extra_result_items, and a back result under request code 1003 reads extra_image_items. Any
     * other combination, or a null intent, leaves both lists as they were. Both branches rebuild
     * the same way so the two lists stay index-aligned.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS || resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == this.requestCode) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                pictures.clear();
                pictures.add(new PictureAdapter.PictureItem(2, null));
                // Each image is inserted just before the last entry so the type-2 entry stays at
                // the end: from [T], image 0 goes to index 0 giving [I0, T], then image 1 goes to
                // index 1 giving [I0, I1, T].
                for (int i = 0; i < selectedImages.size(); i++) {
                    pictures.add(pictures.size() - 1, new PictureAdapter.PictureItem(1, selectedImages.get(i).b));
                }
                // The adapter holds this same pictures list, so a refresh is all that is needed;
                // this requires initPictureAdapter to have run first.
                pictureAdapter.notifyDataSetChanged();
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == 1003) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                pictures.clear();
                pictures.add(new PictureAdapter.PictureItem(2, null));
                for (int i = 0; i < selectedImages.size(); i++) {
                    pictures.add(pictures.size() - 1, new PictureAdapter.PictureItem(1, selectedImages.get(i).b));
                }
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Creates the location client on the application context and applies the options before
     * anything can start it, then asks for location permission. The client only starts from the
     * permission-granted callback.
     */
    public void init(Context ctx) {
        locationClient = new LocationClient(ctx.getApplicationContext());
        locationListener = new LocationReceiver();

        this.configureLocationOption();
        this.requestLocationPermission();
    }

    /**
     * Creates the order. If the server reports success, it finishes at once when no photos were
     * chosen, or starts uploading them against the returned order_id. A failure response hides
     * loading and shows the server's msg.
     */
    public void submitOrder(final Order order) {
        Observable<BaseJson<Order>> observable = mModel.createOrder(order);
        // The request runs on the io scheduler, while the second subscribeOn makes doOnSubscribe,
        // and so showLoading, run on the main thread. Results are observed on the main thread, and
        // LoadingHideAction hides loading once the stream ends.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(LoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(LoadingHideAction.create(this))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Order>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<Order> orderBaseJson) {
                        if (orderBaseJson.isSuccess()) {
                            // With no photos the booking is complete now: it posts notifications
                            // on the order_status and complete_booking tags, then navigates to the
                            // order details route carrying the new order_id.
                            if (selectedImages.size() == 0) {
                                EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                                EventBus.getDefault().post(new EmptyMarkerOne(), "complete_booking");
                                Postcard postcard = ARouter.getInstance().build("/order/details")
                                        .withString("order_id", orderBaseJson.array.order_id);
                                postcard.navigation(activityHost.a(), new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // The screen is closed only once the details page has
                                        // arrived, so it stays up if navigation never completes.
                                        mRootView.hideLoading();
                                        mRootView.killMyself();
                                    }
                                });
                            } else {
                                // Completion, including hiding loading and navigating, moves to
                                // countImageAndComplete once every photo has reported back.
                                uploadImagesAndComplete(orderBaseJson.array.order_id);
                            }
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(orderBaseJson.msg);
                        }
                    }
                });
    }

    /**
     * Fetches descriptions for a service, retrying up to three times two seconds apart, and
     * appends them to serviceDescriptions. showSuccess decides whether the view hears the outcome.
     * When it is true, showSubmitSuccess is called on success and also on a failure whose msg is
     * 无数据 (no data), and any other msg is shown. When it is false, the list is updated silently.
     */
    public void loadServiceDescriptions(String service_id, final boolean showSuccess) {
        // Cleared up front, so readers see an empty list while the request is in flight and after
        // it fails.
        serviceDescriptions.clear();
        Observable<BaseJson<List<ServiceDescription>>> observable = mModel.loadServiceDescriptions(service_id);
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceDescription>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceDescription>> listBaseJson) {
                        if (listBaseJson.isSuccess()) {
                            serviceDescriptions.addAll(listBaseJson.array);
                            if (showSuccess) {
                                mRootView.showSubmitSuccess();
                            }
                        } else {
                            if (showSuccess) {
                                if (listBaseJson.msg.equals("无数据")) {
                                    mRootView.showSubmitSuccess();
                                } else {
                                    mRootView.showMessage(listBaseJson.msg);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the adapter over the shared pictures list. A child click on the last position opens
     * the picker with the current selection, and a click elsewhere removes that index from both
     * lists; this works because image i sits at position i in both. Example: with three photos,
     * pictures is [I0, I1, I2, T]; position 3 opens the picker, while position 1 removes I1 from
     * both lists.
     */
    public PictureAdapter initPictureAdapter(Context context) {
        this.context = context;
        pictureAdapter = new PictureAdapter(pictures, "service");
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == pictures.size() - 1) {
                    Intent intent1 = new Intent(activityHost.a(), ImageGridActivity.class);
                    intent1.putExtra("IMAGES", selectedImages);
                    // The result comes back through onActivityResult under requestCode, where the
                    // list is rebuilt.
                    activityHost.a().startActivityForResult(intent1, requestCode);
                } else {
                    selectedImages.remove(position);
                    pictures.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
        return pictureAdapter;
    }

    /**
     * Stops location updates and detaches the listener before dropping references; it relies on
     * init having created locationClient.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);

        this.locationClient = null;
        this.location = null;
        this.locationListener = null;
        this.errorHandler = null;
        this.activityHost = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Configures the shared picker object with a GlideImageLoader and three further settings; it
     * opens nothing itself, since the picker screen is launched from initPictureAdapter's click
     * handler.
     */
    public void openImagePicker() {
        com.lzy.imagepicker.c imagePicker = com.lzy.imagepicker.c.a();
        imagePicker.a(new GlideImageLoader());
        imagePicker.b(true);
        imagePicker.a(false);
        imagePicker.a(9);
    }

    /**
     * Compresses each selected image and uploads it. The count lives in a one-element array
     * because the anonymous callbacks cannot assign a captured local. An image whose compression
     * or upload fails is still counted, so the booking can complete.
     */
    private void uploadImagesAndComplete(final String id) {
        final int[] completed = {0};
        Map params = new LinkedHashMap<>();
        User user = UserManager.getInstance(activityHost.a()).getUser();
        params.put("user_id_app", user.getId());
        params.put("user_pass", user.getUser_pass());
        params.put("order_id", id);

        // Each photo gets its own compression task whose callbacks arrive later and in any order,
        // so nothing after this loop can assume the uploads are done.
        for (int i = 0; i < selectedImages.size(); i++) {
            Luban.with(activityHost.a())
                    .load(new File(selectedImages.get(i).b))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Uploads the compressed file under the order id with up to three
                            // retries; the result is observed on the main thread.
                            mModel.uploadServiceImage(id, file)
                                    .subscribeOn(Schedulers.io())
                                    .retryWhen(new RetryWithDelay(3, 2))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                                        @Override
                                        public void onNext(@NonNull BaseJson objectBaseJson) {
                                            // Counted before the response is checked, so a photo
                                            // the server rejects still moves the booking toward
                                            // completion; the toast only warns the user.
                                            countImageAndComplete(completed, id);
                                            if (!objectBaseJson.isSuccess()) {
                                                ToastUtils.showLongSafe("由于网络原因，图片未全部上传成功");
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable t) {
                                            // super.onError passes the error to the shared error
                                            // handler before the photo is counted.
                                            super.onError(t);
                                            countImageAndComplete(completed, id);
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            countImageAndComplete(completed, id);
                        }
                    }).launch();
        }
    }

    /**
     * Increments the shared counter and finishes the booking when the count equals the current
     * selectedImages size. Example: with three photos where one fails compression and two upload,
     * the calls take the count to 1, 2 and 3, and only the third hides loading, posts both events
     * and navigates. Unlike the no-photo path, loading is hidden before navigation rather than on
     * arrival.
     */
    private void countImageAndComplete(final int[] completed, final String id) {
        completed[0]++;
        if (completed[0] == selectedImages.size()) {
            mRootView.hideLoading();
            EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
            EventBus.getDefault().post(new EmptyMarkerOne(), "complete_booking");
            Postcard postcard = ARouter.getInstance().build("/order/details")
                    .withString("order_id", id);
            postcard.navigation(activityHost.a(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    mRootView.killMyself();
                }
            });
        }
    }

    /**
     * Takes a single fix. Null readings, or ones whose longitude equals Double.MIN_VALUE, are
     * ignored and the listener stays registered, so the next update at the 1000 ms scan span gets
     * another chance. The first other reading is stored in location, and the client is stopped.
     */
    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || bdLocation.getLongitude() == Double.MIN_VALUE) {
                return;
            }
            location = bdLocation;
            LogUtils.d("" + bdLocation.getLongitude() + bdLocation.getLatitude());
            //获取了一次即可，停止定位并取消注册监听
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Requests coarse and fine location using the view's getPermissions() value. The first
     * callback registers the listener and starts the client; the second only shows a message
     * asking for the permission, leaving location null.
     */
    private void requestLocationPermission() {
        com.jess.arms.d.c.a(new com.jess.arms.d.c.a_2() {
            @Override
            public void a() {
                //register location receiver
                locationClient.registerLocationListener(locationListener);
                locationClient.start();
            }

            @Override
            public void b() {
                mRootView.showMessage("请授予定位权限");
            }
        }, mRootView.getPermissions(), errorHandler, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * These options must be set before the client starts in the permission callback. The 1000 ms
     * scan span makes the client report repeatedly, which is why LocationReceiver stops it after
     * its first valid fix. Address, description and POI extras are not requested.
     */
    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);  //高精度定位
        option.setCoorType("bd09ll");   //经纬度坐标系
        option.setScanSpan(1000);   //1s刷新一次

        option.setIsNeedAddress(false);
        option.setOpenGps(true);

        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(false);

        option.setIsNeedLocationPoiList(false);

        option.setIgnoreKillProcess(true);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }
}
