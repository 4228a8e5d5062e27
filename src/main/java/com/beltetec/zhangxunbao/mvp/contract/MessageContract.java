/*
 * Contract for message lists: the Model loads a page of messages for a tag, counts unread messages
 * and marks one message read by id. View and View2 are separate types with different refresh and
 * loading hooks.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Message;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface MessageContract {
    interface View extends IView {
        void setRefreshing(boolean enable);
        void showEmpty();
        void showLoading();
        void hideLoading();
    }

    interface Model extends IModel {
        /**
         * The page number is a string here, unlike the int pages in other contracts.
         */
        Observable<BaseJson<ArrayList<Message>>> loadMessages(String tag, String page);
        Observable<BaseJson<MessageUnreadCount>> loadUnreadCount();
        Observable<BaseJson> markMessageRead(String id);
    }

    /**
     * A message list as MessagePresenter drives it.
     */
    interface View2 extends IView {
        void setRefreshing(boolean refreshing);

        void stopRefresh();

        void onListReady();
    }
}
