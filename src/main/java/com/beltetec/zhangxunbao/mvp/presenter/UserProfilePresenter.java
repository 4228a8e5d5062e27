/*
 * Drives avatar and password changes for a profile screen. requestPermissions offers camera or
 * album, and each branch's a() callback launches a picker with request code 1 or 2.
 * onActivityResult turns the returned image into a File and hands it to compressAndUploadAvatar.
 * That method compresses the file, uploads it through mModel, then updates the stored User and
 * posts a UserInfoChangeEvent. changePassword sends the old and new passwords through mModel, with
 * showLoading and hideLoading bracketing the request. imageUri and cameraFile carry state from
 * launching the camera to handling its result.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.yalantis.ucrop.UCrop;
import com.beltetec.zhangxunbao.event.UserInfoChangeEvent;
import com.beltetec.zhangxunbao.mvp.contract.UserProfileContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.PhotoUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 本 Presenter 将会把 {@link com.beltetec.zhangxunbao.mvp.contract.UserProfileContract.Model} 和
 * {@link com.beltetec.zhangxunbao.mvp.contract.UserProfileContract.View2}
 * 桥接
 * ================================================
 */
public class UserProfilePresenter extends com.jess.arms.c.b<UserProfileContract.Model, UserProfileContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;  //用于请求图片加载框架
    private com.jess.arms.b.c appManager;
    /**
     * Set by openCamera and by the album branch; the camera branch only logs it.
     */
    private Uri imageUri;              //拍摄或选取的头像 Uri
    File avatarFile;                  //头像文件
    /**
     * Set right after the camera is launched, to output.png in the external cache dir.
     * onActivityResult uploads this file for request code 1.
     */
    File cameraFile;

    public UserProfilePresenter(UserProfileContract.Model model, UserProfileContract.View2 view
            , RxErrorHandler errorHandler, Application application
            , ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    // 订阅时显示加载并记录订阅
    void showLoading(Disposable disposable) {
        mRootView.a();
        // Passes the subscription to the base class's a(). It is reached from changePassword's
        // doOnSubscribe through ShowLoadingConsumer3.
        a(disposable);
    }

    // 请求结束后隐藏加载
    void hideLoading() {
        // Reached through HideProfileLoadingAction once changePassword's stream terminates,
        // whether it succeeded or failed.
        mRootView.b();
    }

    /**
     * 选择图片返回结果
     *
     * @param requestCode 请求选取Code
     * @param resultCode  结果码Code
     * @param data        数据Intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 match those passed to openCamera and openAlbum in requestPermissions. Any
        // result other than RESULT_OK, such as a cancel, is ignored, except a crop error.
        switch (requestCode) {
            case 1://相机
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Log.e("TEST12345", String.valueOf(imageUri));
                        // Uses cameraFile when set; otherwise it rebuilds the same external-cache
                        // output.png path that requestPermissions records. Any exception is only
                        // printed.
                        compressAndUploadAvatar(cameraFile != null ? cameraFile
                                : new File(appManager.a().getExternalCacheDir(), "output.png"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2: // 相册
                if (resultCode == Activity.RESULT_OK) {
                    // avatarFile gets a fixed cache path here. The upload below uses the picked
                    // image itself, not this file.
                    avatarFile = new File(appManager.a().getExternalCacheDir() + "/Imagesavatar.png");
                    // Resolves the picked image's Uri from the result Intent. A null Uri skips the
                    // upload with no message.
                    imageUri = PhotoUtils.getImageUri(appManager.a(), data);
                    if (imageUri != null) {
                        try {
                            // new File(URI) needs an absolute hierarchical file: URI. A
                            // URISyntaxException is only printed.
                            compressAndUploadAvatar(new File(new URI(imageUri.toString())));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Result from the UCrop screen. On OK, the output Uri is turned into a File and
            // uploaded. On UCrop.RESULT_ERROR, the crop error's message is shown as a toast if
            // present.
            case UCrop.REQUEST_CROP://Crop
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null)  {
                        try {
                            compressAndUploadAvatar(new File(new URI(resultUri.toString())));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        ToastUtils.showShortSafe(cropError.getMessage());
                    }
                }
                break;
            // Handles a request code equal to UCrop.RESULT_ERROR, showing the crop error only when
            // resultCode is RESULT_OK.
            case UCrop.RESULT_ERROR:// 裁剪失败
                if (resultCode == Activity.RESULT_OK) {
                    Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        ToastUtils.showShortSafe(cropError.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Runs the file through top.zibin.luban using the Context from appManager.a(). Only the
     * a(File) callback does work: it uploads the File it receives. The a(Throwable) callback only
     * prints the error, and the no-argument a() callback is empty.
     */
    public void compressAndUploadAvatar(final File file){
        top.zibin.luban.b.a(appManager.a()).a(file).a(new top.zibin.luban.c() {
            @Override
            public void a() {// 开始压缩

            }

            @Override
            public void a(final File compressed) {// 压缩完成，上传头像
                // The upload runs on io and is retried up to 2 times, 2 seconds apart, with
                // results delivered on the main thread. Unlike the voucher loads, it is not
                // composed with LifecycleUtils.
                mModel.uploadAvatar(compressed)
                        .subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(2, 2))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                            @Override
                            public void onNext(@NonNull BaseJson baseJson) {
                                if (baseJson.isSuccess()){
                                    // This callback can arrive late, so mRootView is null-checked. The
                                    // stored user and the event below are still updated when it is
                                    // null.
                                    if (mRootView!=null){
                                        mRootView.showAvatar(compressed.getPath());
                                    }
                                    // Saves the compressed file's local path as the user's avatar
                                    // through the DAO. A failed response, or an error routed to
                                    // errorHandler, leaves the stored user unchanged.
                                    User user = UserManager.getInstance(application).getUser();
                                    user.avatar = compressed.getPath();
                                    UserManager.getInstance(application).getUserDao().update(user);
                                    ToastUtils.showShortSafe("头像修改成功");
                                    // Posts to subscribers of the "user_information" tag with the
                                    // new avatar path and two empty strings.
                                    EventBus.getDefault().post(new UserInfoChangeEvent(compressed.getPath(),"",""), "user_information");
                                }
                            }
                        });
            }

            @Override
            public void a(Throwable e) {// 压缩失败
                e.printStackTrace();
            }
        }).a();
    }
    /**
     * new_pwd and confirm_pwd are passed to mModel unchecked. On success the session is cleared
     * before showSuccess; on failure the server msg is shown.
     */
    public void changePassword(final String userId, String password,String new_pwd,String confirm_pwd) {
        // The request has no retry. The second subscribeOn makes the showLoading hook run on the
        // main thread while the call itself runs on io. doAfterTerminate calls hideLoading after
        // either onError or onComplete.
        mModel.updateUserInfo(userId, password, new_pwd,confirm_pwd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ShowLoadingConsumer3.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideProfileLoadingAction.create(this))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super.onError passes the error to errorHandler first; the view then also
                        // receives the exception's message.
                        super.onError(e);
                        mRootView.showFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseJson<User> baseJson) {
                        if (baseJson.isSuccess()){
                            // Clears the session before showSuccess, so the view already sees a
                            // cleared session when it reacts.
                            mModel.clearSession();
                            mRootView.showSuccess("修改成功");
                        }else {
                            mRootView.showFailure(baseJson.msg);
                        }

                    }
                });

    }


    /**
     * Calls the base b(), then nulls the four injected collaborators. imageUri, avatarFile and
     * cameraFile keep their values.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Shows a two-choice dialog. Each choice calls a com.jess.arms.d.c method with the view's
     * getPermissions() and errorHandler, passing a callback whose a() opens the picker and whose
     * b() shows a prompt. The codes 1 and 2 used here are the ones onActivityResult switches on.
     */
    public void requestPermissions(){
        DialogUtils.getInstance().showChooseDialog(appManager.a(), "拍摄", "相册", new DialogUtils.OnChooseListener() {
            @Override
            public void onFirstChoose() {//拍摄
                com.jess.arms.d.c.a(new com.jess.arms.d.c.a_2() {
                    @Override
                    public void a() {// 相机权限已授予

                        // cameraFile is set to the same output.png name passed to openCamera, in
                        // the external cache dir. It is what onActivityResult uploads for code 1.
                        imageUri = PhotoUtils.openCamera(appManager.a(),"output.png",1);
                        cameraFile = new File(appManager.a().getExternalCacheDir(),"output.png");
                    }

                    @Override
                    public void b() {// 相机权限被拒绝
                        mRootView.a("请授予相机权限...");
                    }
                },mRootView.getPermissions(),errorHandler);
            }

            @Override
            public void onSecondChoose() {//相册
                com.jess.arms.d.c.b(new com.jess.arms.d.c.a_2() {
                    @Override
                    public void a() {// 读写权限已授予
                        PhotoUtils.openAlbum(appManager.a(), 2);
                    }

                    @Override
                    public void b() {// 读写权限被拒绝
                        mRootView.a("请授予读写权限...");
                    }
                },mRootView.getPermissions(),errorHandler);
            }
        });
    }
}
