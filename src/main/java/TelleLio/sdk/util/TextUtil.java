package TelleLio.sdk.util;

public class TextUtil {
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
