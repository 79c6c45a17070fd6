package com.pelnemex.loan.event;

import java.util.Observable;

/**
 * 网络状态变化通知："1" 网络可用，"0" 网络不可用
 */
public class NetWorkEvent extends Observable {

    private static final NetWorkEvent event = new NetWorkEvent();

    public static NetWorkEvent getEvent() {
        return event;
    }

    public void sendMessage(String msg) {
        setChanged();
        notifyObservers(msg);
    }
}
