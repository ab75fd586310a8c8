/*
 * Picks one package to receive an implicit intent from among the activities that can handle it.
 * setBestPackage skips intents without a scheme, asks resolveBestActivity for a match and pins the
 * intent to that match's package. resolveBestActivity queries with resolved filters so that
 * matchesData can compare the intent's host against each filter's authorities.
 */
package sdk.intent.api.core.impl.opener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HttpResponse {

    public static ResolveInfo resolveBestActivity(Intent intent, Context context) {
        final PackageManager pm = context.getPackageManager();
        // GET_RESOLVED_FILTER fills info.filter, which matchesData reads.
        final List<ResolveInfo> riList = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (riList == null) {
            return null;
        }

        ResolveInfo ri = null;
        // An empty list passes both branches and returns null.
        if (riList.size() == 1) {
            ri = riList.get(0);
        } else if (riList.size() > 1) {
            // Sorting by display label means the host scan and the first-entry fallback follow
            // label order, not query order.
            Collections.sort(riList, new ResolveInfo.DisplayNameComparator(pm));
            ResolveInfo fallbackRi = null;
            ResolveInfo preferredRi = null;
            // If several entries share one of the two packages, the last one seen fills that slot.
            for (ResolveInfo info : riList) {
                if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 0x61))) {
                    fallbackRi = info;
                } else if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 0x66))) {
                    preferredRi = info;
                }
            }
            // preferred package first, then a host match, then the fallback package, then the first entry
            if (preferredRi != null) {
                ri = preferredRi;
            } else {
                for (ResolveInfo info : riList) {
                    if (matchesData(intent, info)) {
                        ri = info;
                        break;
                    }
                }
                if (ri == null) {
                    if (fallbackRi != null) {
                        ri = fallbackRi;
                    } else {
                        ri = riList.get(0);
                    }
                }
            }
        }
        return ri;
    }

    public static boolean matchesData(final Intent intent, ResolveInfo info) {
        final Uri intentData = intent.getData();
        if (intentData == null) {
            return false;
        }
        // hasDataAuthority is the looser test. The loop then requires a filter host exactly equal
        // to the intent's host, compared as plain strings.
        boolean canForward = info.filter.hasDataAuthority(intentData);
        if (canForward) {
            final Iterator<IntentFilter.AuthorityEntry> authorityEntryIterator = info.filter.authoritiesIterator();
            if (authorityEntryIterator != null) {
                while (authorityEntryIterator.hasNext()) {
                    final IntentFilter.AuthorityEntry authorityEntry = authorityEntryIterator.next();
                    if (TextUtils.equals(authorityEntry.getHost(), intentData.getHost())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static void setBestPackage(Intent intent, Context context) {
        // Intents with no scheme are left without a package.
        if (intent == null || intent.getScheme() == null) {
            return;
        }

        ResolveInfo info = resolveBestActivity(intent, context);
        if (info == null) {
            return;
        }
        // Example: two handlers, neither preferred, host-matched nor fallback, gives the package
        // of the first label in sorted order.
        intent.setPackage(info.activityInfo.packageName);
    }
}
