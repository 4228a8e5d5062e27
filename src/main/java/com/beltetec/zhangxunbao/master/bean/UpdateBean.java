/*
 * Carries a download address, a release note and a version string, each stored and returned
 * unchanged.
 */
package com.beltetec.zhangxunbao.master.bean;

public class UpdateBean {

    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    String download_url;
    String release_note;
    String update_version;

    public String getDownload_url() {
        return download_url;
    }

    public String getRelease_note() {
        return release_note;
    }

    public String getUpdate_version() {
        return update_version;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setRelease_note(String release_note) {
        this.release_note = release_note;
    }

    public void setUpdate_version(String update_version) {
        this.update_version = update_version;
    }
}
