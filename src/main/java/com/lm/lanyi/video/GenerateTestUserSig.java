package com.lm.lanyi.video;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * IM sign-in signature made on the device from the key the server hands out (Video/1001).
 */
public class GenerateTestUserSig {
    /**
     * Set from the server's key after it arrives.
     */
    public static String SECRETKEY = "";

    /**
     * userId signed with SECRETKEY (HMAC-SHA256, Base64); "" while no key is set.
     */
    public static String genTestUserSig(String userId) {
        if (SECRETKEY == null || SECRETKEY.isEmpty() || userId == null) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(userId.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
