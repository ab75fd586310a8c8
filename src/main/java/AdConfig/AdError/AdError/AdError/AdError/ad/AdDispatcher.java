/*
 * Maps ad configuration strings for slots, render types, positions and formats onto pixel sizes,
 * screen metrics, integer codes and yes/no flags, using static methods with no shared state. Every
 * lookup has the same two stages. First, a switch on the input's hashCode narrows it to one
 * candidate, and an equals check against a string from HexDecryptUtils or Base64DecryptUtils
 * confirms it and sets a local index. Then a second switch turns that index into the result. Size
 * methods scale a dp constant through DisplayUtils.dpToPx or read a screen metric from AdError,
 * while parse methods hand a chosen string to AdUtils.parseValue.
 */
package AdConfig.AdError.AdError.AdError.AdError.ad;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdConfig.AdError.AdError.AdError.AdError.ad.AdError.AdError;
import AdConfig.AdError.AdError.AdError.AdError.ad.util.DisplayUtils;

/**
 * Has no fields, and every method is static. The comparison strings are produced again on each
 * call, and only for the hash case that matched, so calls can be made in any order and share
 * nothing.
 */
public class AdDispatcher {

    /**
     * Returns twice the pixel size of one of four dp constants, chosen in pairs: the first two
     * matched strings give 10 dp, the next two 60, then 177, then 270. Empty input and any string
     * matching none of the eight cases return 0 before dpToPx is called.
     */
    public static int getDurationByType(Context context, String adValue) {
        // TextUtils.isEmpty is true for null as well as "", so both return 0 here instead of
        // reaching hashCode.
        if (TextUtils.isEmpty(adValue)) return 0;
        int index = -1;
        // The hash case only narrows the candidates. The equals test is still needed because
        // different strings can share a hashCode, and without it a colliding string would be given
        // that index.
        switch (adValue.hashCode()) {
            case -791633789:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 25))) index = 0;
                break;
            case -791633788:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) index = 1;
                break;
            case -791633787:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 53))) index = 2;
                break;
            case -791633786:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) index = 3;
                break;
            case 1733928085:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 140))) index = 4;
                break;
            case 1733928086:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 247))) index = 5;
                break;
            case 1733928087:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 108))) index = 6;
                break;
            case 1733928088:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 249))) index = 7;
                break;
            default:
                break;
        }
        // Indices come in pairs, so two distinct input strings always yield the same size.
        // Example: if dpToPx returned 30 for 10 dp on some device, index 0 or 1 would return 60.
        int dimension;
        switch (index) {
            case 0:
            case 1:
                dimension = 10;
                break;
            case 2:
            case 3:
                dimension = 60;
                break;
            case 4:
            case 5:
                dimension = 177;
                break;
            case 6:
            case 7:
                dimension = 270;
                break;
            // index stays -1 when no hash case matched or equals failed, so such input ends here
            // with 0.
            default:
                return 0;
        }
        // Doubling is applied after the dp conversion, so any rounding done inside dpToPx is
        // doubled as well.
        return DisplayUtils.dpToPx(context, dimension) * 2;
    }

    /**
     * Picks one of six strings and returns AdUtils.parseValue of it. One is for empty or null
     * input, four are shared by the index pairs 0-1, 2-3, 4-5 and 6-7, and the last is for
     * everything else.
     */
    public static int parseTypeCode(String selfRenderType) {
        if (TextUtils.isEmpty(selfRenderType)) return AdUtils.parseValue(HexDecryptUtils.decrypt(new byte[]{}, 129));
        int index = -1;
        // Sixteen hash codes are checked and indices 0 to 15 can be set. The index order does not
        // follow the hash order, so which inputs share a result comes only from the index written
        // in each case.
        switch (selfRenderType.hashCode()) {
            case -791633793:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))) index = 10;
                break;
            case -791633792:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 50))) index = 11;
                break;
            case -791633791:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) index = 14;
                break;
            case -791633790:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 22))) index = 15;
                break;
            case -791633789:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) index = 1;
                break;
            case -791633788:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 38))) index = 3;
                break;
            case -791633787:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 153))) index = 5;
                break;
            case -791633786:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 23))) index = 7;
                break;
            case 1733928081:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 238))) index = 8;
                break;
            case 1733928082:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 7))) index = 9;
                break;
            case 1733928083:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111))) index = 12;
                break;
            case 1733928084:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 109))) index = 13;
                break;
            case 1733928085:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 48))) index = 0;
                break;
            case 1733928086:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 86))) index = 2;
                break;
            case 1733928087:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 50))) index = 4;
                break;
            case 1733928088:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 99))) index = 6;
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
            case 1:
                return AdUtils.parseValue(HexDecryptUtils.decrypt(new byte[]{}, 156));
            case 2:
            case 3:
                return AdUtils.parseValue(HexDecryptUtils.decrypt(new byte[]{}, 61));
            case 4:
            case 5:
                return AdUtils.parseValue(Base64DecryptUtils.decrypt(new byte[]{}, 97));
            case 6:
            case 7:
                return AdUtils.parseValue(HexDecryptUtils.decrypt(new byte[]{}, 171));
            // Indices 8 to 15 have no case of their own and land here with unmatched input, so all
            // of them share the result built from argument 159.
            default:
                return AdUtils.parseValue(HexDecryptUtils.decrypt(new byte[]{}, 159));
        }
    }

    /**
     * Clamps one side to its minimum and derives the other side as 9/16 of it.
     */
    public static int[] getAdSize(String slotType, int screenWidth, int screenHeight) {
        // slotType must be non-null because hashCode is called on it with no empty check. An empty
        // string has hashCode 0, matches no case and takes the height-based branch below.
        int index = -1;
        switch (slotType.hashCode()) {
            case -791633789:
                if (slotType.equals(HexDecryptUtils.decrypt(new byte[]{}, 47))) index = 2;
                break;
            case -791633788:
                if (slotType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181))) index = 3;
                break;
            case -791633787:
                if (slotType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 69))) index = 6;
                break;
            case -791633786:
                if (slotType.equals(HexDecryptUtils.decrypt(new byte[]{}, 10))) index = 7;
                break;
            case 1733928085:
                if (slotType.equals(HexDecryptUtils.decrypt(new byte[]{}, 86))) index = 0;
                break;
            case 1733928086:
                if (slotType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 101))) index = 1;
                break;
            case 1733928087:
                if (slotType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94))) index = 4;
                break;
            case 1733928088:
                if (slotType.equals(HexDecryptUtils.decrypt(new byte[]{}, 209))) index = 5;
                break;
            default:
                break;
        }
        // Indices 0 to 3 take the else branch and are sized from the width. Indices 4 and 5 keep a
        // height of at least 650, and every other value, unmatched input included, keeps a height
        // of at least 1000.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            if (index != 4 && index != 5) {
                if (screenHeight < 1000) {
                    screenHeight = 1000;
                }
            } else if (screenHeight < 650) {
                screenHeight = 650;
            }
            // Integer division truncates. A height raised to 1000 gives width 9000 / 16 = 562, and
            // 650 gives 5850 / 16 = 365. Heights above the floor are kept, so 1600 gives width
            // 900.
            screenWidth = screenHeight * 9 / 16;
        } else {
            if (screenWidth < 650) {
                screenWidth = 650;
            }
            // Example: width 600 is raised to 650 and height becomes 365. Width 1080 stays as it
            // is and height becomes 9720 / 16 = 607.
            screenHeight = screenWidth * 9 / 16;
        }
        // The array is always width first, height second. The side that was not clamped is
        // replaced by the derived value, so the caller's value for that side is discarded.
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * Returns AdError.getScreenWidth for the four strings mapped to indices 0 to 3 and
     * AdError.getScreenHeight for everything else. With no empty check, null throws a
     * NullPointerException from hashCode, while an empty string falls through to the height.
     */
    public static int getAdByType(Context context, String adValue) {
        int index = -1;
        switch (adValue.hashCode()) {
            case -791633789:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57))) index = 4;
                break;
            case -791633788:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 246))) index = 5;
                break;
            case -791633787:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 174))) index = 6;
                break;
            case -791633786:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 198))) index = 7;
                break;
            case 1733928085:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 127))) index = 0;
                break;
            case 1733928086:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 178))) index = 1;
                break;
            case 1733928087:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82))) index = 2;
                break;
            case 1733928088:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 235))) index = 3;
                break;
            default:
                break;
        }
        // Unmatched input leaves index at -1 and so also returns the height, as do indices 4 to 7.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return AdError.getScreenHeight(context);
        }
        return AdError.getScreenWidth(context);
    }

    /**
     * Returns false for empty or null input and for the five listed strings, and true for any
     * other non-empty string. An empty value is therefore never reported as unsupported.
     */
    public static boolean isUnsupportedType(String showPosition) {
        if (TextUtils.isEmpty(showPosition)) return false;
        switch (showPosition.hashCode()) {
            case -336959851:
                if (showPosition.equals(HexDecryptUtils.decrypt(new byte[]{}, 28))) return false;
                break;
            case -336959850:
                if (showPosition.equals(HexDecryptUtils.decrypt(new byte[]{}, 144))) return false;
                break;
            case -336959849:
                if (showPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 78))) return false;
                break;
            case -336959848:
                if (showPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57))) return false;
                break;
            case -336959847:
                if (showPosition.equals(HexDecryptUtils.decrypt(new byte[]{}, 210))) return false;
                break;
            default:
                break;
        }
        // Reached both when no hash case matched and when a hash matched but equals failed; either
        // way the input counts as unlisted.
        return true;
    }

    /**
     * Has the same shape as isUnsupportedType but checks sixteen strings whose hash codes coincide
     * with those in parseTypeCode. Only the exact comparison strings decide whether an input is
     * listed, so empty or null input gives false and every other unlisted string gives true.
     */
    public static boolean isUnsupportedAdType(String selfRenderType) {
        if (TextUtils.isEmpty(selfRenderType)) return false;
        switch (selfRenderType.hashCode()) {
            case -791633793:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 192))) return false;
                break;
            case -791633792:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 53))) return false;
                break;
            case -791633791:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 108))) return false;
                break;
            case -791633790:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 112))) return false;
                break;
            case -791633789:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 210))) return false;
                break;
            case -791633788:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 246))) return false;
                break;
            case -791633787:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 106))) return false;
                break;
            case -791633786:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 222))) return false;
                break;
            case 1733928081:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 32))) return false;
                break;
            case 1733928082:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 245))) return false;
                break;
            case 1733928083:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 116))) return false;
                break;
            case 1733928084:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 36))) return false;
                break;
            case 1733928085:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 151))) return false;
                break;
            case 1733928086:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 182))) return false;
                break;
            case 1733928087:
                if (selfRenderType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 146))) return false;
                break;
            case 1733928088:
                if (selfRenderType.equals(HexDecryptUtils.decrypt(new byte[]{}, 89))) return false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Works like getDurationByType with different dp constants: 295, 190, 60 and 12, each shared
     * by two matched strings and doubled after dpToPx. Empty, null or unmatched input returns 0
     * without touching the Context.
     */
    public static int getLimitByType(Context context, String adValue) {
        if (TextUtils.isEmpty(adValue)) return 0;
        int index = -1;
        switch (adValue.hashCode()) {
            case -791633789:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142))) index = 0;
                break;
            case -791633788:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 122))) index = 1;
                break;
            case -791633787:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 131))) index = 2;
                break;
            case -791633786:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 170))) index = 3;
                break;
            case 1733928085:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 145))) index = 4;
                break;
            case 1733928086:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 17))) index = 5;
                break;
            case 1733928087:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 212))) index = 6;
                break;
            case 1733928088:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240))) index = 7;
                break;
            default:
                break;
        }
        // Example: if dpToPx mapped 12 dp to 36 px, indices 6 and 7 would return 72; if it mapped
        // 295 dp to 885 px, indices 0 and 1 would return 1770.
        int dimension;
        switch (index) {
            case 0:
            case 1:
                dimension = 295;
                break;
            case 2:
            case 3:
                dimension = 190;
                break;
            case 4:
            case 5:
                dimension = 60;
                break;
            case 6:
            case 7:
                dimension = 12;
                break;
            default:
                return 0;
        }
        return DisplayUtils.dpToPx(context, dimension) * 2;
    }

    /**
     * The branch choice is the reverse of getAdByType: indices 0 to 3 return the screen height,
     * while 4 to 7 and any unmatched string return the width. With no empty check, null throws
     * from hashCode and an empty string gets the width.
     */
    public static int getAdStyle(Context context, String adValue) {
        int index = -1;
        switch (adValue.hashCode()) {
            case -791633789:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 251))) index = 4;
                break;
            case -791633788:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 186))) index = 5;
                break;
            case -791633787:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 110))) index = 6;
                break;
            case -791633786:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 220))) index = 7;
                break;
            case 1733928085:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 11))) index = 0;
                break;
            case 1733928086:
                if (adValue.equals(Base64DecryptUtils.decrypt(new byte[]{}, 79))) index = 1;
                break;
            case 1733928087:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 217))) index = 2;
                break;
            case 1733928088:
                if (adValue.equals(HexDecryptUtils.decrypt(new byte[]{}, 23))) index = 3;
                break;
            default:
                break;
        }
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return AdError.getScreenWidth(context);
        }
        return AdError.getScreenHeight(context);
    }

    /**
     * Maps five position strings to four results. Indices 1 and 2 share one string, and 0 and 3
     * each have their own. Index 4 has no case, so it shares the default with unmatched input.
     * Empty or null input uses a separate string, passed to AdUtils.parseValue like the rest.
     */
    public static int parseAdCategory(String locationName) {
        if (TextUtils.isEmpty(locationName)) return AdUtils.parseValue(Base64DecryptUtils.decrypt(new byte[]{}, 72));
        int index = -1;
        switch (locationName.hashCode()) {
            case -336959851:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252))) index = 4;
                break;
            case -336959850:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 55))) index = 0;
                break;
            case -336959849:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 246))) index = 1;
                break;
            case -336959848:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 19))) index = 3;
                break;
            case -336959847:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 25))) index = 2;
                break;
            default:
                break;
        }
        // trackingValue is assigned on every path through the switch, which Java requires before
        // it is read by parseValue below.
        String trackingValue;
        switch (index) {
            case 0:
                trackingValue = Base64DecryptUtils.decrypt(new byte[]{}, 188);
                break;
            case 1:
            case 2:
                trackingValue = HexDecryptUtils.decrypt(new byte[]{}, 5);
                break;
            case 3:
                trackingValue = Base64DecryptUtils.decrypt(new byte[]{}, 14);
                break;
            default:
                trackingValue = HexDecryptUtils.decrypt(new byte[]{}, 159);
                break;
        }
        return AdUtils.parseValue(trackingValue);
    }

    /**
     * Maps sixteen strings to four outcomes. Indices 0, 1 and 2 each get their own string, and the
     * twelve indices 3 to 14 share one. Index 15 falls to the default together with unmatched
     * input. Empty or null input returns early with parseValue of yet another string.
     */
    public static int parseAdType(String locationName) {
        if (TextUtils.isEmpty(locationName)) return AdUtils.parseValue(HexDecryptUtils.decrypt(new byte[]{}, 53));
        int index = -1;
        switch (locationName.hashCode()) {
            case -791633793:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 242))) index = 1;
                break;
            case -791633792:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) index = 2;
                break;
            case -791633791:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 108))) index = 5;
                break;
            case -791633790:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 228))) index = 6;
                break;
            case -791633789:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 102))) index = 11;
                break;
            case -791633788:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 170))) index = 12;
                break;
            case -791633787:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 250))) index = 13;
                break;
            case -791633786:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 236))) index = 14;
                break;
            case 1733928081:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 78))) index = 15;
                break;
            case 1733928082:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 32))) index = 0;
                break;
            case 1733928083:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 202))) index = 3;
                break;
            case 1733928084:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 210))) index = 4;
                break;
            case 1733928085:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 177))) index = 7;
                break;
            case 1733928086:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 106))) index = 8;
                break;
            case 1733928087:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 190))) index = 9;
                break;
            case 1733928088:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 241))) index = 10;
                break;
            default:
                break;
        }
        // The result depends only on index, so which strings share a code is fixed by the index
        // written in each hash case above, not by the order of those cases.
        String trackingValue;
        switch (index) {
            case 0:
                trackingValue = Base64DecryptUtils.decrypt(new byte[]{}, 6);
                break;
            case 1:
                trackingValue = Base64DecryptUtils.decrypt(new byte[]{}, 222);
                break;
            case 2:
                trackingValue = Base64DecryptUtils.decrypt(new byte[]{}, 67);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                trackingValue = HexDecryptUtils.decrypt(new byte[]{}, 20);
                break;
            // Index 15 and index -1 both end here with the same string.
            default:
                trackingValue = HexDecryptUtils.decrypt(new byte[]{}, 156);
                break;
        }
        return AdUtils.parseValue(trackingValue);
    }

    /**
     * Apart from the empty case there are only two results. Indices 0 and 1 select one string,
     * while indices 2 and 3 and unmatched input select the other, so the last two hash cases do
     * not change the outcome.
     */
    public static int parseSlot(String locationName) {
        if (TextUtils.isEmpty(locationName)) return AdUtils.parseValue(HexDecryptUtils.decrypt(new byte[]{}, 48));
        int index = -1;
        switch (locationName.hashCode()) {
            case -791633791:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 173))) index = 0;
                break;
            case -791633790:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 255))) index = 1;
                break;
            case 1733928083:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 4))) index = 2;
                break;
            case 1733928084:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 128))) index = 3;
                break;
            default:
                break;
        }
        String trackingValue;
        // Testing for 0 and 1 alone is enough because every other index, including -1, takes the
        // same branch.
        if (index != 0 && index != 1) {
            trackingValue = HexDecryptUtils.decrypt(new byte[]{}, 28);
        } else {
            trackingValue = Base64DecryptUtils.decrypt(new byte[]{}, 137);
        }
        return AdUtils.parseValue(trackingValue);
    }

    /**
     * Six format strings are checked against their own hash codes. Indices 0 and 1 share a result,
     * 2 has its own, and 3 to 5 fall into the default with unmatched input. Empty or null input
     * returns parseValue of a separate string.
     */
    public static int parseFormat(String locationName) {
        if (TextUtils.isEmpty(locationName)) return AdUtils.parseValue(HexDecryptUtils.decrypt(new byte[]{}, 2));
        int index = -1;
        switch (locationName.hashCode()) {
            case -158236773:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 29))) index = 0;
                break;
            case -158236772:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 101))) index = 1;
                break;
            case -158236771:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 209))) index = 2;
                break;
            case 543108269:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) index = 3;
                break;
            case 543108270:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 208))) index = 4;
                break;
            case 543108271:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 62))) index = 5;
                break;
            default:
                break;
        }
        // As in the other parse methods, the chosen string is not returned directly but passed
        // through AdUtils.parseValue, so the int result comes from that call.
        String trackingValue;
        switch (index) {
            case 0:
            case 1:
                trackingValue = Base64DecryptUtils.decrypt(new byte[]{}, 46);
                break;
            case 2:
                trackingValue = HexDecryptUtils.decrypt(new byte[]{}, 213);
                break;
            default:
                trackingValue = HexDecryptUtils.decrypt(new byte[]{}, 82);
                break;
        }
        return AdUtils.parseValue(trackingValue);
    }

    /**
     * Checks the same six hash codes as parseFormat and returns false only for empty input or an
     * exact match, and true otherwise. parseFormat alone cannot make this distinction, because
     * indices 3 to 5 and unmatched input share its default result.
     */
    public static boolean isUnknownFormat(String locationName) {
        if (TextUtils.isEmpty(locationName)) return false;
        switch (locationName.hashCode()) {
            case -158236773:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 222))) return false;
                break;
            case -158236772:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 196))) return false;
                break;
            case -158236771:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 2))) return false;
                break;
            case 543108269:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 235))) return false;
                break;
            case 543108270:
                if (locationName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 91))) return false;
                break;
            case 543108271:
                if (locationName.equals(HexDecryptUtils.decrypt(new byte[]{}, 96))) return false;
                break;
            default:
                break;
        }
        // Any non-empty string whose hash matched but whose equals check failed ends here as well,
        // the same as one with an unlisted hash.
        return true;
    }
}
