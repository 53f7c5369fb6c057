/*
 * Generic holder of one server reply: status and msg as strings, and data of type T. Each is read
 * and written only through its getter and setter, with no checks of its own.
 */
package com.fenvolix.common.base;

/**
 * The server's envelope: {"status": "1" on success, "msg": message, "data": payload}.
 */
public class HttpResult<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
