/*
 * Stand-in for the Xiaomi ad mediation SDK's error (com.xiaomi.ad.mediation.MMAdError, outside code).
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int LOAD_REQUEST_ERROR = -100;
    public static final int LOAD_NO_AD = -300;

    public int errorCode;
    public String errorMessage;
    public String externalErrorCode;

    public MMAdError(int errorCode) {
        this(errorCode, null);
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + externalErrorCode + ", " + errorMessage + "}";
    }
}
