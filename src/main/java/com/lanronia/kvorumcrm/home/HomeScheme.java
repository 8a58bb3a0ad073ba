/*
 * Holds screen state shared across the app in one lazily created instance: the house structure
 * built by HomePresenter, the selected owner, and the current address, which is also saved to
 * preferences under "PrefAddress".
 */
package com.lanronia.kvorumcrm.home;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.lanronia.kvorumcrm.network.model.flat.Owner;

import java.util.List;

public class HomeScheme {

    /**
     * volatile lets getHome's double-checked locking publish a fully constructed instance to other
     * threads without taking the lock on every call.
     */
    private static volatile HomeScheme home;
    private String currentAddress;
    private Owner currentOwner;
    private List<List<List<Flat>>> structure;

    private HomeScheme() {
        currentAddress = null;
        currentOwner = null;
    }

    public static HomeScheme getHome() {
        HomeScheme localInstance = home;
        if (localInstance == null) {
            synchronized (HomeScheme.class) {
                localInstance = home;
                if (localInstance == null) {
                    home = localInstance = new HomeScheme();
                }
            }
        }
        return localInstance;
    }

    public String getCurrentAddress(){
        // After a restart the field is null, so the address is read back from preferences on first
        // use.
        if (currentAddress==null) currentAddress=Prefs.getPrefs().getString("PrefAddress");
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
        Prefs.getPrefs().saveString("PrefAddress", this.currentAddress);
    }

    public void setStructure(List<List<List<Flat>>> structure) {
        this.structure = structure;
    }

    public List<List<List<Flat>>> getStructure(){
        return structure;
    }

    public Owner getCurrentOwner() {
        return currentOwner;
    }

    public void setCurrentOwner(Owner currentOwner) {
        this.currentOwner = currentOwner;
    }
}
