/*
 * Stand-in for Realm's io.realm.RealmList (Realm's native library has no JVM build): a plain list
 * held by a stored object.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
