/*
 * Holds update_version, download_url and release_note as text, with plain accessors and no checks.
 */
package com.beltetec.zhangxunbao.company.bean;

public class UpdateBean {
    /**
     * These fields have package access, so classes in this package can read or write them without
     * the accessors.
     */
    String update_version;
    String download_url;
    String release_note;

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
