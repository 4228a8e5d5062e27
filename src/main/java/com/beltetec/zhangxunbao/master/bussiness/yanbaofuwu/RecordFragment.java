/*
 * Hosts five order pages in a ViewPager under a segmented tab bar, keeps the two in step, and has
 * a back button that finishes the activity. initViews finds the views. loadData then creates the
 * five child fragments in title order and calls setupTabs, which builds the pager adapter and
 * links selection in both directions.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SegmentTabLayout;
import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class RecordFragment extends BaseOrderFragment implements View.OnClickListener {

    /**
     * ViewPager 相关
     */
    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The order must match titles: index 2, 审核中, is InsuranceOrderListFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"全部", "待支付", "审核中", "已完成", "已取消"};
    ImageView backButton;
    private void setupTabs() {
        // Uses the child fragment manager because the pages live inside this fragment.
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setTabData(titles);
        // Tapping a tab calls a, which moves the pager to that page; b does nothing.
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
                // Swiping the pager moves the tab highlight, which completes the two-way link with
                // the tab listener.
                tabLayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
    }
    @Override
    protected void loadData() {

        // The list is filled only when loadData runs. setupTabs must come after these calls so the
        // pager adapter sees all five pages.
        fragments.add(new AllOrdersFragment());
        fragments.add(new PendingOrderFragment());
        fragments.add(new InsuranceOrderListFragment());
        fragments.add(new CompletedOrdersFragment());
        fragments.add(new CancelledOrdersFragment());

        setupTabs();
    }

    @Override
    protected void initViews(View rootView) {
backButton = (ImageView)rootView.findViewById(R.id.reback_yanbaojilu);
backButton.setOnClickListener(this);
        tabLayout = (SegmentTabLayout)rootView.findViewById(R.id.order_tab);
        viewPager = (ViewPager)rootView.findViewById(R.id.yanbaojiluvp);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initState() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yan_bao_ji_lu;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reback_yanbaojilu:
                // The back arrow finishes the host activity rather than leaving only this
                // fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

}
