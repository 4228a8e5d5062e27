// Stand-in for MVPArms (not served): BaseHolder under its obfuscated name g, a RecyclerView holder
// whose ButterKnife fields are bound to its item view.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class g<T> extends RecyclerView.ViewHolder {
    public g(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
