/*
 * Stores a flat received from the network as a Realm object and turns it back into a Flat. The
 * constructor copies the scalar fields, wraps each owner in OwnerDb and each phone string in
 * PhoneDb. toFlat reverses this by unwrapping them into plain lists. The public FIELD constants
 * name fields of this class as strings.
 */
package com.lanronia.kvorumcrm.database.model;

import androidx.annotation.NonNull;

import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.lanronia.kvorumcrm.network.model.flat.Owner;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class FlatDb extends RealmObject {

    /**
     * These strings must match the field names below exactly; renaming a field without updating
     * its constant breaks any query that uses the constant.
     */
    public static final String FIELD_KADASTER_NUM_HOUSE = "kadasterNumHouse";
    public static final String FIELD_KADASTER_NUM = "kadasterNum";
    public static final String FIELD_ADDRESS = "address";
    public static final String FIELD_SECTION = "section";

    /**
     * As the primary key, kadasterNum identifies the row, so two flats with the same kadasterNum
     * cannot be stored as separate objects.
     */
    @PrimaryKey
    private String kadasterNum;

    private String kadasterNumHouse;
    private Long kadasterId;
    private String address;
    private Integer kadasterType;
    private String floor;
    private String section;
    private Integer visitResultType;
    /**
     * Owners and phones are lists of Realm objects, so they are stored as linked child objects,
     * not inside this row.
     */
    private RealmList<OwnerDb> owners;
    private RealmList<PhoneDb> phones;
    private String email;

    /**
     * Public no-argument constructor that Realm requires for loading rows.
     */
    public FlatDb() {
    }

    /**
     * The Flat's owner and phone lists must be non-null, because both loops iterate them directly;
     * empty lists give empty RealmLists.
     */
    public FlatDb(@NonNull Flat flat) {
        this.kadasterNum = flat.getKadasterNum();
        this.kadasterNumHouse = flat.getKadasterNumHouse();
        this.kadasterId = flat.getKadasterId();
        this.address = flat.getAddress();
        this.kadasterType = flat.getKadasterType();
        this.floor = flat.getFloor();
        this.section = flat.getSection();
        this.visitResultType = flat.getVisitResultType();
        this.owners = new RealmList<>();
        for (Owner owner : flat.getOwners()) {
            this.owners.add(new OwnerDb(owner));
        }
        this.phones = new RealmList<>();
        // Each string gets its own PhoneDb, so a flat with two numbers produces two entries in the
        // same order.
        for (String phone : flat.getPhones()) {
            this.phones.add(new PhoneDb(phone));
        }

        this.email = flat.getEmail();
    }

    public String getKadasterNum() {
        return kadasterNum;
    }

    public void setKadasterNum(String kadasterNum) {
        this.kadasterNum = kadasterNum;
    }

    public Long getKadasterId() {
        return kadasterId;
    }

    public void setKadasterId(Long kadasterId) {
        this.kadasterId = kadasterId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getKadasterType() {
        return kadasterType;
    }

    public void setKadasterType(Integer kadasterType) {
        this.kadasterType = kadasterType;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Integer getVisitResultType() {
        return visitResultType;
    }

    public void setVisitResultType(Integer visitResultType) {
        this.visitResultType = visitResultType;
    }

    /**
     * Returns the field's own RealmList typed as List, not a copy.
     */
    public List<OwnerDb> getOwners() {
        return owners;
    }

    public void setOwners(RealmList<OwnerDb> owners) {
        this.owners = owners;
    }

    public String getKadasterNumHouse() {
        return kadasterNumHouse;
    }

    public void setKadasterNumHouse(String kadasterNumHouse) {
        this.kadasterNumHouse = kadasterNumHouse;
    }

    public RealmList<PhoneDb> getPhones() {
        return phones;
    }

    public void setPhones(RealmList<PhoneDb> phones) {
        this.phones = phones;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Builds a new Flat on each call; owners and phones go into fresh ArrayLists, so the result
     * shares no list with this object.
     */
    public Flat toFlat() {
        Flat flat = new Flat();
        flat.setKadasterNumHouse(kadasterNumHouse);
        flat.setKadasterNum(kadasterNum);
        flat.setKadasterId(kadasterId);
        flat.setAddress(address);
        flat.setKadasterType(kadasterType);
        flat.setFloor(floor);
        flat.setSection(section);
        flat.setVisitResultType(visitResultType);
        List<Owner> owners = new ArrayList<>();
        // Both owners and phones must have been set before this point, because the loops iterate
        // them without a null check.
        for (OwnerDb ownerDb: this.owners)
            owners.add(ownerDb.toOwner());
        flat.setOwners(owners);
        flat.setEmail(this.email);
        List<String> phones = new ArrayList<>();
        for (PhoneDb phoneDb: this.phones) {
            // Only the number from each PhoneDb's converted phone is kept, which matches the plain
            // strings the constructor took in.
            phones.add(phoneDb.toPhone().getNumber());
        }
        flat.setPhones(phones);
        return flat;
    }

    @Override
    public String toString() {
        return "FlatDb{" +
                "kadasterNum='" + kadasterNum + '\'' +
                ", kadasterNumHouse='" + kadasterNumHouse + '\'' +
                ", kadasterId=" + kadasterId +
                ", address='" + address + '\'' +
                ", kadasterType=" + kadasterType +
                ", floor='" + floor + '\'' +
                ", section='" + section + '\'' +
                ", visitResultType=" + visitResultType +
                ", owners=" + owners +
                ", phones=" + phones +
                ", email='" + email + '\'' +
                '}';
    }
}
