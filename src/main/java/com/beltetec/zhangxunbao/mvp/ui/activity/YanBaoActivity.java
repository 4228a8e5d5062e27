/*
 * Shows a tabbed list of insurance orders: five fragments in a ViewPager, with a SegmentTabLayout
 * showing the matching titles. onCreate sets the layout and finds the views before building the
 * fragments, because initViewPager needs viewPager and tabLayout to exist. Choosing a tab moves
 * the pager, and swiping the pager moves the tab, so both stay on the same index. The screen opens
 * on the second tab, and the back image finishes the activity.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SegmentTabLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.adapter.TabFragmentPagerAdapter;
import com.beltetec.zhangxunbao.mvp.ui.fragment.AllInsuranceFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.CancelledInsuranceFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.CompletedInsuranceFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.InsuranceOrderFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.PendingPaymentFragment;

import java.util.ArrayList;

public class YanBaoActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView backButton;
    private ArrayList<Fragment> fragments=new ArrayList<Fragment>();
    /**
     * Titles are matched to fragments by position, so index 0 goes with AllInsuranceFragment and
     * index 2 with InsuranceOrderFragment; both lists must keep five entries in the same order.
     */
    private String [] tabTitles={"全部","待支付","审核中","已完成","已取消"};
    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_bao);
        initViews();
        initFragments();
    }

    private void initViews(){
        backButton=(ImageView)findViewById(R.id.reback_yanbao);
        backButton.setOnClickListener(this);
        tabLayout=(SegmentTabLayout)findViewById(R.id.order_tab);
        viewPager=(ViewPager)findViewById(R.id.yanbaojiluvp);
    }

    private void initFragments(){
        fragments.add(new AllInsuranceFragment());
        fragments.add(new PendingPaymentFragment());
        fragments.add(new InsuranceOrderFragment());
        fragments.add(new CompletedInsuranceFragment());
        fragments.add(new CancelledInsuranceFragment());
        // The pager is set up only after all five fragments are in the list, because the adapter
        // is given this list.
        initViewPager();
    }

    private void initViewPager(){
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(),fragments,tabTitles));
        tabLayout.setTabData(tabTitles);
        // a(position) moves the pager to the chosen tab's index; b does nothing.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.a.a_2() {
            @Override
            public void a(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void b(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step with a swipe. Together with the tab listener
                // above, this keeps both views on one index.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on index 1, the 待支付 tab. The page listener registered above moves the tab to
        // match.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so other ids fall through.
        switch (v.getId()){
            case R.id.reback_yanbao:
                finish();
                break;
        }
    }
}
