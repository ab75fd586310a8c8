package AdConfig.AdError.AdError.AdError.AdError.utils.sign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adsdk.core.internal.common.base.model.request.Param;

public class RequestSigner {
    public static String sign(String method, String url, Map<String, String> params, String secret) {
        List<Param> list = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) list.add(new Param(e.getKey(), e.getValue()));
        return adsdk.core.internal.common.base.util.helper.RequestSigner.buildSignature(method, url, list, secret);
    }
}
