/*
 * Stand-in for Realm's io.realm.RealmObject (Realm's native library has no JVM build): the base
 * class of the stored model classes.
 */
package io.realm;

public abstract class RealmObject {
}
