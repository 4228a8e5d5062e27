/*
 * Shows a one-tap list built from ServiceDescription entries and reports the picked entry's
 * guzhang text to a listener set beforehand. Each show call builds a new dialog from the list it
 * is given.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * A list to pick one entry from; the picked name goes to the listener.
 */
public class ItemsDialog {
    private final Context context;
    /**
     * May stay null, in which case picks are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String body);
    }

    public ItemsDialog(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(List<ServiceDescription> items) {
        // Names are taken in list order, so a dialog position maps to the same index in this list.
        List<String> names = new ArrayList<>();
        for (ServiceDescription item : items) {
            names.add(item.guzhang);
        }
        new MaterialDialog.Builder(context)
                .items(names)
                .itemsCallback((dialog, itemView, position, text) -> {
                    if (listener != null) {
                        // The listener gets the name, not the entry, so two entries with equal
                        // names can't be told apart.
                        listener.onItemClick(names.get(position));
                    }
                })
                .show();
    }
}
