package com.beltetec.zhangxunbao.event;

/**
 * Posted on "user_information" when the user's avatar, nickname or points change; blank fields
 * are left as they are.
 */
public class UserInfoChangeEvent {
    public String avatar;
    public String nickname;
    public String scoreText;

    public UserInfoChangeEvent(String avatar, String nickname, String scoreText) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.scoreText = scoreText;
    }
}
