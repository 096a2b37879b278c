/*
 * Each call builds a deferred Observable. Only on subscribe does it send the request on an io
 * thread, open the reply's encrypted "body" with MyApi, and wrap code, info and the parsed data in
 * a BaseResponse. Any exception thrown along the way, such as an HTTP failure, a missing "body" or
 * a decryption error, reaches the subscriber's onError instead of a result.
 */
package com.lm.lanyi.component_base.network.lm;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lm.lanyi.component_base.okgo.HttpApi;
import com.lm.lanyi.component_base.okgo.MyApi;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests for the {@link BaseObserver} models: the same message and reply as the OkGo ones,
 * as an Observable that runs on the io scheduler and answers on the main thread.
 */
public final class LmHttp {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * One client is shared by every request, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private LmHttp() {
    }

    /**
     * Posts MyApi.generateMessage(module, code, params) to HttpApi.BASEURL; result_data is parsed
     * into cls.
     */
    public static <T> Observable<BaseResponse<T>> post(String module, String code, JSONObject params, Class<T> cls) {
        // fromCallable defers the work, so each subscription sends the request again.
        return Observable.fromCallable(() -> {
            String message = MyApi.getInstance().generateMessage(module, code, params);
            Request request = new Request.Builder().url(HttpApi.BASEURL)
                    .post(RequestBody.create(JSON, message)).build();
            return call(request, cls);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Multipart POST of fields "access_token" and "file" to url; the reply is read as in
     * {@link #post}.
     */
    public static <T> Observable<BaseResponse<T>> upload(String url, String accessToken, File file, Class<T> cls) {
        return Observable.fromCallable(() -> {
            // Returns null for an extension it does not know, and the part is then sent as
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("access_token", accessToken == null ? "" : accessToken)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file))
                    .build();
            return call(new Request.Builder().url(url).post(body).build(), cls);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> BaseResponse<T> call(Request request, Class<T> cls) throws IOException {
        // try-with-resources closes the response and its body on every path, including the thrown
        // ones.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // A response body can be read only once, so its text is taken here in a single read.
            JsonObject outer = GSON.fromJson(response.body().string(), JsonObject.class);
            String json = MyApi.getInstance().aesDecrypt(outer.get("body").getAsString());
            JsonObject envelope = GSON.fromJson(json, JsonObject.class);
            JsonElement data = envelope.get("result_data");
            // result_code and result_info come back as strings. An absent or JSON-null result_data
            // gives null instead of a call to Gson.
            return new BaseResponse<>(text(envelope.get("result_code")), text(envelope.get("result_info")),
                    data == null || data.isJsonNull() ? null : GSON.fromJson(data, cls));
        }
    }

    private static String text(JsonElement element) {
        // Returns null for a missing or JSON-null field. Any other primitive is returned in its
        // text form.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
