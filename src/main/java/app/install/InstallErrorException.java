/*
 * Builds a Play install error as an ApiException whose Status carries the given code and a message
 * of the form "Install Error(5): ...". An error code of zero is refused.
 */
package app.install;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;
import y3.a_2;

import java.util.Locale;

public final class InstallErrorException extends ApiException {
    public InstallErrorException(int errorCode) {
        super(new Status(errorCode, formatMessage(errorCode)));
        // This check runs only after super, so formatMessage and the Status are built even for 0
        // before the exception is thrown.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String formatMessage(int errorCode) {
        Locale locale = Locale.getDefault();
        Integer code = errorCode;
        String errorMessage = "";

        // Both a_2.a and a_2.b must hold the code; otherwise the text after the colon stays empty,
        // as in "Install Error(5): ".
        if (a_2.a.containsKey(code) && a_2.b.containsKey(code)) {
            String rawMessage = (String) a_2.a.get(code);
            String errorName = (String) a_2.b.get(code);
            errorMessage = rawMessage + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#" + errorName + ")";
        }

        return String.format(locale, "Install Error(%d): %s", code, errorMessage);
    }
}
