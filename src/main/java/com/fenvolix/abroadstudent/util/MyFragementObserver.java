/*
 * Adapts an RxJava stream of raw HTTP bodies to two callbacks. Each body is read as text and
 * parsed as JSON, and its "status" field chooses between onSuccess and onError, both of which
 * receive the full body. Stream errors reach onError as the exception's message. The context and
 * the loading flag are stored when the observer is built.
 */
package com.fenvolix.abroadstudent.util;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyFragementObserver implements Observer<ResponseBody> {
    private boolean isLoading;
    private FragmentActivity mContext;

    public MyFragementObserver(FragmentActivity context, boolean isLoading) {
        this.mContext = context;
        this.isLoading = isLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isLoading) {


        }

    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // string() consumes the response body, so it can be read only once per response.
            String body = responseBody.string();
            Log.e("bodysucess", body + "");
            JSONObject json = new JSONObject(body);
            // getString throws JSONException if "status" is missing. It returns a numeric status
            // as text, so 1 and "1" both count as success.
            String code=json.getString("status");
            if(code.equals("1")){
                onSuccess(body);
            }else{
                // On failure the whole body is passed on, not a message field.
                onError(body);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("onerror", e.getMessage() + "");
        // The message may be null, in which case onError(String) receives null.
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {


    }

    protected abstract void onSuccess(String body);

    protected abstract void onError(String errormsg);

}
