/*
 * Installs MultiDex on a background AsyncTask while showing a full-screen, untitled loading
 * layout. After the install it stores the SHA1-Digest that the APK's JAR manifest lists for
 * classes2.dex. The digest goes into shared preferences named after the app's versionName, and
 * then the task ends the process. GlobalConfiguration compares that stored value with the manifest
 * to decide whether a dex install is still pending, so the digest is saved only after the install
 * call returns.
 */
package com.beltetec.zhangxunbao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;

import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class InstallDexActivity extends Activity {

    /**
     * Opens the installed APK at sourceDir as a JAR and reads the SHA1-Digest attribute from the
     * manifest's per-entry section for classes2.dex. If the file cannot be opened, or the manifest
     * or that entry is absent, the exception is caught and printed and null is returned.
     */
    private String readDexSha1(Context context){
        String dex2Sha1 = null;
        ApplicationInfo ai = context.getApplicationInfo();
        String sourceApk = ai.sourceDir;

        JarFile jarFile = null;
        try {
            jarFile = new JarFile(sourceApk);
            Manifest mf = jarFile.getManifest();
            Map<String, Attributes> entries = mf.getEntries();
            Attributes a = entries.get("classes2.dex");
            dex2Sha1 = a.getValue("SHA1-Digest");
        }catch(Exception e){
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file on both the success and the failure path; a
            // close error is only printed.
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dex2Sha1;


    }
    /**
     * The preferences file is named by the package versionName, so each app version keeps its own
     * digest. commit() writes synchronously, so the value is on disk before onPostExecute calls
     * System.exit. If readDexSha1 returns null, putString with null removes the key instead.
     */
    public void saveDexDigest(Context context){
        SharedPreferences sp;
        try {
            sp = context.getSharedPreferences(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName,  Context.MODE_MULTI_PROCESS);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // The app's own package should always resolve; the error is rethrown unchecked, and
            // inside DexLoadTask it is caught and logged like any other failure.
            throw new RuntimeException(e);
        }
        sp.edit().putString("dex2-SHA1-Digest", readDexSha1(context)).commit();
    }

    /**
     * Empty on purpose: Back is ignored, so only the install task can close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        setContentView(R.layout.layout_load);
        // The install runs off the main thread while layout_load is displayed.
        new DexLoadTask().execute();
    }

    /**
     * Raw AsyncTask with no parameters or result; its only output is the saved digest and the
     * process exit.
     */
    class DexLoadTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                // The digest is saved only if this install returns normally, so a failed install
                // leaves the old value and the waiting side keeps seeing a change.
                MultiDex.install(InstallDexActivity.this.getApplication());
                LogUtils.d("loadDex", "install finish");
                saveDexDigest(InstallDexActivity.this.getApplication());
            } catch (Exception e) {
                // Failures are only logged; onPostExecute still runs and the process still exits.
                LogUtils.e("loadDex",e.getLocalizedMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            LogUtils.d("loadDex","get install finish");
            InstallDexActivity.this.finish();
            // Ends the whole process right after finish(), so nothing else in it keeps running.
            System.exit(0);
        }
    }
}
