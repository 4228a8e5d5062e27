// Plain stand-in for the Umeng push SDK (not served): holds the alias callback type.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
