/*
 * Fetches the app's web page links for the current language and stores them locally.
 * refreshResources asks for every type with "*", and requestWebResources signs the request and
 * sends it. handleResources then routes each returned URL by its type into LocalDataStore and
 * marks the web status "ok". needsRefresh reads that status, so it returns false only after a
 * successful response that carried a resource list.
 */
package com.torbelio.service2;

import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.utils.LanguageUtils;
import com.torbelio.location.LocalDataStore;
import com.torbelio.models.req.RefreshWebResourceBean;
import com.torbelio.models.resp.RefreshWebResourceRespBean;
import com.torbelio.api.NetworkApi;
import com.torbelio.common.i.Logger;

import java.util.List;

public class WebResourceService {
    private static final String TAG = "WebResourceService";

    public void refreshResources(){
        String language = LanguageUtils.getLanguage();
        requestWebResources(language,"*");
    }

    private void handleResources(RefreshWebResourceRespBean respBean){
        List<RefreshWebResourceRespBean.WebResourceBean> resources = respBean.getResourcelist();
        // A null list returns before the status is set, so needsRefresh stays true.
        if(resources == null){
            return;
        }
        for(RefreshWebResourceRespBean.WebResourceBean resourceBean : resources){
            // Matching ignores case, so a type of "FAQ" is saved as the FAQ URL.
            String type = resourceBean.getType().toLowerCase();
            switch (type) {
                case "privacy":
                    LocalDataStore.savePrivacyUrl(resourceBean.getUrl());
                    break;
                case "faq":
                    LocalDataStore.saveFaqUrl(resourceBean.getUrl());
                    break;
                case "agreement":
                    LocalDataStore.saveAgreementUrl(resourceBean.getUrl());
                    break;
                // Any type other than privacy, faq or agreement is saved as the mall URL, so
                // several unknown types overwrite one another and the last one wins.
                default:
                    LocalDataStore.saveMallUrl(resourceBean.getUrl());
                    break;
            }
        }
        LocalDataStore.saveWebStatus("ok");
    }

    /**
     * 获取各种web资源
     */
    public void requestWebResources(String language, String type) {
        RefreshWebResourceBean resourceBean = new RefreshWebResourceBean();
        resourceBean.setApplication("DemoApp");
        resourceBean.setLanguage(language);
        resourceBean.setType(type);
        BaseDataRequestBean baseRequestBean = RequestSigner.signRequest(new BaseDataRequestBean<>(resourceBean));
        RxSchedulers.applySchedulers(
                NetworkApi.getApi().getWebResources(baseRequestBean)
        ).subscribe(new ResultObserver<RefreshWebResourceRespBean>() {
            @Override
            protected void onFailure(int code, String message) {
                Logger.log("DefaultObserver --->", "message：" + message);
            }

            @Override
            protected void onSuccess(RefreshWebResourceRespBean data) {
                handleResources(data);
            }
        });
    }

    public boolean needsRefresh(){
        // Any stored status other than exactly "ok" calls for a refresh.
        return !LocalDataStore.getWebStatus().equals("ok");
    }
}
