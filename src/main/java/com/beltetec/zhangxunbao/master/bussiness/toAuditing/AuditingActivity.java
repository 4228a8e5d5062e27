/*
 * Shows a worker's verification form, loads the current profile, lets the user change the name,
 * service items and two picture grids (certificates and business pictures), and submits them.
 * onCreate asks mainPresenter for user info, and showUserInfo binds it and decides whether the
 * form is read-only and whether submit is enabled. Submitting calls infoPresenter.updateWorkInfo,
 * and its response starts two separate upload chains, one per picture list. Each chain uploads one
 * picture at a time and moves on from the presenter's response callback. The shared done flags let
 * finishIfAllUploaded close the screen only after both chains end.
 */
package com.beltetec.zhangxunbao.master.bussiness.toAuditing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.SubmitExplainActivity;
import com.beltetec.zhangxunbao.master.adapter.PickImageAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.Certificate;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.ServerType;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bussiness.main.MainModel;
import com.beltetec.zhangxunbao.master.bussiness.main.MainPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.MainView;
import com.beltetec.zhangxunbao.master.bussiness.main.Refreshable;
import com.beltetec.zhangxunbao.master.bussiness.profileInfo.ProfileApi;
import com.beltetec.zhangxunbao.master.bussiness.profileInfo.ProfileInfoActivity;
import com.beltetec.zhangxunbao.master.bussiness.profileInfo.ProfileModelImpl;
import com.beltetec.zhangxunbao.master.bussiness.profileInfo.ProfilePresenter;
import com.beltetec.zhangxunbao.master.bussiness.profileInfo.ProfileView;
import com.beltetec.zhangxunbao.master.bussiness.serverItem.ServerItemActivity;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.ImageUtils;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.master.ui.LablesView;
import com.beltetec.zhangxunbao.master.ui.MyTextEditor;
import com.beltetec.zhangxunbao.master.ui.PhotoWayDialog;
import com.beltetec.zhangxunbao.master.ui.PictureViewer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import top.zibin.luban.OnCompressListener;

public class AuditingActivity extends BaseActivity2 implements MainView, ProfileView {

    private MyTextEditor companyNameEdit;
    private TextView explainText;
    private LinearLayout serverItemLayout, serverItemListLayout;
    private LinearLayout companyNameLayout;
    private LablesView serverItemList;
    private ImageView statusImage;
    private LinearLayout descriptionLayout;
    private TextView descriptionText;
    private Button submitButton;
    private PictureViewer certificatePreviewer, businessPreviewer;

    private UserInfo userInfo;
    /**
     * Each path list mixes local file paths from the camera or album with http URLs from the
     * server; the upload code checks startsWith("http") to pick between downloading and
     * compressing.
     */
    private ArrayList<String> certificatePaths = new ArrayList<>();
    private ArrayList<String> businessPaths = new ArrayList<>();
    private ArrayList<String> serverItemNames = new ArrayList<>();

    private ProfileApi infoPresenter;
    private Refreshable mainPresenter;

    /**
     * Taken from the profile or returned by ServerItemActivity, and passed unchanged to
     * ServerItemActivity and updateWorkInfo; serverItemNames is its display form and is what
     * submitAuditing checks for emptiness.
     */
    private String serverItemIds;
    private PickImageAdapter certificateAdapter, businessAdapter;
    /**
     * Target Uris for the last camera capture of each grid, kept so onActivityResult can read or
     * delete the image the camera wrote there.
     */
    private Uri certPhotoUri, businessPhotoUri;
    /**
     * Position in certificatePaths or businessPaths of the picture being uploaded; each starts at
     * 0 and is moved forward by the matching upload response callback.
     */
    private int certIndex = 0, businessIndex = 0;

    /**
     * Static, so every instance of this activity shares them; showWorkUpdateError clears them
     * before a submit, and finishIfAllUploaded clears them again once both are true.
     */
    private volatile static boolean uploadCertDone = false;
    private volatile static boolean uploadBusinessDone = false;

    /**
     * Only hides views for verified users and never shows them again, so an unverified profile
     * keeps the layout's default visibility; removing the key listener leaves the name text in
     * place.
     */
    private void hideEditingViews(UserInfo userInfo) {
        if (isVerified(userInfo)) {
            statusImage.setVisibility(View.GONE);
            serverItemLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            descriptionLayout.setVisibility(View.GONE);
            explainText.setVisibility(View.GONE);
            companyNameEdit.setOnKeyListener(null);
        }
    }

    /**
     * An empty list hides the whole label row instead of showing an empty label view.
     */
    private void showServerItems(ArrayList<String> items) {
        if (items.isEmpty()) {
            serverItemListLayout.setVisibility(View.GONE);
        } else {
            serverItemListLayout.setVisibility(View.VISIBLE);
            serverItemList.setLabels(items);
        }
    }

    /**
     * A non-empty id is parsed as an int, so it must be decimal text; for example "12" counts as
     * verified, while "0" or an empty id does not.
     */
    private boolean isVerified(UserInfo userInfo) {
        return !TextUtils.isEmpty(userInfo.getF_id()) && Integer.valueOf(userInfo.getF_id()) > 0;
    }

    /**
     * Copies profile fields into the views and picture lists; the lists are merged rather than
     * cleared, so calling it again after a refresh adds nothing twice.
     */
    private void bindUserInfo(UserInfo userInfo) {
        serverItemIds = userInfo.getJdcate_ids();
        companyNameEdit.setText(userInfo.getUser_nicename());
        serverItemNames.clear();
        // Rebuilt from scratch on each bind, unlike the picture lists, so the labels always match
        // the latest profile.
        for (ServerType type : userInfo.getJdcate_list()) {
            serverItemNames.add(type.getCat_name());
        }
        showServerItems(serverItemNames);

        // State "0" to "3" each choose a status image, and only "3" also shows the description
        // text; any other non-empty state leaves the image as it was.
        if (StringUtils2.isNotEmpty(userInfo.getState())) {
            switch (userInfo.getState()) {
                case "0":
                    statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status1));
                    break;
                case "1":
                    statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status2));
                    break;
                case "2":
                    statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status3));
                    break;
                case "3":
                    statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status));
                    descriptionLayout.setVisibility(View.VISIBLE);
                    descriptionText.setText(userInfo.getDescription());
                    break;
            }
        } else {
            // With no state at all, the status0 image is shown.
            statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status0));
        }

        // img_url entries feed the business grid while getCertificate entries feed the certificate
        // grid; the contains check keeps a URL already in the list, for example from an earlier
        // bind, from being added twice.
        if (userInfo.getImg_url() != null) {
            for (Certificate certificate : userInfo.getImg_url()) {
                if (!businessPaths.contains(certificate.getImg_url())) {
                    businessPaths.add(certificate.getImg_url());
                }
            }
            businessAdapter.setPictures(businessPaths);
            // The previewer is created on each tap so it always sees the list as it is now, and
            // opens at the tapped position anchored to statusImage.
            businessAdapter.setClickListener(new PickImageAdapter.PickImageClickListener() {
                @Override
                public void onClick(int position) {
                    businessPreviewer = new PictureViewer(AuditingActivity.this, businessPaths);
                    businessPreviewer.showAt(statusImage, position);
                }
            });
        }

        if (userInfo.getCertificate() != null) {
            for (Certificate certificate : userInfo.getCertificate()) {
                if (!certificatePaths.contains(certificate.getImg_url())) {
                    certificatePaths.add(certificate.getImg_url());
                }
            }
            certificateAdapter.setPictures(certificatePaths);
            certificateAdapter.setClickListener(new PickImageAdapter.PickImageClickListener() {
                @Override
                public void onClick(int position) {
                    certificatePreviewer = new PictureViewer(AuditingActivity.this, certificatePaths);
                    certificatePreviewer.showAt(statusImage, position);
                }
            });
        }
    }

    /**
     * Only runs for unverified users; missing profile text fields are checked before the avatar,
     * so a user missing both sees only the profile prompt, and each prompt opens
     * ProfileInfoActivity with request code 1.
     */
    private void updateSubmitButton() {
        if (!isVerified(userInfo)) {
            String introduction = userInfo.getIntroduction();
            String sex = userInfo.getSex();
            String address = userInfo.getAddress();
            String quAddress = userInfo.getQu_address();
            // StringUtils2.isNotEmpty is negated, so any one empty field among introduction, sex,
            // address and district address disables submit.
            if (!StringUtils2.isNotEmpty(introduction) || !StringUtils2.isNotEmpty(sex)
                    || !StringUtils2.isNotEmpty(address) || !StringUtils2.isNotEmpty(quAddress)) {
                submitButton.setEnabled(false);
                showConfirmDialog("温馨提示", "您的师傅信息尚未完善，请先完善师傅信息，否则将会影响审核进度。", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(AuditingActivity.this, ProfileInfoActivity.class);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onCancel() { }
                });
            } else if (!StringUtils2.isNotEmpty(userInfo.getAvatar())) {
                submitButton.setEnabled(false);
                showConfirmDialog("温馨提示", "您的头像未设置，请先设置头像，否则将会影响审核进度。", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(AuditingActivity.this, ProfileInfoActivity.class);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onCancel() { }
                });
            } else {
                // Enabled only when all four text fields and the avatar are present.
                submitButton.setEnabled(true);
            }

            // Checked last so it overrides the branches above: a complete profile in state "1"
            // still ends with submit disabled.
            if ("1".equals(userInfo.getState())) {
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Request codes tie each launch to onActivityResult: 599 server items, 264 and 291 certificate
     * camera and album, 279 and 9 business camera and album, and 1 for the profile screen.
     */
    private void setListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubmitConfirm();
            }
        });
        explainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTargetActivity(SubmitExplainActivity.class);
            }
        });
        // The current id string is handed over so the item screen can start from the present
        // selection; its result returns under request 599.
        serverItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuditingActivity.this, ServerItemActivity.class);
                intent.putExtra("KEY_SERVER_ITEM_ID_STRING", serverItemIds);
                startActivityForResult(intent, 599);
            }
        });
        // Both grids use the same flow, a choice dialog leading to either the camera or the album
        // picker, and differ only in list, Uri field and request codes.
        certificateAdapter.setActionListener(new PickImageAdapter.PickImageActionListener() {
            @Override
            public void onAddClick() {
                new PhotoWayDialog().show(AuditingActivity.this, new PhotoWayDialog.PhotoWayListener() {
                    @Override
                    public void onTakePhoto() {
                        requestPermissionsWithCallback(new PermissionCallback() {
                            @Override
                            public void onAllowed() {
                                // A new media Uri is made before the camera starts and passed as
                                // EXTRA_OUTPUT, so the camera writes the full image there and
                                // onActivityResult reads it back from certPhotoUri.
                                certPhotoUri = ImageUtils.insertImageUri(AuditingActivity.this);
                                Intent intent = new Intent();
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, certPhotoUri);
                                startActivityForResult(intent, 264);
                            }

                            @Override
                            public void onDenied() {
                                // A denied camera permission only shows a hint message; nothing is
                                // launched.
                                showLoading("请到设置中打开应用的相机权限");
                            }
                        }, Manifest.permission.CAMERA);
                    }

                    @Override
                    public void onPickAlbum() {
                        // 图片选择
                        Intent intent = new Intent(AuditingActivity.this, MultiImageSelectorActivity.class);
                        // The picker gets the current list as default_list so already chosen paths
                        // start selected, and it allows up to 9 selections.
                        intent.putExtra("show_camera", false);
                        intent.putExtra("max_select_count", 9);
                        intent.putExtra("select_count_mode", 1);
                        intent.putStringArrayListExtra("default_list", certificatePaths);
                        startActivityForResult(intent, 291);
                    }
                });
            }

            @Override
            public void onDeleteClick(int position) {
                // The position comes from the adapter and indexes the same list it was given, so
                // list and grid stay aligned; the grid is refreshed right after.
                certificatePaths.remove(position);
                certificateAdapter.setPictures(certificatePaths);
                // The stored Uri of the last certificate capture is deleted whichever position was
                // removed, if a capture was recorded.
                if (certPhotoUri != null) {
                    ImageUtils.deleteUri(AuditingActivity.this, certPhotoUri);
                }
            }
        });
        businessAdapter.setActionListener(new PickImageAdapter.PickImageActionListener() {
            @Override
            public void onAddClick() {
                new PhotoWayDialog().show(AuditingActivity.this, new PhotoWayDialog.PhotoWayListener() {
                    @Override
                    public void onTakePhoto() {
                        requestPermissionsWithCallback(new PermissionCallback() {
                            @Override
                            public void onAllowed() {
                                businessPhotoUri = ImageUtils.insertImageUri(AuditingActivity.this);
                                Intent intent = new Intent();
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, businessPhotoUri);
                                startActivityForResult(intent, 279);
                            }

                            @Override
                            public void onDenied() {
                                showLoading("请到设置中打开应用的相机权限");
                            }
                        }, Manifest.permission.CAMERA);
                    }

                    @Override
                    public void onPickAlbum() {
                        // 图片选择
                        Intent intent = new Intent(AuditingActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", false);
                        intent.putExtra("max_select_count", 9);
                        intent.putExtra("select_count_mode", 1);
                        intent.putStringArrayListExtra("default_list", businessPaths);
                        startActivityForResult(intent, 9);
                    }
                });
            }

            @Override
            public void onDeleteClick(int position) {
                businessPaths.remove(position);
                businessAdapter.setPictures(businessPaths);
                if (businessPhotoUri != null) {
                    ImageUtils.deleteUri(AuditingActivity.this, businessPhotoUri);
                }
            }
        });
    }

    /**
     * Must run before setListeners, which attaches listeners to the adapters created here.
     */
    private void initViews() {
        companyNameEdit = findViewById(R.id.company_info_name);
        explainText = findViewById(R.id.submit_explain);
        serverItemLayout = findViewById(R.id.server_item_ll);
        serverItemListLayout = findViewById(R.id.server_item_list_ll);
        serverItemList = findViewById(R.id.server_item_list);
        statusImage = findViewById(R.id.auditing_status_img);
        descriptionLayout = findViewById(R.id.user_description_ll);
        descriptionText = findViewById(R.id.user_description);
        submitButton = findViewById(R.id.submit);
        companyNameLayout = findViewById(R.id.company_info_name_ll);

        // Both grids show 4 columns, and each adapter starts with no pictures until bindUserInfo
        // or a picker result calls setPictures.
        RecyclerView recyclerView = findViewById(R.id.pick_verify_iamge_recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        certificateAdapter = new PickImageAdapter(this, null);
        recyclerView.setAdapter(certificateAdapter);

        recyclerView = findViewById(R.id.pick_bussiness_iamge_recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        businessAdapter = new PickImageAdapter(this, null);
        recyclerView.setAdapter(businessAdapter);
    }

    /**
     * The positive button is the only path to submitAuditing; the negative one just closes the
     * dialog.
     */
    private void showSubmitConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog);
        dialog.setTitleText("警告");
        dialog.setContentText("若重新提交审核，原有已审核通过的状态将会变为重新审核");
        dialog.setPositiveButton("确认提交", new ConfirmDialog.PositiveListener() {
            @Override
            public void onClick3() {
                submitAuditing();
            }
        });
        dialog.setNegativeButton("取消提交", new ConfirmDialog.NegativeListener() {
            @Override
            public void onClick2() {
            }
        });
        dialog.show();
        // The width adjustment is made after show().
        adjustDialogWidth(dialog);
    }

    /**
     * The name is checked before the service items, so only the first missing field is reported
     * and no request is sent.
     */
    private void submitAuditing() {
        String companyName = companyNameEdit.getText().toString();
        if (!StringUtils2.isNotEmpty(companyName)) {
            showLoading("请输入姓名");
        } else if (serverItemNames.isEmpty()) {
            showLoading("请选择服务的项目");
        } else {
            // The second argument is always null here; the response arrives in
            // showWorkUpdateError, which starts the picture uploads.
            infoPresenter.updateWorkInfo(companyName, null, serverItemIds);
        }
    }

    /**
     * Both flags must be set; a chain with an empty list is marked done at once, for example no
     * business pictures and 2 certificates finishes after the second certificate response.
     */
    private void finishIfAllUploaded() {
        if (uploadBusinessDone && uploadCertDone) {
            // Cleared before finish() because the flags are static and would otherwise carry over
            // to the next opening of this screen.
            uploadBusinessDone = false;
            uploadCertDone = false;
            dismissProgress();
            showToast3("提交成功");
            finish();
        }
    }

    /**
     * Uploads only the picture at index 0; later pictures are sent by showCertificateUploadError
     * after each response, so the chain is strictly one at a time.
     */
    private void uploadCertificates() {
        certIndex = 0;
        if (certIndex < certificatePaths.size()) {
            // Local files are compressed first; server URLs are downloaded first, because the
            // upload call takes a File.
            if (!certificatePaths.get(certIndex).startsWith("http")) {
                ImageUtils.compressImage(AuditingActivity.this, new File(certificatePaths.get(certIndex)), new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        // upload
                        infoPresenter.uploadCertificate(userInfo.getWork_id(), compressFile, "1");
                    }

                    @Override
                    public void onError(Throwable e) {
                        certIndex = 0;
                        dismissProgress();
                        showLoading("图片压缩失败");
                    }
                });
            } else {
                // The Glide future's get() blocks, so the download runs in doInBackground, and the
                // upload call is made from onPostExecute on the main thread.
                new AsyncTask<String, Integer, File>() {
                    @Override
                    protected File doInBackground(String... urls) {
                        try {
                            // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so
                            // the file is fetched without resizing.
                            FutureTarget<File> future = Glide.with(AuditingActivity.this)
                                    .load(urls[0])
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            return future.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(File downloaded) {
                        // A failed download returns null from the catch path; the chain stops, the
                        // index resets and progress is dismissed.
                        if (downloaded == null) {
                            certIndex = 0;
                            dismissProgress();
                            showLoading("网络错误");
                            return;
                        }
                        // "1" is passed only for the first picture of a batch; later pictures in
                        // showCertificateUploadError pass null.
                        infoPresenter.uploadCertificate(userInfo.getWork_id(), downloaded, "1");
                    }
                }.execute(certificatePaths.get(certIndex));
            }
        }
    }

    /**
     * Same flow as uploadCertificates but for businessPaths through uploadWorkPicture; its
     * responses arrive in showPictureUploadError, and it runs alongside the certificate chain.
     */
    private void uploadBusinessImages() {
        businessIndex = 0;
        if (businessIndex < businessPaths.size()) {
            // A compression failure ends this chain with a message and index reset; the done flag
            // stays false, so the screen is not finished.
            if (!businessPaths.get(businessIndex).startsWith("http")) {
                ImageUtils.compressImage(AuditingActivity.this, new File(businessPaths.get(businessIndex)), new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        // upload
                        infoPresenter.uploadWorkPicture(userInfo.getWork_id(), compressFile, "1");
                    }

                    @Override
                    public void onError(Throwable e) {
                        businessIndex = 0;
                        dismissProgress();
                        showLoading("图片压缩失败");
                    }
                });
            } else {
                new AsyncTask<String, Integer, File>() {
                    @Override
                    protected File doInBackground(String... urls) {
                        try {
                            FutureTarget<File> future = Glide.with(AuditingActivity.this)
                                    .load(urls[0])
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            return future.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(File downloaded) {
                        if (downloaded == null) {
                            businessIndex = 0;
                            dismissProgress();
                            showLoading("网络错误");
                            return;
                        }
                        infoPresenter.uploadWorkPicture(userInfo.getWork_id(), downloaded, "1");
                    }
                }.execute(businessPaths.get(businessIndex));
            }
        }
    }

    /**
     * Loading callbacks from mainPresenter map directly onto the base activity's progress and
     * message helpers.
     */
    @Override
    public void showLoading5() { showProgress("加载中..."); }

    @Override
    public void showError3(String value) { showLoading(value); }

    @Override
    public void hideLoading5() { dismissProgress(); }

    /**
     * Handles the user-info response from mainPresenter.refresh(). The
     * read-only check runs before binding, and updateSubmitButton() runs last because it reads the
     * new userInfo.
     */
    @Override
    public void showUserInfo(String value) {
        // The TypeToken keeps the generic UserInfo type, so getData() returns a UserInfo rather
        // than a raw map.
        Type type = new TypeToken<ResponseObject<UserInfo>>(){}.getType();
        ResponseObject<UserInfo> responseObject = GsonHelper.getInstance().fromJson(value, type);
        // Any flag other than 1 keeps the previous userInfo and only shows a network message.
        if (responseObject.getFlag() == 1) {
            userInfo = responseObject.getData();
            UserPrefs.getInstance().saveUserInfo(userInfo);
            hideEditingViews(userInfo);
            bindUserInfo(userInfo);
            updateSubmitButton();
        } else {
            showLoading("网络错误");
        }
    }

    @Override
    public void showSubmitting() {
        showProgress("提交中...");
    }

    /**
     * These ProfileView callbacks do nothing here; progress for a submit is closed by
     * dismissProgress in finishIfAllUploaded or on an error path.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showCertificateUploading() {

    }

    /**
     * The given text is only shown as a message.
     */
    @Override
    public void showWorkUpdated(String value) {
        showLoading(value);
    }

    @Override
    public void hideCertificateProgress() {

    }

    /**
     * Despite its name, this handles every updateWorkInfo response: flag 1 is success and starts
     * the uploads, anything else shows the server message.
     */
    @Override
    public void showWorkUpdateError(String value) {
        ResponseObject responseObject = GsonHelper.getInstance().fromJson(value, ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            Intent intent = new Intent();
            intent.putExtra("change user info", true);
            // The result is set before any upload, so the calling screen is told the info changed
            // even if a later picture upload fails.
            setResult(Activity.RESULT_OK, intent);
            uploadBusinessDone = false;
            uploadCertDone = false;
            // Business pictures start first, but both chains run at once; an empty list marks its
            // chain done immediately.
            if (!businessPaths.isEmpty()) uploadBusinessImages(); else uploadBusinessDone = true;
            if (!certificatePaths.isEmpty()) uploadCertificates(); else uploadCertDone = true;
            // Finishes at once only when both lists were empty; otherwise the last upload response
            // does it.
            finishIfAllUploaded();
        } else {
            // The progress shown for the submit is closed here because no upload chain will run.
            dismissProgress();
            showLoading(responseObject.getMsg());
        }
    }

    @Override
    public void showWorkPictureUploading() {

    }

    /**
     * Shows the value, resets the certificate index and closes progress.
     */
    @Override
    public void showCertificateUploaded(String value) {
        showLoading(value);
        certIndex = 0;
        dismissProgress();
    }

    @Override
    public void hidePictureProgress() {

    }

    /**
     * Handles each certificate upload response; flag 1 advances to the next picture, and anything
     * else stops the chain.
     */
    @Override
    public void showCertificateUploadError(String value) {
        ResponseObject responseObject = GsonHelper.getInstance().fromJson(value, ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            // upload next certificate
            certIndex++;
            // With 3 certificates, the third successful response takes certIndex from 2 to 3,
            // equal to the size, and marks the chain done.
            if (certIndex==certificatePaths.size()) {
                uploadCertDone = true;
            }
            // Called before the next upload is scheduled; once the index equals the size, the
            // check below fails and no further upload is started.
            finishIfAllUploaded();
            if (certIndex < certificatePaths.size()) {
                if (!certificatePaths.get(certIndex).startsWith("http")) {
                    ImageUtils.compressImage(AuditingActivity.this, new File(certificatePaths.get(certIndex)), new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        // Later pictures pass null as the third argument, unlike the first one
                        // sent from uploadCertificates.
                        @Override
                        public void onSuccess(File compressFile) {
                            // upload
                            infoPresenter.uploadCertificate(userInfo.getWork_id(), compressFile, null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            certIndex = 0;
                            dismissProgress();
                            showLoading("图片压缩失败");
                        }
                    });
                } else {
                    new AsyncTask<String, Integer, File>() {
                        @Override
                        protected File doInBackground(String... urls) {
                            try {
                                FutureTarget<File> future = Glide.with(AuditingActivity.this)
                                        .load(urls[0])
                                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                return future.get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(File downloaded) {
                            if (downloaded == null) {
                                certIndex = 0;
                                dismissProgress();
                                showLoading("网络错误");
                                return;
                            }
                            // Same null argument for a downloaded server picture after the first.
                            infoPresenter.uploadCertificate(userInfo.getWork_id(), downloaded, null);
                        }
                    }.execute(certificatePaths.get(certIndex));
                }
            }
        } else {
            // On failure the chain stops with the server message, and the done flag stays false,
            // so the screen stays open.
            showLoading(responseObject.getMsg());
            certIndex = 0;
            dismissProgress();
        }
    }

    @Override
    public void showPictureUploaded(String value) {

    }

    /**
     * Mirrors showCertificateUploadError for the business picture chain and its businessIndex.
     */
    @Override
    public void showPictureUploadError(String value) {
        ResponseObject responseObject = GsonHelper.getInstance().fromJson(value, ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            // upload next business image
            businessIndex++;
            // The last successful response brings businessIndex to the list size, which marks this
            // chain done.
            if (businessIndex == businessPaths.size()) {
                uploadBusinessDone = true;
            }
            // If the certificate chain has already finished, this call closes the screen;
            // otherwise the later of the two chains does.
            finishIfAllUploaded();
            if (businessIndex < businessPaths.size()) {
                if (!businessPaths.get(businessIndex).startsWith("http")) {
                    ImageUtils.compressImage(AuditingActivity.this, new File(businessPaths.get(businessIndex)), new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File compressFile) {
                            // upload
                            infoPresenter.uploadWorkPicture(userInfo.getWork_id(), compressFile, null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            businessIndex = 0;
                            dismissProgress();
                            showLoading("图片压缩失败");
                        }

                    });
                } else {
                    new AsyncTask<String, Integer, File>() {
                        @Override
                        protected File doInBackground(String... urls) {
                            try {
                                FutureTarget<File> future = Glide.with(AuditingActivity.this)
                                        .load(urls[0])
                                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                return future.get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(File downloaded) {
                            if (downloaded == null) {
                                businessIndex = 0;
                                dismissProgress();
                                showLoading("网络错误");
                                return;
                            }
                            infoPresenter.uploadWorkPicture(userInfo.getWork_id(), downloaded, null);
                        }
                    }.execute(businessPaths.get(businessIndex));
                }
            }
        } else {
            showLoading(responseObject.getMsg());
            businessIndex = 0;
            dismissProgress();
        }
    }

    /**
     * Each request code matches a launch in setListeners or updateSubmitButton; the checks are
     * independent if blocks, and at most one matches a given code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回
        if (requestCode == 279) {
            // 没有图像返回
            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled capture removes the empty media entry made before the camera
                // started.
                ImageUtils.deleteUri(this, businessPhotoUri);
            }
            // 拍照成功
            if (resultCode == Activity.RESULT_OK) {
                // The captured image is saved as a compressed copy named after the current time in
                // milliseconds, and that copy's path, not the Uri, is added to the list.
                File file = ImageUtils.saveCompressedImage(AuditingActivity.this, businessPhotoUri, null, System.currentTimeMillis() + ".jpg");
                if (!businessPaths.contains(file.getAbsolutePath())) {
                    businessPaths.add(file.getAbsolutePath());
                    businessAdapter.setPictures(businessPaths);
                }
            }
        }
        // 拍照返回
        if (requestCode == 264) {
            // 没有图像返回
            if (resultCode == Activity.RESULT_CANCELED) {
                ImageUtils.deleteUri(this, certPhotoUri);
            }
            // 拍照成功
            if (resultCode == Activity.RESULT_OK) {
                File file = ImageUtils.saveCompressedImage(AuditingActivity.this, certPhotoUri, null, System.currentTimeMillis() + ".jpg");
                if (!certificatePaths.contains(file.getAbsolutePath())) {
                    certificatePaths.add(file.getAbsolutePath());
                    certificateAdapter.setPictures(certificatePaths);
                }
            }
        }
        // 图片选择返回
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            // Returned paths are merged into the list; a path deselected in the picker but already
            // in the list stays, because nothing is removed here.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            for (String path : paths) {
                if (!businessPaths.contains(path)) {
                    businessPaths.add(path);
                }
            }
            businessAdapter.setPictures(businessPaths);
        }
        // 图片选择返回
        if (requestCode == 291 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            for (String path : paths) {
                if (!certificatePaths.contains(path)) {
                    certificatePaths.add(path);
                }
            }
            certificateAdapter.setPictures(certificatePaths);
        }
        // Replaces both the ids and the name list with the picker's result, so the labels and
        // later submits use the new selection.
        if (requestCode == 599 && resultCode == Activity.RESULT_OK) {
            serverItemIds = data.getStringExtra("KEY_SERVER_ITEM_ID_STRING");
            // This assigns the returned list object itself, so later changes go to that list.
            serverItemNames = data.getStringArrayListExtra("KEY_SERVER_ITEM_STRING_LIST");
            showServerItems(serverItemNames);
        }
        // Request 1 comes from the profile prompts: on success the result is passed on to this
        // screen's caller, and the profile is reloaded only when the extras report a change;
        // otherwise the submit check runs again.
        if (requestCode == 1) {
            if (resultCode== Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                if (data.getBooleanExtra("change user info", false) || data.getBooleanExtra("change user img", false)) {
                    mainPresenter.refresh();
                }
            } else {
                // Running the check again shows the prompt once more if the profile is still
                // incomplete.
                updateSubmitButton();
            }
        }
    }

    /**
     * Verified users leave directly; unverified ones, or those whose profile has not loaded yet,
     * are asked to confirm leaving without submitting.
     */
    @Override
    public void onBackPressed() {
        if (userInfo != null && isVerified(userInfo)) {
            finish();
        } else {
            showConfirmDialog("当前认证信息还未提交，是否退出？", "", new DialogCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * The presenters are created before refresh() so the first user-info response can reach
     * showUserInfo; until then userInfo is null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditing3);
        initToolbar("师傅认证");
        initViews();
        setListeners();
        infoPresenter = new ProfilePresenter(new ProfileModelImpl(), this);
        mainPresenter = new MainPresenter(new MainModel(), this);
        // The refresh result drives the first bind, so the form shows empty views until it
        // arrives.
        mainPresenter.refresh();
    }
}
