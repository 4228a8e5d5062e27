// Stand-in for MVPArms (not served): BaseActivity under its obfuscated name c: a(AppComponent) =
// setupActivityComponent, a(Bundle) = initView (layout id), b(Bundle) = initData, field b = mPresenter.
// onCreate injects, sets the layout, binds ButterKnife, registers AndroidEventBus subscribers and
// runs initData; onDestroy undoes them and destroys the presenter. It is also the RxLifecycle
// provider that the app's LifecycleUtils binds requests to. The real-named BaseActivity extends it.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class c<P> extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    protected P b; // mPresenter
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();
    private Unbinder unbinder;
    private boolean subscribed;

    public abstract int a(Bundle savedInstanceState);

    public abstract void b(Bundle savedInstanceState);

    public abstract void a(com.jess.arms.a.a.a_2 appComponent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(ActivityEvent.CREATE);
        a(((com.jess.arms.base.b) getApplication()).a());
        int layoutId = a(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        // Registration here depends on finding an @Subscriber method on a class below the
        // android.* types, while the library asks the activity's useEventBus(), which its
        // BaseActivity returns true for by default.
        subscribed = hasSubscriber(this);
        if (subscribed) EventBus.getDefault().register(this);
        b(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        if (subscribed) EventBus.getDefault().unregister(this);
        if (b instanceof com.jess.arms.c.b) ((com.jess.arms.c.b<?, ?>) b).b();
        b = null;
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycle.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycle);
    }

    static boolean hasSubscriber(Object target) {
        for (Class<?> k = target.getClass(); k != null && !k.getName().startsWith("android."); k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class)) return true;
            }
        }
        return false;
    }
}
