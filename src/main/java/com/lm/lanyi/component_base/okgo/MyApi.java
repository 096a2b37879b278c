package com.lm.lanyi.component_base.okgo;

import com.lm.lanyi.base.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the messages the API server reads and opens its replies. A message is
 * {"module", "code", "body"} where body is the request parameters encrypted with AES
 * (ECB, PKCS5 padding, Base64); replies carry a body encrypted the same way. The key comes from
 * the system property "lanyi.api.key", shared with the server.
 */
public class MyApi {

    private static final MyApi INSTANCE = new MyApi();

    public static MyApi getInstance() {
        return INSTANCE;
    }

    /**
     * The parameters of a request: access_token plus the key/value pairs; a null value leaves its
     * key out.
     */
    public static JSONObject params(Object... keyValues) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            for (int i = 0; i < keyValues.length; i += 2) {
                paramJson.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramJson;
    }

    public String generateMessage(String module, String code, JSONObject params) {
        try {
            JSONObject message = new JSONObject();
            message.put("module", module);
            message.put("code", code);
            message.put("body", aesEncrypt(params == null ? "{}" : params.toString()));
            return message.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String aesEncrypt(String text) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String aesDecrypt(String text) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim()));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        byte[] key = System.getProperty("lanyi.api.key", "lanyi-api-key-01").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
