/*
 * Holds the single ApiService client the app shares, and wraps a few calls on it with threading
 * and result handling. Retrofit builds the client once, at class initialisation, from the
 * inherited getRetrofit, and getApi returns that same instance to every caller. downloadImage
 * streams a remote file to disk on a background thread and reports the saved path on the main
 * thread. The two verifyToken methods sign a token bean and post it to index.php, one through
 * RxJava and one through Retrofit's enqueue; both log success and show the failure message in a
 * Toast.
 */
package com.torbelio.api;

import android.widget.Toast;

import com.torbelio.callbacks.TextCallback;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.i.Logger;
import com.torbelio.common.models.ResultBean;
import com.torbelio.common.net.RetrofitProvider;
import com.torbelio.common.net.callback.ResultCallback;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.utils.StreamUtils;
import com.torbelio.common.utils.UrlUtils;
import com.torbelio.network.api.ApiService;

import java.io.InputStream;
import java.util.List;

import retrofit2.Call;

public class NetworkApi extends RetrofitProvider {
    private static final String TAG = "NetWorks";
    /**
     * Static initialisation runs once per class load, so every getApi call gets the same proxy; if
     * getRetrofit throws here, the class fails to initialise.
     */
    private static final ApiService api = getRetrofit().create(ApiService.class);

    public static ApiService getApi() {
        return api;
    }

    /**
     * localPath is joined to the file name by plain string concatenation, so it must already end
     * with a path separator; the callback is always invoked on the main thread.
     */
    public static void downloadImage(final String imagRemoteUrl, final String localPath, final TextCallback callback) {
        getApi()
                .downloadFile(imagRemoteUrl)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                .map(responseBody -> {
                    // Runs on the new thread chosen by subscribeOn, so the blocking read and the
                    // file write stay off the main thread; the returned path is what onNext
                    // receives.
                    InputStream is = responseBody.byteStream();
                    String fileNameToSave = UrlUtils.getFileName(imagRemoteUrl);
                    String tempFile = localPath + fileNameToSave;
                    StreamUtils.saveToFile(is, tempFile);
                    return tempFile;
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String filename) {
                        // 下载成功并保存文件成功，返回本地文件路径
                        callback.onResult(filename);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the request or while saving inside map ends here, and the
                        // Throwable is not passed on to the callback.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Code 10000 counts as success and is reported with null data; any other code goes to
     * onFailure with the bean's message. A null bean is replaced by a new empty ResultBean so the
     * code check runs instead of throwing.
     */
    private static void handleResult(ResultBean bean, com.torbelio.callbacks.ResultCallback callback) {
        if (bean == null) {
            bean = new ResultBean<>();
        }
        if (bean.getCode() == 10000) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(bean.getCode(), bean.getMsg());
        }
    }

    public static void verifyTokenRx(String token) {
        // The bean returned by signRequest, not the unsigned one, is what gets posted.
        BaseTokenBean bean = RequestSigner.signRequest(new BaseTokenBean(token));

        getApi()
                .queryTokenList(bean)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // observeOn above moves this callback to the main thread, which the Toast
                        // requires.
                        Logger.logMessage("  测试失败 " + msg);
                        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(List response) {
                        Logger.logMessage("  测试成功 ");
                    }
                });
    }

    public static void verifyToken(String token) {
        BaseTokenBean bean = RequestSigner.signRequest(new BaseTokenBean(token));

        // Sends the same request as verifyTokenRx through the Call-based endpoint; enqueue runs it
        // asynchronously and the ResultCallback subclass routes the reply to onError or onSuccess.
        getApi()
                .sendIndexRequest(bean)
                .enqueue(new ResultCallback<List>() {
                    @Override
                    protected void onError(Call<ResultBean<List>> call, int errorCode, String errorMessage) {
                        Logger.logMessage("  测试失败 " + errorMessage);
                        Toast.makeText(BaseApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(List response) {
                        Logger.logMessage("  测试成功 ");
                    }
                });
    }

}
