// Stand-in: the ads library's start-up.
package com.google.android.gms.ads;

import android.content.Context;

public class j_2 {
    public static void c(Context context, w.c_2 listener) {
        // Calls back at once on the caller's thread, whereas the ads library calls back later,
        // asynchronously.
        listener.a(new w.b_2());
    }

    public static void d(m_2 requestConfiguration) {
    }
}
