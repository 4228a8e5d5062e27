// Plain stand-in for the Umeng push SDK (not served): the answer to registering this device.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
