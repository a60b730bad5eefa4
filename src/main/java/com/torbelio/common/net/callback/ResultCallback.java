package com.torbelio.common.net.callback;

import com.torbelio.common.net.exception.ApiException;
import com.torbelio.common.net2.ErrorMessages;
import com.torbelio.common.models.ResultBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * describe: 网络请求回调
 */
public abstract class ResultCallback<T> implements Callback<ResultBean<T>> {


    @Override
    public void onFailure(Call<ResultBean<T>> call, Throwable t) {
        // An ApiException keeps its code; any other failure, such as a network error, reports -1.
        if (t instanceof ApiException) {
            int code = ((ApiException) t).getCode();
            String message = ((ApiException) t).getMessage();
            onError(call, code, ErrorMessages.getErrorMessage(code, message));
        } else {
            onError(call, -1, ErrorMessages.getErrorMessage(-1, t.getMessage()));
        }
    }

    @Override
    public void onResponse(Call<ResultBean<T>> call, Response<ResultBean<T>> response) {
        ResultBean<T> baseResultBean = response.body();
        // Any code other than 200, or an answer without a body (an HTTP error), goes to onError.
        if (baseResultBean != null && baseResultBean.getCode() == 200) {
            onSuccess(baseResultBean.getData());
        } else {
            int code = baseResultBean != null ? baseResultBean.getCode() : response.code();
            onError(call, code, ErrorMessages.getErrorMessage(code, baseResultBean != null ? baseResultBean.getMsg() : response.message()));
        }
    }

    protected abstract void onSuccess(T data);

    /**
     * 错误回调,由子类复写实现
     *
     * @param code    错误代码
     * @param message 错误描述
     */
    protected abstract void onError(Call<ResultBean<T>> call, int code, String message);


}
