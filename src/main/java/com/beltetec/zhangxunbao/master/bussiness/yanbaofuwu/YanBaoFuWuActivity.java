/*
 * Hosts two fragments in one container and switches between them with two BottomMenu tabs, one for
 * buying and one for records. onCreate adds both fragments, pairs each tab with its fragment,
 * selects the buy tab and hides the records fragment, so buying shows first. currentMenu tracks
 * the selected tab. onClick deselects it, hides its fragment, then selects the clicked tab and
 * shows that tab's fragment in a single transaction.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.ui.BottomMenu;

/**
 * 延保服务
 */
public class YanBaoFuWuActivity extends AppCompatActivity implements View.OnClickListener
{
    RecordFragment recordFragment = new RecordFragment();
    PurchaseInsuranceFragment buyFragment = new PurchaseInsuranceFragment();
    BottomMenu recordMenu;
    BottomMenu buyMenu;

    private BottomMenu currentMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_bao_fu_wu);
        buyMenu = (BottomMenu) findViewById(R.id.bm_buy);
        buyMenu.setOnClickListener(this);

        recordMenu = (BottomMenu) findViewById(R.id.bm_record);
        recordMenu.setOnClickListener(this);


        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // The pairing must be in place before any click, because onClick reads the fragment back
        // from the tab.
        recordMenu.setFragment(recordFragment);
        buyMenu.setFragment(buyFragment);

        buyMenu.select();
        ft.add(R.id.fragment_container, recordFragment);
        ft.add(R.id.fragment_container, buyFragment);
        ft.commit();
        ft.hide(recordFragment);
        currentMenu = buyMenu;


    }

    @Override
    public void onClick(View v)
    {
        // Clicking the tab that is already selected does nothing. v is cast to BottomMenu because
        // the two tabs are the only views that register this listener.
        if (currentMenu !=v)
        {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (currentMenu != null)
            {
                currentMenu.deselect();
                ft.hide(currentMenu.getFragment());
            }

            ((BottomMenu)v).select();
            ft.show(((BottomMenu) v).getFragment());
            currentMenu = (BottomMenu) v;
            ft.commit();
        }
    }
}
