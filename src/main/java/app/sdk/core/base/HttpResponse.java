/*
 * Exposes the inherited validateIdCard as a static call and returns its result unchanged.
 */
package app.sdk.core.base;

public class HttpResponse extends TelleLio.app.loader.idcard.HttpResponse {
    public static String checkIdCardNumber(String idCard) {
        return validateIdCard(idCard);
    }
}
