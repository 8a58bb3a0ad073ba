/*
 * Stores a pending contacts-save request in Realm so it can be rebuilt later as a
 * SaveContactsRequest. Either constructor assigns a fresh random id and copies the phone strings
 * into a new RealmList. toSaveContactsRequest copies them back into an ArrayList, so the two
 * objects never share one list.
 */
package com.lanronia.kvorumcrm.database.model;

import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsRequest;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ContactsRequestDb extends RealmObject {

    /**
     * A new UUID is made on each construction, so saving the same request twice stores two rows
     * instead of replacing one.
     */
    @PrimaryKey
    private String id;
    private String kadasterNum;
    private RealmList<String> phones = null;
    private String email;

    /**
     * Realm needs this public no-argument constructor to create instances when it reads stored
     * rows.
     */
    public ContactsRequestDb() {
    }

    public ContactsRequestDb(SaveContactsRequest saveContactsRequest) {
        this.id = UUID.randomUUID().toString();
        this.kadasterNum = saveContactsRequest.getKadasterNum();
        this.phones = new RealmList<>();
        // The request's phone list must be non-null or this loop throws; an empty list gives an
        // empty RealmList.
        for (String phone : saveContactsRequest.getPhones()) {
            this.phones.add(phone);
        }
        this.email = saveContactsRequest.getEmail();
    }

    public ContactsRequestDb(String kadasterNum, List<String> phones, String email) {
        this.id = UUID.randomUUID().toString();
        this.kadasterNum = kadasterNum;
        this.phones = new RealmList<>();
        for (String phone : phones) {
            this.phones.add(phone);
        }
        this.email = email;
    }

    /**
     * Phones have no getter here, so this conversion is the only way to read them back out.
     */
    public SaveContactsRequest toSaveContactsRequest() {
        SaveContactsRequest saveContactsRequest = new SaveContactsRequest();
        saveContactsRequest.setKadasterNum(kadasterNum);
        List<String> phones = new ArrayList<>();
        for (String phone: this.phones) {
            phones.add(phone);
        }
        saveContactsRequest.setPhones(phones);
        saveContactsRequest.setEmail(email);
        return saveContactsRequest;
    }

    public String getKadasterNum() {
        return kadasterNum;
    }

    public void setKadasterNum(String kadasterNum) {
        this.kadasterNum = kadasterNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "ContactsRequestDb{" +
                "kadasterNum='" + kadasterNum + '\'' +
                ", phones=" + phones +
                ", email='" + email + '\'' +
                '}';
    }
}
