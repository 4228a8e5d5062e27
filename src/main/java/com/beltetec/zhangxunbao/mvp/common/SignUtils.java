/*
 * Abstract base activity whose onCreate wires up a layout, a portrait lock, view binding, EventBus
 * registration, a back-arrow toolbar and a storage-permission request; it also holds a static MD5
 * hex helper. Subclasses must supply getLayoutId.
 */
package com.beltetec.zhangxunbao.mvp.common;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.jess.arms.widget.autolayout.AutoToolbar;
import com.beltetec.zhangxunbao.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.simple.eventbus.EventBus;

public abstract class SignUtils extends AppCompatActivity {

    /**
     * Set in initToolbar, so it stays null until onCreate has run.
     */
    protected AutoToolbar toolbar;

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of data, always 32 characters because the
     * digest is 16 bytes; a null data throws NullPointerException.
     */
    public static String md5Hex(String data) {
        byte[] input = null;
        try {
            input = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder sb = new StringBuilder(input.length << 1);
        for (byte b : input) {
            // Bytes below 0x10 would print as a single hex digit, so a zero is added first; a byte
            // of 0x0a becomes "0a" rather than "a".
            if ((b & 0xff) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The layout must contain an AutoToolbar with id toolbar; if it is missing, toolbar is null.
     */
    private void initToolbar(){
        toolbar = (AutoToolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setTitle(null);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind and initToolbar, because both look up
        // views in the inflated layout.
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; a subclass that overrides
        // either method must call super to keep the pair intact.
        EventBus.getDefault().register(this);
        initToolbar();
        // The check runs only on API 23 and above; the first permission not granted triggers one
        // request for the whole array with request code 101, and the loop stops there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 101);
                    return;
                }
            }
        }

    }

    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus's reference from outliving the
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow finishes the activity; super is still called afterwards, and
            // its result is returned for every item.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
