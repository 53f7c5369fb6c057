package com.fenvolix.common.api;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any error of a request into a ResponeThrowable with a message that can be shown to the
 * user.
 */
public class ExceptionHandle {

    /**
     * These codes are local to the app, not HTTP statuses.
     */
    public static final int SERVER = 1000;
    public static final int HTTP = 1001;
    public static final int PARSE = 1002;
    public static final int NETWORK = 1003;
    public static final int TIMEOUT = 1004;
    public static final int SSL = 1005;
    public static final int UNKNOWN = 1006;

    public static ResponeThrowable handleException(Throwable e) {
        // An error already converted passes through unchanged and is never wrapped twice.
        if (e instanceof ResponeThrowable)
            return (ResponeThrowable) e;
        if (e instanceof ServerException)
            // The server answered with a status other than "1": its msg is the message.
            return new ResponeThrowable(e, SERVER, e.getMessage());
        // Non-2xx answers show their HTTP status, e.g. "网络错误(404)".
        if (e instanceof HttpException)
            return new ResponeThrowable(e, HTTP, "网络错误(" + ((HttpException) e).code() + ")");
        // This is java.text.ParseException. SelectDateUtil throws IllegalArgumentException
        // instead, which ends in UNKNOWN.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException)
            return new ResponeThrowable(e, PARSE, "数据解析错误");
        if (e instanceof ConnectException || e instanceof UnknownHostException)
            return new ResponeThrowable(e, NETWORK, "网络连接失败，请检查网络");
        if (e instanceof SocketTimeoutException)
            return new ResponeThrowable(e, TIMEOUT, "网络连接超时");
        if (e instanceof SSLException)
            return new ResponeThrowable(e, SSL, "证书验证失败");
        // Checks go by type and the first match wins; anything else is UNKNOWN.
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    /**
     * The error given to BaseObserver.onError: getCause() is the original error.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        /**
         * This holds the same text as getMessage().
         */
        public String message;

        public ResponeThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * An answer whose status is not "1"; the message is the server's msg.
     */
    public static class ServerException extends RuntimeException {
        public ServerException(String msg) {
            super(msg);
        }
    }
}
