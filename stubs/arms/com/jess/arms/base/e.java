// Stand-in for MVPArms (not served): BaseFragment under its obfuscated name e: a(AppComponent) =
// setupFragmentComponent (run in onCreate), a(LayoutInflater, ViewGroup, Bundle) = initView (binds
// ButterKnife to the view it returns), a(Bundle) = initData (run in onActivityCreated), field b_3 =
// mPresenter. Registers AndroidEventBus subscribers; an RxLifecycle provider like base.c.
// The real-named BaseFragment extends it.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class e<P> extends Fragment implements LifecycleProvider<FragmentEvent> {
    protected P b_3; // mPresenter
    private final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.create();
    private Unbinder unbinder;
    private boolean subscribed;

    public abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void a(Bundle savedInstanceState);

    public abstract void a(com.jess.arms.a.a.a_2 appComponent);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub never emits FragmentEvent.ATTACH because it does not override onAttach, while
        // the library's fragment RxLifecycle callbacks emit ATTACH when the fragment attaches.
        lifecycle.onNext(FragmentEvent.CREATE);
        a(((com.jess.arms.base.b) getActivity().getApplication()).a());
        // As in base.c, registration follows an @Subscriber scan, where the library asks
        // useEventBus(), which is true by default in its BaseFragment.
        subscribed = c.hasSubscriber(this);
        if (subscribed) EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = a(inflater, container, savedInstanceState);
        if (view != null) unbinder = ButterKnife.bind(this, view);
        lifecycle.onNext(FragmentEvent.CREATE_VIEW);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycle.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.DESTROY_VIEW);
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        if (subscribed) EventBus.getDefault().unregister(this);
        if (b_3 instanceof com.jess.arms.c.b) ((com.jess.arms.c.b<?, ?>) b_3).b();
        b_3 = null;
    }

    @Override
    public void onDetach() {
        lifecycle.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        return lifecycle.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycle);
    }
}
