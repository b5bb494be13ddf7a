// Stand-in for Realm (needs native code and its build transformer, not runnable here): keeps what the app gives it.
package io.realm;

import android.content.Context;

public class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static void init(Context context) {
        Realm.context = context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (context == null) {
            throw new IllegalStateException("Realm.init(Context) has not been called");
        }
        return new Realm();
    }

    public void close() {
    }
}
