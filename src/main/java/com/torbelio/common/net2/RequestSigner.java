/*
 * Signs a request bean: it serializes the bean to JSON with fastjson, parses that back into a map,
 * has SignUtils compute the signature and stores it on the bean.
 */
package com.torbelio.common.net2;

import com.alibaba.fastjson.JSON;
import com.torbelio.common.models.BaseRequestBean;
import com.torbelio.common.utils.SignUtils;

import java.util.Map;

/**
 * 对请求参数进行签名
 */
public class RequestSigner {

    public static <T extends BaseRequestBean> T signRequest(T body) {
        String jsonStr = JSON.toJSONString(body);
        Map params = (Map) JSON.parse(jsonStr);
        String sign = SignUtils.signParams(params);
        // The bean is changed in place, and the same object is returned for chaining.
        body.setSign(sign);
        return body;
    }
}
