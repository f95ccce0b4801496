/*
 * Computes HMAC-SHA256 of a string under a string key and renders the digest as lowercase hex. Any
 * failure is logged and gives an empty string instead of an exception.
 */
package com.dorsadex.core.network.security;

import com.dorsadex.core.util.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HmacUtils {

    /**
     * Masks each byte to 0..255 and pads it to two digits, so 0x0a gives "0a" and a 32-byte digest
     * gives 64 characters; a null array gives an empty string.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1)
                builder.append('0');
            builder.append(hv);
        }
        return builder.toString().toLowerCase();
    }

    public static String hmacSha256(String values, String key) {
        String mac = "";
        try {
            Mac mac256 = Mac.getInstance("HmacSHA256");
            // getBytes uses the platform default charset for both the key and the message.
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            mac256.init(spec);
            byte[] bytes = mac256.doFinal(values.getBytes());
            mac = toHex(bytes);
            Logger.debug("HmacSHA256 =====hash======" + mac);
        }catch (Exception e){
            Logger.debug("HmacSHA256 Error===========" + e.getMessage());
        }
        return mac;
    }
}
