/*
 * Classifies an ad's interstitial template in two ways. isCdTemplate maps the ad through
 * InterstitialTemplateType and accepts four CD kinds. isSupportedTemplateType matches the ad's raw
 * template-type string against eight accepted values. Both return false for a null ad and for
 * anything that does not match.
 */
package app.ads.lib.core.common.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AdManager {

    // 判断是否为 CD 类插屏模板
    public static boolean isCdTemplate(BaseAdInfo info) {
        if (info != null) {
            InterstitialTemplateType type = InterstitialTemplateType.typeOf(info);
            // typeOf can yield null for a template it does not map, and that case falls through to
            // false.
            if (type != null) {
                switch (type) {
                    case TEMPLATE_CD:
                    case TEMPLATE_CD_HORIZONTAL:
                    case TEMPLATE_DEFAULT_CD:
                    case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                        return true;
                    default:
                        return false;
                }
            }
        }

        return false;
    }


    // 判断模板类型是否为已支持的类型（先比较哈希值，再比较字符串）
    public static boolean isSupportedTemplateType(BaseAdInfo info) {
        if (info != null) {
            String templateType = info.getTemplateType();
            if (!TextUtils.isEmpty(templateType)) {

                // The switch on hashCode narrows the input to at most one candidate cheaply. The
                // equals call then confirms the match, because different strings can share a hash
                // code. So a string whose hash hits a case but whose text differs still returns
                // false.
                switch (templateType.hashCode()) {
                    case -791633789:
                        return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 166));
                    case -791633788:
                        return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 207));
                    case -791633787:
                        return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 38));
                    case -791633786:
                        return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 127));

                    case 1733928085:
                        return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 216));
                    case 1733928086:
                        return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 23));
                    case 1733928087:
                        return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 210));
                    case 1733928088:
                        return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 88));
                    // A hash outside the eight cases falls to false here. So do a null or empty
                    // template type, which skip the switch entirely.
                    default:
                        break;
                }
            }
        }

        return false;
    }
}
