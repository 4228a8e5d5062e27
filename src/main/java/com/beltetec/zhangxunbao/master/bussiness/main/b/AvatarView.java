package com.beltetec.zhangxunbao.master.bussiness.main.b;

public interface AvatarView {

  void showAvatar(String response);

  void showAvatarLoading();

  void hideAvatarLoading();

  void showAvatarError(String response);
}
