/*
 * Realm record for a phone number and its owner reference, filled from a network Phone by the
 * first constructor and turned back into one by toPhone.
 */
package com.lanronia.kvorumcrm.database.model;

import androidx.annotation.NonNull;

import com.lanronia.kvorumcrm.network.model.flat.Phone;

import io.realm.RealmObject;

public class PhoneDb extends RealmObject {

    private String number;

    private String idOwner;

    /**
     * phone must be non-null, since its getters are called directly.
     */
    public PhoneDb(Phone phone) {
        super();
        setNumber(phone.getNumber());
        setIdOwner(phone.getIdOwner());
    }

    /**
     * Used when only the number is known; idOwner stays null.
     */
    public PhoneDb(@NonNull String number) {
        super();
        setNumber(number);
    }

    /**
     * Required by Realm for creating instances; both fields start null.
     */
    public PhoneDb() {
        super();
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIdOwner() {
        return idOwner;
    }

    public void setIdOwner(String idOwner) {
        this.idOwner = idOwner;
    }

    public Phone toPhone() {
        Phone phone = new Phone();

        phone.setNumber(getNumber());
        phone.setIdOwner(getIdOwner());

        return phone;
    }

    @Override
    public String toString() {
        return "PhoneDb{" +
                "number='" + number + '\'' +
                ", idOwner='" + idOwner + '\'' +
                '}';
    }
}
