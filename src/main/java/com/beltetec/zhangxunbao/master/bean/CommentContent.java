/*
 * Extends CommentMsgInfo with a photo list and a list of scores, so it can stand wherever a
 * CommentMsgInfo is expected, such as a message's type_info.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.util.List;

public class CommentContent extends CommentMsgInfo {
    private List<Photo_list> photo_list;
    private List<ScoreList> json_array;

    public List<ScoreList> getJson_array() {
        return json_array;
    }

    public void setJson_array(List<ScoreList> json_array) {
        this.json_array = json_array;
    }

    public List<Photo_list> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(List<Photo_list> photo_list) {
        this.photo_list = photo_list;
    }
}
