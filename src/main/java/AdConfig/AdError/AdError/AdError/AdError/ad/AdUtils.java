package AdConfig.AdError.AdError.AdError.AdError.ad;

public class AdUtils {
    public static int parseValue(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
