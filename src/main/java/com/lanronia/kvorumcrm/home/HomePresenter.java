/*
 * Loads one house for the home screen. Before fetching, it uploads any events and contacts queued
 * in the local Realm store, then requests the house's flats, upserts them into Realm and rebuilds
 * the screen from the stored rows. The chain runs loadHome → saveLocalDataCallback →
 * saveContactsCallback → homeCallback → loadCacheHome, and a step is skipped when there is nothing
 * queued for it. Each step starts the next only when the previous one succeeded; otherwise the
 * chain ends with showError. The built structure (sections, then floors, then flats) is stored in
 * the HomeScheme singleton and handed to the view through a main-looper Handler.
 */
package com.lanronia.kvorumcrm.home;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lanronia.kvorumcrm.database.model.ContactsRequestDb;
import com.lanronia.kvorumcrm.database.model.EventsRequestDb;
import com.lanronia.kvorumcrm.database.model.FlatDb;
import com.lanronia.kvorumcrm.network.Crm;
import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.lanronia.kvorumcrm.network.model.flat.HomeResponse;
import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsRequest;
import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsResponse;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsRequest;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter implements iHome.Presenter {
    private static final String TAG = "HomePresenterLog";
    private iHome.View viewHome;
    /**
     * Address passed to the latest loadHome. The callbacks read it later to request the house, so
     * calling loadHome again before the chain finishes redirects the remaining steps.
     */
    private String currentHome = null;
    /**
     * Bound to the main looper so that every view update runs on the UI thread, whatever thread
     * the network callbacks and Realm work run on.
     */
    private Handler handler;

    public HomePresenter(iHome.View view) {
        viewHome = view;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadHome(String homeAddress) {
        handler.post(() -> {
            viewHome.stateProgress(View.VISIBLE, null);
        });
        currentHome = homeAddress;
        List<SaveEventsRequest> list = getLocalData();
        List<SaveContactsRequest> listContacts = getLocalContacts();
        // Events are always sent first, even as an empty list when only contacts are queued;
        // contacts follow in saveLocalDataCallback.
        if(list.size() > 0 || listContacts.size() > 0) {
            Crm.getInstance().saveEvents(list, saveLocalDataCallback);
        } else {
            Log.i("ErrorHome3", "1" + homeAddress);
            Crm.getInstance().getHome(homeAddress, homeCallback);
        }
    }

    private Callback<SaveEventsResponse> saveLocalDataCallback = new Callback<SaveEventsResponse>() {
        @Override
        public void onResponse(Call<SaveEventsResponse> call, Response<SaveEventsResponse> response) {
            // Success needs HTTP status Crm.CODE_SUCCESS, no error object and isSuccess(). A 401
            // status maps to showError(401), a server-reported failure to 3, and any other status
            // or a transport failure to 2.
            if(response != null && response.code() == Crm.CODE_SUCCESS && response.body().getError() == null) {
                if (response.body() != null && response.body().isSuccess()) {
                    Realm r = Realm.getDefaultInstance();
                    // Queued events are cleared only now, after the server accepted them, so a
                    // failed upload keeps them for a retry on the next loadHome.
                    r.executeTransaction(v-> {
                        r.delete(EventsRequestDb.class);
                    });
                    r.close();
                    // Contacts are read from Realm again here rather than reusing the list built
                    // in loadHome.
                    List<SaveContactsRequest> list = getLocalContacts();
                    if(list.size() > 0)
                        Crm.getInstance().saveContacts(list, saveContactsCallback);
                    else {
                        Log.i("ErrorHome3", "2" + currentHome);
                        Crm.getInstance().getHome(currentHome, homeCallback);
                    }
                } else {
                    Log.i("ErrorHome1", "resp = " + response);
                    if(response != null)
                        Log.i("ErrorHome1", "code = " + response.code() + ", body = " + response.body());
                    handler.post(()->{
                        viewHome.showError(3);
                    });
                }
            } else if (response != null && response.code() == 401) {
                handler.post(()->{
                    viewHome.showError(401);
                });
            } else {
                handler.post(()-> {
                    viewHome.showError(2);
                });
            }
        }

        @Override
        public void onFailure(Call<SaveEventsResponse> call, Throwable t) {
            handler.post(()-> viewHome.showError(2));
        }
    };

    private Callback<SaveContactsResponse> saveContactsCallback = new Callback<SaveContactsResponse>() {
        @Override
        public void onResponse(Call<SaveContactsResponse> call, Response<SaveContactsResponse> response) {
            // Same status handling as saveLocalDataCallback; on success the contact queue is
            // cleared and the house fetch follows.
            if(response != null && response.code() == Crm.CODE_SUCCESS && response.body().getError() == null) {
                if (response.body() != null && response.body().isSuccess()) {
                    Realm r = Realm.getDefaultInstance();
                    r.executeTransaction(v-> {
                        r.delete(ContactsRequestDb.class);
                    });
                    r.close();
                    Log.i("ErrorHome3", "3" + currentHome);
                    Crm.getInstance().getHome(currentHome, homeCallback);
                } else {
                    Log.i("ErrorHome2", "resp = " + response);
                    if(response != null)
                        Log.i("ErrorHome2", "code = " + response.code() + ", body = " + response.body());
                    handler.post(()->{
                        viewHome.showError(3);
                    });
                }
            } else if (response != null && response.code() == 401) {
                handler.post(()->{
                    viewHome.showError(401);
                });
            } else {
                handler.post(()-> {
                    viewHome.showError(2);
                });
            }
        }

        @Override
        public void onFailure(Call<SaveContactsResponse> call, Throwable t) {
            handler.post(()-> viewHome.showError(2));
        }
    };

    private Callback<HomeResponse> homeCallback = new Callback<HomeResponse>() {
        @Override
        public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {

            // A missing body or flat list is handled like a failed response and shows error 3.
            if(response != null && response.body() != null && response.body().getFlats() != null) {
                for(Flat resp: response.body().getFlats())
                    Log.i("tagFlat2", "flat = " + resp);
                List<Flat> fList = response.body().getFlats();
                for(int i = 0; i < fList.size(); i++) {
                    Log.i("tagFlat", fList.get(i).getAddress());
                    if(!fList.get(i).getOwners().isEmpty()) {
                        for(int j = 0; j < fList.get(i).getOwners().get(0).getSurveyList().size(); j++) {
                            Log.i("tagFlat", "j = " + fList.get(i).getOwners().get(0).getSurveyList().get(j).getCallResultType());
                        }
                    }
                }
                Log.i(TAG, "startSaveRm");
                // Stored before the query so that the rebuilt screen reads the flats back from
                // Realm rather than using this response directly.
                addOrReplace(fList);
                Log.i(TAG, "finishSaveRm");
                // This must be the same value that loadHomeFromDb matches against the
                // "kadasterNumHouse" field. A house with no flats is looked up as asked, and the
                // empty result shows error 5.
                String houseKadasterNum = fList.isEmpty() ? currentHome : fList.get(0).getKadasterNumHouse();
                loadCacheHome(houseKadasterNum);
            } else {
                Log.i("ErrorHome3", "resp = " + response);
                if(response != null)
                    Log.i("ErrorHome3", "code = " + response.code() + ", body = " + response.body());
                handler.post(() -> {
                    viewHome.showError(3);
                });
            }
        }

        @Override
        public void onFailure(Call<HomeResponse> call, Throwable t) {
            Log.i(TAG, "error = " + t);
            handler.post(() -> {
                viewHome.showError(2);
            });
        }
    };

    /**
     * Each row is converted to a plain request object before realm.close(), after which the
     * Realm-managed rows can no longer be read. The list is empty when nothing is queued.
     */
    private List<SaveEventsRequest> getLocalData() {
        List<SaveEventsRequest> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(v-> {
            RealmResults<EventsRequestDb> flats = realm.where(EventsRequestDb.class).findAll();
            for(EventsRequestDb event: flats) {
                list.add(event.toSaveEventRequest());
            }
        });
        realm.close();
        return list;
    }

    /**
     * Same as getLocalData, but for the queued contact rows.
     */
    private List<SaveContactsRequest> getLocalContacts() {
        List<SaveContactsRequest> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(v-> {
            RealmResults<ContactsRequestDb> flats = realm.where(ContactsRequestDb.class).findAll();
            for(ContactsRequestDb contact: flats) {
                list.add(contact.toSaveContactsRequest());
            }
        });
        realm.close();
        return list;
    }

    /**
     * Runs the whole query and build inside one write transaction. FlatDb rows whose
     * kadaster-house field equals the argument are grouped by section, converted to Flat, split
     * into floors, stored in HomeScheme and posted to the view. Because the rows are managed, the
     * address rewrite in getHomeStructure is written to Realm when the transaction commits. An
     * empty result posts error 5 and then showHome with an empty structure.
     */
    private void loadHomeFromDb(String houseKadasterNum) {
        Realm r = Realm.getDefaultInstance();
        if(r == null) {
            handler.post(()-> {
                viewHome.showError(6);
            });
            return;
        }
        r.executeTransaction(v-> {
            Log.i(TAG, "startQueryRm");
            RealmResults<FlatDb> flats = r.where(FlatDb.class).equalTo(FlatDb.FIELD_KADASTER_NUM_HOUSE, houseKadasterNum).findAll();
            List<List<FlatDb>> homeStructure = getHomeStructure(flats);
            List<List<Flat>> sectionFlats = getFlatByFlatDbs(homeStructure);
            List<List<List<Flat>>> structure = sortedHome(sectionFlats);
            HomeScheme.getHome().setStructure(structure);
            handler.post(()-> {
                viewHome.showHome(HomeScheme.getHome().getStructure());
            });
            Log.i(TAG, "finishQueryRm, size = " + flats.size());
        });
        r.close();
    }

    /**
     * Converts each FlatDb with toFlat while the Realm is still open, keeping the section grouping
     * and order.
     */
    private List<List<Flat>> getFlatByFlatDbs(List<List<FlatDb>> inList) {
        List<List<Flat>> out = new ArrayList<>();
        for(int i = 0; i < inList.size(); i++) {
            List<Flat> f = new ArrayList<>();
            for(int j = 0; j < inList.get(i).size();j++){
                f.add(inList.get(i).get(j).toFlat());
            }
            out.add(f);
        }
        return out;
    }

    @Override
    public void loadCacheHome(String houseKadasterNum) {
        handler.post(() -> {
            viewHome.stateProgress(View.VISIBLE, null);
        });
        Log.i(TAG, "homeKadNum = " + houseKadasterNum);
        loadHomeFromDb(houseKadasterNum);
    }

    /**
     * Keeps only flats that have a non-empty section and an address, sorts them by section as
     * strings, and cuts the sorted run into one list per section. For sections "2", "1", "2" the
     * sort gives "1", "2", "2" and the result is [[1], [2, 2]]. String order puts "10" before "9",
     * which sortedHome later reorders numerically. When no flat is kept, it posts error 5 and
     * returns an empty list.
     */
    private List<List<FlatDb>> getHomeStructure(List<FlatDb> flatList) {
        Log.i(TAG, "flatList = " + flatList.size());
        FlatDb[] allFlatList;
        List<FlatDb> placedFlatList = new ArrayList<>();
        for(FlatDb flat: flatList) {
            if(flat != null && flat.getSection() != null && !flat.getSection().equals("") && flat.getAddress() != null) {
                placedFlatList.add(flat);
                // Each occurrence of the prefix string in the address is replaced by two spaces;
                // flats skipped by the filter keep their address.
                flat.setAddress(flat.getAddress().replaceAll("кв ", "  "));
            }
            Log.i("flatListTag", "flat = "+  flat);
        }
        allFlatList = new FlatDb[placedFlatList.size()];
        placedFlatList.toArray(allFlatList);
        Arrays.sort(allFlatList,
                (FlatDb c1, FlatDb c2) -> {
                    return c1.getSection().compareTo(c2.getSection());
                });
        Log.i(TAG, "size = " + flatList.size() + ", " + allFlatList.length+", only = "+placedFlatList.size());
        List<List<FlatDb>> structure = new ArrayList<>();
        List<FlatDb> tempFlatList = new ArrayList<>();
        if(allFlatList.length==0){
            handler.post(()-> {
                viewHome.showError(5);
            });
            return structure;
        }
        for (int i = 0; i < allFlatList.length; i++) {
            // Each flat is compared with the first flat of the current group, which works because
            // equal sections are adjacent after the sort.
            if ((i != 0 && allFlatList[i].getSection().equals(tempFlatList.get(0).getSection())) || i == 0) {
                tempFlatList.add(allFlatList[i]);
            } else {
                structure.add(tempFlatList);
                tempFlatList = new ArrayList<>();
                tempFlatList.add(allFlatList[i]);
            }
        }
        // The last group is never closed inside the loop, so it is added here.
        if (tempFlatList.size() > 0) {
            structure.add(tempFlatList);
        }
        return structure;
    }

    /**
     * Upserts each flat with copyToRealmOrUpdate inside one transaction, so rows already stored
     * under the same primary key are replaced. A null Realm shows error 6 and a null list shows
     * error 5.
     */
    private void addOrReplace(List<Flat> flatList) {
        Realm r = Realm.getDefaultInstance();
        if(r == null || flatList == null) {
            handler.post(()-> {
                viewHome.showError(r == null ? 6 : 5);
            });
            return;
        }
        r.executeTransaction(realm -> {
            for(Flat f: flatList){
                realm.copyToRealmOrUpdate(new FlatDb(f));
            }
        });
        r.close();
    }

    /**
     * Turns section groups into sections → floors → flats. Sections are ordered by number; within
     * a section, flats are ordered by floor ascending and, on each floor, by address number
     * descending. For flats (floor 1, address 1), (1, 2) and (2, 3), the address sort gives 3, 2,
     * 1, the floor sort then gives 2, 1, 3, and grouping gives [[2, 1], [3]].
     */
    private List<List<List<Flat>>> sortedHome(List<List<Flat>> structure) {
        List<List<List<Flat>>> outList = new ArrayList<>();
        ArrayList<Flat>[] arrayAll = new ArrayList[structure.size()];
        // The toArray store works because getFlatByFlatDbs builds each section as an ArrayList.
        structure.toArray(arrayAll);
        try{
            Arrays.sort(arrayAll,
                (ArrayList<Flat> c1, ArrayList<Flat> c2) -> {
                    // Compares the first flat's section as a number, so "9" comes before "10". A
                    // section that is not a number throws, and the empty catch lets the loop
                    // continue with the array as the sort left it.
                    return (Integer.parseInt(c1.get(0).getSection()) > Integer.parseInt(c2.get(0).getSection())) ? 1 : -1;
            });
        } catch (Exception e) {

        }
        for(ArrayList<Flat> flatList: arrayAll) {
            List<List<Flat>> sectionFloors = new ArrayList<>();
            Flat[] allFlatList = new Flat[flatList.size()];
            flatList.toArray(allFlatList);
                // Highest number first, as the grids add each flat at the front of its floor row.
                try{
                Arrays.sort(allFlatList,
                        (Flat c1, Flat c2) -> {
                            return Integer.compare(Integer.parseInt(c2.getAddress()), Integer.parseInt(c1.getAddress()));
                        });
                } catch (Exception e) {

                }
            // Runs after the address sort so that floor becomes the primary order used by the
            // grouping below; the sort is stable, so each floor keeps the address order.
            try{
                Arrays.sort(allFlatList,
                    (Flat c1, Flat c2) -> {return Integer.compare(Integer.parseInt(c1.getFloor()), Integer.parseInt(c2.getFloor()));});
            } catch (Exception e) {

            }
            List<Flat> floorFlatList = new ArrayList<>();
            // Every section group holds at least one flat, because getHomeStructure creates only
            // non-empty groups, so index 0 exists.
            floorFlatList.add(allFlatList[0]);
            for(int j = 1; j < allFlatList.length; j++){
                // Floors are compared as strings here to find the group boundaries that the
                // numeric floor sort produced.
                if(allFlatList[j].getFloor().equals(floorFlatList.get(0).getFloor())){
                    floorFlatList.add(allFlatList[j]);
                } else{
                    sectionFloors.add(floorFlatList);
                    floorFlatList = new ArrayList<>();
                    floorFlatList.add(allFlatList[j]);
                }
            }
            if(floorFlatList.size()>0){
                sectionFloors.add(floorFlatList);
            }
            if (sectionFloors.size() > 0){
                outList.add(sectionFloors);
            }
        }
        return outList;
    }

    @Override
    public void setView(iHome.View view) {

    }

    @Override
    public void destroyPresenter() {

    }
}
