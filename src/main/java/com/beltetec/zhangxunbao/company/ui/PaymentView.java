/*
 * A vertical list of payment lines. addItems builds one PaymentItemView per Weixiu and appends it
 * to the list. Each row shows the decoded item name followed by a colon, and the price with a yen
 * sign. decodeUnicode turns backslash-u escape sequences in the names into the characters they
 * stand for.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Weixiu;

import java.util.List;

public class PaymentView extends LinearLayout {

    public PaymentView(Context context) {
        this(context, null);
    }

    public PaymentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks each appended row under the one before it.
        setOrientation(VERTICAL);

    }

    // Replaces \\uXXXX escape sequences with the characters they stand for
    public static String decodeUnicode(final String unicode) {
        StringBuffer string = new StringBuffer();

        // A null input returns null before the loop runs.
        if (unicode == null) {
            return null;
        }
        char aChar;
        int len = unicode.length();
        for (int i = 0; i < len; i++) {
            aChar = unicode.charAt(i);
            if (aChar == '\\') {
                if (i < len - 5 && (unicode.charAt(i + 1) == 'u' || unicode.charAt(i + 1) == 'U')) {
                    try {
                        aChar = (char) Integer.parseInt(unicode.substring(i + 2, i + 6), 16);
                        // Adding 5 here plus the loop's increment skips all six characters of the
                        // escape.
                        i += 5;
                    } catch (NumberFormatException e) {
                        string.append(unicode.charAt(i));
                        continue;
                    }
                }
            }
            string.append(aChar);
        }
        return string.toString();
    }

    /**
     * Rows are only appended and never cleared, so calling this twice shows each item twice. A
     * null list throws NullPointerException.
     */
    public void addItems(List<Weixiu> weixius) {
        for (Weixiu weixiu : weixius) {
            PaymentItemView itemView = new PaymentItemView(getContext());
            itemView.setData(weixiu);
            addView(itemView);
        }
    }

    /**
     * An inner, non-static class, so each row needs an enclosing PaymentView. It uses the outer
     * decodeUnicode for its names.
     */
    public class PaymentItemView extends FrameLayout {

        private TextView nameView;
        private TextView priceView;

        public PaymentItemView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.payment_item_view, this, true);
            initViews();
        }

        private void initViews() {
            nameView = (TextView) findViewById(R.id.pay_name);
            priceView = (TextView) findViewById(R.id.pay);
        }

        public void setData(Weixiu weixiu) {
            nameView.setText(decodeUnicode(weixiu.getWeixiu()) + "：");
            // The price string is shown as it comes, after the yen sign and a space, with no
            // number formatting.
            priceView.setText("¥ " + weixiu.getPirec());
        }
    }
}
