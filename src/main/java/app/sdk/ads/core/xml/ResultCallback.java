/*
 * Parses an XML string with DOM and stores, for each element directly under the root, its name
 * mapped to the value of its first child node. parse returns null for empty input or a parse
 * failure; otherwise it returns the filled instance, which getValue reads with a fallback.
 */
package app.sdk.ads.core.xml;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ResultCallback {

    /**
     * Entries accumulate across parseXml calls on the same instance, and a repeated element name
     * keeps the last value.
     */
    public final HashMap<String, String> values = new HashMap<>();

    public String getValue(String key, String defaultValue) {
        // containsKey is used instead of a null check, so a key stored with a null value returns
        // null, not the default.
        return this.values.containsKey(key) ? this.values.get(key) : defaultValue;
    }

    public static ResultCallback parse(String xmlData) {
        if(TextUtils.isEmpty(xmlData)) return null;
        ResultCallback result = new ResultCallback();
        // parseXml returns false only when parsing throws, so callers never receive a result from
        // a document that failed to parse.
        return result.parseXml(xmlData)? result : null;
    }

    public final boolean parseXml(String xmlData) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // With this feature set, any document containing a DOCTYPE fails with SAXException and
            // parseXml returns false.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // Not every parser supports this feature
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlData.getBytes());
            Document doc = builder.parse(bais);
            Element eRoot = doc.getDocumentElement();
            if (eRoot != null) {
                NodeList children = eRoot.getChildNodes();
                for (int i = 0; i < children.getLength(); ++i) {
                    Node node = children.item(i);
                    if (node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    Element element = (Element) node;
                    // Only the first child counts: <k>abc</k> stores abc. For <k><b/></k>, the
                    // first child is an element whose node value is null, so null is stored. An
                    // empty <k/> is skipped, and getValue then returns the default.
                    if (element.getFirstChild() != null) {
                        this.values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                    }
                }
            }
            // Returns true even when the root has no element children, leaving values empty.
            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
