/*
 * Lets a user edit their profile: it loads the stored UserInfo from UserPrefs, binds it to the
 * views, and collects the edits into a submit request through ProfilePresenter. Avatar changes go
 * through a picker dialog (camera or album), a step whose result returns as REQUEST_CROP,
 * compression, and upload through AvatarPresenter. The avatar and submit responses come back as
 * raw JSON strings, which showError6 and showWorkUpdateError parse into a ResponseObject, treating
 * flag 1 as success. Location picking runs LocationActivity and keeps the returned coordinates for
 * the next submit, and a successful change sets RESULT_OK with a boolean extra for the caller.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileInfo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.WeiChatCropActivity;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ImageInfo;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bussiness.location.LocationActivity;
import com.beltetec.zhangxunbao.master.bussiness.main.MainModel;
import com.beltetec.zhangxunbao.master.bussiness.main.b.AvatarContract;
import com.beltetec.zhangxunbao.master.bussiness.main.b.AvatarPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.b.AvatarView;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.ImageUtils;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.MyTextEditor;
import com.beltetec.zhangxunbao.master.ui.PhotoWayDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProfileInfoActivity extends BaseActivity2 implements AvatarView, ProfileView {
  /**
   * Request codes for startActivityForResult; onActivityResult dispatches on them, so each must
   * stay distinct.
   */
  private static final int REQUEST_LOCAL = 1911;
  private static final int REQUEST_CROP = 69;
  private static final int REQUEST_PICK = 272;
  private static final int REQUEST_CAPTURE = 273;

  private MyTextEditor name2Editor;
  private TextView scoreText;
  private CircleImageView avatarImage;
  private ImageView manImage;
  private ImageView womanImage;
  private TextView masterText;
  private EditText descEdit;
  private LinearLayout localLayout;
  private RatingBar ratingBar;
  private TextView quAddressText;
  private UserInfo userInfo;
  private TextView rankNameText;
  /**
   * cameraUri is created before the capture intent and reused when it returns; cropOutputUri is
   * deleted right after uploadAvatar runs.
   */
  private Uri cameraUri;
  private Uri cropOutputUri;
  private MyTextEditor addressEditor;
  /**
   * Compressed upload file, kept so the next photo pick can delete it.
   */
  private File tempFile;

  /**
   * True when the stored nickname is non-empty; the nickname is then shown read-only and resent
   * unchanged on submit.
   */
  private boolean nicknameEmpty;
  private AvatarContract uploader;
  private ProfileApi presenter;
  /**
   * Longitude (J) and latitude (W) as strings, seeded from UserInfo and replaced by the location
   * picker result.
   */
  private String ipcodeJ;
  private String ipcodeW;

  @Override
  public void showAvatar(String imageUrl) {
    showLoading(imageUrl);
  }

  @Override
  public void showSubmitting() {
    showProgress("提交中...");
  }

  @Override
  public void hideProgress() {

  }

  @Override
  public void showLoading6() {
    showProgress("正在更改头像...");
  }

  @Override
  public void hideLoading6() {
    dismissProgress();
  }

  /**
   * Receives the avatar upload response as JSON. On flag 1 it builds the avatar URL from the
   * returned save path and name, saves it in UserPrefs and reloads the image; any other flag only
   * shows the server message.
   */
  @Override
  public void showError6(String msg) {
    Type jsonType = new TypeToken<ResponseObject<ImageInfo>>() {
      }.getType();
    ResponseObject<ImageInfo> obj = GsonHelper.getInstance().fromJson(msg, jsonType);
    if (obj.getFlag() == 1) {
      showToast3(obj.getMsg());
      Intent intent = new Intent();
      // The result is set now, so it reaches the caller whenever the activity later finishes.
      intent.putExtra("change user img",true);
      setResult(RESULT_OK,intent);
      ImageInfo imageInfo = obj.getData();
      // savepath and savename are appended as-is, with no separator added between them.
      String imageUrl = "http://app.service.example/data/upload/"+imageInfo.getSavepath()+imageInfo.getSavename();
      userInfo.setAvatar(imageUrl);
      UserPrefs.getInstance().saveUserInfo(userInfo);
      // Avoids starting an image load for an activity that is already closing.
      if (!isFinishing()) {
        loadAvatar(imageUrl);
      }
    } else {
      showToast3(obj.getMsg());
    }
  }

  @Override
  public void showCertificateUploading() {
  }

  @Override
  public void showWorkUpdated(String msg) {
    showLoading(msg);
  }

  @Override
  public void hideCertificateProgress() {

  }

  /**
   * Receives the profile submit response as JSON. Flag 1 sets a changed-info result and finishes
   * through onSubmitSuccess; otherwise it dismisses the progress and passes the server message to
   * showLoading.
   */
  @Override
  public void showWorkUpdateError(String msg) {
    ResponseObject obj = GsonHelper.getInstance().fromJson(msg, ResponseObject.class);
    if (obj.getFlag() == 1) {
      Intent intent = new Intent();
      intent.putExtra("change user info",true);
      setResult(RESULT_OK,intent);
      onSubmitSuccess();
    } else {
      dismissProgress();
      showLoading(obj.getMsg());
    }
  }

  @Override
  public void showWorkPictureUploading() {

  }

  @Override
  public void showCertificateUploaded(String message) {

  }

  @Override
  public void hidePictureProgress() {


  }

  @Override
  public void showCertificateUploadError(String message) {

  }

  @Override
  public void showPictureUploaded(String message) {

  }

  @Override
  public void showPictureUploadError(String message) {

  }

  /**
   * Each branch is an independent requestCode check. Capture and pick results both feed cropImage,
   * and the REQUEST_CROP result is then uploaded, so one avatar change passes through here twice.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_LOCAL && resultCode == RESULT_OK) {
      String quAddress = data.getStringExtra("LOCATION_QUADDRESS");
      String address = data.getStringExtra("LOCATION_ADDRESS");
      // Missing coordinates default to 0, which concatenation turns into the string "0.0".
      double ipcode_j = data.getDoubleExtra("LOCATION_LONGITUDE", 0);
      double ipcode_w = data.getDoubleExtra("LOCATION_LATITUDE", 0);
      ipcodeJ = "" + ipcode_j;
      ipcodeW = "" + ipcode_w;
      quAddressText.setText(quAddress);
      addressEditor.setText(address);
    }
    if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
      Uri pickedUri = data.getData();
      cropImage(pickedUri);
    }
    if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
      // The result is compressed and uploaded before the intermediate output Uri is deleted.
      uploadAvatar(com.kevin.crop.a_2.a(data));
      ImageUtils.deleteUri(this, cropOutputUri);
    }
    // A cancelled capture deletes the Uri created before launching the camera; any other non-OK
    // code leaves it in place.
    if (requestCode == REQUEST_CAPTURE) {
      if (resultCode == RESULT_CANCELED) {
        ImageUtils.deleteUri(this, cameraUri);
      }
      if (resultCode == RESULT_OK) {
        cropImage(cameraUri);
      }
    }
  }

  /**
   * Views must be found before listeners are attached and before bindUserInfo writes into them.
   * nicknameEmpty must be set before binding, because it decides which nickname view is visible.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_info3);
    initToolbar("个人信息");
    initViews();
    setClickListeners();
    presenter = new ProfilePresenter(new ProfileModelImpl(), this);
    uploader = new AvatarPresenter(this, new MainModel());
    userInfo = UserPrefs.getInstance().loadUserInfo();
    nicknameEmpty = StringUtils2.isNotEmpty(userInfo.getUser_nicename());
    bindUserInfo(userInfo);
  }

  /**
   * Fills the views from the stored profile and seeds the coordinate fields. A sex value other
   * than "1" or "2" leaves both icons unselected, while a null sex throws in the string switch.
   * The star value is parsed only when non-empty, and a non-numeric value throws
   * NumberFormatException.
   */
  private void bindUserInfo(UserInfo info) {
    Glide.with(this)
        .load(info.getAvatar())
        .asBitmap()
        .placeholder(R.mipmap.placeholder_avatar_big_2x)
        .into(new SimpleTarget<Bitmap>() {

          private void showBitmap(Bitmap bmp, GlideAnimation anim) {
            avatarImage.setImageBitmap(bmp);
          }

          @Override public void onResourceReady(Bitmap res, GlideAnimation<? super Bitmap> anim) {
            showBitmap(res, anim);
          }
        });
    scoreText.setText(info.getScore());
    rankNameText.setText(info.getUser_rank_name());
    masterText.setText(info.getUser_nicename());
    quAddressText.setText(info.getQu_address());
    addressEditor.setText(info.getAddress());
    descEdit.setText(info.getIntroduction());
    if (nicknameEmpty) {
      masterText.setVisibility(View.VISIBLE);
      name2Editor.setVisibility(View.GONE);
    } else {
      masterText.setVisibility(View.GONE);
      name2Editor.setVisibility(View.VISIBLE);
    }

    switch (info.getSex()) {
      case "0":
        break;
      case "1":
        manImage.setSelected(true);
        womanImage.setSelected(false);
        break;
      case "2":
        manImage.setSelected(false);
        womanImage.setSelected(true);
        break;
    }
    if (StringUtils2.isNotEmpty(info.getStar())) {
      float v = Float.valueOf(info.getStar());
      ratingBar.setStar(v);
    }
    ipcodeJ = info.getIpcode_j();
    ipcodeW = info.getIpcode_w();
  }

  private void initViews() {
    ratingBar = (RatingBar) findViewById(R.id.ratingbar);
    avatarImage = (CircleImageView) findViewById(R.id.company_info_image);
    scoreText = (TextView) findViewById(R.id.company_info_score);
    rankNameText = (TextView) findViewById(R.id.company_info_rank_name);

    descEdit = (EditText) findViewById(R.id.company_info_desc);

    masterText = (TextView) findViewById(R.id.company_info_master);
    name2Editor = (MyTextEditor) findViewById(R.id.company_info_name2);

    quAddressText = (TextView) findViewById(R.id.company_info_quaddress);
    addressEditor = (MyTextEditor) findViewById(R.id.company_info_address);

    manImage = (ImageView) findViewById(R.id.sex_man);
    womanImage = (ImageView) findViewById(R.id.sex_women);
    localLayout = (LinearLayout) findViewById(R.id.company_info_local);

    ScrollView scroll = (ScrollView) findViewById(R.id.scroll_view);
    // Touching the scroll area hides the keyboard; returning false lets the touch continue into
    // normal scrolling.
    scroll.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        return false;
      }
    });
  }

  private void setClickListeners() {
    manImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        manImage.setSelected(true);
        womanImage.setSelected(false);
      }
    });
    womanImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        manImage.setSelected(false);
        womanImage.setSelected(true);
      }
    });
    localLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(ProfileInfoActivity.this, LocationActivity.class);
        startActivityForResult(intent, REQUEST_LOCAL);
      }
    });
    avatarImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showPhotoPicker();
      }
    });
  }

  /**
   * Has the public void (View) shape that an XML onClick attribute needs; it only delegates.
   */
  public void submit(View view) {
    submitProfile();
  }

  /**
   * Sex comes from the selected icon, otherwise from the stored UserInfo, so leaving both icons
   * untouched resends the old value. Validation checks the introduction, then the region, then the
   * detailed address, and reports only the first missing one; the request is sent only when all
   * three are non-empty.
   */
  private void submitProfile() {
    String nickname;
    if (nicknameEmpty) {
      nickname = userInfo.getUser_nicename();
    } else {
      nickname = name2Editor.getText().toString();
    }

    String descString = descEdit.getText().toString();

    String sex;
    if (manImage.isSelected()) sex = "1";
    else if (womanImage.isSelected()) sex = "2";
    else sex = userInfo.getSex();

    String address = addressEditor.getText().toString();
    String quAddress = quAddressText.getText().toString();
    // The coordinates are whatever the last bind or location pick left, so they may still come
    // from the stored profile.
    String ipJCode = ipcodeJ;
    String ipWCode = ipcodeW;

    if (!StringUtils2.isNotEmpty(descString)) {
      showLoading("请输入个人简介");
    }else if (!StringUtils2.isNotEmpty(quAddress)) {
      showLoading("请选择地区城市");
    } else if (!StringUtils2.isNotEmpty(address)) {
      showLoading("请输入详细地址");
    } else {
      presenter.submit(nickname,sex,address,quAddress,descString,ipJCode,ipWCode);
    }
  }

  private void loadAvatar(String imageUrl) {
    Glide.with(this)
        .load(imageUrl)
        .asBitmap()
        .placeholder(R.mipmap.placeholder_avatar_big_2x)
        .into(new SimpleTarget<Bitmap>() {

          private void showBitmap(Bitmap bmp, GlideAnimation anim) {
            avatarImage.setImageBitmap(bmp);
          }

          @Override public void onResourceReady(Bitmap res, GlideAnimation<? super Bitmap> anim) {
            showBitmap(res, anim);
          }
        });
  }

  /**
   * Dismisses the progress started by showSubmitting and then closes, which delivers the result
   * set in showWorkUpdateError.
   */
  private void onSubmitSuccess() {
    dismissProgress();
    showToast3("提交成功");
    finish();
  }

  /**
   * Deletes the previous upload file before starting a new pick. Taking a photo first requests the
   * CAMERA permission through the base class callback, while album picking asks for none here.
   */
  private void showPhotoPicker() {
    if (tempFile != null) {
      tempFile.delete();
    }
    new PhotoWayDialog().show(this, new PhotoWayDialog.PhotoWayListener() {
      @Override public void onTakePhoto() {
        requestPermissionsWithCallback(new PermissionCallback() {
          @Override public void onAllowed() {
            cameraUri = ImageUtils.insertImageUri(ProfileInfoActivity.this);
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAPTURE);
          }

          @Override public void onDenied() {
            showLoading("请授予拍照权限");
          }
        }, Manifest.permission.CAMERA);
      }

      @Override public void onPickAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK);
      }
    });
  }

  /**
   * cropOutputUri is stored so that the REQUEST_CROP branch can delete it afterward.
   */
  private void cropImage(Uri imageUri) {
    cropOutputUri = ImageUtils.insertImageUri(this);
    com.kevin.crop.a_2.a(imageUri, cropOutputUri).a(WeiChatCropActivity.class).a(1.0F, 1.0F).a(this);
  }

  /**
   * Wraps the single compressed file in a list because uploadAvatar takes a list; tempFile is kept
   * so the next pick can delete it.
   */
  private void uploadAvatar(Uri uri) {
    tempFile = ImageUtils.saveCompressedImage(this, uri, null, "user.jpg");
    List<File> temp = new ArrayList<>();
    temp.add(tempFile);
    uploader.uploadAvatar(temp);
  }
}
