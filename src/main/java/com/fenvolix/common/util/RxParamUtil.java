/*
 * Builds OkHttp request bodies for multipart uploads: plain-text bodies for string fields, and
 * file parts with a generated filename.
 */
package com.fenvolix.common.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * HttpClient 的参数封装类
 */
public class RxParamUtil {

    /**
     * 上传字符串
     */
    public static RequestBody get(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * 上传文件
     */
    public static MultipartBody.Part get(File file) {
        return get("img", file);
    }

    public static MultipartBody.Part get(String key, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        String type = file.getName().endsWith(".mp4") ? ".mp4" : ".jpg";
        // The name is "android" plus the current milliseconds, so two files sent in the same
        // millisecond get the same name.
        return MultipartBody.Part.createFormData(key, "android" + System.currentTimeMillis() + type, requestFile);
    }

}
