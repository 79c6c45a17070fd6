/*
 * Payload of the EventBus events handled by BaseActivity.doMainCallBack: a command string and a
 * Bundle, both null until set.
 */
package com.pelnemex.loan.base;

import android.os.Bundle;

public class DataSynEvent {
    private Bundle Content;
    private String Command;

    public String getCommand() {
        return Command;
    }

    public void setCommand(String command) {
        Command = command;
    }

    public Bundle getContent() {
        return Content;
    }

    public void setContent(Bundle content) {
        Content = content;
    }
}
