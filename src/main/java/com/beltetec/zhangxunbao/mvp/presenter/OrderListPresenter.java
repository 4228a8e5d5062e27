/*
 * Drives an order list screen by owning the list of orders, building the OrderAdapter that shows
 * them, and turning button taps on a row into navigation or into server calls the user confirms
 * first. Each server call runs the model request on an io thread with retries, updates the view on
 * the main thread, and is bound to the view's lifecycle through LifecycleUtils. The three order
 * actions post an EmptyMarkerTwo under the "order_status" EventBus tag when the server reports
 * success. loadOrders fills the shared list one page at a time. getOrderAdapter must run before
 * loadOrders, and nothing may be called after b().
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.EmptyMarkerTwo;
import com.beltetec.zhangxunbao.mvp.contract.OrderListContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;
import com.beltetec.zhangxunbao.mvp.ui.adapter.OrderAdapter;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class OrderListPresenter extends com.jess.arms.c.b<OrderListContract.Model, OrderListContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    /**
     * This one list is shared with the adapter by reference, so a clear or addAll here followed by
     * notifyDataSetChanged is what redraws the rows. Its size is also the paging offset that
     * loadOrders sends.
     */
    private ArrayList<Order> orders = new ArrayList<>();

    public OrderListPresenter(OrderListContract.Model model, OrderListContract.View2 rootView, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    //取消订单
    public void cancelOrder(String orderId) {
        // The first subscribeOn sets the io thread for the model request. The later
        // subscribeOn(mainThread) only moves doOnSubscribe, so showMessage runs on the main
        // thread. retryWhen sits upstream of doOnSubscribe, so a retry does not show the message
        // again, and only an error that outlasts RetryWithDelay(3, 2) reaches the
        // ErrorHandleSubscriber.
        mModel.cancelOrder(orderId).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(disposable -> {
            mRootView.showMessage("正在取消，请稍候...");
            a(disposable);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> {
            // doAfterTerminate runs after either success or error, so the progress is hidden in
            // both cases.
            mRootView.hideProgress();
        }).compose(LifecycleUtils.<BaseJson>bindToLifecycle2(mRootView)).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseJson baseJson) {
                // The server message is shown whether or not the call succeeded. Only a success
                // notifies the subscribers of the "order_status" tag.
                if (baseJson.isSuccess())
                    EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                mRootView.showResult(baseJson.msg);
            }
        });
    }

    //同意取消 order_id
    public void agreeCancel(String orderId) {
        // Same pipeline as cancelOrder; only the model request and the waiting text differ.
        mModel.confirmReceipt(orderId).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(disposable -> {
            mRootView.showMessage("正在同意取消，请稍候...");
            a(disposable);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> {
            mRootView.hideProgress();
        }).compose(LifecycleUtils.<BaseJson>bindToLifecycle2(mRootView)).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseJson baseJson) {
                if (baseJson.isSuccess())
                    EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                mRootView.showResult(baseJson.msg);
            }
        });
    }

    //重新派发order_id
    public void redispatch(String orderId) {
        // Same pipeline as cancelOrder, with mModel.deleteOrder as the request.
        mModel.deleteOrder(orderId).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(disposable -> {
            mRootView.showMessage("正在重新指派，请稍候...");
            a(disposable);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> {
            mRootView.hideProgress();
        }).compose(LifecycleUtils.<BaseJson>bindToLifecycle2(mRootView)).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseJson baseJson) {
                if (baseJson.isSuccess())
                    EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                mRootView.showResult(baseJson.msg);
            }
        });
    }

    /**
     * Created on the first getOrderAdapter call. loadOrders uses it without a null check.
     */
    private OrderAdapter orderAdapter;

    /**
     * Builds the adapter lazily over the shared orders list, with a scale-in load animation. Later
     * calls return the same instance, so the child-click listener is attached only once.
     */
    public OrderAdapter getOrderAdapter() {
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter(R.layout.item_order_list, orders);
            orderAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The action is chosen from the tapped view's text. Every clickable child must
                    // therefore be a Button whose label matches one of these cases exactly. Text
                    // that matches no case does nothing except the finishLoading call below.
                    switch (((Button) view).getText().toString()) {
                        case "查看详情":
                            // position can index orders directly because the adapter displays this
                            // same list.
                            ARouter.getInstance().build("/order/details").withString("order_id", orders.get(position).order_id).navigation();
                            break;
                        case "同意取消":
                            // The order id is taken at the moment of the click, not when the
                            // dialog is confirmed.
                            final String agreeOrderId = orders.get(position).order_id;
                            DialogUtils.getInstance().showConfirmDialog(appManager.a(), "取消订单", "您确定同意取消该订单吗？", "确定", new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    agreeCancel(agreeOrderId);
                                }
                            });
                            break;
                        case "重新派发":
                            // As in the case above, the id is read when the button is tapped,
                            // before the dialog opens.
                            final String redispatchOrderId = orders.get(position).order_id;
                            DialogUtils.getInstance().showConfirmDialog(appManager.a(), "派发订单", "该订单将由系统重新派发，是否确定？", "确定", new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    redispatch(redispatchOrderId);
                                }
                            });
                            break;
                        case "取消订单":
                            final String cancelOrderId = orders.get(position).order_id;
                            DialogUtils.getInstance().showConfirmDialog(appManager.a(), "取消订单", "您确定要取消订单吗？", "确定", new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    cancelOrder(cancelOrderId);
                                }
                            });
                            break;
                        case "立即付款":
                            // The is_automatic_jump preference is set to true before the payment
                            // route opens.
                            PrefsUtils.getInstance(appManager.a()).putBoolean("is_automatic_jump", true);
                            ARouter.getInstance().build("/order/pay").withString("order_id", orders.get(position).order_id).navigation();
                            break;
                        case "去评价":
                            // The evaluation route receives three values from the tapped order:
                            // order_id, user_master_id and user_company_id.
                            ARouter.getInstance().build("/order/evaluation").withString("order_id", orders.get(position).order_id).withString("user_master_id", orders.get(position).user_master_id).withString("user_company_id", orders.get(position).user_company_id).navigation();
                            break;
                        case "评价详情":
                            ARouter.getInstance().build("/order/evaluation/details").withString("order_id", orders.get(position).order_id).withBoolean("is_visible_button", false).navigation();
                            break;
                    }
                    // Runs after every tap. In the dialog cases it runs right away, not after the
                    // user confirms.
                    mRootView.finishLoading();
                }
            });
        }

        return orderAdapter;
    }

    //加载订单
    public void loadOrders(String status, boolean isRefresh) {
        // A refresh empties the list and notifies the adapter before the request, so old rows
        // disappear while it is pending. It then asks for offset 0.
        if (isRefresh) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            mModel.loadOrders(status, 0).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> {
                // On refresh, termination calls showLoading and hideProgress. Loading more calls
                // only finishLoading.
                mRootView.showLoading();
                mRootView.hideProgress();
            }).compose(LifecycleUtils.<BaseJson<List<Order>>>bindToLifecycle2(mRootView)).subscribe(new ErrorHandleSubscriber<BaseJson<List<Order>>>(errorHandler) {
                @Override
                public void onNext(@NonNull BaseJson<List<Order>> orderBaseJson) {
                    if (orderBaseJson.isSuccess()) {
                        // A success whose msg equals this literal counts as an empty page.
                        // Refreshing stops, the message is shown and nothing is added, so a
                        // refreshed list stays empty and a longer list keeps its rows.
                        if (orderBaseJson.msg.equals("无数据")) {
                            mRootView.setRefreshing(false);
                            mRootView.showResult(orderBaseJson.msg);
                        } else {
                            // The new rows are appended after the existing ones. For example, 20
                            // shown plus 10 returned gives 30 rows, and the next load-more asks
                            // from offset 30.
                            orders.addAll(orderBaseJson.array);
                            orderAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On failure only the message is shown. After a refresh the list stays
                        // cleared.
                        mRootView.showResult(orderBaseJson.msg);
                    }
                }
            });
        } else {
            // load the next page, starting after the orders already shown
            mModel.loadOrders(status, orders.size()).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> {
                mRootView.finishLoading();
            }).compose(LifecycleUtils.<BaseJson<List<Order>>>bindToLifecycle2(mRootView)).subscribe(new ErrorHandleSubscriber<BaseJson<List<Order>>>(errorHandler) {
                @Override
                public void onNext(@NonNull BaseJson<List<Order>> orderBaseJson) {
                    if (orderBaseJson.isSuccess()) {
                        if (orderBaseJson.msg.equals("无数据")) {
                            mRootView.setRefreshing(false);
                            mRootView.showResult(orderBaseJson.msg);
                        } else {
                            orders.addAll(orderBaseJson.array);
                            orderAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mRootView.showResult(orderBaseJson.msg);
                    }
                }
            });
        }


    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.orders.clear();
        this.orders = null;
        this.orderAdapter = null;
    }
}
