/*
 * Runs a company certification form. Once showWork receives the work profile JSON, it fills the
 * company name, the two image grids, the bank card and the service items, then decides whether the
 * submit button is enabled. Images come in from the camera or the album, and each onActivityResult
 * request code feeds one path list. On submit, the text fields go out through updateWorkInfo, and
 * handleSubmitResponse then uploads the business list and the certificate list one image at a
 * time. Each upload response advances that list's index and starts the next image, and the screen
 * closes once both done flags are set.
 */
package com.beltetec.zhangxunbao.company.bussiness.toAuditing;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.SubmitExplainActivity;
import com.beltetec.zhangxunbao.company.adapter.PickImageAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.BankCard;
import com.beltetec.zhangxunbao.company.bean.Certificate;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.ServerType;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.bussiness.banklist.BankListActivity;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeModel;
import com.beltetec.zhangxunbao.company.bussiness.main.HomePresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeRefreshable;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeView;
import com.beltetec.zhangxunbao.company.bussiness.profileInfo.ProfileInfoActivity;
import com.beltetec.zhangxunbao.company.bussiness.profileInfo.ProfileInfoModelImpl;
import com.beltetec.zhangxunbao.company.bussiness.profileInfo.ProfileInfoPresenter;
import com.beltetec.zhangxunbao.company.bussiness.profileInfo.ProfileInfoPresenterImpl;
import com.beltetec.zhangxunbao.company.bussiness.profileInfo.ProfileInfoView;
import com.beltetec.zhangxunbao.company.bussiness.serverItem.ServerItemActivity;
import com.beltetec.zhangxunbao.company.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.company.ui.LablesView;
import com.beltetec.zhangxunbao.company.ui.MyTextEditor;
import com.beltetec.zhangxunbao.company.ui.PhotoWayDialog;
import com.beltetec.zhangxunbao.company.ui.PictureViewer;
import com.beltetec.zhangxunbao.company.util.ImageUtils;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import top.zibin.luban.OnCompressListener;

public class AuditingActivity extends BaseActivity implements HomeView, ProfileInfoView {

	private ScrollView scrollView;
	private PickImageAdapter businessImageAdapter;
	private PickImageAdapter verifyImageAdapter;

	private UserInfo userInfo;

	private MyTextEditor companyNameEditor;
	private LablesView serverItemLabelsView;
	private TextView submitExplainView;

	private MyTextEditor bankAccountNameEditor;
	private MyTextEditor bankAccountNumberEditor;
	private TextView bankNameView;
	private MyTextEditor openBankEditor;
	private LinearLayout bankCardLayout;
	private LinearLayout serverItemLayout;

	private LinearLayout serverItemListLayout;
	private Button submitButton;
	private PictureViewer businessImageViewer;
	private PictureViewer certificateImageViewer;

	/**
	 * Each flag turns true when its list is empty or its last image has uploaded.
	 * checkUploadFinished needs both flags true and resets them to false.
	 */
	private boolean businessUploadDone = false;
	private boolean verifyUploadDone = false;
	private ProfileInfoPresenter profileInfoPresenter;
	private HomeRefreshable mainPresenter;
	private ImageView auditingStatusImage;
	private String bankId;
	private Uri verifyCameraUri;
	/**
	 * Holds a mix of local file paths from the camera or album and server URLs from fillUserInfo.
	 * Entries starting with "http" are downloaded before they are uploaded.
	 */
	private ArrayList<String> verifyImagePaths = new ArrayList<>();
	private Uri businessCameraUri;
	private ArrayList<String> businessImagePaths = new ArrayList<>();
	private ArrayList<String> serviceItemNames = new ArrayList<>();

	/**
	 * Position of the image in flight in each upload chain. The start methods set it to 0, and the
	 * success handlers advance it.
	 */
	private int verifyUploadIndex = 0;
	private int businessUploadIndex = 0;
	/**
	 * Id string exchanged with ServerItemActivity under "KEY_SERVER_ITEM_ID_STRING" and sent with
	 * updateWorkInfo.
	 */
	private String serverItemIds;
	private LinearLayout userDescriptionLayout;
	private TextView userDescriptionView;

	private void findViews() {
		companyNameEditor = (MyTextEditor) findViewById(R.id.company_info_name);
		submitExplainView = (TextView) findViewById(R.id.submit_explain);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		submitButton = (Button) findViewById(R.id.submit);
		userDescriptionLayout = (LinearLayout) findViewById(R.id.user_description_ll);
		userDescriptionView = (TextView) findViewById(R.id.user_description);

		// Returning false lets the touch still reach the ScrollView, so it scrolls normally while
		// the keyboard is hidden on any touch.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				return false;
			}
		});

		RecyclerView verifyRecycleView = (RecyclerView) findViewById(R.id.pick_verify_iamge_recycle_view);
		verifyRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
		// Both adapters start with no images. fillUserInfo and the activity results give them
		// their path lists later.
		verifyImageAdapter = new PickImageAdapter(this, null);
		verifyRecycleView.setAdapter(verifyImageAdapter);

		RecyclerView recycleView = (RecyclerView) findViewById(R.id.pick_bussiness_iamge_recycle_view);
		recycleView.setLayoutManager(new GridLayoutManager(this, 4));

		businessImageAdapter = new PickImageAdapter(this, null);
		recycleView.setAdapter(businessImageAdapter);

		bankAccountNameEditor = (MyTextEditor) findViewById(R.id.add_bank_card_name);
		bankAccountNumberEditor = (MyTextEditor) findViewById(R.id.add_bank_card_account);
		bankNameView = (TextView) findViewById(R.id.add_bank_card_bank);
		bankCardLayout = (LinearLayout) findViewById(R.id.add_bank_card_bank_ll);
		openBankEditor = (MyTextEditor) findViewById(R.id.add_bank_card_open_bank);
		bankCardLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openBankList();
			}
		});
		serverItemLayout = (LinearLayout) findViewById(R.id.server_item_ll);
		serverItemListLayout = (LinearLayout) findViewById(R.id.server_item_list_ll);
		serverItemLabelsView = (LablesView) findViewById(R.id.server_item_list);
		auditingStatusImage = (ImageView) findViewById(R.id.auditing_status_img);
	}

	/**
	 * Copies a parsed profile into the views. The service names are cleared and rebuilt, but image
	 * URLs are appended to the existing path lists.
	 */
	private void fillUserInfo(UserInfo userInfo) {

		this.serverItemIds = userInfo.getJdcate_ids();
		this.serviceItemNames.clear();
		List<ServerType> jdcate_list = userInfo.getJdcate_list();
		// getJdcate_list is iterated without a null check, so the profile must carry a list, even
		// an empty one.
		for (ServerType serverType : jdcate_list) {
			serviceItemNames.add(serverType.getCat_name());
		}
		showServiceItems(serviceItemNames);

		companyNameEditor.setText(userInfo.getCompany_name());

		List<Certificate> img_url = userInfo.getImg_url();
		if (img_url != null) {
			for (Certificate certificate : img_url) {
				businessImagePaths.add(certificate.getImg_url());
			}

			businessImageAdapter.setImages(businessImagePaths);
			businessImageAdapter.setItemClickListener(new PickImageAdapter.OnItemClickListener2() {
				@Override
				public void onClick(int position) {
					// The viewer is built on each click from the live list, so it also shows
					// images added after the profile loaded.
					businessImageViewer = new PictureViewer(AuditingActivity.this, businessImagePaths);
					businessImageViewer.showAtPosition(auditingStatusImage, position);
				}
			});
		}

		List<Certificate> certificateList = userInfo.getCertificate();
		if (certificateList != null) {
			for (Certificate certificate : certificateList) {
				verifyImagePaths.add(certificate.getImg_url());
			}
			verifyImageAdapter.setImages(verifyImagePaths);
			verifyImageAdapter.setItemClickListener(new PickImageAdapter.OnItemClickListener2() {
				@Override
				public void onClick(int position) {
					certificateImageViewer = new PictureViewer(AuditingActivity.this, verifyImagePaths);
					certificateImageViewer.showAtPosition(auditingStatusImage, position);
				}
			});
		}

		BankCard bank_ka = userInfo.getBank_ka();
		if (bank_ka != null) {
			bankId = bank_ka.getBank_id();
			// bankId is stored even when null, but the bank fields are only filled when an id
			// exists. getBank_info must then be non-null.
			if (bankId != null) {
				bankAccountNameEditor.setText(bank_ka.getAccount_name());

				bankAccountNumberEditor.setText(bank_ka.getAccount_number());
				openBankEditor.setText(bank_ka.getOpen_bank_name());
				bankNameView.setText(bank_ka.getBank_info().getBank_name());
			}
		}

		// Each state code picks its own status image. A null or empty state shows
		// auditing_status0, and only "3" also reveals the description row.
		if (StringUtils2.isNotEmpty(userInfo.getState())) {
			switch (userInfo.getState()) {
				case "0":
					auditingStatusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status1));
					break;
				case "1":
					auditingStatusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status2));
					break;
				case "2":
					auditingStatusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status3));
					break;
				case "3":
					auditingStatusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status));
					userDescriptionLayout.setVisibility(View.VISIBLE);
					userDescriptionView.setText(userInfo.getDescription());
					break;
			}
		} else {
			auditingStatusImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.auditing_status0));
		}

	}

	private void showServiceItems(ArrayList<String> serverItemList) {
		if (serverItemList.isEmpty()) {
			serverItemListLayout.setVisibility(View.GONE);
		} else {
			serverItemListLayout.setVisibility(View.VISIBLE);
			serverItemLabelsView.setLabels(serverItemList);
		}
	}

	/**
	 * Enables submit only when introduction, nickname, address, district address, mobile and
	 * avatar are all non-empty. A missing avatar and other missing fields get different prompts,
	 * and both open ProfileInfoActivity with request code 1.
	 */
	private void validateSubmit() {

		String introduction = userInfo.getIntroduction();
		String userName = userInfo.getUser_nicename();
		String address = userInfo.getAddress();
		String quAddress = userInfo.getQu_address();
		String phone = userInfo.getMobile();
		String userImg = userInfo.getAvatar();

		if (StringUtils2.isNotEmpty(introduction) && StringUtils2.isNotEmpty(userName) &&
			StringUtils2.isNotEmpty(address) && StringUtils2.isNotEmpty(quAddress) && StringUtils2.isNotEmpty(phone)) {

			if (StringUtils2.isNotEmpty(userImg)) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
				showConfirmDialog("温馨提示", "您的头像未设置，请先设置头像，否则将会影响审核进度。", new ConfirmCallback() {
					@Override
					public void onConfirm() {
						Intent intent = new Intent(AuditingActivity.this, ProfileInfoActivity.class);
						startActivityForResult(intent, 1);
					}

					@Override
					public void onCancel() {

					}
				});
			}
		} else {
			submitButton.setEnabled(false);
			showConfirmDialog("温馨提示", "您的企业信息尚未完善，请先完善企业信息，否则将会影响审核进度。", new ConfirmCallback() {
				@Override
				public void onConfirm() {
					Intent intent = new Intent(AuditingActivity.this, ProfileInfoActivity.class);
					startActivityForResult(intent, 1);
				}

				@Override
				public void onCancel() {

				}
			});
		}

		// State "1" disables submit whatever the checks above decided. getState must be non-null
		// here.
		if (userInfo.getState().equals("1")) {
			submitButton.setEnabled(false);
		}

	}

	private void bindListeners() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmResubmit();
			}
		});
		submitExplainView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startPage(SubmitExplainActivity.class);
			}
		});

		// One listener covers both the add tile and the delete buttons of the certificate grid.
		verifyImageAdapter.setDeleteListener(new PickImageAdapter.OnImageActionListener() {
			@Override
			public void onAddClick() {
				new PhotoWayDialog().createDialog(AuditingActivity.this, new PhotoWayDialog.PhotoWayListener() {
					@Override
					public void onTakePhoto() {
						requestPermissions(new PermissionCallback() {
							@Override
							public void onGranted() {
								// The URI is kept in the field so the request-264 result can read
								// the photo from it and delete it on cancel.
								verifyCameraUri = ImageUtils.createPhotoUri(AuditingActivity.this);
								Intent intent = new Intent();
								intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, verifyCameraUri);
								startActivityForResult(intent, 264);
							}

							@Override
							public void onDenied() {
								showWaiting("请到设置中打开应用的相机权限");
							}
						}, Manifest.permission.CAMERA);
					}

					@Override
					public void onPickFromAlbum() {
						Intent intent = new Intent(AuditingActivity.this, MultiImageSelectorActivity.class);
						intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
						// Up to 9 images can be picked, and the current paths are passed as
						// preselected. The results are merged into the list with duplicates
						// skipped.
						intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
						intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
						intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, verifyImagePaths);
						startActivityForResult(intent, 291);

					}
				});
			}

			@Override
			public void onDeleteClick(int position) {
				verifyImagePaths.remove(position);
				verifyImageAdapter.setImages(verifyImagePaths);
				// Deletes whatever the last camera URI points to, even when the removed entry came
				// from the album or the server.
				if (verifyCameraUri != null) {
					ImageUtils.deleteUri(AuditingActivity.this, verifyCameraUri);
				}
			}
		});
		// Mirrors the certificate listener for the business grid, using request codes 7 for the
		// camera and 2133 for the album.
		businessImageAdapter.setDeleteListener(new PickImageAdapter.OnImageActionListener() {
			@Override
			public void onAddClick() {
				new PhotoWayDialog().createDialog(AuditingActivity.this, new PhotoWayDialog.PhotoWayListener() {
					@Override
					public void onTakePhoto() {
						requestPermissions(new PermissionCallback() {
							@Override
							public void onGranted() {
								businessCameraUri = ImageUtils.createPhotoUri(AuditingActivity.this);
								Intent intent = new Intent();
								intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, businessCameraUri);
								startActivityForResult(intent, 7);
							}

							@Override
							public void onDenied() {
								showWaiting("请到设置中打开应用的相机权限");
							}
						}, Manifest.permission.CAMERA);
					}

					@Override
					public void onPickFromAlbum() {
						Intent intent = new Intent(AuditingActivity.this, MultiImageSelectorActivity.class);
						intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
						intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
						intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
						intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, businessImagePaths);
						startActivityForResult(intent, 2133);

					}
				});
			}

			@Override
			public void onDeleteClick(int position) {
				businessImagePaths.remove(position);
				businessImageAdapter.setImages(businessImagePaths);
				if (businessCameraUri != null) {
					ImageUtils.deleteUri(AuditingActivity.this, businessCameraUri);
				}
			}
		});
		// Sends the current ids so the picker can preselect them. The request-599 result returns
		// both ids and names.
		serverItemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(AuditingActivity.this, ServerItemActivity.class);
				intent.putExtra("KEY_SERVER_ITEM_ID_STRING", serverItemIds);
				startActivityForResult(intent, 599);
			}
		});
	}

	private void openBankList() {
		Intent intent = new Intent(this, BankListActivity.class);
		// The result comes back as request code 2 with "bank" and "bank id" extras.
		startActivityForResult(intent, 2);
	}

	private void confirmResubmit() {
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog);
		dialog.setTitleText("警告");
		dialog.setContentText("若重新提交审核，原有已审核通过的状态将会变为重新审核");
		dialog.setPositiveButton("确认提交", new ConfirmDialog.PositiveClickListener() {
			@Override
			public void onPositiveClick() {
				// submitAuditing runs only on the positive button. Cancel does nothing.
				submitAuditing();
			}
		});
		dialog.setNegativeButton("取消提交", new ConfirmDialog.NegativeClickListener() {
			@Override
			public void onNegativeClick() {

			}
		});
		dialog.show();
		setDialogWidth(dialog);
	}

	/**
	 * Checks the fields in order and shows the first missing one's message without sending
	 * anything. For example, with a company name but an empty account name, only the account-name
	 * prompt appears. When all pass, it sends the nickname and the bank card id cached by showWork
	 * in UserSpManager.
	 */
	private void submitAuditing() {
		String company = companyNameEditor.getText().toString();
		if (!StringUtils2.isNotEmpty(company)) {
			showWaiting("请输入公司名称");
		} else {
			String accountName = bankAccountNameEditor.getText().toString();
			String accountNumber = bankAccountNumberEditor.getText().toString();
			String bank = bankNameView.getText().toString();
			String openBank = openBankEditor.getText().toString();
			if (!StringUtils2.isNotEmpty(accountName)) {
				showWaiting("请输入开户人姓名");
			} else if (!StringUtils2.isNotEmpty(accountNumber)) {
				showWaiting("请输入银行账号");
			} else if (!StringUtils2.isNotEmpty(bank)) {
				showWaiting("请选择所属银行");
			} else if (!StringUtils2.isNotEmpty(openBank)) {
				showWaiting("请输入开户行名称");
			} else if (serviceItemNames.isEmpty()) {
				showWaiting("请选择一项服务项目");
			} else {
				profileInfoPresenter.updateWorkInfo(company, UserSpManager.getInstance().getUserDetail().getUser_nicename(),
					accountName, accountNumber, bankId, openBank, UserSpManager.getInstance().getBankCard().getId(), serverItemIds);
			}
		}
	}

	/**
	 * Starts the certificate chain at index 0; the remaining images are sent from
	 * showCertificateError. An empty list uploads nothing here, so callers mark that side
	 * done themselves.
	 */
	private void uploadVerifyImages() {
		verifyUploadIndex = 0;
		if (verifyUploadIndex < verifyImagePaths.size()) {
			// A local path is compressed first, and the presenter receives the compressed file. If
			// compression fails, onError is empty, so no upload or response follows.
			if (!verifyImagePaths.get(verifyUploadIndex).startsWith("http")) {
				ImageUtils.compressImageFile(this, new File(verifyImagePaths.get(verifyUploadIndex)), new OnCompressListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(File file) {
						// The first image in the chain passes "1" as the third argument. Later
						// images, sent from showCertificateError, pass null.
						profileInfoPresenter.uploadCertificate(userInfo.getWork_id(), file, "1");
					}

					@Override
					public void onError(Throwable throwable) {

					}
				});
			} else {
				//如果是网络路径，先下载后上传
				new AsyncTask() {
					@Override
					protected Object doInBackground(Object[] objects) {
						String[] params = (String[]) objects;
						// If the Glide download throws, the exception is printed and null is
						// handed to onFileReady.
						File file = null;
						try {
							// get() blocks, which is why the download runs in doInBackground.
							file = Glide.with(AuditingActivity.this).load(params[0]).
								downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
						} catch (Exception exception) {
							exception.printStackTrace();
						}
						return file;
					}

					@Override
					protected void onPostExecute(Object o) {
						onFileReady((File) o);
					}

					protected void onFileReady(File file) {
						profileInfoPresenter.uploadCertificate(userInfo.getWork_id(), file, "1");
					}
				}.execute(new String[]{verifyImagePaths.get(verifyUploadIndex)});
			}
		}
	}

	private void checkUploadFinished() {
		// The flags are reset before finishing, so a later call cannot trigger a second finish.
		if (businessUploadDone && verifyUploadDone) {
			businessUploadDone = false;
			verifyUploadDone = false;
			dismissLoading();
			showToast2("提交成功");
			finish();
		}

	}

	/**
	 * Works like uploadVerifyImages for the business images. The remaining images are sent from
	 * showSubmitError.
	 */
	private void uploadBusinessImages() {
		businessUploadIndex = 0;
		if (businessUploadIndex < businessImagePaths.size()) {
			if (!businessImagePaths.get(businessUploadIndex).startsWith("http")) {
				ImageUtils.compressImageFile(this, new File(businessImagePaths.get(businessUploadIndex)), new OnCompressListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(File file) {
						profileInfoPresenter.uploadLicense(userInfo.getWork_id(), file, "1");
					}

					@Override
					public void onError(Throwable throwable) {

					}
				});
			} else {
				//如果是网络路径，先下载后上传
				new AsyncTask() {
					@Override
					protected Object doInBackground(Object[] objects) {
						String[] params = (String[]) objects;
						File file = null;
						try {
							file = Glide.with(AuditingActivity.this).load(params[0]).
								downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
						} catch (Exception exception) {
							exception.printStackTrace();
						}
						return file;
					}

					@Override
					protected void onPostExecute(Object o) {
						onFileReady((File) o);
					}

					protected void onFileReady(File file) {
						profileInfoPresenter.uploadLicense(userInfo.getWork_id(), file, "1");
					}
				}.execute(new String[]{businessImagePaths.get(businessUploadIndex)});
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly. finish runs only after confirming the dialog.
		showConfirmDialog("当前认证信息还未提交，是否退出？", "", new ConfirmCallback() {
			@Override
			public void onConfirm() {
				finish();
			}

			@Override
			public void onCancel() {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//业务证件拍照
		if (requestCode == 7) {
			// A cancelled capture removes the file reserved at businessCameraUri.
			if (resultCode == Activity.RESULT_CANCELED) {
				ImageUtils.deleteUri(this, businessCameraUri);
			}
			if (resultCode == Activity.RESULT_OK) {
				// The captured photo is compressed into a file named with the current millisecond
				// time plus ".jpg". Its absolute path is added only if it is not already listed.
				File photoFile = ImageUtils.compressAndSave(this, businessCameraUri, null, System.currentTimeMillis() + ".jpg");
				String absolutePath = photoFile.getAbsolutePath();
				if (!businessImagePaths.contains(absolutePath)) {
					businessImagePaths.add(absolutePath);
					businessImageAdapter.setImages(businessImagePaths);
				}
			}
		}

		//认证证件拍照
		if (requestCode == 264) {
			if (resultCode == Activity.RESULT_CANCELED) {
				ImageUtils.deleteUri(this, verifyCameraUri);
			}
			if (resultCode == Activity.RESULT_OK) {
				File photoFile = ImageUtils.compressAndSave(this, verifyCameraUri, null, System.currentTimeMillis() + ".jpg");
				String absolutePath = photoFile.getAbsolutePath();
				if (!verifyImagePaths.contains(absolutePath)) {
					verifyImagePaths.add(absolutePath);
					verifyImageAdapter.setImages(verifyImagePaths);
				}
			}
		}
		//业务证件从相册选择
		if (requestCode == 2133) {
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK the intent must be non-null and carry the result list. Paths
				// already present are skipped, so re-picking the preselected images adds nothing.
				List<String> result = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
				for (String imagePath : result) {
					if (!businessImagePaths.contains(imagePath)) {
						businessImagePaths.add(imagePath);
					}
				}
				businessImageAdapter.setImages(businessImagePaths);
			}
		}
		//认证证件从相册选择
		if (requestCode == 291) {
			if (resultCode == Activity.RESULT_OK) {
				List<String> result = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
				for (String imagePath : result) {
					if (!verifyImagePaths.contains(imagePath)) {
						verifyImagePaths.add(imagePath);
					}
				}
				verifyImageAdapter.setImages(verifyImagePaths);
			}
		}
		//银行卡列表
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				String bank = data.getStringExtra("bank");
				bankNameView.setText(bank);
				bankId = data.getStringExtra("bank id");
			}
		}
		//服务项目
		if (requestCode == 599) {
			if (resultCode == Activity.RESULT_OK) {

				serverItemIds = data.getStringExtra("KEY_SERVER_ITEM_ID_STRING");
				// Replaces the list object with the one returned by the picker. showServiceItems
				// hides the row when that list is empty.
				serviceItemNames = data.getStringArrayListExtra("KEY_SERVER_ITEM_STRING_LIST");
				showServiceItems(serviceItemNames);
			}
		}

		//完善信息页
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// Passes the profile result on to this screen's caller. The main presenter reloads
				// only when user info or the avatar changed, and any other result code rechecks
				// the submit state.
				setResult(RESULT_OK, data);
				boolean changed = data.getBooleanExtra("change user info", false) ||
					data.getBooleanExtra("change user img", false);
				if (changed) {
					mainPresenter.refresh();
				}
			} else {
				validateSubmit();
			}
		}
	}

	@Override
	public void showSubmitting() {
		showLoading("提交中...");
	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showMessage(String message) {
		// Loading is dismissed before the toast, so the submitting spinner ends on any presenter
		// message.
		dismissLoading();
		showToast2(message);
	}

	@Override
	public void showCertificateLoading() {

	}

	@Override
	public void handleSubmitResponse(String json) {
		ResponseObject obj = JsonUtil.getInstance().fromJson(json, ResponseObject.class);
		if (obj.getFlag() == 1) {

			Intent intent = new Intent();
			intent.putExtra("change user info", true);
			setResult(Activity.RESULT_OK, intent);


			if (!businessImagePaths.isEmpty()) {
				uploadBusinessImages();
			} else {
				// An empty list counts as done at once. With no images at all, both flags are set
				// and checkUploadFinished closes the screen immediately. With 2 business images
				// and none to verify, only the verify flag is set and the screen waits for the
				// business chain.
				businessUploadDone = true;
			}
			if (!verifyImagePaths.isEmpty()) {
				uploadVerifyImages();
			} else {
				verifyUploadDone = true;
			}
			checkUploadFinished();

		} else {
			dismissLoading();
			String message = obj.getMsg();
			showWaiting(message);
		}
	}

	@Override
	public void hideCertificateLoading() {

	}

	@Override
	public void onCertificateUploaded(String message) {
		showWaiting(message);
		// Resets the certificate chain so a later submit starts again from the first image.
		verifyUploadIndex = 0;
		dismissLoading();
	}

	@Override
	public void showLicenseLoading() {

	}

	@Override
	public void showCertificateError(String json) {
		ResponseObject obj = JsonUtil.getInstance().fromJson(json, ResponseObject.class);
		if (obj.getFlag() == 1) {

			// With 3 certificates, the successive replies move the index to 1, 2 and 3. At 3 the
			// done flag is set and the bounds check below starts nothing more.
			verifyUploadIndex++;
			if (verifyUploadIndex == verifyImagePaths.size()) {
				verifyUploadDone = true;
			}
			// Runs before the next upload starts, but it only finishes the screen once both flags
			// are true.
			checkUploadFinished();

			if (verifyUploadIndex < verifyImagePaths.size()) {
				if (!verifyImagePaths.get(verifyUploadIndex).startsWith("http")) {
					ImageUtils.compressImageFile(this, new File(verifyImagePaths.get(verifyUploadIndex)), new OnCompressListener() {
						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(File file) {
							profileInfoPresenter.uploadCertificate(userInfo.getWork_id(), file, null);
						}

						@Override
						public void onError(Throwable throwable) {

						}
					});
				} else {
					//如果是网络路径，先下载后上传
					new AsyncTask() {
						@Override
						protected Object doInBackground(Object[] objects) {
							String[] params = (String[]) objects;
							File file = null;
							try {
								file = Glide.with(AuditingActivity.this).load(params[0]).
									downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
							} catch (Exception exception) {
								exception.printStackTrace();
							}
							return file;
						}

						@Override
						protected void onPostExecute(Object o) {
							onFileReady((File) o);
						}

						protected void onFileReady(File file) {
							profileInfoPresenter.uploadCertificate(userInfo.getWork_id(), file, null);
						}
					}.execute(new String[]{verifyImagePaths.get(verifyUploadIndex)});
				}
			}

		} else {
			// A rejected upload stops the chain and resets the index. verifyUploadDone stays
			// false, so the screen does not close.
			String message = obj.getMsg();
			showWaiting(message);
			verifyUploadIndex = 0;
			dismissLoading();
		}
	}

	@Override
	public void hideUploadProgress() {

	}

	@Override
	public void showLicenseError(String message) {
		// Only dismisses loading. The business index and flags stay as they were.
		dismissLoading();
	}

	@Override
	public void showLoading2() {
		showLoading("加载中...");
	}

	@Override
	public void showSubmitError(String json) {
		ResponseObject obj = JsonUtil.getInstance().fromJson(json, ResponseObject.class);
		if (obj.getFlag() == 1) {

			businessUploadIndex++;
			if (businessUploadIndex == businessImagePaths.size()) {
				businessUploadDone = true;
			}
			checkUploadFinished();

			if (businessUploadIndex < businessImagePaths.size()) {
				if (!businessImagePaths.get(businessUploadIndex).startsWith("http")) {
					ImageUtils.compressImageFile(this, new File(businessImagePaths.get(businessUploadIndex)), new OnCompressListener() {
						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(File file) {
							// Later business images pass null as the third argument, where the
							// first one from uploadBusinessImages passed "1".
							profileInfoPresenter.uploadLicense(userInfo.getWork_id(), file, null);
						}

						@Override
						public void onError(Throwable throwable) {

						}
					});
				} else {
					//如果是网络路径，先下载后上传
					new AsyncTask() {
						@Override
						protected Object doInBackground(Object[] objects) {
							String[] params = (String[]) objects;
							File file = null;
							try {
								file = Glide.with(AuditingActivity.this).load(params[0]).
									downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
							} catch (Exception exception) {
								exception.printStackTrace();
							}
							return file;
						}

						@Override
						protected void onPostExecute(Object o) {
							onFileReady((File) o);
						}

						protected void onFileReady(File file) {
							profileInfoPresenter.uploadLicense(userInfo.getWork_id(), file, null);
						}
					}.execute(new String[]{businessImagePaths.get(businessUploadIndex)});
				}
			}

		} else {
			// On rejection the business chain stops and its index returns to 0, leaving
			// businessUploadDone false.
			String message = obj.getMsg();
			showWaiting(message);
			businessUploadIndex = 0;
			dismissLoading();
		}
	}

	@Override
	public void hideLoading2() {
		dismissLoading();
	}

	@Override
	public void showError(String message) {
		showWaiting(message);
	}

	@Override
	public void showWork(String json) {
		// The TypeToken keeps the generic UserInfo type so Gson parses data into UserInfo instead
		// of a map.
		Type type = new TypeToken<ResponseObject<UserInfo>>() {
		}.getType();
		ResponseObject<UserInfo> obj = JsonUtil.getInstance().fromJson(json, type);
		if (obj.getFlag() == 1) {
			userInfo = obj.getData();
			// Caches the profile and bank card, which submitAuditing reads back for the nickname
			// and card id.
			UserSpManager.getInstance().saveUserDetail(userInfo);
			UserSpManager.getInstance().saveBankCard(userInfo.getBank_ka());
			// userInfo must be assigned before these calls, because validateSubmit reads the field
			// rather than a parameter.
			fillUserInfo(userInfo);
			validateSubmit();

		} else {
			showWaiting(obj.getMsg());
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auditing);
		initToolbar("公司认证");
		findViews();
		bindListeners();
		profileInfoPresenter = new ProfileInfoPresenterImpl(new ProfileInfoModelImpl(), this);
		// The form stays empty until user info arrives in showWork. The presenters are
		// created after the views and listeners are bound.
		mainPresenter = new HomePresenter(new HomeModel(), this);
		mainPresenter.refresh();
	}


}
