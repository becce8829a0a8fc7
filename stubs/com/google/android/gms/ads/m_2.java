// Stand-in: the ads library's request configuration.
package com.google.android.gms.ads;

public class m_2 {
    public static class a_2 {
        public a_2 b(java.util.List<String> testDeviceIds) {
            // Discards the IDs, whereas the ads library's builder keeps them in the configuration
            // it builds.
            return this;
        }

        public m_2 a() {
            return new m_2();
        }
    }
}
