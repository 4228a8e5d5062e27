/*
 * Reads a text file from the app's assets into one string and returns it. Lines are joined with no
 * separator, because readLine strips line terminators. The reader uses the platform default
 * charset. If opening or reading throws an IOException, the stack trace is printed and whatever
 * was read so far is returned, which is empty if the open failed.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetTextReader {

    public String readAssetFile(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(filename)));
            try {
                String next = "";
                // The loop stops when readLine returns null at end of stream.
                while (null != (next = br.readLine())) {
                    sb.append(next);
                }
            } finally {
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
