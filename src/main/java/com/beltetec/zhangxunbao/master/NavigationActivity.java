package com.beltetec.zhangxunbao.master;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.TextView;

import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bussiness.routePlan.RoutePlanActivity;

/**
 * 导航: the guide page that RoutePlanActivity opens once the navigation SDK has planned the route
 * (the start node comes as "routePlanNode"). The SDK of this build draws no guide, so the page
 * only says that navigation runs. While it is open it stands in RoutePlanActivity.activityStack,
 * which keeps a second guide from being opened over it.
 */
public class NavigationActivity extends BaseActivity2 {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoutePlanActivity.activityStack.add(this);
        TextView guideView = new TextView(this);
        guideView.setGravity(Gravity.CENTER);
        guideView.setText("正在导航");
        setContentView(guideView);
    }

    @Override
    protected void onDestroy() {
        RoutePlanActivity.activityStack.remove(this);
        super.onDestroy();
    }
}
