/*
 * Declares the single entry point that ProfilePresenter implements to start uploading a list of
 * avatar files.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

import java.io.File;
import java.util.List;

public interface AvatarUploader {
    void uploadAvatar(List<File> files);
}
