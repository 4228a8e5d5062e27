/*
 * Process-wide setup run when the app starts. It publishes itself as a static instance,
 * initialises the Baidu map SDK and the app's singletons with this context, registers with Umeng
 * push, and installs Picasso-backed loaders for both nine-grid image views. Push handling has two
 * parts: the click handler maps a message's type_name extra to the order, comment or system
 * message screen, and the message handler broadcasts a refresh action after each notification is
 * shown. md5 is a standalone helper that returns hex digests.
 */
package com.beltetec.zhangxunbao.company.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bussiness.massageManager.CommentMessageActivity;
import com.beltetec.zhangxunbao.company.bussiness.massageManager.OrderMessageActivity;
import com.beltetec.zhangxunbao.company.bussiness.massageManager.SystemMessageActivity;
import com.beltetec.zhangxunbao.company.ui.ExtendsNineGrid;
import com.beltetec.zhangxunbao.company.util.AppHelper;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CompanyApplication extends Application{

	/**
	 * Set in onCreate, so getInstance returns null until the application object has been created.
	 */
	private static CompanyApplication instance;

	public static CompanyApplication getInstance(){
		return instance;
	}

	/**
	 * Hashes the UTF-8 bytes of the string and returns 32 lowercase hex digits, two for each of
	 * the 16 digest bytes.
	 */
	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("NoSuchAlgorithmException", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException", e);
		}
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// toHexString drops leading zeros, so bytes below 0x10 get one added back: byte 0x0a
			// becomes "0a", not "a".
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		SDKInitializer.initialize(this);

		// Each singleton receives the application context here, before any screen can use it.
		UserSpManager.getInstance().init(this);
		HttpClient.getInstance().init(this);

		AppHelper.getInstance().init(this);

		PushAgent pushAgent = PushAgent.getInstance(this);
		// Replaces the VM policy with one built from an empty builder, which turns on no checks.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		try {
			pushAgent.register(new IUmengRegisterCallback() {
				@Override
				public void onFailure(String s, String s1) {
					Log.d("failure", s + ":" + s1);
				}

				@Override
				public void onSuccess(String s) {
					Log.e("token1234", s);
				}
			});
		} catch (Exception e) {

		}
		UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {

				Intent intent = new Intent();
				// The handler can receive a context that is not an activity, and starting an
				// activity from such a context needs FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				String typeName = (String) msg.extra.get("type_name");

				if("order".equals(typeName)){
					intent.setClass(context,OrderMessageActivity.class);
				}else if ("comment".equals(typeName)){
					intent.setClass(context,CommentMessageActivity.class);
				}else if("system".equals(typeName)){
					intent.setClass(context,SystemMessageActivity.class);
				}

				// An unknown or missing type_name leaves the intent without a component, and the
				// custom action then opens nothing.
				if(intent.getComponent() != null){
					context.startActivity(intent);
				}
			}

			@Override
			public void launchApp(Context context, UMessage msg) {

				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				String typeName = (String) msg.extra.get("type_name");
				if("order".equals(typeName)){
					intent.setClass(context,OrderMessageActivity.class);
				}else if ("comment".equals(typeName)){
					intent.setClass(context,CommentMessageActivity.class);
				}else if("system".equals(typeName)){
					intent.setClass(context,SystemMessageActivity.class);
				}

				// When launching the app, an unknown type falls back to the library's default
				// launch instead.
				if(intent.getComponent() != null){
					context.startActivity(intent);
				}else{
					super.launchApp(context, msg);
				}
			}
		};
		pushAgent.setNotificationClickHandler(clickHandler);

		// 自定义消息处理
		UmengMessageHandler messageHandler = new UmengMessageHandler(){
			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg) {
				super.dealWithNotificationMessage(context, msg);

				//发送刷新广播
				Intent messageIntent = new Intent("com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH");
				// Sent after the default handling, so screens listening for this action can reload
				// their lists.
				context.sendBroadcast(messageIntent);
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public Notification getNotification(Context context, UMessage msg) {
				// Delegates unchanged, so notifications look the way the library builds them.
				return super.getNotification(context, msg);
			}
		};
		pushAgent.setMessageHandler(messageHandler);

		// ExtendsNineGrid and NineGridView each keep their own loader. Both load with Picasso and
		// show the logo while loading and on error.
		ExtendsNineGrid.setImageLoader(new NineGridImageLoader());
		NineGridView.setImageLoader(new NineGridPicassoLoader());
	}

	private class NineGridImageLoader implements ExtendsNineGrid.NineGridImageLoader{
		@Override
		public void loadImage(final Context context, final ImageView imageView, String url) {
			Picasso.with(context)
					.load(url)
					.placeholder(R.mipmap.logo)
					.error(R.mipmap.logo)
					.into(imageView);
		}
	}

	private class NineGridPicassoLoader implements NineGridView.ImageLoader {

		@Override
		public void onDisplayImage(final Context context, final ImageView iv, String url) {
			Picasso.with(context)
					.load(url)
					.placeholder(R.mipmap.logo)
					.error(R.mipmap.logo)
					.into(iv);
		}

		@Override
		public Bitmap getCacheImage(String url) {
			return null;
		}
	}
}
