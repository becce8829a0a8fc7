/*
 * Runs when the application starts: it passes this Application to j_2.c along with a callback,
 * then builds an m_2 from a fixed list of eleven id strings and passes it to j_2.d.
 */
package es.com.calrivio.apkasd;

import android.app.Application;

import com.google.android.gms.ads.j_2;
import com.google.android.gms.ads.m_2;

import java.util.Arrays;

import w.b_2;
import w.c_2;

public class MyApplication extends Application {
    public void onCreate(){
        super.onCreate();
        // The callback's body is empty, so any b_2 passed to it is ignored.
        j_2.c(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });
        // Register the test device ids with the ads request configuration
        m_2 requestConfiguration
                = new m_2.a_2()
                .b(Arrays.asList("363DAE3BF7A03473A6ED73B8368D2FF4", "2C01D36A493D141968B466AE10A5DE4B", "9993143959E4FED8031832D979466D9D", "1E113FD7F5A9DF6BC9A7D0C1696B486D", "388BCB4542703D481E516210CDCA831D", "FB443EECC322075196E32417754C5B89", "794B5866BA64C26DE5FCC0C193E74843", "EFB4517C57177300EA2D82341B7CEA6E", "02835DF8CE19FA89527E02DE0B967FD4", "B97DFA6D8A8C806D06A0314B1E7D3ABB", "46B2D838D64BA34B6C6E37884FCBFBA6"))
                .a();
        // This call comes after j_2.c in onCreate.
        j_2.d(requestConfiguration);
    }
}
