/*
 * Holds a savepath and savename next to a BASE_URL constant; the class never joins them, so
 * building a full address is left to callers.
 */
package com.beltetec.zhangxunbao.master.bean;

public class ImageInfo {
    public final static String BASE_URL = "http://app.example/data/upload/";
    private String savepath;
    private String savename;

    public String getSavename() {
        return savename;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setSavename(String savename) {
        this.savename = savename;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }
}
