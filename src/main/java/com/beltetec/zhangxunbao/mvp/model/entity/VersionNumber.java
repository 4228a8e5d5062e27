package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * The newest app version the server offers.
 */
public class VersionNumber {
    public String update_version;
}
