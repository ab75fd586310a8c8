/*
 * Loads a key-value configuration for the app and answers text lookups from it. The constructor
 * builds a storage path from the app name with toPath, reads the stored text through readConfig,
 * Base64-decodes it with EventMessage and parses it line by line. Plain pairs become top-level
 * entries in mConfig, and each one also becomes the current section. Pairs whose key starts with a
 * marker are filed under that section in nesteds. getTranslateText, toString and text then read
 * these two maps, and getInstance keeps one shared instance.
 */
package app.bus.internal.handler.codec;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

public class ByteStrings {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 48);
    public static ByteStrings instance;
    /**
     * Top-level pairs, keyed by the cleaned key of each section line, so every section name is
     * also a key here.
     */
    public HashMap<String, String> mConfig = new HashMap<>();
    /**
     * Section name to its marked entries; a section that appears twice in the text reuses and
     * extends the same inner map.
     */
    public HashMap<String, HashMap> nesteds = new HashMap<>();

    public ByteStrings(Context context) {
        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 233) + toPath(ResultCallback.appName(context)));
        String content = readConfig(toPath(ResultCallback.appName(context)), context);
        // new String(byte[]) decodes with the platform default charset before the text is
        // re-encoded below for line reading.
        String configText = new String(EventMessage.decodeBase64(content));
        if (!TextUtils.isEmpty(configText)) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(configText.getBytes(Charset.forName(Base64DecryptUtils.decrypt(new byte[]{}, 1))));
            BufferedReader br = new BufferedReader(new InputStreamReader(byteArrayInputStream, Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 142))));
            String section = "";
            try {
                // The reader wraps an in-memory array, so ready() stays true until all of the text
                // has been read.
                while (br.ready()) {
                    String line = br.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        String[] stringArray = line.split(HexDecryptUtils.decrypt(new byte[]{}, 244));
                        // Only lines that split into exactly two parts are used; blank lines and
                        // lines with no separator or extra separators are skipped.
                        if (stringArray != null && stringArray.length == 2) {
                            // A marked key that comes after a section line goes into that
                            // section's nested map and is not added to mConfig.
                            if (stringArray[0].startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 83)) && section != "") {
                                HashMap map;
                                if (!nesteds.containsKey(section)) {
                                    map = new HashMap();
                                    nesteds.put(section, map);
                                } else {
                                    map = nesteds.get(section);
                                }
                                // A repeated marked key within one section overwrites the earlier
                                // value.
                                map.put(stringArray[0], stringArray[1]);
                                continue;
                            }
                            // Any other pair starts a new section: its cleaned key becomes the
                            // current section, so later marked lines attach to it.
                            section = stringArray[0].replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 106), "");
                            mConfig.put(section, stringArray[1].replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 252), ""));
                        }
                    }
                }
                Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 84) + mConfig.size());
            } catch (IOException e) {
            }
        } else {
            Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 139));
        }
    }

    /**
     * With a null context this returns an empty string and reads nothing; otherwise the value
     * stored under the path comes from AdUtils.readValue.
     */
    public static String readConfig(String path, Context context) {
        if (context == null) {
            return "";
        }
        return AdUtils.readValue(context, path);
    }

    /**
     * The context of the first call builds the instance; later calls return that same object and
     * ignore their context.
     */
    public static ByteStrings getInstance(Context context) {
        if (instance == null) {
            instance = new ByteStrings(context);
        }
        return instance;
    }

    /**
     * Returns the configured value for the text, or the text itself when none is set.
     */
    public String getTranslateText(String text) {
        if (mConfig.containsKey(text)) {
            return mConfig.get(text);
        }
        return text;
    }

    /**
     * Looks up the text. With {@code ignore} set the text must be a key itself;
     * otherwise a key matches when the first two parts of both split strings are equal.
     */
    public String toString(String text, boolean ignore) {
        // Each call logs the text and the flag before the lookup.
        String message = HexDecryptUtils.decrypt(new byte[]{}, 113) + text + HexDecryptUtils.decrypt(new byte[]{}, 56) + ignore;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 234), message);
        // In this mode there is no exact-key lookup; a match needs the two-part comparison below,
        // and with no match the text is returned unchanged.
        if (!ignore) {
            Iterator<String> iterator = mConfig.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Only keys that contain one marker are compared, and only while the text contains
                // another.
                if (key.contains(Base64DecryptUtils.decrypt(new byte[]{}, 94)) && text.contains(HexDecryptUtils.decrypt(new byte[]{}, 56))) {
                    String keyMessage = HexDecryptUtils.decrypt(new byte[]{}, 197) + key;
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 122), keyMessage);
                    String[] textParts = text.split(Base64DecryptUtils.decrypt(new byte[]{}, 235));
                    String[] keyParts = key.split(Base64DecryptUtils.decrypt(new byte[]{}, 92));
                    if (textParts.length >= 2 && keyParts.length >= 2) {
                        // A key matches when its first two split parts equal the text's. If
                        // several keys match, the first one in HashMap iteration order wins, and
                        // that order is not defined.
                        if (textParts[0].equals(keyParts[0]) && textParts[1].equals(keyParts[1])) {
                            return mConfig.get(key);
                        }
                    }
                }
            }
        } else if (mConfig.containsKey(text)) {
            return mConfig.get(text);
        }
        return text;
    }

    /**
     * Splits the normalized id into two one-character directories and the rest, so a normalized id
     * abcdef gives a/b/cdef. The id must have at least two characters, or substring throws.
     */
    public final String toPath(String id) {
        String name = IoUtils.normalizeId(id);
        return name.substring(0, 1) + File.separator + name.substring(1, 2) + File.separator + name.substring(2);
    }

    public String text(String section, String target) {
        if (TextUtils.isEmpty(section) || TextUtils.isEmpty(target)) {
            return "";
        }
        if (!nesteds.containsKey(section)) {
            return "";
        }
        HashMap<String, String> nested = nesteds.get(section);
        // Returns the value of the first inner key that contains target as a substring, in the
        // map's undefined iteration order; an empty string means no section, no match or empty
        // arguments.
        for (String key : nested.keySet()) {
            if (key.contains(target)) {
                return nested.get(key);
            }
        }
        return "";
    }
}
