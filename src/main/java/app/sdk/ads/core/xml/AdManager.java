/*
 * Built by EventMessage from one element's attribute map; the constructor keeps nothing from it.
 */
package app.sdk.ads.core.xml;

import java.util.HashMap;

public class AdManager {
    public AdManager(HashMap<String, String> map){

    }
}
