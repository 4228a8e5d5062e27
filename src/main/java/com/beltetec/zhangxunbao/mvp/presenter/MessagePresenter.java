/*
 * Drives a message list screen for one message category: it builds the RecyclerView with an
 * adapter and row layout picked by the category, pages messages in from the model, and routes item
 * taps to the matching detail screen. setupMessageList has to run before loadMessages, because it
 * stores the category and creates the adapter that every load response notifies. The messages list
 * is shared by reference with the adapter and both load paths, so a refresh replaces its contents
 * in place and a load-more appends to it. Each tap also marks that message read on the server and
 * then posts fresh unread counts on the event bus under the user_message tag.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.UnreadCountHolder;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.mvp.contract.MessageContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Message;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.activity.YanBaoJieShaoActivity;
import com.beltetec.zhangxunbao.mvp.ui.adapter.MessageAdapter;
import com.beltetec.zhangxunbao.mvp.ui.holder.MessageHolder;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class MessagePresenter extends com.jess.arms.c.b<MessageContract.Model, MessageContract.View2> {

    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;
    /**
     * Handed to the adapter by reference, so the load paths change it in place and then notify the
     * adapter; its size also serves as the offset for the next page.
     */
    private List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Category key stored by setupMessageList; it picks the row layout and the tap behaviour, and
     * it is sent with every load request.
     */
    private String type;

    /**
     * Model and view go to the base class, which exposes them as mModel and mRootView; the other
     * collaborators are kept here and set to null again in b().
     */
    public MessagePresenter(MessageContract.Model model, MessageContract.View2 view, RxErrorHandler errorHandler,
                            Application application, ImageLoader imageLoaderL, com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoaderL;
        this.appManager = appManager;
    }

    /**
     * Static bridge so that MessageStopRefreshAction can call stopRefresh on this presenter's mRootView
     * field from outside the class.
     */
    static void stopRefresh(MessagePresenter presenter) throws Exception {
        presenter.mRootView.stopRefresh();
    }

    /**
     * Same kind of bridge as stopRefresh, used by MessageHideLoadingAction when the refresh stream
     * ends.
     */
    static void hideLoading(MessagePresenter presenter) throws Exception {
        presenter.mRootView.hideLoading();
    }

    /**
     * Must be called before loadMessages. It records the category, installs a vertical
     * LinearLayoutManager and the default item animator, builds the adapter over the shared
     * messages list and attaches it to the view.
     */
    public void setupMessageList(Context context, RecyclerView recyclerView, final String type) {
        this.recyclerView = recyclerView;
        this.type = type;
        com.jess.arms.d.f.a(recyclerView, new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The recognised categories are order, comment, system and insurance; each gets its own
        // item layout, and the same type string is also passed into the adapter.
        switch (type) {
            case "order":
                adapter = new MessageAdapter(R.layout.item_message_order, messages, type, context);
                break;
            case "comment":
                adapter = new MessageAdapter(R.layout.item_message_comment, messages, type, context);
                break;
            case "system":
                adapter = new MessageAdapter(R.layout.item_message_system, messages, type, context);
                break;
            case "insurance":
                adapter = new MessageAdapter(R.layout.item_message_yanbao, messages, type, context);
                break;
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Opens the screen for the tapped row, then clears the refresh and loading indicators
            // and marks that message read, whatever the category.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (type) {
                    case "order":
                        // user_type picks the order detail screen: 2 opens the /order/details
                        // route with its buttons hidden, while 3 and 4 start two different
                        // OrderDetailActivity classes with the current user's credentials. These
                        // are separate if checks, so a user_type matching none of them opens
                        // nothing, though the message is still marked read below.
                        if (messages.get(position).user_type.equals("2")) {
                            // Hides the second child of the row's third child, which assumes the
                            // order row layout has a FrameLayout at index 2; any other row
                            // structure would throw a ClassCastException here.
                            LinearLayout linearLayout = (LinearLayout) view;
                            FrameLayout frameLayout = (FrameLayout) linearLayout.getChildAt(2);
                            frameLayout.getChildAt(1).setVisibility(View.GONE);
                            ARouter.getInstance()
                                    .build("/order/details")
                                    .withString("order_id", messages.get(position).type_info.order_id)
                                    .withBoolean("is_visible_button", false)
                                    .navigation();
                        }

                        if (messages.get(position).user_type.equals("3")) {
                            final User user = UserManager.getInstance(application).getUser();
                            Intent intent = new Intent(application.getApplicationContext(), OrderDetailActivity.class);
                            intent.putExtra("ORDER ID", messages.get(position).type_info.order_id);
                            intent.putExtra("user_pass", user.getUser_pass());
                            intent.putExtra("user_id_app", user.getId());
                            // Needed because the activity is started from the application context,
                            // not from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            application.getApplicationContext().startActivity(intent);
                        }

                        if (messages.get(position).user_type.equals("4")) {
                            final User user = UserManager.getInstance(application).getUser();
                            Intent intent = new Intent(application.getApplicationContext(), com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity.class);
                            intent.putExtra("ORDER ID", messages.get(position).type_info.order_id);
                            intent.putExtra("user_pass", user.getUser_pass());
                            intent.putExtra("user_id_app", user.getId());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            application.getApplicationContext().startActivity(intent);
                        }
                        break;
                    case "comment":
                        // Gets the row's MessageHolder so its badge view can be updated before the
                        // evaluation details route opens, with that screen's buttons visible.
                        MessageHolder holder = (MessageHolder) MessagePresenter.this.recyclerView.getChildViewHolder(view);
                        holder.badgeView.b(true);
                        ARouter.getInstance().build("/order/evaluation/details")
                                .withString("order_id", messages.get(position).type_info.order_id)
                                .withBoolean("is_visible_button", true)
                                .navigation();
                        break;
                    case "system":
                        holder = (MessageHolder) MessagePresenter.this.recyclerView.getChildViewHolder(view);
                        holder.badgeView.b(true);
                        // A non-blank link opens the in-app web route titled as a system message;
                        // a blank or absent link makes the view show a no-more-details message
                        // instead.
                        if (StringUtils2.isNotBlank(messages.get(position).link)) {
                            ARouter.getInstance().build("/public/web")
                                    .withString("title", "系统消息")
                                    .withString("url", messages.get(position).link)
                                    .navigation();
                        } else {
                            mRootView.showMessage("没有更多详情");
                        }
                        break;
                    case "insurance":
                        // Uses the same child-index path as the order case to hide the row's
                        // indicator before the insurance introduction screen opens.
                        LinearLayout linearLayout = (LinearLayout) view;
                        FrameLayout frameLayout = (FrameLayout) linearLayout.getChildAt(2);
                        frameLayout.getChildAt(1).setVisibility(View.GONE);
                        Intent intent = new Intent(application.getApplicationContext(), YanBaoJieShaoActivity.class);
                        intent.putExtra("order_id", messages.get(position).type_info.order_id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.getApplicationContext().startActivity(intent);
                        break;
                }
                // Runs after every category's branch; the message id is read from the same
                // position, so the row that gets marked read is the one that was tapped.
                mRootView.stopRefresh();
                mRootView.hideLoading();
                loadUnreadCount(messages.get(position).msg_id);
            }
        });

        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
        // Called only after the adapter is attached to the RecyclerView.
        mRootView.onListReady();
    }

    /**
     * A refresh requests offset 0 and replaces the list; a load-more sends the current list size
     * as the offset and appends. For example, with 20 messages loaded, a load-more asks for offset
     * 20. Both paths retry a failed request up to 3 times, 2 seconds apart, deliver results on the
     * main thread and are bound to the view's lifecycle.
     */
    public void loadMessages(boolean isRefresh) {
        if (isRefresh) {
            // Turns the refresh spinner on before the request; in this method it is switched off
            // only by a no-data reply.
            mRootView.setRefreshing(true);
            mModel.loadMessages(type, "0")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(MessageHideLoadingAction.create(this))
                    .compose(LifecycleUtils.<BaseJson<ArrayList<Message>>>bindToLifecycle2(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<ArrayList<Message>>>(errorHandler) {
                        @Override
                        public void onNext(@NonNull BaseJson<ArrayList<Message>> json) {
                            handleResponse(json);
                        }

                        public void handleResponse(@NonNull BaseJson<ArrayList<Message>> json) {
                            if (json.isSuccess()) {
                                // A successful reply whose msg is the no-data text leaves the
                                // current rows untouched; it only stops the spinner and shows that
                                // text.
                                if (json.msg.equals("无数据")) {
                                    mRootView.setRefreshing(false);
                                    mRootView.showMessage(json.msg);
                                } else {
                                    // Clearing and refilling keeps the list instance the adapter
                                    // holds, so notifyDataSetChanged picks up the new contents.
                                    messages.clear();
                                    messages.addAll(json.array);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                mRootView.showMessage(json.msg);
                            }
                        }
                    });
        } else {
            // The list size, sent as a string, is the offset, so each page starts after the rows
            // already shown.
            mModel.loadMessages(type, messages.size() + "")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(MessageStopRefreshAction.create(this))
                    .compose(LifecycleUtils.<BaseJson<ArrayList<Message>>>bindToLifecycle2(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<ArrayList<Message>>>(errorHandler) {
                        @Override
                        public void onNext(@NonNull BaseJson<ArrayList<Message>> json) {
                            handleResponse(json);
                        }

                        public void handleResponse(@NonNull BaseJson<ArrayList<Message>> json) {
                            if (json.isSuccess()) {
                                if (json.msg.equals("无数据")) {
                                    mRootView.setRefreshing(false);
                                    mRootView.showMessage(json.msg);
                                } else {
                                    // Appends the page after the existing rows; the list is not
                                    // cleared on this path.
                                    messages.addAll(json.array);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                mRootView.showMessage(json.msg);
                            }
                        }
                    });
        }
    }

    // Marks the message as read, then reloads the unread counts and posts them on the event bus
    private void loadUnreadCount(String message_id) {
        // The unread count is requested only if marking the message read succeeds; an unsuccessful
        // mark turns into an empty stream, so nothing is posted and errors go to the shared error
        // handler.
        mModel.markMessageRead(message_id)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseJson, ObservableSource<BaseJson<MessageUnreadCount>>>() {
                    @Override
                    public ObservableSource<BaseJson<MessageUnreadCount>> apply(@NonNull BaseJson result) throws Exception {
                        if (result.isSuccess()) {
                            return mModel.loadUnreadCount();
                        }
                        return Observable.empty();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageUnreadCount>>(errorHandler) {

                    @Override
                    public void onNext(@NonNull BaseJson<MessageUnreadCount> json) {
                        postUnreadCount(json);
                    }

                    public void postUnreadCount(@NonNull BaseJson<MessageUnreadCount> json) {
                        // Only successful replies are broadcast, wrapped in an UnreadCountHolder
                        // and tagged user_message so that subscribers to that tag receive the
                        // counts.
                        if (json != null && json.isSuccess()) {
                            EventBus.getDefault().post(new UnreadCountHolder(json.array), "user_message");
                        }
                    }
                });
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.adapter = null;
        this.messages = null;
        this.recyclerView = null;
    }
}
