/*
 * Adds a list of Evaluation entries to Maintainer's fields and prints everything as Gson JSON,
 * with inherited fields included.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import com.google.gson.Gson;

import java.util.List;

public class MaintainerDetail extends Maintainer {

    public List<Evaluation> comment_list;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
