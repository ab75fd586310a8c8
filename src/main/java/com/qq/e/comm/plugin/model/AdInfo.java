/*
 * Public-field holder for an ad's texts, icon and image URLs. toString joins them unlabelled in
 * declaration order, and Arrays.toString renders a null images array as "null".
 */
package com.qq.e.comm.plugin.model;

import java.util.Arrays;

public class AdInfo {
    public String title;
    public String content;
    public String subTitle;
    public String iconUrl;
    public String buttonText;
    public String[] images;

    @Override
    public String toString() {
        return "AdInfo{" + title + ", " + content + ", " + subTitle + ", " + iconUrl + ", " + buttonText + ", "
                + Arrays.toString(images) + "}";
    }
}
