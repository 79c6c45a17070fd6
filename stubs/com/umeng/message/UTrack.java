// Stand-in for Umeng push (com.umeng.message), which no registry serves: only the members the app calls. No push service is run or reached.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
