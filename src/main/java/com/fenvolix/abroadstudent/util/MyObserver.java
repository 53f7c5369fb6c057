/*
 * Handles responses the same way as MyFragementObserver but takes an AppCompatActivity: the raw
 * body is read, parsed as JSON and split on "status" being "1". On failure it passes on the
 * server's "msg" text instead of the whole body. Read and parse errors are also routed to onError
 * with the exception's message, so a body that cannot be read or parsed still reaches onError.
 */
package com.fenvolix.abroadstudent.util;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyObserver implements Observer<ResponseBody> {
    private boolean isLoading;
    private AppCompatActivity mContext;

    public MyObserver(AppCompatActivity context, boolean isLoading) {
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
            String body = responseBody.string();
            JSONObject json = new JSONObject(body);
            String code=json.getString("status");
            if(code.equals("1")){
                onSuccess(body);
            }else{
                // If "msg" is missing, getString throws and the catch below reports the JSON
                // error's message instead.
                onError(json.getString("msg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {

        // Transport errors arrive here, and their message may be null.
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {


    }

    protected abstract void onSuccess(String body);

    protected abstract void onError(String errormsg);

}
