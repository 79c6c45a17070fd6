// Stand-in for Umeng push (com.umeng.message), which no registry serves: only the members the app calls. No push service is run or reached.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
