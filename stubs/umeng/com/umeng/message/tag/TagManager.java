// Plain stand-in for the Umeng push SDK (not served): this device's push tags, kept here; answers at once.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }

    public void add(TCallBack callBack, String... added) {
        Collections.addAll(tags, added);
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void reset(TCallBack callBack) {
        tags.clear();
        callBack.onMessage(true, new ITagManager.Result());
    }
}
