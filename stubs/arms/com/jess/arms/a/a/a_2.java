// Stand-in for MVPArms (me.jessyan:arms, not served): AppComponent under its obfuscated name a_2.
// The real-named di.component.AppComponent extends it.
package com.jess.arms.a.a;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface a_2 {
    Application a(); // application

    com.jess.arms.b.f b(); // repositoryManager

    RxErrorHandler c(); // rxErrorHandler

    ImageLoader e(); // imageLoader

    Gson f(); // gson

    com.jess.arms.b.c h(); // appManager

    Map<String, Object> i(); // extras
}
