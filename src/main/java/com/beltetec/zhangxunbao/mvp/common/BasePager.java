package com.beltetec.zhangxunbao.mvp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jess.arms.a.a.a_2;
import com.jess.arms.base.b;
import com.jess.arms.widget.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The constructor inflates the view and then calls initViews, so subclass fields are not yet
 * initialised when getLayoutId and initViews run.
 */
public abstract class BasePager {
    public Context context;
    public ImageLoader imageLoader;
    public RxErrorHandler rxErrorHandler;
    public View rootView;

    public BasePager(Context context) {
        this.context = context;
        rootView = inflateView(context);
        initViews(rootView);
    }

    private View inflateView(Context context) {
        // The application context must be a b, or this cast throws ClassCastException.
        a_2 appComponent = ((b) context.getApplicationContext()).a();
        imageLoader = appComponent.e();
        rxErrorHandler = appComponent.c();
        // Inflated with a null root, so layout params on the layout's root element are not
        // applied.
        return LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    protected abstract void initViews(View view);

    protected abstract int getLayoutId();
}
