/*
 * A parameter bean for an ad overlay that converts to and from a flat string-keyed map. toMap
 * writes each field under a fixed key and then copies the extras over it. The map constructor does
 * the reverse: it routes known keys to setters and sends all other keys into extras. applyFrom
 * copies the style and type from a LoaderModule, and setSize can also overwrite
 * certificationCallback.
 */
package app.config.net.params;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.t.jaq.LoaderModule;

import java.util.HashMap;
import java.util.Map;

public class AdOverlayView {
 
    /**
     * Field defaults matter because toMap writes every field. An untouched instance exports count
     * 1, position -1, adInfo -1 and size -4.
     */
    public int count = 1; 
    public int adStyle = 0;  
    /**
     * No setter and no map key in the constructor assign this field, so only applyFrom changes it
     * from -1.
     */
    public int adInfo = -1;  
    public int position = -1;  
    public int cacheCallback = 0;  
    public String tag = "";  
    public String label = "";
    public int size = -4;   
    public String name = "";  
    public String certificationCallback = "";  
    public String description = "";  
    public int level = 0;   
    public float offset = 0;  
    public float scale = 1.0f;  
    public String note = "";  
    public String source = "";  
    public HashMap<String, String> extras = new HashMap<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAdInfo() {
        return adInfo;
    }

    /**
     * The style goes through setAdStyle, but the type is written straight into adInfo because that
     * field has no setter.
     */
    public void applyFrom(LoaderModule mc) {
        setAdStyle(mc.getAdStyle());
        adInfo = mc.getAdType();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCacheCallback() {
        return cacheCallback;
    }

    public void setCacheCallback(int cacheCallback) {
        this.cacheCallback = cacheCallback;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSize() {
        return size;
    }

    // The size codes -1, -2 and -3 also set a matching certificationCallback value.
    public void setSize(int size) {
        // The size is stored first. Any other value, including the default -4, leaves
        // certificationCallback as it was.
        this.size = size;
        if (size == -1) {
            certificationCallback = HexDecryptUtils.decrypt(new byte[]{}, 122);
        } else if (size == -2) {
            certificationCallback = HexDecryptUtils.decrypt(new byte[]{}, 196);
        } else if (size == -3) {
            certificationCallback = HexDecryptUtils.decrypt(new byte[]{}, 30);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Null becomes an empty string, so getName never returns null. setCertificationCallback
        // and setDescription do the same, while label, note, source and tag keep null.
        this.name = name == null ? "" : name;
    }

    public String getCertificationCallback() {
        return certificationCallback;
    }

    public void setCertificationCallback(String certificationCallback) {
        this.certificationCallback = certificationCallback == null ? "" : certificationCallback;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * This returns the live map, not a copy, so changes made through it show up in the next toMap
     * call.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * Null keys and values are accepted here, and toMap drops them later.
     */
    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public static HashMap<String, String> toMap(AdOverlayView adOverlayView) {
        // Double-brace initialisation builds an anonymous HashMap subclass that fills itself in
        // its instance initialiser. Numbers become text through String.valueOf, so offset 0 gives
        // "0.0" and scale 1.0f gives "1.0".
        HashMap<String, String> map = new HashMap<String, String>() {{
            put(HexDecryptUtils.decrypt(new byte[]{}, 248),
                    String.valueOf(adOverlayView.getCount()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 152),
                    String.valueOf(adOverlayView.getAdStyle()));
            put(HexDecryptUtils.decrypt(new byte[]{}, 223),
                    String.valueOf(adOverlayView.getAdInfo()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 85),
                    String.valueOf(adOverlayView.getPosition()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 102),
                    String.valueOf(adOverlayView.getCacheCallback()));
            // String.valueOf turns a null tag into the text "null". Label, name, description, note
            // and source are put as they are, so a null there stays a null value.
            put(HexDecryptUtils.decrypt(new byte[]{}, 131),
                    String.valueOf(adOverlayView.getTag()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 37),
                    adOverlayView.getLabel());
            put(HexDecryptUtils.decrypt(new byte[]{}, 32),
                    String.valueOf(adOverlayView.getSize()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 123),
                    adOverlayView.getName());
            put(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                    String.valueOf(adOverlayView.getCertificationCallback()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 97),
                    adOverlayView.getDescription());
            put(Base64DecryptUtils.decrypt(new byte[]{}, 72),
                    String.valueOf(adOverlayView.getLevel()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 224),
                    String.valueOf(adOverlayView.getOffset()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 6),
                    String.valueOf(adOverlayView.getScale()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 161),
                    adOverlayView.getNote());
            put(HexDecryptUtils.decrypt(new byte[]{}, 242), adOverlayView.getSource());
        }};

        // Extras are copied after the fixed keys. An extra whose key equals a fixed key replaces
        // the field's value in the result.
        HashMap<String, String> extra = adOverlayView.getExtras();
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // An entry is skipped when its key is null or empty or its value is null. For example,
            // ("", "x") and ("k", null) never reach the output.
            if (key != null && !key.equals("") && value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    public AdOverlayView() {

    }

    // Known keys are parsed into their fields, all other entries go to extras.
    public AdOverlayView(HashMap<String, String> map) {
        // HashMap gives no fixed iteration order. If the map holds both the size key with "-1" and
        // the certificationCallback key, which value the field ends with depends on which entry
        // comes last.
        String key, value;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            // Entries with a null key or value are dropped without going to extras.
            if (key == null || value == null) continue;
            if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229))) {
                // Integer.parseInt throws NumberFormatException on text such as "" or "1.5". That
                // ends the constructor, and entries not yet visited are never applied.
                setCount(Integer.parseInt(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 63))) {
                setAdStyle(Integer.parseInt(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 70))) {
                setPosition(Integer.parseInt(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 85))) {
                setCacheCallback(Integer.parseInt(value));
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132))) {
                setTag(value);
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
                setLabel(value);
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 198))) {
                // This goes through setSize, so the codes -1, -2 and -3 also overwrite
                // certificationCallback.
                setSize(Integer.parseInt(value));
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                setName(value);
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 1))) {
                setCertificationCallback(value);
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 78))) {
                setDescription(value);
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 238))) {
                setLevel(Integer.parseInt(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 100))) {
                // Float.parseFloat accepts forms such as "0.0" or "2", which matches what toMap
                // writes for offset and scale.
                setOffset(Float.parseFloat(value));
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 16))) {
                setScale(Float.parseFloat(value));
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 27))) {
                setNote(value);
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
                setSource(value);
            } else {
                // Unmatched keys are kept in extras. A later toMap call writes them back next to
                // the fixed keys.
                putExtra(key, value);
            }

        }
    }
}
