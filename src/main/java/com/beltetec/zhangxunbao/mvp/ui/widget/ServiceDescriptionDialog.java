/*
 * Presents a full-window dialog where the user ticks service descriptions in a two-column grid and
 * may type extra text, then hands one combined string to a listener. init must run before show,
 * because show uses the text field, adapter and dialog that init creates. show restores the ticks
 * and the text from a string in the format that confirm writes: ticked names, each followed by two
 * spaces, then "other" and the typed text. The tick map, keyed by list position, is shared by the
 * click listener, the row binding and the confirm handler.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.d.f;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceDescriptionDialog {
    private List<ServiceDescription> mDescriptions = new ArrayList<>();
    private RecyclerView mRvServiceDescription;
    private EditText mEtOtherDescription;
    private Dialog mDialog;


    private ServiceDescriptionAdapter mAdapter;
    /**
     * Keyed by adapter position into mDescriptions. Holds positions preselected by show() and those the user has tapped.
     */
    private Map<Integer,Boolean> checkedStates = new HashMap<Integer,Boolean>();//保持checkbox 选中状态

    /**
     * Binds the adapter to mDescriptions itself, which show later refills in place, so the adapter
     * picks up the new rows after notifyDataSetChanged.
     */
    private void initRecylerView(){
        f.a(mRvServiceDescription, new StaggeredGridLayoutManager(2,
                OrientationHelper.VERTICAL));
        mAdapter = new ServiceDescriptionAdapter(R.layout.item_service_description,mDescriptions);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child is the checkbox, and it has already toggled by the time this
                // runs, so isChecked gives its new state, which is stored under the row's
                // position.
                CheckBox checkBox=(CheckBox)view;
                if(checkBox.isChecked()){
                    checkedStates.put(position, true);
                }else{
                    checkedStates.put(position, false);
                }
            }
        });
        mRvServiceDescription.setAdapter(mAdapter);
    }

    public ServiceDescriptionDialog init(Context context, onClickAlertBtnListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service_description, null);
        mRvServiceDescription = (RecyclerView) view.findViewById(R.id.rv_fault_description);
        mEtOtherDescription = (EditText) view.findViewById(R.id.et_other_fault);
        Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        initRecylerView();

        mDialog = new Dialog(context, R.style.MyDialogStyle);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(mDialog);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names are gathered in the HashMap's iteration order, not in list order, and
                // entries set to false are skipped. Example: ticks at positions 0 and 2 with names
                // A and C, and typed text x, give "A  C  otherx".
                Iterator iterator = checkedStates.entrySet().iterator();
                StringBuffer sbFault = new StringBuffer();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if ((Boolean)entry.getValue()) {
                        sbFault.append(mDescriptions.get((Integer)entry.getKey()).guzhang+"  ");
                    }
                }
                // The "other" marker is appended even when the field is empty, so show can find it
                // when this string is passed back in.
                sbFault.append("other"+mEtOtherDescription.getText().toString());
                listener.getServiceDescription(sbFault.toString());
                DialogUtils.dismissDialog(mDialog);
            }
        });

        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;   //高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
        //设置动画

        return this;
    }

    private String faultNames;//传入的已选择的故障名称
    /**
     * names must be non-null. Earlier ticks are cleared, then ticks are restored for entries whose
     * name appears before "other" in names. Example: "A  C  otherx" with the list [A, B, C] ticks
     * positions 0 and 2 and sets the field to "x".
     */
    public ServiceDescriptionDialog show(List<ServiceDescription> descriptions, String names){
        faultNames = names;
        mDescriptions.clear();
        checkedStates.clear();

        // The offset skips the five characters of the marker; when names has no marker, the field
        // keeps whatever text it already held.
        if(faultNames.contains("other")){
            mEtOtherDescription.setText(faultNames.substring(faultNames.indexOf("other")+5,faultNames.length()));
            mEtOtherDescription.setSelection(mEtOtherDescription.getText().length());//EditText 光标定位
        }
        if(descriptions.size()!=0){
            mDescriptions.addAll(descriptions);
        }
        List<String> selected = selectedNames(faultNames);
        for(int i=0;i<mDescriptions.size();i++){
            if(selected.contains(mDescriptions.get(i).guzhang)){
                checkedStates.put(i, true);
            }
        }
        mAdapter.notifyDataSetChanged();
        mDialog.show();
        return this;
    }

    /**
     * Takes the text before the first "other" and splits it on two spaces; split drops trailing
     * empty strings, so the separator after the last name adds no empty entry.
     */
    private List<String> selectedNames(String names){
        String part = names.contains("other") ? names.substring(0, names.indexOf("other")) : names;
        return Arrays.asList(part.split("  "));
    }

    private class ServiceDescriptionAdapter extends BaseQuickAdapter<ServiceDescription,MyViewHolder>{
        public ServiceDescriptionAdapter(@LayoutRes int layoutResId, @Nullable List<ServiceDescription> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyViewHolder helper, ServiceDescription item) {
            helper.setText(R.id.cb_description_name,item.guzhang);
            helper.addOnClickListener(R.id.cb_description_name);
            // The checkbox follows checkedStates, which show() fills from the selected names.
            if(Boolean.TRUE.equals(checkedStates.get(mDescriptions.indexOf(item)))){
                // Both branches set the state explicitly, because a recycled row would otherwise
                // keep the tick of the item it showed before.
                helper.setChecked(R.id.cb_description_name,true);
            }else{
                helper.setChecked(R.id.cb_description_name,false);
            }

        }
    }



    public interface onClickAlertBtnListener{
        void getServiceDescription(String serviceDescription);
    }
}
