/*
 * Shows a business's detail page for the work_id passed in the launching Intent. The header holds
 * an avatar, name, address and star score, and below it a pager holds three fragments for
 * services, reviews and the business. onCreate looks up the views, hands each fragment the same
 * work id, wires the tab strip and pager together, then starts one POST whose success callback
 * fills the header. The header views are written from that network callback, so they must be found
 * before loadEnterpriseInfo is called.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.EnterPriseMessage;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.fragment.CommentFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.CompanyIntroFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.ServiceTabFragment;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class ShitActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Endpoint that loadEnterpriseInfo posts to for the business header data.
     */
    private static String COMMENT_URL = "https://app.service.example/index.php?g=user&m=bespeak&a=app_work_comm";
    private TextView shangjiaNameTitle;
    private TextView shangjiaNameDetails;
    private TextView companyAddressView;
    private TextView evaluationStarView;
    RatingBar ratingBar;
    private ImageView rebackShit;
    private ImageView enterpriseHeaderImg;
    String workId;
    private TextView introductionView;

    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"服务", "评价", "商家"};
    private final int TAB_SERVICE = 0x01;
    private final int TAB_REVIEW = 0x02;

    private int selectedTab = TAB_REVIEW;

    /**
     * Shared across calls; loadEnterpriseInfo clears it first so no key from an earlier request is
     * sent again.
     */
    private HashMap<String, String> requestParams = new HashMap<>();

    CompanyIntroFragment businessFragment = new CompanyIntroFragment();
    CommentFragment reviewFragment = new CommentFragment();
    ServiceTabFragment serviceFragment = new ServiceTabFragment();
    Gson gson = new Gson();


    /**
     * Sends work_id plus the stored user's password and id as form parameters, then on success
     * maps the JSON to EnterPriseMessage and copies its array fields into the header. The company
     * name goes into both the title bar and the details text, and the address is qu_address
     * followed directly by address with no separator.
     */
    private void loadEnterpriseInfo() {
        User user = UserManager.getInstance(this).getUser();
        requestParams.clear();
        requestParams.put("work_id", workId);
        requestParams.put("user_pass", user.getUser_pass());
        requestParams.put("user_id_app", user.getId());
        HttpUtils.post3(COMMENT_URL, requestParams, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                EnterPriseMessage enterPriseMessage = gson.fromJson(response, EnterPriseMessage.class);
                Glide.with(ShitActivity.this).load(enterPriseMessage.getArray().getAvatar()).into(enterpriseHeaderImg); //头像
                shangjiaNameDetails.setText(enterPriseMessage.getArray().getCompany_name());//商家名称
                shangjiaNameTitle.setText(enterPriseMessage.getArray().getCompany_name());
                companyAddressView.setText(enterPriseMessage.getArray().getQu_address() + enterPriseMessage.getArray().getAddress());//商家地址
                // The star string must parse as a float. "4.5" gives a rating of 4.5 and a label
                // built from StringUtils2.formatString("4.5", 1) plus 分, while a non-numeric value
                // throws here and leaves the score label unset.
                ratingBar.setRating(Float.parseFloat(enterPriseMessage.getArray().getStar())); //星数
                evaluationStarView.setText(StringUtils2.formatString(enterPriseMessage.getArray().getStar(), 1) + "分");
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // A network failure only shows a toast; the header keeps whatever the layout
                // displays by default.
                Toast.makeText(ShitActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shit);
        workId = getIntent().getStringExtra("work_id");
        rebackShit = (ImageView) findViewById(R.id.reback_shit);
        rebackShit.setOnClickListener(this);


        enterpriseHeaderImg = (ImageView) findViewById(R.id.enterprise_headerimg);
        enterpriseHeaderImg.setOnClickListener(this);

        introductionView  = (TextView) findViewById(R.id.tv_introduction);


        shangjiaNameTitle = (TextView) findViewById(R.id.shangjianame_title);

        shangjiaNameDetails = (TextView) findViewById(R.id.shangjianame_details);
        companyAddressView = (TextView) findViewById(R.id.companydetailaddress);
        tabLayout = (SegmentTabLayout) findViewById(R.id.order_tab);
        viewPager = (ViewPager) findViewById(R.id.order_fragment);
        evaluationStarView = (TextView) findViewById(R.id.tv_evaluation_star);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        // One Bundle under the key workId is shared by all three fragments, while the Intent extra
        // read above uses the key work_id.
        Bundle bundle = new Bundle();
        bundle.putString("workId", workId);
        serviceFragment.setArguments(bundle);
        reviewFragment.setArguments(bundle);
        businessFragment.setArguments(bundle);
        // Insertion order must match tabTitles, so index 0 is the service list, 1 the reviews and
        // 2 the business intro.
        fragments.add(serviceFragment);
        fragments.add(reviewFragment);
        fragments.add(businessFragment);
        setupTabs();
        loadEnterpriseInfo();

    }


    /**
     * Serves the shared fragment list by position. getPageTitle indexes tabTitles directly, so the
     * title array needs at least as many entries as getCount reports.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;
        String[] tabTitles;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] tabTitles) {
            super(fm);
            this.fragments = fragments;
            this.tabTitles = tabTitles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }


    /**
     * Keeps the tab strip and the pager in step both ways: selecting a tab moves the pager, and a
     * swipe that selects a page highlights the matching tab.
     */
    private void setupTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);

        tabLayout.setTabData(tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void b(int position) {
            }

            @Override
            public void a(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts on position 0, the service tab.
        viewPager.setCurrentItem(0);

    }


    @Override
    public void onClick(View v) {
        // Only the back arrow has a case; the header image also registers this listener, but its
        // clicks match nothing.
        switch (v.getId()) {
            case R.id.reback_shit:
                finish();
                break;
        }

    }
}
