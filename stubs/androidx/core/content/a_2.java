// Stand-in: androidx.core's permission check.
package androidx.core.content;

import android.content.Context;

/**
 * Forwards to Context.checkSelfPermission, which needs API 23, unlike androidx's
 * checkPermission-based check.
 */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
