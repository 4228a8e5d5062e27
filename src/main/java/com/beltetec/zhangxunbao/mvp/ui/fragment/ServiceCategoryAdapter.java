/*
 * RecyclerView adapter for a list of service subcategories, where each row shows an image, a name
 * and an order button. Pressing the button opens FormCompanyActivity with the row's cat_id and
 * name, the work id given at construction, and two integer flags. When serviceMode is "1", a
 * dialog first asks for the warranty status, and the chosen button decides isbaoxiu. Any other
 * mode opens the form directly with both flags set to 0.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.DaZhongLei;
import com.beltetec.zhangxunbao.mvp.ui.activity.FormCompanyActivity;

import java.util.ArrayList;

public class ServiceCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private String workId;
    /**
     * Read at bind time and again on click through the captured position, so the list must not
     * shrink between binding and a click.
     */
    private ArrayList<DaZhongLei.ArrayBean.ChildBean> childItems;
    /**
     * Compared with "1" on every click; a null value would throw there.
     */
    private String serviceMode;
    public ServiceCategoryAdapter(ArrayList<DaZhongLei.ArrayBean.ChildBean> childItems, Context context, String serviceMode, String workId){
        this.childItems =childItems;
        this.context =context;
        this.workId=workId;
        this.serviceMode=serviceMode;
    }
    public CategoryViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new CategoryViewHolder(inflate);
    }

    public void bindHolder(CategoryViewHolder holder, final int position) {
        //将图片文件加载进入holder.imageView
        Glide.with(context).load("http://app.service.example/data/upload/"+childItems.get(position).getCat_img()).into(holder.imageView);
        holder.nameView.setText(childItems.get(position).getCat_name());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode "1" marks the request with isjiadianweixiu=1 and asks for the warranty
                // status first; other modes skip the dialog.
                if(serviceMode.equals("1")){
                    new AlertDialog.Builder(context).setPositiveButton("保修外", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent=new Intent(context, FormCompanyActivity.class);
                            intent.putExtra("isjiadianweixiu",1);
                            // Concatenating with "" sends cat_id as a String extra whatever its
                            // numeric type, so the receiver must read it as a string.
                            intent.putExtra("cat_id",""+childItems.get(position).getCat_id());
                            // The positive button, labelled as outside warranty, sends isbaoxiu 0;
                            // the dialog message tells unsure users to pick it.
                            intent.putExtra("isbaoxiu",0);
                            intent.putExtra("work_id",workId);
                            intent.putExtra("work_name",childItems.get(position).getCat_name());
                            // NEW_TASK lets startActivity work when context is not an Activity,
                            // such as an application context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton("保修内", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent4=new Intent(context, FormCompanyActivity.class);
                            intent4.putExtra("isjiadianweixiu",1);
                            intent4.putExtra("work_id",workId);
                            // The negative button, labelled as inside warranty, is the only path
                            // that sends isbaoxiu 1.
                            intent4.putExtra("isbaoxiu",1);
                            intent4.putExtra("work_name",childItems.get(position).getCat_name());
                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent4.putExtra("cat_id",""+childItems.get(position).getCat_id());
                            context.startActivity(intent4);
                        }
                    }).setMessage("请选择您的保修状态!如不确定请选择保修外。").show();
                }else {
                    // Without the dialog, both isjiadianweixiu and isbaoxiu are 0.
                    Intent intent4=new Intent(context, FormCompanyActivity.class);
                    intent4.putExtra("isjiadianweixiu",0);
                    intent4.putExtra("isbaoxiu",0);
                    intent4.putExtra("work_id",workId);
                    intent4.putExtra("work_name",childItems.get(position).getCat_name());
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent4.putExtra("cat_id",""+childItems.get(position).getCat_id());

                    context.startActivity(intent4);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return childItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CategoryViewHolder through
        // inflateHolder.
        bindHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Looks up the three child views once per inflated row, so binding only sets their content.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        Button button;
        TextView nameView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.tv_fuwuimg);
            button=itemView.findViewById(R.id.btn_goxiadan);
            nameView=itemView.findViewById(R.id.tv_fuwuname);
        }
    }
}
