/*
 * Stand-in for Realm's io.realm.RealmResults (Realm's native library has no JVM build): the stored
 * objects a query matched, themselves and not copies, so changes made to them in a transaction are
 * stored.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
