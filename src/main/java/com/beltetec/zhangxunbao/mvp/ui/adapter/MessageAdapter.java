/*
 * Binds Message rows for one of four list kinds fixed at construction: order, comment, system and
 * insurance. bindMessage always sets the time first, then switches on messageType to decide which
 * views to fill. Depending on the kind, unread messages are marked through an iv_is_read icon or
 * through the holder's badgeView. The Context passed in is kept for loading avatars in comment
 * rows.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.Message;
import com.beltetec.zhangxunbao.mvp.ui.holder.MessageHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message, MessageHolder> {
    /**
     * Set once per adapter. A null value makes the switch throw NullPointerException, and a value
     * outside the four cases binds only the time.
     */
    private String messageType;
    /**
     * Used as the image loader's context for comment avatars, instead of the holder's context.
     */
    private Context context;
    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<Message> data, String messageType, Context context) {
        super(layoutResId, data);
        this.messageType = messageType;
        this.context = context;
    }

    protected void bindMessage(MessageHolder helper, Message message) {
        helper.setText(R.id.tv_time, message.create_date);

        switch (messageType) {
            case "order":
                // Order rows call badgeView.b(false) and show unread state with the iv_is_read
                // icon instead.
                helper.badgeView.b(false);
                // Unread means a user_id other than "0" and an is_read other than "1"; e.g.
                // user_id "12" with is_read "0" shows the icon. Both fields must be non-null,
                // because equals is called on them.
                if (!message.user_id.equals("0") && !message.is_read.equals("1")) {
                    helper.setVisible(R.id.iv_is_read, true);
                } else {
                    helper.setVisible(R.id.iv_is_read, false);
                }
                helper.setText(R.id.tv_message_content, message.content);
                // Appliance type, fault and address are filled only when type_info is present. The
                // address joins qu_address and address with no separator.
                if (message.type_info!=null){
                    helper.setText(R.id.tv_appliance_type, message.type_info.cat_name);
                    helper.setText(R.id.tv_fault_description, message.type_info.how_oos);
                    helper.setText(R.id.tv_address, message.type_info.qu_address + message.type_info.address);
                }
                break;
            case "comment":
                // Applies the same unread rule as order rows, but marks unread comments by passing
                // "新" to badgeView.a.
                if (!message.user_id.equals("0") && !message.is_read.equals("1")) {
                    helper.badgeView.a("新");
                } else {
                    helper.badgeView.b(false);
                }

                // user_push_type "4" selects the enterprise's avatar, name and reply. Any other
                // value selects the service worker's.
                if (message.user_push_type.equals("4")) {
                    if (!StringUtils.isEmpty(message.type_info.user_company_avatar)) {
                        helper.getImageLoader().loadImage(context,
                                GlideImageConfig.builder()
                                        .cacheStrategy(3)
                                        .url(message.type_info.user_company_avatar)
                                        .imageView(((ImageView) helper.getView(R.id.iv_avatar)))
                                        .build());
                    } else {
                        ((ImageView) helper.getView(R.id.iv_avatar)).setImageDrawable(null);
                    }
                    // The name gets a newline and a "（企业）" suffix, and the message text is the
                    // enterprise reply qyhf_content rather than content.
                    helper.setText(R.id.tv_nick_name, message.type_info.user_company_name + "\n（企业）").setText(R.id.tv_message_content, message.type_info.qyhf_content);
                } else {
                    if (!StringUtils.isEmpty(message.type_info.user_master_avatar)) {
                        helper.getImageLoader().loadImage(context,
                                GlideImageConfig.builder()
                                        .cacheStrategy(3)
                                        .url(message.type_info.user_master_avatar)
                                        .imageView(((ImageView) helper.getView(R.id.iv_avatar)))
                                        .build());
                    } else {
                        ((ImageView) helper.getView(R.id.iv_avatar)).setImageDrawable(null);
                    }
                    // The worker branch shows user_master_name with "（服务人员）" and uses the reply
                    // hf_content as the message text.
                    helper.setText(R.id.tv_nick_name, message.type_info.user_master_name + "\n（服务人员）").setText(R.id.tv_message_content, message.type_info.hf_content);
                }
                break;
            case "system":
                if (!message.user_id.equals("0") && !message.is_read.equals("1")) {
                    helper.badgeView.a("新");
                } else {
                    helper.badgeView.b(false);
                }
                helper.setText(R.id.tv_message_content, message.content);
                break;
            // Insurance rows put content in messagedetails and title in tv_message_content, and
            // never touch the badge.
            case "insurance":
                helper.setText(R.id.messagedetails, message.content);
                helper.setText(R.id.tv_message_content, message.title);
                break;

        }
    }

    @Override
    protected void convert(MessageHolder helper, Message item) {
        bindMessage(helper, item);
    }
}
