// Stand-in for Umeng push (com.umeng.message), which no registry serves: only the members the app calls. No push service is run or reached.
package com.umeng.message.entity;

/** A pushed message; custom is its custom-action payload. */
public class UMessage {
    public String custom;
}
