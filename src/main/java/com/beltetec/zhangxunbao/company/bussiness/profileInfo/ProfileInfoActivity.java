/*
 * Shows the signed-in company's stored profile, lets the user edit it, pick a location and replace
 * the avatar, and then submits the form to the server. onCreate reads UserInfo from UserSpManager
 * and wires a ProfileInfoPresenterImpl for the form and a ProfilePresenter for avatar uploads. It
 * then finds the views, attaches the listeners and fills the views. The location, album and camera
 * steps start with startActivityForResult using request codes 7, 272 and 273. onActivityResult
 * handles those codes and also code 69. Network outcomes come back through the ProfileView and
 * ProfileInfoView methods, which show messages, set an activity result for the caller and close
 * the screen after a successful submit.
 */
package com.beltetec.zhangxunbao.company.bussiness.profileInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.WeiChatCropActivity;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.BankCard;
import com.beltetec.zhangxunbao.company.bean.ImageInfo;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.bussiness.location.LocationActivity;
import com.beltetec.zhangxunbao.company.bussiness.main.AvatarUploader;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeModel;
import com.beltetec.zhangxunbao.company.bussiness.main.ProfilePresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.ProfileView;
import com.beltetec.zhangxunbao.company.ui.MyTextEditor;
import com.beltetec.zhangxunbao.company.ui.PhotoWayDialog;
import com.beltetec.zhangxunbao.company.util.ImageUtils;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces: ProfileView receives avatar upload callbacks and
 * ProfileInfoView receives form submit callbacks. Of the ProfileInfoView methods, only
 * showSubmitting, handleSubmitResponse and showMessage do anything here.
 */
public class ProfileInfoActivity extends BaseActivity implements ProfileView,ProfileInfoView  {



    private RatingBar ratingBar;
    private CircleImageView avatarView;
    private TextView scoreText,rankNameText,companyNameText;
    private MyTextEditor companyNameEditor;
    private EditText introEditText;
    private MyTextEditor masterEditor;
    private MyTextEditor mobileEditor;
    private TextView quAddressText; // 地区
    private MyTextEditor addressEditor;
    private LinearLayout locationLayout;
    private ScrollView scrollView;
    /**
     * Coordinates are kept as text. bindUserInfo seeds them from the stored profile, the location
     * result overwrites them, and they are sent with the form.
     */
    private String longitude,latitude;

    private UserInfo userInfo;
    private ProfileInfoPresenter presenter;
    private AvatarUploader imageUploader;
    /**
     * Computed once in onCreate. When true, the name is shown read-only and validateAndSubmit
     * sends the stored name instead of the editor's text.
     */
    private boolean hasCompanyName; //是否已经输入过企业名称


    /**
     * Written by uploadAvatarFile and deleted when the picker opens again, so the previous
     * compressed file is removed before a new one is made.
     */
    private File avatarFile;
    private Uri cameraUri;  //相机拍照的Uri
    /**
     * Created in startCrop just before the call that uses it, and deleted once the code 69 result
     * is handled.
     */
    private Uri cropUri;    //剪切后的Uri


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info);
        initToolbar("公司信息");
        // The presenter registers itself as the callback on this model instance, so the model must
        // be a ProfileInfoModelImpl.
        presenter = new ProfileInfoPresenterImpl(new ProfileInfoModelImpl(), this);
        imageUploader = new ProfilePresenter(this, new HomeModel());
        // Read once here; showAvatar updates this same object and saves it back when the avatar
        // changes.
        userInfo = UserSpManager.getInstance().getUserDetail();
        hasCompanyName = StringUtils2.isNotEmpty(userInfo.getCompany_name());
        // Views must be found before listeners are attached and before bindUserInfo fills them; in
        // any other order these calls would hit null fields.
        initViews();
        bindListeners();
        bindUserInfo(userInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies the stored profile into the views and seeds the coordinates; it runs only once, from
     * onCreate.
     */
    private void bindUserInfo(UserInfo userInfo) {

        // SimpleTarget receives the decoded bitmap and sets it on the CircleImageView directly;
        // the placeholder shows until then.
        Glide.with(ProfileInfoActivity.this).load(userInfo.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                avatarView.setImageBitmap(resource);
            }
        });

        try {
            // The score is parsed and shown with one decimal, so "3" becomes "3.0". A non-numeric
            // score is caught and leaves the text as laid out.
            scoreText.setText(String.format("%.1f",Float.valueOf(userInfo.getScore())));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // Exactly one of the read-only name text and the name editor is visible.
        if (hasCompanyName) {
            companyNameText.setVisibility(View.VISIBLE);
            companyNameEditor.setVisibility(View.GONE);
        } else {
            companyNameText.setVisibility(View.GONE);
            companyNameEditor.setVisibility(View.VISIBLE);
        }


        rankNameText.setText(userInfo.getUser_rank_name());

        masterEditor.setText(userInfo.getUser_nicename());  //负责人信息
        mobileEditor.setText(userInfo.getMobile());

        quAddressText.setText(userInfo.getQu_address());
        addressEditor.setText(userInfo.getAddress());


        companyNameText.setText(userInfo.getCompany_name());
        introEditText.setText(userInfo.getIntroduction());

        // The rating is set only when a star value is present; otherwise the bar keeps its initial
        // state.
        if (StringUtils2.isNotEmpty(userInfo.getStar())) {
            float star = Float.valueOf(userInfo.getStar());
            ratingBar.setStar(star);
        }

        longitude = userInfo.getIpcode_j();
        latitude = userInfo.getIpcode_w();

    }

    /**
     * A fresh cropUri is made before each call so that onActivityResult can delete it after the
     * code 69 result. sourceUri is either the picked album image or the camera photo.
     */
    private void startCrop(Uri sourceUri) {

        cropUri = ImageUtils.createPhotoUri(ProfileInfoActivity.this);
        com.kevin.crop.a_2.a(sourceUri, cropUri).a(WeiChatCropActivity.class).a(1f, 1f).a(ProfileInfoActivity.this);

    }

    /***
     * 绑定View的监听器
     */
    private void bindListeners() {
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileInfoActivity.this, LocationActivity.class);
                // Request code 7 matches the location branch of onActivityResult, which reads the
                // district, address and coordinates from the returned Intent.
                startActivityForResult(intent, 7);
            }
        });


        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAvatarPicker();



            }
        });
    }

    private void initViews() {
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        // The rating is only displayed from the profile, so clickability is turned off.
        ratingBar.setClickable(false);
        avatarView = (CircleImageView) findViewById(R.id.company_info_image);
        scoreText = (TextView) findViewById(R.id.company_info_score);
        rankNameText = (TextView) findViewById(R.id.company_info_rank_name);
        companyNameText = (TextView) findViewById(R.id.company_info_name);
        companyNameEditor = (MyTextEditor) findViewById(R.id.company_info_name2);
        introEditText = (EditText) findViewById(R.id.company_info_desc);
        masterEditor = (MyTextEditor) findViewById(R.id.company_info_master);
        mobileEditor = (MyTextEditor) findViewById(R.id.company_info_mobile);  //电话
        quAddressText = (TextView) findViewById(R.id.company_info_quaddress);
        addressEditor = (MyTextEditor) findViewById(R.id.company_info_address);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                hideKeyboard();

                // Any touch on the scroll area hides the keyboard. Returning false leaves the
                // event unconsumed, so scrolling still works.
                return false;
            }
        });
        locationLayout = (LinearLayout) findViewById(R.id.company_info_local);
    }

    /**
     * Does the same Glide load as bindUserInfo; showAvatar calls it after a new avatar URL has
     * been saved.
     */
    private void loadAvatar(final String url){

        Glide.with(ProfileInfoActivity.this).load(url).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                avatarView.setImageBitmap(resource);
            }
        });

    }



    /***
     * 校验参数并提交
     */
    private void validateAndSubmit() {
        // Fields are checked in a fixed order and only the first empty one is reported through
        // showWaiting; nothing is sent until all six checks pass. Sex and ID number come from the
        // stored profile, not from the screen.
        String companyName = "";
        if (hasCompanyName) {
            companyName = userInfo.getCompany_name();
        } else {
            companyName = companyNameEditor.getText().toString();
        }
        String introduction = introEditText.getText().toString();
        String master = masterEditor.getText().toString();
        String sex = userInfo.getSex();
        String address = addressEditor.getText().toString();
        String quAddress = quAddressText.getText().toString();
        String idNumber = userInfo.getId_umber();
        String tel = mobileEditor.getText().toString();
        // For example, with a name but an empty introduction, only the introduction prompt is
        // shown and the later checks are never reached.
        if (!StringUtils2.isNotEmpty(companyName)) {

            showWaiting("请输入企业名称");

        }else  if (!StringUtils2.isNotEmpty(introduction)) {

            showWaiting("请输入企业简介");

        } else if (!StringUtils2.isNotEmpty(master)) {

            showWaiting("请输入负责人名称");

        } else if (!StringUtils2.isNotEmpty(tel)) {

            showWaiting("请输入联系人电话");

        } else if (!StringUtils2.isNotEmpty(quAddress)) {

            showWaiting("请选择地区城市");

        } else if (!StringUtils2.isNotEmpty(address)) {

            showWaiting("请输入详细地址");
        } else {

            // Bank card values are read from UserSpManager and passed after the coordinates.
            // presenter.submit shows the submitting state and then starts the request.
            BankCard bankCard = UserSpManager.getInstance().getBankCard();
            presenter.submit(master, sex, address, quAddress, companyName, introduction, idNumber, tel, "" + longitude, "" + latitude,
                    bankCard.getAccount_name(), bankCard.getAccount_number(), bankCard.getBank_id(), bankCard.getOpen_bank_name(), UserSpManager.getInstance().getBankCard().getId());

        }
    }

    /***
     * 提交成功
     */
    private void onSubmitSucceeded() {
        // handleSubmitResponse has already set the result Intent before this runs, so the caller
        // receives it when finish closes the screen.
        dismissLoading();
        showToast2("提交成功");
        finish();
    }



    /**
     * Only runs validateAndSubmit; the view argument is ignored.
     */
    public void submit(View view) {
        validateAndSubmit();
    }
    //弹出头像选择器，相机还是本地
    private void showAvatarPicker() {
        // Removes the previously compressed avatar before a new pick.
        if (avatarFile != null) {
            avatarFile.delete();
        }
        //弹出dialog选择头像拍照还是从相册选取
        PhotoWayDialog dialog = new PhotoWayDialog();
        dialog.createDialog(ProfileInfoActivity.this, new PhotoWayDialog.PhotoWayListener() {
            @Override
            public void onPickFromAlbum() {
                Intent photoIntent = new Intent();
                photoIntent.setAction(Intent.ACTION_PICK);
                photoIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // For code 272, the picked image's Uri comes back in data and is passed to
                // startCrop.
                startActivityForResult(photoIntent, 272);
            }

            @Override
            public void onTakePhoto() {
                // The camera is launched only after CAMERA permission is granted; a denial shows a
                // prompt instead.
                requestPermissions(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // cameraUri is created before launching so onActivityResult can crop it on
                        // success or delete it on cancel. The photo is written there rather than
                        // returned in data.
                        cameraUri = ImageUtils.createPhotoUri(ProfileInfoActivity.this);
                        Intent cameraIntent = new Intent();
                        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);  //将拍摄的照片保存到本地
                        startActivityForResult(cameraIntent, 273);
                    }

                    @Override
                    public void onDenied() {
                        showWaiting("请授予拍照权限");
                    }
                }, Manifest.permission.CAMERA);
            }
        });
    }

    private void uploadAvatarFile(Uri uri) {
        // The compressed image is saved under the name user.jpg and replaces avatarFile. The
        // uploader takes a list, so the single file is wrapped in one.
        avatarFile = ImageUtils.compressAndSave(this, uri, null, "user.jpg");
        List<File> list = new ArrayList<>();
        list.add(avatarFile);
        imageUploader.uploadAvatar(list);
    }

    @Override
    public void showError2(final String imageUrl) {

        // Shows the given text through showWaiting, whatever the parameter name suggests.
        showWaiting(imageUrl);

    }

    @Override
    public void showLoading3() {
        showLoading("正在更换...");
    }

    @Override
    public void hideLoading3() {
        dismissLoading();
    }

    @Override
    public void showAvatar(String result) {
        // The TypeToken keeps the generic ImageInfo type, which a plain class literal would lose
        // to erasure, so getData returns an ImageInfo.
        Type type = new TypeToken<ResponseObject<ImageInfo>>() {
        }.getType();
        ResponseObject<ImageInfo> responseObject = JsonUtil.getInstance().fromJson(result, type);
        // Flag 1 marks success; any other value only shows the server message.
        if (responseObject.getFlag() == 1) {

            showToast2(responseObject.getMsg());

            Intent intent = new Intent();
            // This result extra tells the calling screen that the avatar changed.
            intent.putExtra("change user img", true);
            setResult(RESULT_OK, intent);

            ImageInfo imageInfo = responseObject.getData();
            StringBuilder builder = new StringBuilder();
            // The URL is the fixed base, then ./data/upload/, then savepath and savename joined
            // with no separator. For example, savepath "a/" and savename "b.jpg" end in
            // ./data/upload/a/b.jpg, so savepath has to carry its own trailing slash.
            builder.append("http://app.example/").append("./data/upload").append("/")
                    .append(imageInfo.getSavepath()).append(imageInfo.getSavename());

            String imageUrl = builder.toString();

            // Saving the new URL into the stored profile means later reads of the user detail show
            // it.
            userInfo.setAvatar(imageUrl);
            UserSpManager.getInstance().saveUserDetail(userInfo);
            // The image is loaded only while the activity is not finishing, because the response
            // can arrive after the screen has begun closing.
            if (!ProfileInfoActivity.this.isFinishing()) {
                loadAvatar(imageUrl);
            }
        } else {
            showToast2(responseObject.getMsg());

        }

    }

    @Override
    public void showSubmitting() {
        showLoading("提交中...");
    }

    @Override
    public void handleSubmitResponse(String response) {
        // Parsed without a type argument because only the flag and msg are read.
        ResponseObject object = JsonUtil.getInstance().fromJson(response, ResponseObject.class);
        if (object.getFlag() == 1) {

            Intent intent = new Intent();
            intent.putExtra("change user info", true);
            setResult(RESULT_OK, intent);
            // The result is set before onSubmitSucceeded calls finish, so the caller receives the
            // change flag.
            onSubmitSucceeded();

        } else {
            // On failure, the server message is shown and the screen stays open for corrections.
            showWaiting(object.getMsg());
        }
    }

    /**
     * Empty here. The presenter's onSubmitted calls it just before handleSubmitResponse, which
     * dismisses the loading on success.
     */
    @Override
    public void hideProgress() {

    }

    /**
     * Empty, as are the other license and certificate callbacks. This activity only calls
     * presenter.submit, so those flows are never started from here.
     */
    @Override
    public void showLicenseLoading() {

    }

    @Override
    public void showCertificateLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // The presenter forwards text here from onLicenseUploaded, which the model calls when a
        // submit or updateWorkInfo post reports an error.
        showToast2(msg);
    }

    @Override
    public void showLicenseError(String error) {

    }

    @Override
    public void showCertificateError(String error) {

    }

    @Override
    public void hideUploadProgress() {

    }

    @Override
    public void showSubmitError(String error) {

    }

    @Override
    public void onCertificateUploaded(String result) {

    }

    @Override
    public void hideCertificateLoading() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The coordinates are overwritten from the extras even when the address texts are not. A
        // missing coordinate extra falls back to 0 and becomes "0.0".
        if (requestCode == 7 && resultCode == RESULT_OK) {

            String quAddress = data.getStringExtra("LOCATION_QUADDRESS");
            String address = data.getStringExtra("LOCATION_ADDRESS");
            longitude = data.getDoubleExtra("LOCATION_LONGITUDE", 0) + "";
            latitude = data.getDoubleExtra("LOCATION_LATITUDE", 0) + "";
            // The texts change only when both strings are non-empty. For example, an empty
            // district leaves both fields as they were while the coordinates are still replaced.
            if (StringUtils2.isNotEmpty(quAddress) && StringUtils2.isNotEmpty(address)) {
                quAddressText.setText(quAddress);
                addressEditor.setText(address);
            }
        }

        if (requestCode == 272 && resultCode == RESULT_OK) {
            startCrop(data.getData());  //获取剪切
        }

        // The Uri obtained from data is compressed and uploaded, and cropUri is removed
        // afterwards.
        if (requestCode == 69 && resultCode == RESULT_OK) {

            uploadAvatarFile(com.kevin.crop.a_2.a(data));

            ImageUtils.deleteUri(this, cropUri);            //拷贝完成后，删除Uri
        }

        // data is not read here because the photo was written to cameraUri. Result codes other
        // than OK and CANCELED leave the Uri in place.
        if (requestCode == 273) {
            if (resultCode == RESULT_CANCELED) {            //处理未拍照点击返回的异常
                ImageUtils.deleteUri(this, cameraUri);      //删除Uri
            }
            if (resultCode == RESULT_OK) {
                startCrop(cameraUri);
            }
        }
    }
}
