/*
 * Turns a Retrofit response body into the target type. It first checks the code through a
 * ResultBean wrapper of that type. Code 200 parses the whole body as the target type. Any other
 * code is parsed as an UpdateBean: a nonzero status raises an ApiException built from an
 * ErrorResponse, and status 0 still parses as the target type.
 */
package com.torbelio.common.net.converter;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.torbelio.common.models.ErrorResponse;
import com.torbelio.common.models.ResultBean;
import com.torbelio.common.models.UpdateBean;
import com.torbelio.common.net.exception.ApiException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ResultConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    ResultConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    /**
     * 将响应体解析为目标类型
     */
    @SuppressWarnings("unchecked")
    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so it is read once here and the same text is parsed again
        // for each shape.
        String response = value.string();
        try {
            //Http 接口的真实数据解析
            Type type1 = $Gson$Types.newParameterizedTypeWithOwner(null, ResultBean.class, type);
            // An empty body makes Gson return null, and the NullPointerException from getCode then
            // lands in the catch block.
            ResultBean bean = gson.fromJson(response, type1);
            if (bean.getCode() == 200) {
                return gson.fromJson(response, type);
            } else {
                Type update = $Gson$Types.newParameterizedTypeWithOwner(null, UpdateBean.class, type);
                UpdateBean updateBean = gson.fromJson(response, update);
                if (updateBean.getStatus() != 0) {
                    ErrorResponse errorResponse = gson.fromJson(response, ErrorResponse.class);
                    throw new ApiException(errorResponse.getCode(), errorResponse.getMsg());
                } else {
                    return gson.fromJson(response, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorResponse errorResponse = gson.fromJson(response, ErrorResponse.class);
            throw new ApiException(errorResponse.getCode(), errorResponse.getMsg());
        } finally {
            value.close();
        }
    }

}
