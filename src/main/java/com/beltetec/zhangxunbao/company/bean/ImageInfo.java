/*
 * Holds savepath and savename as Strings, plus BASE_URL, a compile-time constant that ends in a
 * slash, so text appended directly to it starts a new path segment.
 */
package com.beltetec.zhangxunbao.company.bean;

public class ImageInfo {
    private String savename;
    private String savepath;
    public final static String BASE_URL = "http://app.vendor.example/./data/upload/";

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
