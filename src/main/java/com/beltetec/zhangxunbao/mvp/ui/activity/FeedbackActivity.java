/*
 * Collects free-text feedback and posts it with the current user's credentials. isEmptyEditext
 * runs on each text change and shows the toolbar submit button only while the trimmed text is
 * non-empty. submitFeedback repeats that check, builds a Retrofit client, subscribes to
 * sendMessage on an IO thread with retries, and shows a toast on the main thread when the result
 * arrives. The activity finishes right after subscribing, so the toast comes after the screen has
 * closed.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.SignUtils;
import com.beltetec.zhangxunbao.mvp.model.api.MainApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackActivity extends SignUtils {


    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.toolbar_right_button)
    Button mBtnSubmitFeedback;
    /**
     * Whitespace counts as empty: "  " hides the button, while " a " shows it.
     */
    @OnTextChanged(R.id.et_feedback)
    public void isEmptyEditext() {
        if (StringUtils.isEmpty(mEtFeedback.getText().toString().trim())) {
            mBtnSubmitFeedback.setVisibility(View.GONE);
        } else {
            mBtnSubmitFeedback.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only here, so the fields stay null until this call returns; setting the
        // button text must come after it.
        ButterKnife.bind(this);
        setTitle("\u610f\u89c1\u53cd\u9988");
        mBtnSubmitFeedback.setText("\u63d0\u4ea4");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
    @OnClick(R.id.toolbar_right_button)
    public void submitFeedback(){
        // Trimmed empty text gets a toast and no request, matching the rule that hides the button.
        if(StringUtils.isEmpty(mEtFeedback.getText().toString().trim())){
            ToastUtils.showShort("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        }else{
            // The user's id and stored password are sent along with the message as request
            // arguments.
            User user = UserManager.getInstance(this).getUser();
            // A new client is built for each submission; the Gson and RxJava2 factories let
            // sendMessage return an Observable of BaseJson.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            MainApi api = retrofit.create(MainApi.class);
            // The message text is sent as typed and is not trimmed; the other arguments are fixed
            // strings apart from the user's id and password.
            Observable<BaseJson> observable = api.sendMessage("user","profile","message_app",user.getId(),user.getUser_pass(),
                    "\u95ee\u9898\u53cd\u9988(Android)",mEtFeedback.getText().toString(),"2");
            // The request runs on the IO scheduler, is retried up to 3 times with a 2-second
            // delay, and delivers its result on the main thread, where the toasts are shown.
            observable.subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3,2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJson>() {
                        @Override
                        public void accept(@NonNull BaseJson o) throws Exception {
                            // On success a fixed message is shown; otherwise the server's msg is
                            // shown as given.
                            if(o.isSuccess()){
                                ToastUtils.showShortSafe("\u53cd\u9988\u6210\u529f");
                            }else {
                                ToastUtils.showShortSafe(o.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Reached only after the retries are used up, and it shows a fixed
                            // message.
                            ToastUtils.showShortSafe("网络请求失败，请稍后再试");
                        }
                    });
            // Runs straight after subscribing rather than after the response arrives.
            this.finish();
        }
    }
}
