/*
 * Lists supported brands in a vertical RecyclerView. onCreate fills the list with ten placeholder
 * labels and hands it to BrandAdapter, which inflates one item_supportbrand row per position and
 * writes the label into that row's item_text view.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;
import java.util.List;

//支持品牌
public class SupportBrandActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    List<String> brands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_brand);
        initRecyclerView();
    }

    private void initRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_brand);
        // Produces the labels 0号 through 9号, one for each index from 0 to 9.
        for (int i = 0; i < 10; i++) {
            brands.add(i + "号");
        }

        // Vertical orientation and not reversed, so index 0 appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        SupportBrandActivity.BrandAdapter adapter = new BrandAdapter(brands);
        recyclerView.setAdapter(adapter);
    }

    class BrandAdapter extends RecyclerView.Adapter<SupportBrandActivity.BrandViewHolder> {
        List<String> items = new ArrayList<>();


        public BrandAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public SupportBrandActivity.BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBrandHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SupportBrandActivity.BrandViewHolder holder, int position) {
            bindBrandHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // The count is fixed at 10 rather than taken from items, so items must hold at least
            // ten entries or items.get throws for the missing positions.
            return 10;
        }

        public SupportBrandActivity.BrandViewHolder createBrandHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches rows itself; parent is still
            // passed so the row's layout params are resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supportbrand,
                    parent, false);

            return new SupportBrandActivity.BrandViewHolder(view);
        }

        public void bindBrandHolder(SupportBrandActivity.BrandViewHolder holder, int position) {

            holder.brandText.setText(items.get(position));

        }
    }

    /**
     * Looks up item_text once per created row, so rebinding a recycled row only sets its text.
     */
    public static class BrandViewHolder extends RecyclerView.ViewHolder {


        TextView brandText;

        public BrandViewHolder(View itemView) {
            super(itemView);
        brandText = (TextView) itemView.findViewById(R.id.item_text);
        }
    }
}
