// Stand-in for mcxtzhang SuspensionIndexBar (not served): IndexBarDataHelper, which turns each item's target into
// pinyin (ICU Han-Latin), sets its index tag (A-Z, else #) and sorts items by tag (# last), then pinyin.
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import com.mcxtzhang.indexlib.IndexBar.a.b;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelper {
    private Transliterator pinyin;

    public void convert(List<? extends b> items) {
        if (pinyin == null) pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        for (b item : items) {
            if (!item.isNeedToPinyin()) continue;
            String target = item.getTarget() == null ? "" : item.getTarget();
            String letters = pinyin.transliterate(target).replace(" ", "").toUpperCase(Locale.ROOT);
            item.setBaseIndexPinyin(letters);
            char first = letters.isEmpty() ? '#' : letters.charAt(0);
            item.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
    }

    public void c(List<? extends b> items) {   // sortSourceDatas
        if (items == null) return;
        convert(items);
        Collections.sort(items, (x, y) -> {
            String tx = x.getBaseIndexTag(), ty = y.getBaseIndexTag();
            if (!tx.equals(ty)) return "#".equals(tx) ? 1 : "#".equals(ty) ? -1 : tx.compareTo(ty);
            return String.valueOf(x.getBaseIndexPinyin()).compareTo(String.valueOf(y.getBaseIndexPinyin()));
        });
    }
}
