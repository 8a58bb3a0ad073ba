package com.lanronia.kvorumcrm.network.model.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" of an address search: how many addresses matched, the addresses, and whether the
 * houses can be worked on.
 */
@SuppressWarnings("unused")
public class AddressList {
    @SerializedName("Total")
    @Expose
    private int total;
    @SerializedName("Address")
    @Expose
    private List<Address> address = null;
    @SerializedName("IsAvailable")
    @Expose
    private boolean isAvailable;

    public int getTotal() {
        return total;
    }

    public List<Address> getAddress() {
        return address;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    @Override
    public String toString() {
        return "AddressList{" +
                "total=" + total +
                ", address=" + address +
                ", isAvailable=" + isAvailable +
                '}';
    }
}
