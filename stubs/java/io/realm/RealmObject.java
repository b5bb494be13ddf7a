// Stand-in for Realm (needs native code and its build transformer, not runnable here): keeps what the app gives it.
package io.realm;

public abstract class RealmObject {
}
