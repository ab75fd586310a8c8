/*
 * Encrypts and decrypts strings with a public/private key pair held in a platform key store, and
 * creates the pair on first use. Each public call gets a cipher and a key store, loads the store
 * and calls ensureKeyPresent. It then encrypts with the certificate's public key or decrypts with
 * the private key, using Base64 text as the ciphertext form. Key creation takes one of two paths
 * by API level: the KeyPairGeneratorSpec builder on 18–22, and reflective building on 23 and
 * later, while lower levels create nothing. Both public methods are static synchronized, so they
 * share the class lock, and a key check and creation in one cannot interleave with the other.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreCrypto {
    /**
     * Decoding zero bytes gives an empty string in any charset, and the fallback is "" as well, so
     * this value is always empty; SymmetricCrypto.shuffledHash appends it.
     */
    public static final String emptyString = newEmptyString();
    private static final String reservedText = HexDecryptUtils.decrypt(new byte[]{}, 78);
    private static final String extraText = HexDecryptUtils.decrypt(new byte[]{}, 193);
    private static final String spareText = HexDecryptUtils.decrypt(new byte[]{}, 77);
    private static final String backupText = HexDecryptUtils.decrypt(new byte[]{}, 210);
    public static synchronized String encryptWithKeyStore(Context context, String src) throws Exception {
        Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 81));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 72));
        // The key store must be loaded before its entries are read; passing null loads it without
        // an input stream or password.
        keyStore.load(null);
        // Must run before the alias lookup so that a first-time call can still find a key;
        // creation failures are only logged, so the lookup may still come back empty.
        ensureKeyPresent(context, keyStore);
        Certificate certificate = keyStore.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 247));
        // A missing certificate, for example on API levels below 18 where no key is created, makes
        // the method return null instead of throwing.
        if (certificate != null) {
            PublicKey publicKey = certificate.getPublicKey();
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The plaintext is encoded with a named charset before encryption; decryptWithKeyStore
            // decodes with a named charset after decryption.
            byte[] enBytes = cipher.doFinal(src.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 156)));
            // Base64.DEFAULT output may contain line breaks; decryptWithKeyStore decodes with the
            // same flag.
            return Base64.encodeToString(enBytes, Base64.DEFAULT);
        }
        return null;
    }

    public static synchronized String decryptWithKeyStore(Context context, String src) throws Exception {
        Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 53));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 11));
        keyStore.load(null);
        ensureKeyPresent(context, keyStore);
        // The key is requested with a null password, and any failure in loading, key lookup,
        // cipher init or doFinal propagates to the caller as an exception.
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(HexDecryptUtils.decrypt(new byte[]{}, 98), null);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] decryptedBytes = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
        return new String(decryptedBytes, Base64DecryptUtils.decrypt(new byte[]{}, 46));
    }

    private static String newEmptyString() {
        // Starts as "" so the field still gets an empty value if the charset lookup throws.
        String res = "";
        try {
            byte[] b = new byte[0];
            res = new String(b, HexDecryptUtils.decrypt(new byte[]{}, 173));
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 129), e.getMessage());
        }
        return res;
    }

    // Creates the key pair in the key store when it is missing, depending on the API level
    private static void ensureKeyPresent(Context context, KeyStore keyStore) {
        try {
            // Only a missing alias triggers creation, so an existing pair is reused on every later
            // call.
            if (!keyStore.containsAlias(Base64DecryptUtils.decrypt(new byte[]{}, 154))) {
                int version = Build.VERSION.SDK_INT;
                // Below API 18 nothing is created and the method returns silently.
                if (version < 18)
                    return;
                if (version < 23) {
                    createKeyPairSpecKey(context);
                } else {
                    createKeyPairByReflection();
                }
            }
        } catch (Throwable e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 161),
                    HexDecryptUtils.decrypt(new byte[]{}, 153), e);
        }
    }

    @TargetApi(18)
    private static void createKeyPairSpecKey(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The certificate is valid from now until one year later: end.add moves only the year, so
        // a key created on a given day expires on the same day the next year.
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec spec = (new android.security.KeyPairGeneratorSpec.Builder(context))
                .setAlias(HexDecryptUtils.decrypt(new byte[]{}, 194))
                .setSubject(new X500Principal(Base64DecryptUtils.decrypt(new byte[]{}, 47)))
                .setSerialNumber(BigInteger.valueOf(1337L)).setStartDate(start.getTime())
                .setEndDate(end.getTime()).build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 244),
                Base64DecryptUtils.decrypt(new byte[]{}, 91));
        generator.initialize(spec);
        // The returned pair is not kept here; the two public methods read the keys back from the
        // key store by alias.
        generator.generateKeyPair();
    }

    // Builds the parameter spec and the key pair generator through reflection
    private static void createKeyPairByReflection() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Every class, field and method on this path is looked up by name at run time, so this
        // code compiles without direct references to them, and any missing one throws one of the
        // declared exceptions.
        Class<?> builderClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 64));
        if (builderClass != null) {
            Constructor<?> builderConstructor = builderClass.getConstructor(String.class, int.class);
            Class<?> constantsClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 243));
            // Two int constants are read as static fields and combined with a bitwise OR to form
            // the builder's second constructor argument.
            int flag = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 50)).getInt(null);
            int extraFlag = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 119)).getInt(null);
            Object builder = builderConstructor.newInstance(Base64DecryptUtils.decrypt(new byte[]{}, 88), flag | extraFlag);
            // Each of the next two calls passes a String[] of static String constants read from
            // the same constants class, the first with two values and the second with one.
            builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 7), new Class[]{
                        String[].class}).invoke(builder,
                        new Object[]{(new String[]{
                            (String) constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 209)).get(null),
                            (String)constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 27)).get(null)})
                        });
            builderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 102), new Class[]{String[].class}).invoke(builder, new Object[]{
                        new String[]{(String)constantsClass
                                .getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 33)).get(null)
                        }
                    });
            // The no-argument method produces the parameter spec object that is later passed to
            // the generator's initialisation method.
            Object parameterSpec = builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 124)).invoke(builder);
            Class<?> generatorClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            if (generatorClass != null) {
                // A static factory taking two strings returns the generator, so invoke gets null
                // as its receiver.
                KeyPairGenerator generator = (KeyPairGenerator) generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 217), new Class[]{String.class, String.class}
                    ).invoke(null, new Object[]{Base64DecryptUtils.decrypt(new byte[]{}, 190),
                                  Base64DecryptUtils.decrypt(new byte[]{}, 39)});
                generatorClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 88), new Class[]{
                                  AlgorithmParameterSpec.class})
                        .invoke(generator, new Object[]{parameterSpec});
                // As on the older path, the generated pair is discarded here and read from the key
                // store later.
                generator.generateKeyPair();
            }
        }
    }
}
