package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * Both halves are empty, so this screen makes no model calls.
 */
public interface BlankContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }

    /**
     * The splash screen as its presenter sees it: nothing beyond IView.
     */
    interface View2 extends IView {
    }
}
