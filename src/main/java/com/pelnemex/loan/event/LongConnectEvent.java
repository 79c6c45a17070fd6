package com.pelnemex.loan.event;

import java.util.Observable;

/**
 * 长连接状态通知，如 "login success"、"app available"、"app inavailable"
 */
public class LongConnectEvent extends Observable {

    private static final LongConnectEvent event = new LongConnectEvent();

    public static LongConnectEvent getEvent() {
        return event;
    }

    public void sendMessage(String msg) {
        setChanged();
        notifyObservers(msg);
    }
}
