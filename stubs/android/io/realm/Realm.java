/*
 * Stand-in for Realm (io.realm.Realm): Realm's native library has no JVM build. A small in-memory
 * store that lives as long as the process, from Realm.init on. Each object is kept under its class;
 * the RealmObjects held in a stored object's lists (OwnerDb in FlatDb, SurveyDb in OwnerDb) are kept
 * under their own class too, as the same objects, so a query for them finds the ones inside their
 * parent and a change to them shows through it. Transactions run one at a time.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    private static final Object LOCK = new Object();
    private static Map<Class<?>, List<Object>> store;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        synchronized (LOCK) {
            store = new HashMap<>();
        }
    }

    public static Realm getDefaultInstance() {
        if (store == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            transaction.execute(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (LOCK) {
            return new RealmQuery<>((List<E>) (List<?>) stored(clazz));
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        put(object, false);
        return object;
    }

    /**
     * A stored object of the same class and primary key is replaced.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        put(object, true);
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        stored(clazz).clear();
    }

    public void close() {
    }

    private List<Object> stored(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private void put(Object object, boolean update) {
        Field key = primaryKey(object.getClass());
        List<Object> objects = stored(object.getClass());
        if (key != null) {
            Object id = valueOf(object, key.getName());
            for (int i = 0; i < objects.size(); i++) {
                if (Objects.equals(valueOf(objects.get(i), key.getName()), id)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + id);
                    }
                    objects.remove(i);
                    break;
                }
            }
        }
        objects.add(object);
        for (Field field : object.getClass().getDeclaredFields()) {
            if (RealmList.class.isAssignableFrom(field.getType())) {
                List<?> list = (List<?>) valueOf(object, field.getName());
                if (list != null) {
                    for (Object item : list) {
                        if (item instanceof RealmObject) put(item, true);
                    }
                }
            }
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object valueOf(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName(), e);
        }
    }
}
