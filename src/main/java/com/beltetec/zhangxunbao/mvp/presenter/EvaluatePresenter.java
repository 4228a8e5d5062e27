/*
 * Drives a review-submission screen. It keeps the pictures the user picks, loads the rating
 * criteria for a product, submits the review, and then uploads each picked picture against the
 * comment id in the reply. The view gets the picture grid from createAdapter and passes its
 * activity results to handleImagePickResult; both work on the shared pictureItems list.
 * selectedImages holds the same pictures in the same order, so one position indexes both lists.
 * When no picture was picked, submitEvaluation closes the screen at once; otherwise uploadImages
 * compresses and sends each picture, and countImageDone closes the screen after every picture has
 * reported back.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.beltetec.zhangxunbao.event.EmptyMarkerTwo;
import com.beltetec.zhangxunbao.mvp.contract.EvaluationContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.model.entity.EvaluationStar;
import com.beltetec.zhangxunbao.mvp.ui.adapter.PictureAdapter;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.GlideImageLoader;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.simple.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EvaluatePresenter extends BasePresenter<EvaluationContract.Model, EvaluationContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    /**
     * Sent with the picker intent and checked again in handleImagePickResult. The two places must
     * use the same value, or a new selection is ignored.
     */
    private int imageRequestCode = 1;
    /**
     * Picked pictures in display order. Each item's b field is used as the file path for the grid
     * and for upload. Its size decides whether submitEvaluation uploads anything and when
     * countImageDone closes the screen.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Grid items: one type-1 item per picture, followed by one type-2 item with a null path. Every
     * edit in this class keeps that item last, and the click handler treats the last position as
     * the add button.
     */
    private List<PictureAdapter.PictureItem> pictureItems = new ArrayList<PictureAdapter.PictureItem>() {
        {
            add(new PictureAdapter.PictureItem(2, null));
        }
    };
    private PictureAdapter pictureAdapter;

    public EvaluatePresenter(EvaluationContract.Model model, EvaluationContract.View2 rootView
            , RxErrorHandler errorHandler, Application application, ImageLoader imageLoader
            , com.jess.arms.b.c appManager) {
        // BasePresenter keeps these as mModel and mRootView, which the request methods below use.
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * 初始化图片选择器
     */
    public void initImagePicker() {
        // The settings go on the shared ImagePicker instance, so they apply to the
        // ImageGridActivity opened from the add item. This method should run before that item can
        // be tapped.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.b(true);
        imagePicker.a(false);
        imagePicker.a(9);
    }

    /**
     * 图片选择返回结果处理
     */
    public void handleImagePickResult(int requestCode, int resultCode, Intent data) {
        // Any result other than 1004 or 1005 is ignored and the current pictures stay as they are.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS || resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == imageRequestCode) {
                //添加图片返回
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The list is rebuilt rather than appended to, so each accepted result replaces
                // the previous selection instead of adding to it.
                pictureItems.clear();
                pictureItems.add(new PictureAdapter.PictureItem(2, null));
                // Each insert goes at size minus 1, just before the add item. With three pictures:
                // [add] becomes [p0, add], then [p0, p1, add], then [p0, p1, p2, add]. This keeps
                // the selection order and the add item last.
                for (int i = 0; i < selectedImages.size(); i++) {
                    pictureItems.add(pictureItems.size() - 1,
                            new PictureAdapter.PictureItem(1,
                                    selectedImages.get(i).b));
                }
                // pictureAdapter is only set by createAdapter, so that method must have run before
                // any pick result arrives.
                pictureAdapter.notifyDataSetChanged();
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == 1003) {
                //预览图片返回
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                pictureItems.clear();
                pictureItems.add(new PictureAdapter.PictureItem(2, null));
                for (int i = 0; i < selectedImages.size(); i++) {
                    pictureItems.add(pictureItems.size() - 1,
                            new PictureAdapter.PictureItem(1,
                                    selectedImages.get(i).b));
                }
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 创建图片选择适配器
     */
    public PictureAdapter createAdapter() {
        // Kept in the field so handleImagePickResult can notify it. Calling createAdapter again
        // replaces that reference.
        pictureAdapter = new PictureAdapter(pictureItems, "evalutaion");
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the last position opens the picker with the current selection and
                // imageRequestCode. A tap anywhere else deletes that picture.
                if (position == pictureItems.size() - 1) {
                    //加号按钮
                    Intent intent = new Intent(appManager.a(), ImageGridActivity.class);
                    intent.putExtra("IMAGES", selectedImages);
                    appManager.a().startActivityForResult(intent, imageRequestCode);
                } else {
                    //图片项
                    pictureItems.remove(position);
                    selectedImages.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return pictureAdapter;
    }

    /**
     * 注销
     */
    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected helpers are dropped. After this, methods
        // that use errorHandler or appManager must not be called.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 网络请求区域
     */

    /**
     * 获取评价指标
     *
     * @param goods_id 商品id
     */
    public void loadEvaluationStars(String goods_id) {
        // The request is subscribed on the io scheduler. The later subscribeOn(mainThread) makes
        // doOnSubscribe run on the main thread, so showLoading can touch the view.
        // RetryWithDelay(3, 2) retries a failed request up to 3 times, 2 seconds apart, before the
        // error handler gets it. doAfterTerminate hides loading on both success and error.
        mModel.loadEvaluationStars(goods_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                //使Disposable和Activity一起销毁
                .compose(LifecycleUtils.<BaseJson<List<EvaluationStar>>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<EvaluationStar>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<EvaluationStar>> listBaseJson) {
                        // A reply whose isSuccess is false is not an Rx error. Its msg is shown,
                        // and no stars reach the view.
                        if (listBaseJson.isSuccess()) {
                            mRootView.showEvaluationStars(listBaseJson.array);
                        } else {
                            mRootView.showMessage(listBaseJson.msg);
                        }
                    }
                });
    }

    /**
     * 提交评价
     *
     * @param order_id     订单id
     * @param goods_id     商品id
     * @param content      评价内容
     * @param what         评价目标
     * @param starRatings  评价指标
     */
    public void submitEvaluation(String order_id, String goods_id,String content,String what,Map<String,MaterialRatingBar> starRatings) {
        // This chain has no retry and no doAfterTerminate, so loading is hidden by hand in onNext.
        // That happens right away on a failed reply or when no picture was picked. Otherwise it
        // happens only when countImageDone sees the last picture.
        mModel.submitEvaluation(order_id, goods_id, content, what,starRatings)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                //使Disposable和Activity一起销毁
                .compose(LifecycleUtils.<BaseJson<Evaluation>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Evaluation>>(errorHandler) {

                    @Override
                    public void onNext(@NonNull BaseJson<Evaluation> jsonResult) {
                        if (jsonResult.isSuccess()) {
                            // Closing waits for uploadImages whenever a picture was picked,
                            // because the upload needs the comment_id from this reply.
                            if(selectedImages.size()==0){
                                ToastUtils.showLongSafe("评价成功");
                                mRootView.hideLoading();
                                // Subscribers for the order_status tag receive an EmptyMarkerTwo.
                                // countImageDone posts the same event, so both ways of finishing
                                // notify them.
                                EventBus.getDefault().post(new EmptyMarkerTwo(),"order_status");
                                mRootView.showSubmitSuccess();
                                mRootView.killMyself();
                            }else {
                                uploadImages(jsonResult.array.comment_id);
                            }
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(jsonResult.msg);
                        }
                    }
                });
    }

    /**
     * 上传图片到服务器
     *
     * @param evaluation_id 评价id
     */
    private void uploadImages(String evaluation_id) {
        // count is a one-element array because the anonymous callbacks can only capture
        // effectively final locals, yet they must share one counter. Each picture gets its own
        // compress-then-upload chain.
        final int[] count = {0};
        for (int i = 0; i < selectedImages.size(); i++) {
            //压缩图片再上传
            Luban.with(appManager.a())
                    .load(new File(selectedImages.get(i).b))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            //记录完成数量
                            mModel.uploadEvaluationImage(evaluation_id, file)
                                    .subscribeOn(Schedulers.io())
                                    .retryWhen(new RetryWithDelay(3, 2))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(LifecycleUtils.<BaseJson>bindToLifecycle2(mRootView))
                                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                                        @Override
                                        public void onNext(@NonNull BaseJson baseJson) {
                                            // A response counts as done even when isSuccess is
                                            // false, so one failed picture still lets the screen
                                            // close. A toast is the only sign of the failure.
                                            //所有图片都已上传完
                                            countImageDone(count);
                                            //有图片上传失败
                                            if (!baseJson.isSuccess()) {
                                                ToastUtils.showLongSafe("由于网络原因，图片未全部上传成功");
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable t) {
                                            // super.onError hands the error to the shared handler.
                                            // The count still advances, so a failed upload cannot
                                            // keep the screen open.
                                            super.onError(t);
                                            countImageDone(count);
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A picture that fails to compress is never uploaded, but it still
                            // counts toward the total.
                            countImageDone(count);
                            e.printStackTrace();
                        }
                    }).launch();
        }
    }

    private void countImageDone(int[] count) {
        // Completion is measured against selectedImages.size() at the moment of each call. Example
        // with 3 pictures: the first two calls only raise the count to 1 and 2. The third reaches
        // 3, then shows the toast, hides loading, posts order_status and closes the screen.
        count[0]++;
        if (count[0] == selectedImages.size()) {
            ToastUtils.showLongSafe("评价成功");
            mRootView.hideLoading();
            EventBus.getDefault().post(new EmptyMarkerTwo(),"order_status");
            mRootView.killMyself();
            mRootView.showSubmitSuccess();
        }
    }
}
