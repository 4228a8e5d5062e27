package com.beltetec.zhangxunbao.mvp.ui.widget.Egg;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The login screen's easter egg: a hidden page found by tapping the logo five times.
 */
public class EggActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("恭喜你找到了彩蛋！");
        setContentView(text);
    }
}
