// Stand-in for mcxtzhang SuspensionIndexBar (not served): obfuscated BaseIndexPinyinBean, a list item indexed by
// the first letter of its target's pinyin (its index tag); items that need no pinyin carry a tag set for them.
package com.mcxtzhang.indexlib.IndexBar.a;

public abstract class b {
    private String baseIndexTag, baseIndexPinyin;

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public boolean isShowSuspension() {
        return true;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
