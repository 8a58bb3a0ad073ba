package com.lanronia.kvorumcrm.network.model.flat;

/**
 * One phone number of a flat, with the owner it belongs to when known.
 */
public class Phone {
    private String number;
    private String idOwner;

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
}
