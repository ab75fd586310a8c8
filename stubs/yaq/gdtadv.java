/*
 * Stand-in for yaq.gdtadv, the GDT obfuscator's native runtime that holds method bodies taken out of the Java
 * code, by index. Only bodies whose work is fixed by their Java signature run here: CipherUtils' cipher (AES/CBC
 * keyed from CipherUtils' own key material; the real key is hidden) and ErrorReporter's singleton and counters.
 * Any other index does nothing and answers null / 0 / false.
 */
package yaq;

import com.qq.ads.comm.plugin.util.CipherUtils;
import com.qq.ads.comm.plugin.util.ErrorReporter;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class gdtadv {

    private static Cipher cipher(int mode) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(CipherUtils.keyBytes);
        sha.update(CipherUtils.keyName.getBytes("UTF-8"));
        byte[] key = Arrays.copyOf(sha.digest(), 16);
        byte[] iv = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(CipherUtils.iv), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }

    private static Object crypt(int mode, Object data, boolean checked, boolean crypto) {
        try {
            return cipher(mode).doFinal((byte[]) data);
        } catch (Exception e) {
            if (!checked) {
                return null;
            }
            throw sneaky(crypto ? new CipherUtils.CryptoException(e.getMessage(), e)
                    : new CipherUtils.CipherException(e.getMessage(), e));
        }
    }

    public static Object getobjresult(int index, int isStatic, Object... args) {
        switch (index) {
            case 225:
            case 227:
                try {
                    return cipher(index == 225 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE);
                } catch (Exception e) {
                    throw sneaky(new CipherUtils.CipherException(e.getMessage(), e));
                }
            case 226: return crypt(Cipher.ENCRYPT_MODE, args[0], true, false);
            case 228: return crypt(Cipher.DECRYPT_MODE, args[0], true, false);
            case 230: return crypt(Cipher.ENCRYPT_MODE, args[0], true, true);
            case 231: return crypt(Cipher.DECRYPT_MODE, args[0], true, true);
            case 232: return crypt(Cipher.ENCRYPT_MODE, args[0], false, false);
            case 233: return crypt(Cipher.DECRYPT_MODE, args[0], false, false);
            case 229: return CipherUtils.iv.clone();
            case 289: return ErrorReporter.Holder.getInstance();
            default: return null;
        }
    }

    public static void getVresult(int index, int isStatic, Object... args) {
        if (index == 291) {
            ErrorReporter r = (ErrorReporter) args[0];
            r.counts = new ConcurrentHashMap<>();
        } else if (index == 295) {
            ((ErrorReporter) args[0]).counts.put((String) args[1], (Integer) args[2]);
        }
    }

    public static int getIresult(int index, int isStatic, Object... args) {
        ErrorReporter r = args.length > 0 && args[0] instanceof ErrorReporter ? (ErrorReporter) args[0] : null;
        if (r == null || r.counts == null) {
            return 0;
        }
        if (index == 296) {
            return r.counts.size();
        }
        if (index == 293 || index == 297) {
            Integer count = r.counts.get((String) args[1]);
            return count == null ? 0 : count;
        }
        return 0;
    }

    public static boolean getZresult(int index, int isStatic, Object... args) {
        return false;
    }
}
