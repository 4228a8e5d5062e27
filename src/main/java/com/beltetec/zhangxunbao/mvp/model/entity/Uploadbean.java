package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * Reply of a picture upload (user/bespeak/app_img_photo).
 */
public class Uploadbean {
    private int flag;

    public int getFlag() {
        return flag;
    }
}
