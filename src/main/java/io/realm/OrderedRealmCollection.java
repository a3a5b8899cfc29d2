/*
 * Declares an ordered, list-like collection that adds Realm operations to List. It covers loading
 * and validity checks, first and last element access, and numeric or date aggregates by field
 * name. It also covers query creation, snapshots, sorting into RealmResults, deletion from the
 * Realm, and freezing.
 */
package io.realm;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public interface OrderedRealmCollection<E> extends List<E>, RealmCollection<E> {

    boolean isLoaded();
    boolean load();
    public boolean isValid();

    @Nullable
    E first();

    /**
     * The overload takes a fallback value, which itself may be null according to its annotation.
     */
    @Nullable
    E first(@Nullable E defaultValue);

    public Number sum(String fieldName);
    public double average(String fieldName);
    /**
     * min, max, minDate and maxDate may return null, while sum is not annotated as nullable.
     */
    public @Nullable Number min(String fieldName);
    public @Nullable Number max(String fieldName);
    public @Nullable Date minDate(String fieldName);
    public @Nullable Date maxDate(String fieldName);

    RealmQuery where();

    OrderedRealmCollectionSnapshot createSnapshot();
    @Nullable
    E last();

    @Nullable
    E last(@Nullable E defaultValue);

    void deleteFromRealm(int location);
    public boolean deleteAllFromRealm();
    public boolean isManaged();
    public boolean isFrozen();
    public Object freeze();

    RealmResults sort(String fieldName);

    /**
     * Sorts by two fields, each with its own sort order.
     */
    RealmResults sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2);

    RealmResults sort(String fieldName, Sort sortOrder);

    /**
     * Takes field names and sort orders as two separate arrays.
     */
    RealmResults sort(String[] fieldNames, Sort[] sortOrders);
    public boolean deleteFirstFromRealm();
    public boolean deleteLastFromRealm();

}
