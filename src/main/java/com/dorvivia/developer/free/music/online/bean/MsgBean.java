/*
 * Pairs a message string with an arbitrary payload object.
 */
package com.dorvivia.developer.free.music.online.bean;

public class MsgBean {
    public String msg;

    public Object obj;

    public MsgBean(String msg, Object obj) {
        this.msg = msg;
        this.obj = obj;
    }

}
