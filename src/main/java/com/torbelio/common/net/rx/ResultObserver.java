/*
 * Subscribes to ResultBean responses and turns them into onSuccess, onFailure or onLoggedOut calls
 * for subclasses. Emitted beans are routed by their server code. Errors are routed by exception
 * type, and ApiException codes are mapped the same way as bean codes. In either path, code 601
 * clears the stored token and opens the sign-in screen before onLoggedOut runs. onFinished runs
 * after onError and on completion.
 */
package com.torbelio.common.net.rx;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonSyntaxException;
import com.torbelio.activity.ProxyActivity;
import com.torbelio.common.R;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.models.ResultBean;
import com.torbelio.common.net2.ErrorMessages;
import com.torbelio.common.net.exception.ApiException;
import com.torbelio.common.net.factory.ValueHolder;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ResultObserver<T> extends io.reactivex.rxjava3.observers.DisposableObserver<ResultBean<T>> {

    public static final String LOG_TAG = "DefaultObserver --->";
    /**
     * Supplies the value given to onSuccess when an ApiException carries code 200; without it
     * onSuccess receives null.
     */
    private ValueHolder<T> factory;

    public ResultObserver(ValueHolder<T> factory) {
        this.factory = factory;
    }

    public ResultObserver() {
    }

    @Override
    public void onNext(ResultBean<T> response) {
        // 根据服务器的反馈吧
        int code = response.getCode();
        String message = response.getMsg();

        // 200 passes the payload and 601 means logged out. Any other code goes to onFailure with
        // the text ErrorMessages picks from the code and the server message.
        switch (code) {
            case 200: {
                onSuccess(response.getData());
            } break;
            case 601: {
                navigateToLogin();
                onLoggedOut(code, message);
            } break;
            default: {
                onFailure(code, ErrorMessages.getErrorMessage(code, message));
            } break;
        }
    }


    protected void onLoggedOut(int code, String message) {}

    protected void navigateToLogin() {
        // Returns when the token is null or empty. Because the token is cleared just below,
        // repeated 601 results launch the page only once until a new token is stored.
        if (AppSession.getToken() == null || AppSession.getToken().isEmpty()) return;
        AppSession.setToken("");
        //invoke proxy activity: its sign-in page. There is no route table for ARouter's
        // "/app/proxy", so the page is opened by its class, from the application's context.
        Bundle bundle = new Bundle();
        bundle.putInt("delegate", 100);
        bundle.putInt("type", 0);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an activity.
        BaseApplication.getInstance().startActivity(new Intent(BaseApplication.getInstance(), ProxyActivity.class)
                .putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    protected abstract void onSuccess(T data);

    protected void onFinished() {
    }

    protected abstract void onFailure(int errorCode, String message);

    @Override
    public void onComplete() {
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ApiException) {
            int errorCode = ((ApiException) e).getCode();
            // Code 200 arriving as an error is still treated as success.
            if(errorCode==200) {
                if (this.factory != null) {
                    this.onSuccess(this.factory.getValue());
                } else {
                    this.onSuccess(null);
                }
            }else if(errorCode==601){
                navigateToLogin();
                onLoggedOut(errorCode, e.getMessage());
            }else{
                onFailure(errorCode, e.getMessage());
            }
        } else if (e instanceof HttpException || e instanceof UnknownHostException || e instanceof ConnectException) {
            onFailure(-1, BaseApplication.getInstance().getString(R.string.str_network_unavailable));
        } else if (e instanceof JsonSyntaxException) {
            onFailure(-1, BaseApplication.getInstance().getString(R.string.str_data_format_not_match));
        } else {
            onFailure(-1, BaseApplication.getInstance().getString(R.string.str_data_acquisition_failed));
        }
        // Runs after every error branch, including the code-200 success path, so subclasses get
        // onFinished once whichever way the stream ends.
        onFinished();
    }

}
