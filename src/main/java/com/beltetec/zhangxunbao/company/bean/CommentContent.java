/*
 * Extends CommentMsgInfo with two lists, json_array of ScoreList and photo_list of Photo_list. The
 * inherited String json_arr is a separate field, and setting either one never fills the other.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.util.List;

public class CommentContent extends CommentMsgInfo {
    private List<ScoreList> json_array;

    public List<ScoreList> getJson_array() {
        return json_array;
    }

    public List<Photo_list> getPhoto_list() {
        return photo_list;
    }

    public void setJson_array(List<ScoreList> json_array) {
        this.json_array = json_array;
    }

    public void setPhoto_list(List<Photo_list> photo_list) {
        this.photo_list = photo_list;
    }

    private List<Photo_list> photo_list;

}
