package com.beltetec.zhangxunbao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetec.zhangxunbao.host.AppHost;

import org.robolectric.RuntimeEnvironment;

/** What a user does on the customer's account screens: type, read, open the profile tab. */
public final class AccountUi {

    private AccountUi() {
    }

    /** Types into an EditText, or into the field of a compound one (AbleEmptyEditText). */
    public static void type(Activity activity, int id, String text) {
        View v = activity.findViewById(id);
        ((EditText) (v instanceof EditText ? v : ((ViewGroup) v).getChildAt(0))).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar on screen, or null. */
    public static String snackbar(Activity activity) {
        TextView v = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return v == null ? null : v.getText().toString();
    }

    /** Starts the app with a registered customer stored (storage allowed, for the cache size) and taps the profile tab. */
    public static Activity profileTab(String mobile) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Shop.customer(mobile);
        Activity main = AppHost.launch();
        main.findViewById(R.id.rBtn_profile).performClick();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }
}
