/*
 * Plain holder for one named entry with two int values and one text value, each read and written
 * through a getter and setter with no checks.
 */
package com.beltetec.zhangxunbao.master.bean;

public class ScoreList {

    private String pl_name;
    /**
     * pl_bili and scoresd are primitive ints, so values that were never set read as 0.
     */
    private int pl_bili;
    private String pl_zhiduan;
    private int scoresd;

    public int getPl_bili() {
        return pl_bili;
    }

    public String getPl_name() {
        return pl_name;
    }

    public String getPl_zhiduan() {
        return pl_zhiduan;
    }

    public int getScoresd() {
        return scoresd;
    }

    public void setPl_bili(int pl_bili) {
        this.pl_bili = pl_bili;
    }

    public void setPl_name(String pl_name) {
        this.pl_name = pl_name;
    }

    public void setPl_zhiduan(String pl_zhiduan) {
        this.pl_zhiduan = pl_zhiduan;
    }

    public void setScoresd(int scoresd) {
        this.scoresd = scoresd;
    }
}
