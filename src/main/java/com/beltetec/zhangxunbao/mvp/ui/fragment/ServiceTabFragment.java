/*
 * Builds a tabbed pager of service categories for one work id. initData posts the work id and user
 * credentials, and on flag 1 copies each top-level category's name and id into parallel arrays. It
 * then creates one ServiceTypeFragment per category, passing each the full raw response, its
 * category id and the work id. Finally it attaches a ServicePagerAdapter to the ViewPager and the
 * ViewPager to the tab strip. initView must already have bound both views when the response
 * arrives. A failed request shows a toast only while an activity is attached.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.DaZhongLei;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class ServiceTabFragment extends BaseFragment {
    private static String categoryUrl="https://app.service.example/index.php?g=portal&m=jdcate&a=company_cate_list";
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private ServicePagerAdapter pagerAdapter;
    private HashMap<String,String> params=new HashMap<>();
    Gson gson=new Gson();
    /**
     * Replaced wholesale by the parsed response on every success.
     */
    DaZhongLei categoryData =new DaZhongLei();
    /**
     * Index i in categoryNames and categoryIds describes the same category; the names become tab
     * titles and the ids select each page's content.
     */
    String[] categoryNames;
    String[] categoryIds;

    @Override
    protected void initData() {
        User user= UserManager.getInstance(getActivity()).getUser();
        params.clear();
        params.put("work_id",this.getArguments().getString("workId"));
        params.put("user_pass",user.getUser_pass());
        params.put("user_id_app",user.getId());
        HttpUtils.post3(categoryUrl, params, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                // The whole response string is kept in the callback too, because each page
                // fragment parses its own part of it.
                categoryData =gson.fromJson(response, DaZhongLei.class);
                if(categoryData.getFlag()==1){
                    //处理大分类导航条
                    categoryNames=new String[categoryData.getArray().size()];
                    // Sized to the category count, so an empty array gives zero tabs and zero
                    // pages.
                    categoryIds=new String[categoryData.getArray().size()];
                    for (int i = 0; i < categoryData.getArray().size(); i++) {
                        categoryNames[i]=categoryData.getArray().get(i).getCat_pname();
                        categoryIds[i]=categoryData.getArray().get(i).getCat_pid();
                    }
                    //处理每个大分类对应的Fragment
                    if(fragments.size()<=0) {
                        for (int i = 0; i < categoryNames.length; i++) {
                            fragments.add(new ServiceTypeFragment(response,categoryIds[i],getArguments().getString("workId")));
                        }
                    }
                    // Uses the child fragment manager because the pages live inside this fragment,
                    // not directly in the activity.
                    pagerAdapter=new ServicePagerAdapter(getChildFragmentManager(),fragments,categoryNames);
                    viewPager.setAdapter(pagerAdapter);
                    // Called after setAdapter so the tab strip can read the page count and titles
                    // from the adapter.
                    tabLayout.setViewPager(viewPager);
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // getActivity() is null after detach, so the toast is skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initView(View mView) {
        viewPager = mView.findViewById(R.id.testt_viewpager);
        tabLayout = mView.findViewById(R.id.tl_4);
        tabLayout.setDividerColor(ContextCompat.getColor(mView.getContext(), R.color.yellow));
        tabLayout.setIndicatorColor(ContextCompat.getColor(mView.getContext(), R.color.yellow));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sevice;
    }

    private class ServicePagerAdapter extends FragmentPagerAdapter{
        ArrayList<Fragment> fragments;
        String[] titles;
        public ServicePagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments,String[] titles) {
            super(fm);
            this.titles=titles;
            this.fragments=fragments;
        }
        @Override
        public int getCount() {
            // The page count comes from fragments while titles are indexed separately, so both
            // must have the same length for getPageTitle to stay in range.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
