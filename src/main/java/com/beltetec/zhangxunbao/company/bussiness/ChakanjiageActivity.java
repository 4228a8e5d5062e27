/*
 * Shows the price list screen. onCreate wires the back button and a vertical RecyclerView, then
 * posts the current user's id and turns the JSON reply into one CategoryAdapter row per returned
 * category. initViews must run before loadPriceList because the success callback writes to
 * recyclerView. A reply whose flag is not 1 shows the server's message instead, and a transport
 * failure shows a fixed toast.
 */
package com.beltetec.zhangxunbao.company.bussiness;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Ckjgbean;
import com.beltetec.zhangxunbao.company.util.HttpUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 功能：查看价格
 */
public class ChakanjiageActivity extends AppCompatActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private RecyclerView recyclerView;
	public static String PRICE_LIST_URL = "http://app.example/index.php?g=portal&m=jdcate&a=cate_price_list";

	/**
	 * Shared request map; loadPriceList clears it first so keys from an earlier call are never
	 * resent.
	 */
	HashMap<String, String> params = new HashMap<>();

	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chakanjiage);
		initViews();
		loadPriceList();
	}

	private void loadPriceList() {
		params.clear();
		// Requires saved user info here; if getUserInfo() returned null, this line would throw
		// before any request is sent.
		params.put("user_id_app", UserSpManager.getInstance().getUserInfo().getId());

		HttpUtil.post4(PRICE_LIST_URL, params, new HttpUtil.HttpCallback() {

			@Override
			public void onSuccess(String result) throws Exception {
				// Parsed in full before flag is checked, so msg is available for the failure
				// toast.
				Ckjgbean ckjgbean = gson.fromJson(result, Ckjgbean.class);
				if (ckjgbean.getFlag() == 1) {
					// Copied into an ArrayList because CategoryAdapter's constructor takes that
					// type. Each reply replaces the adapter rather than appending to it.
					ArrayList<Ckjgbean.ArrayBean> data = new ArrayList<>();

					for (int i = 0; i < ckjgbean.getArray().size(); i++) {
						data.add(ckjgbean.getArray().get(i));
					}
					CategoryAdapter categoryadapter = new CategoryAdapter(data, ChakanjiageActivity.this);
					recyclerView.setAdapter(categoryadapter);
				} else {
					Toast.makeText(getApplicationContext(), ckjgbean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure4(Request request, IOException e) {
				Toast.makeText(getApplicationContext(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.reback_chakanjiege);
		backButton.setOnClickListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.support_rev);
		LinearLayoutManager layoutManger = new LinearLayoutManager(this);
		layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManger);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reback_chakanjiege:
				finish();
				break;
			default:
				break;
		}
	}
}
