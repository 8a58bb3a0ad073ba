/*
 * Stand-in for Realm's io.realm.RealmQuery (Realm's native library has no JVM build): filters the
 * stored objects of one class by field values.
 */
package io.realm;

import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final RealmResults<E> results = new RealmResults<>();

    RealmQuery(List<E> stored) {
        results.addAll(stored);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        results.removeIf(object -> !Objects.equals(Realm.valueOf(object, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return results;
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }
}
