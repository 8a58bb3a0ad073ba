/*
 * Body of a contacts-save request that Gson writes with the keys KadasterNum, Phones and Email. It
 * is built empty and filled through setters, or built in one step through the three-argument
 * constructor.
 */
package com.lanronia.kvorumcrm.network.model.save_contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveContactsRequest {

    @SerializedName("KadasterNum")
    @Expose
    private String kadasterNum;
    @SerializedName("Phones")
    @Expose
    private List<String> phones = null;
    @SerializedName("Email")
    @Expose
    private String email;

    public SaveContactsRequest() {
    }

    public SaveContactsRequest(String kadasterNum, List<String> phones, String email) {
        this.kadasterNum = kadasterNum;
        // Keeps the caller's list object itself, so later changes to that list show up in this
        // request.
        this.phones = phones;
        this.email = email;
    }

    /**
     * @return The kadasterNum
     */
    public String getKadasterNum() {
        return kadasterNum;
    }

    /**
     * @param kadasterNum The KadasterNum
     */
    public void setKadasterNum(String kadasterNum) {
        this.kadasterNum = kadasterNum;
    }

    /**
     * @return The phones
     */
    public List<String> getPhones() {
        return phones;
    }

    /**
     * @param phones The Phones
     */
    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The Email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Prints the three fields in declaration order, with kadasterNum and email in single
        // quotes.
        return "SaveContactsRequest{" +
                ", kadasterNum='" + kadasterNum + '\'' +
                ", phones=" + phones +
                ", email='" + email + '\'' +
                '}';
    }
}
