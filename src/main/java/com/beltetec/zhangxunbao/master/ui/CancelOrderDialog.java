/*
 * Shows a modal dialog for cancelling an order, with a two-column grid of reason checkboxes, a
 * free-text box, and cancel and confirm buttons. The caller builds a DescAdapter from its reason
 * strings and passes it to setDescAdapter, then registers the confirm action with
 * setEnsureListener. When confirm fires, that action reads the ticked reasons from the adapter's
 * getSelectedItems and the typed text from getCancelDesc. Only the cancel button closes the dialog
 * by itself.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDialog extends Dialog{

    private Button cancelButton;
    private Button ensureButton;
    private RecyclerView descList;
    private EditText descEdit;

    public CancelOrderDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.order_cancel_dialog);
        bindViews();
    }

    private void bindViews() {
        descList = (RecyclerView) findViewById(R.id.cancle_desc_rv);
        // Two columns, so reasons fill row by row: the third reason starts the second row.
        descList.setLayoutManager(new GridLayoutManager(getContext(),2));

        descEdit = (EditText) findViewById(R.id.cancle_desc_edit);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        ensureButton = (Button) findViewById(R.id.ensure_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public String getCancelDesc(){
       // Returns the raw typed text, which may be empty; checking it is left to the confirm
       // listener.
       return  descEdit.getText().toString();
    }

    public void setDescAdapter(RecyclerView.Adapter adapter){
        descList.setAdapter(adapter);
    }

    /**
     * This replaces any earlier listener. The confirm button gets no built-in dismiss, so the
     * listener must call dismiss when the dialog should close.
     */
    public void setEnsureListener(View.OnClickListener listener){
        ensureButton.setOnClickListener(listener);
    }

    /**
     * The selection is kept as reason strings rather than positions. Two equal strings therefore
     * share one checked state, and unticking removes only the first match.
     */
    public static class DescAdapter extends RecyclerView.Adapter{

        private List<String> items;
        private Context context;
        private List<String> selectedItems;

        public DescAdapter(Context context, List<String> items){
            this.context=context;
            this.items=items;
            selectedItems = new ArrayList<>();
        }

        /**
         * Returns the live list in the order reasons were ticked; later checkbox changes keep
         * altering it.
         */
        public List<String> getSelectedItems(){
            return selectedItems;
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            return items==null?0:items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            final String desc=items.get(i);
            CheckBox itemCheckBox= (CheckBox) holder.itemView.findViewById(R.id.desc_checkbox);
            itemCheckBox.setText(desc);
            // The holder may be recycled from another row. Its old listener would otherwise fire
            // during setChecked and add or remove that other row's reason.
            itemCheckBox.setOnCheckedChangeListener(null);
            // Restores the tick from the selection list, so a scrolled-back row shows the state
            // the user left it in.
            itemCheckBox.setChecked(selectedItems.contains(desc));
            itemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        selectedItems.add(desc);
                    }else{
                        selectedItems.remove(desc);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from(context).inflate(R.layout.desc_item,viewGroup,false);
            RecyclerView.ViewHolder viewHolder=new RecyclerView.ViewHolder(view) {};
            return viewHolder;
        }

    }
}
