/*
 * Pull-parses an XML response string into adInfo, splitEntries and attributeValues, first clearing
 * whatever the previous call found. Tag and attribute names are compared against strings returned
 * by decrypt calls. Because the else-if chain is checked in order, a matched tag name takes its
 * own branch even inside the adInfo section. Parse and IO errors are printed and swallowed, and
 * lastResponseData is recorded either way, so a repeat call with identical input returns at once.
 */
package app.sdk.ads.core.xml;

import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EventMessage {
    public EventMessage(){
        // The lists are final and created once, so parse clears and refills the same objects. A
        // caller holding a reference sees them change.
        splitEntries = new ArrayList<>();
        attributeValues = new ArrayList<>();
    }
    /**
     * Stays null until the tag that starts the adInfo section appears, and is reset to null on
     * every new parse.
     */
    public HashMap<String, String> adInfo;
    public String lastResponseData;
    public final ArrayList<String> splitEntries;
    public final ArrayList<String> attributeValues;

    /**
     * responseData must be non-null. With null, the equals check is false and getBytes below
     * throws NullPointerException.
     */
    public void parse(String responseData){
        // Skip parsing when the same data was already handled
        if(lastResponseData != null && lastResponseData.equals(responseData)) return;

        adInfo = null;
        splitEntries.clear();
        attributeValues.clear();
        XmlPullParser parser = Xml.newPullParser();
        // getBytes uses the platform default charset, while the parser's input encoding comes from
        // the decrypt call on the next line.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(responseData.getBytes());
        try {
            parser.setInput(inputStream, Base64DecryptUtils.decrypt( new byte[]{}, 142));
            int eventType = parser.getEventType();
            // Each list-starting tag replaces levelList with a new empty list. Each matching end
            // tag appends the current levelItem, which is null if no attribute tag came before it,
            // or the same object again if none came since.
            ArrayList<AdManager> levelList = null;
            AdManager levelItem = null;
            // While this is true, any start tag not caught by an earlier branch has its text
            // stored in adInfo under its own name.
            boolean isAdInfoTag = false;
            while (eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_TAG:
                        String startTag = parser.getName();
                        if (Base64DecryptUtils.decrypt( new byte[]{}, 184).equals(startTag)){
                            levelList = new ArrayList<>();
                        }else if (HexDecryptUtils.decrypt( new byte[]{}, 234).equals(startTag)){
                            levelList = new ArrayList<>();
                        }else if (Base64DecryptUtils.decrypt( new byte[]{}, 88).equals(startTag)){
                            levelList = new ArrayList<>();
                        }else if (HexDecryptUtils.decrypt( new byte[]{}, 9).equals(startTag)){
                            levelList = new ArrayList<>();
                        }else if (Base64DecryptUtils.decrypt( new byte[]{}, 190).equals(startTag)){
                            levelList = new ArrayList<>();
                        }else if (Base64DecryptUtils.decrypt( new byte[]{}, 238).equals(startTag)){
                            HashMap<String, String> map = new HashMap<>();
                            int attributeCount = parser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                String tag = parser.getAttributeName(i);
                                String value = parser.getAttributeValue(i);
                                map.put(tag, value);
                            }
                            levelItem = new AdManager(map);
                        }else if (Base64DecryptUtils.decrypt( new byte[]{}, 88).equals(startTag)){
                            adInfo = new HashMap<>();
                            isAdInfoTag = true;
                        }else if (isAdInfoTag){
                            // nextText moves the parser to this element's end tag, so the next()
                            // call below steps past it. A repeated tag name overwrites the earlier
                            // value.
                            String text = parser.nextText();
                            adInfo.put(startTag, text);
                        }else if (Base64DecryptUtils.decrypt( new byte[]{}, 36).equals(startTag)){
                            String text = parser.nextText();
                            if (text.length() > 0){
                                String split = Base64DecryptUtils.decrypt( new byte[]{}, 11);
                                // split treats the separator as a regular expression and drops
                                // trailing empty strings. If the text holds only separator
                                // matches, the array is empty and the check below adds nothing.
                                String[] splitList = text.split(split);
                                if (splitList.length > 0){
                                    Collections.addAll(splitEntries, splitList);
                                }
                            }
                        }else if (HexDecryptUtils.decrypt( new byte[]{}, 227).equals(startTag)){
                            // Looks the attribute up by name with no namespace. Elements without
                            // it return null and add nothing.
                            String value = parser.getAttributeValue(null, HexDecryptUtils.decrypt( new byte[]{}, 121));
                            if (value != null){
                                attributeValues.add(value);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = parser.getName();
                        if (Base64DecryptUtils.decrypt( new byte[]{}, 91).equals(endTag)){
                            if (levelList != null){
                                levelList.add(levelItem);
                            }
                        } else if (Base64DecryptUtils.decrypt( new byte[]{}, 165).equals(endTag)){
                            isAdInfoTag = false;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        // Recorded even after a failure, so the same string is not parsed again.
        this.lastResponseData = responseData;
    }
}
