package sdk.core.base.ui;

public class HttpResponse extends TelleLio.app.loader.idcard.HttpResponse {
    public static String activeAds(String idCard) {
        return validateIdCard(idCard);
    }
}
