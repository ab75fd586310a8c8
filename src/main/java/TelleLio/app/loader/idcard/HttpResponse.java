/*
 * Checks an identity number string of 15 or 18 characters and returns a result string instead of
 * throwing. validateIdCard builds a 17-character body, checks its format with isIdNumberBody, and
 * checks the embedded date with isBirthDate, a date parse and numeric ranges. It then looks up the
 * first two characters in the table from regionCodes and computes a weighted check character.
 * Every outcome, success or failure, is a string produced by HexDecryptUtils or
 * Base64DecryptUtils, so callers must compare against those same calls.
 */
package TelleLio.app.loader.idcard;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpResponse {
    /**
     * Returns true only if the whole string matches the pattern, because matches() anchors both
     * ends; the pattern is compiled again on every call.
     */
    public static boolean isBirthDate(String birthDate) {
        Pattern p = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 76));
        Matcher m = p.matcher(birthDate);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Applied to the 17-character body Ai, not to the raw input; the pattern is whole-string and
     * recompiled per call.
     */
    public static boolean isIdNumberBody(String idNumberBody) {
        Pattern p = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 69));
        Matcher m = p.matcher(idNumberBody);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new table on every call, so each validateIdCard call repeats all these decrypt
     * calls; validateIdCard only tests whether a key's value is null.
     */
    public static Hashtable regionCodes() {
        Hashtable regionCodes = new Hashtable();

        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 45));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 79));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 128));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 245));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 136));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 211));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 45));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 241));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 126));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 8));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 154));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 133));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 3));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 51));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 5));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 155));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 69));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 41));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 229));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 130));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 178));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 231));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 251), HexDecryptUtils.decrypt(new byte[]{}, 44));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 196));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 2));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 9));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 157));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 87));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), Base64DecryptUtils.decrypt(new byte[]{}, 101));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 88));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 16));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 2));
        regionCodes.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 94));
        regionCodes.put(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 51));
        return regionCodes;
    }

    public static String validateIdCard(String IDStr)
    {
        // Eleven entries, indexed by the weighted sum modulo 11, which is always 0 to 10.
        String[] ValCodeArr = {
                HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 38),
                HexDecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 75),
                Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 182),
                Base64DecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 220),
                Base64DecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 170),
                HexDecryptUtils.decrypt(new byte[]{}, 231)
        };
        // weights applied to the first 17 digits
        String[] Wi = {
                Base64DecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 234),
                HexDecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 222),
                HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 235),
                Base64DecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 184),
                Base64DecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 199),
                HexDecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 124),
                HexDecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 220),
                Base64DecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 41),
                Base64DecryptUtils.decrypt(new byte[]{}, 231)
        };

        try
        {
            // Any other length returns the same string as the exception path at the end.
            if (IDStr.length() != 15 && IDStr.length() != 18)
            {
                return Base64DecryptUtils.decrypt(new byte[]{}, 192);
            }

            String Ai = "";

            if (IDStr.length() == 18)
            {
                // For 18 characters the last one is the check character, so it is dropped here and
                // recomputed below.
                Ai = IDStr.substring(0, 17);
            }
            else if (IDStr.length() == 15)
            {
                // The first six characters stay in front, the inserted text follows, then the last
                // nine; later fixed offsets and the 17-step loop read this result the same way as
                // the 18-character body.
                Ai = IDStr.substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 222) + IDStr.substring(6, 15);
            }

            // A body that fails the format check is rejected before any substring offsets are used
            // on it.
            if (!isIdNumberBody(Ai))
            {
                return Base64DecryptUtils.decrypt(new byte[]{}, 152);
            }

            // Year, month and day come from fixed positions 6–9, 10–11 and 12–13 of the body; a
            // body shorter than 14 throws and falls into the catch.
            String strYear = Ai.substring(6, 10);
            String strMonth = Ai.substring(10, 12);
            String strDay = Ai.substring(12, 14);

            if (!isBirthDate(strYear + HexDecryptUtils.decrypt(new byte[]{}, 180) + strMonth
                    + HexDecryptUtils.decrypt(new byte[]{}, 23) + strDay))
            {
                return Base64DecryptUtils.decrypt(new byte[]{}, 111);
            }

            // gc holds the current time; s.parse can throw ParseException, which the catch turns
            // into its error string.
            GregorianCalendar gc = new GregorianCalendar();
            SimpleDateFormat s = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 93));

            // Rejects a year more than 150 before the current year, or a date later than now
            // (negative millisecond difference); for example, when the current year is 2024, a
            // year of 1870 gives 154 and fails.
            if ((gc.get(Calendar.YEAR) - Integer.parseInt(strYear)) > 150 || (gc
                .getTime().getTime() - s.parse(strYear + Base64DecryptUtils.decrypt(new byte[]{}, 121)
                    + strMonth + Base64DecryptUtils.decrypt(new byte[]{}, 150) + strDay).getTime()) < 0)
            {
                return Base64DecryptUtils.decrypt(new byte[]{}, 66);
            }

            // Month must be 1 to 12; parseInt accepts leading zeros, so "07" gives 7.
            if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0)
            {
                return HexDecryptUtils.decrypt(new byte[]{}, 141);
            }

            // Only the range 1 to 31 is checked here, whatever the month.
            if (Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0)
            {
                return Base64DecryptUtils.decrypt(new byte[]{}, 93);
            }

            // The key is the first two characters of the body; a missing key means an unknown
            // region.
            if (regionCodes().get(Ai.substring(0, 2)) == null)
            {
                return HexDecryptUtils.decrypt(new byte[]{}, 95);
            }

            // Weighted sum of the 17 body digits; a non-digit character makes parseInt throw,
            // which the catch handles.
            int TotalmulAiWi = 0;

            for (int i = 0; i < 17; i++)
            {
                // Each digit is multiplied by the weight at the same index; Wi has exactly 17
                // entries to match the loop.
                TotalmulAiWi = TotalmulAiWi + Integer.parseInt(String.valueOf(Ai.charAt(i))) * Integer.parseInt(Wi[i]);
            }

            // For example, a total of 123 gives 123 % 11 = 2, so the check character is
            // ValCodeArr[2].
            int modValue = TotalmulAiWi % 11;
            String strVerifyCode = ValCodeArr[modValue];

            // Ai now has 18 characters and is compared with the input as a whole below.
            Ai = Ai + strVerifyCode;

            // A 15-character input has no check character, so it skips the comparison and succeeds
            // if the earlier checks passed.
            if (IDStr.length() == 18)
            {
                // equals is case-sensitive, so a check character in a different letter case from
                // the ValCodeArr entry fails.
                if (!Ai.equals(IDStr))
                {
                    return HexDecryptUtils.decrypt(new byte[]{}, 69);
                }
            }
        }
        catch (Exception ex)
        {
            // Any runtime failure, such as a null input, a short substring or a bad number, is
            // printed and reported with the same string as a wrong length.
            ex.printStackTrace();
            return Base64DecryptUtils.decrypt(new byte[]{}, 192);
        }

        // Reached only when every check above has passed.
        return HexDecryptUtils.decrypt(new byte[]{}, 65);
    }
}
