/*
 * Shows one flat and its owners, and edits the flat's phones and mail. onCreate picks the flat
 * address and home from the arguments, falling back to HomeScheme's current address, and creates a
 * FlatPresenter. onCreateView binds the views and asks the presenter to load the flat; the
 * presenter answers through showFlat, stateProgress, showUpdateContacts and showError. Phone and
 * mail edits open AddPhoneDialogFragment with this fragment as target; the result lands in
 * onActivityResult, which sends the full contact set to presenter.updateContacts. The selected
 * owner is stored in HomeScheme and read back by openCalendar, so showFlat must have run before
 * edits, new events or calendar entries.
 */
package com.lanronia.kvorumcrm.flat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.create_event.CreateEventFragment;
import com.lanronia.kvorumcrm.flat.dialog.AddPhoneDialogFragment;
import com.lanronia.kvorumcrm.flat.event.SmallEventFragment;
import com.lanronia.kvorumcrm.flat.other_flat.OtherFlatAdapter;
import com.lanronia.kvorumcrm.home.HomeScheme;
import com.lanronia.kvorumcrm.login.LoginActivity;
import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.lanronia.kvorumcrm.network.model.flat.Owner;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class FlatFragment extends Fragment implements iFlat.View {
    private static final String TAG = "FlatFragTag";
    /**
     * Argument keys written by createFragment and read back in onCreate.
     */
    private static final String EXTEND_ADDRESS_FLAT = "FlatFragExtendAddressFlat";
    private static final String EXTEND_HOME = "FlatFragExtendHome";
    private static final String DIALOG_ADD_PHONE = "dialogAddPhone";
    private static final String DIALOG_EDIT_MAIL = "dialogEditMail";
    /**
     * Request codes that tell onActivityResult whether the phone dialog or the mail dialog
     * returned.
     */
    private static final int REQUEST_PHONE = 100;
    private static final int REQUEST_MAIL = 101;
    @BindView(R.id.progressLayout)
    protected LinearLayout llProgress;
    @BindView(R.id.pbView)
    protected View pbView;
    @BindView(R.id.tvProgressInfo)
    protected TextView tvProgressInfo;
    @BindView(R.id.tvAddress)
    protected TextView tvAddress;
    @BindView(R.id.btnBack)
    protected View btnBack;
    @BindView(R.id.btnAdd)
    protected View btnAdd;
    @BindView(R.id.btnAlarm)
    protected View btnAlarm;
    @BindView(R.id.spinnerName)
    protected Spinner spinnerName;
    @BindView(R.id.tvName)
    protected TextView tvName;
    @BindView(R.id.tvKadasterNumber)
    protected TextView tvKadasterNumber;
    @BindView(R.id.tvTypeFlat)
    protected TextView tvTypeFlat;
    @BindView(R.id.tvDocument)
    protected TextView tvDocument;
    @BindView(R.id.tvTypeOwnership)
    protected TextView tvTypeOwnership;
    @BindView(R.id.tvPhone)
    protected TextView tvPhone;
    @BindView(R.id.tvAdditionalPhones)
    protected TextView tvAdditionalPhones;
    @BindView(R.id.btnEditPhones)
    protected Button btnEditPhones;
    @BindView(R.id.tvMail)
    protected TextView tvMail;
    @BindView(R.id.btnEditMail)
    protected Button btnEditMail;
    @BindView(R.id.tvOtherFlat)
    protected TextView tvOtherFlat;
    @BindView(R.id.rvAdditionalFlat)
    protected RecyclerView rvAdditionalFlat;
    @BindView(R.id.llEvent)
    protected LinearLayout llEvent;
    @BindView(R.id.vpEvent)
    protected ViewPager vpEvent;


    /**
     * Loaded in onCreateView and restarted on the progress indicator on every stateProgress call.
     */
    private Animation animationProgress;
    private iFlat.Presenter presenter;

    /**
     * Both stay null until onCreate fills them; home stays null when the fragment has no
     * arguments.
     */
    private String addressFlat = null;
    private String home = null;
    /**
     * Set by showFlat. onActivityResult, showUpdateContacts, showMessage's save action and
     * openCalendar all dereference it, so they need a loaded flat.
     */
    private Flat currentFlat = null;
    /**
     * Passed to CreateEventFragment when a new event is started.
     */
    private long currentKadasterId;

    /**
     * Pending contact state. onActivityResult fills it, showUpdateContacts writes it to the flat,
     * and the local-save action in showMessage resends it. newPhone is null when only the mail
     * changed.
     */
    private List<String> phoneList;
    private String mail;
    private String newPhone = null;

    /**
     * Stores both strings as serializable extras; onCreate reads them back with getString, which
     * works because the stored values are Strings.
     */
    public static Fragment createFragment(String home, String addressFlat) {
        Log.i(TAG, "addressFlat = " + addressFlat);
        Bundle args = new Bundle();
        args.putSerializable(EXTEND_ADDRESS_FLAT, addressFlat);
        args.putSerializable(EXTEND_HOME, home);
        FlatFragment fragment = new FlatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FlatPresenter(this);
        // Arguments win when present; without any, the address comes from HomeScheme's current
        // address, and home is left null.
        if (addressFlat == null) {
            if (getArguments() != null) {
                addressFlat = getArguments().getString(EXTEND_ADDRESS_FLAT);
            } else {
                addressFlat = HomeScheme.getHome().getCurrentAddress();
            }
        }
        if (home == null) {
            if (getArguments() != null) {
                home = getArguments().getString(EXTEND_HOME);
            }
        }
        Log.i(TAG, "addressFlat = " + addressFlat);
        Log.i(TAG, "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flat, container, false);
        // Binding must happen before loadFlat, because the presenter's callbacks write into the
        // bound views.
        ButterKnife.bind(this, view);
        animationProgress = AnimationUtils.loadAnimation(getContext(), R.anim.anim_progress);
        // The flat is requested each time the view is created, so returning from the back stack
        // reloads it.
        presenter.loadFlat(home, addressFlat);
        btnEditPhones.setOnClickListener(v -> showDialogAddPhone());
        btnEditMail.setOnClickListener(v -> showDialogEditEmail());
        btnBack.setOnClickListener(v -> goToBack());
        btnAdd.setOnClickListener(v -> goToNewEvent());
        btnAlarm.setOnClickListener(v -> openCalendar());
        Log.i(TAG, "onCreateView");
        pbView.invalidate();
        return view;
    }

    public void showDialogAddPhone() {
        FragmentManager fm = getFragmentManager();
        // Same dialog class in phone mode. The target fragment and REQUEST_PHONE route its result
        // to onActivityResult.
        AddPhoneDialogFragment dialog = AddPhoneDialogFragment.newInstance(AddPhoneDialogFragment.DIALOG_PHONE);
        dialog.setTargetFragment(FlatFragment.this, REQUEST_PHONE);
        dialog.show(fm, DIALOG_ADD_PHONE);
    }

    public void showDialogEditEmail() {
        FragmentManager fm = getFragmentManager();
        // Mail mode of the same dialog; REQUEST_MAIL lets onActivityResult replace the mail
        // instead of adding a phone.
        AddPhoneDialogFragment dialog = AddPhoneDialogFragment.newInstance(AddPhoneDialogFragment.DIALOG_MAIL);
        dialog.setTargetFragment(FlatFragment.this, REQUEST_MAIL);
        dialog.show(fm, DIALOG_EDIT_MAIL);
    }

    @Override
    public void showFlat(Flat flat) {
        // Kept for later contact edits, the calendar title and the new-event screen.
        currentFlat = flat;
        currentKadasterId = flat.getKadasterId();
        setTextInfo(tvAddress, getResources().getString(R.string.flat_address, addressFlat));
        Log.i(TAG, "knh" + flat.getKadasterNum());
        setTextInfo(tvKadasterNumber, flat.getKadasterNum());
        setTextInfo(tvTypeFlat, flat.getTypeFlatString(getContext()));

        StringBuilder phones = new StringBuilder();
        Log.i(TAG, "mail: " + flat.getEmail());
        Log.i(TAG, "phones: " + flat.getPhones());
        // Joins the phones with newlines, then trims the last one: ["1","2"] builds "1\n2\n" and
        // shows "1\n2". An empty list keeps the no_info text.
        for (String phone : flat.getPhones()) {
            phones.append(phone + "\n");
        }
        String line = getString(R.string.no_info);
        if (phones.length() > 0)
            line = phones.substring(0, phones.length() - 1);
        setTextInfo(tvAdditionalPhones, line);

        setTextInfo(tvMail, flat.getEmail());
        // The first owner becomes current right away; with several owners the spinner selection
        // later replaces it. The owner list is expected to be non-empty.
        HomeScheme.getHome().setCurrentOwner(flat.getOwners().get(0));

        // One owner is shown as plain text with details filled at once. Several owners fill a
        // spinner of part names, whose selection listener fills the details.
        if (flat.getOwners().size() == 1) {
            tvName.setVisibility(View.VISIBLE);
            setTextInfo(tvName, flat.getOwners().get(0).getPartName());
            spinnerName.setVisibility(View.INVISIBLE);
            // Any error while filling owner details is printed and does not stop the rest of the
            // screen.
            try {
                showInfoAboutOwner(flat.getOwners().get(0));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            tvName.setVisibility(View.INVISIBLE);
            spinnerName.setVisibility(View.VISIBLE);
            List<Owner> owners = flat.getOwners();
            String[] result = new String[owners.size()];
            for (int i = 0; i < owners.size(); i++)
                result[i] = owners.get(i).getPartName();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                    R.layout.spinner_item_name_flat, result);
            spinnerName.setAdapter(adapter);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerName.setOnItemSelectedListener(new ItemSelectName(owners));
        }
    }

    /**
     * Fills the owner's document, ownership type and phone. It shows the other-flats list only
     * when it is non-empty, and builds a survey pager only when surveys exist.
     */
    private void showInfoAboutOwner(final Owner owner) {
        setTextInfo(tvDocument, owner.getRegLicNumber());
        setTextInfo(tvTypeOwnership, owner.getOwnershipTypeString(getContext()));
        setTextInfo(tvPhone, owner.getPhone());

        if (owner.getOtherFlat() != null && owner.getOtherFlat().size() > 0) {
            rvAdditionalFlat.setLayoutManager(new LinearLayoutManager(getContext()));
            OtherFlatAdapter otherFlatAdapter = new OtherFlatAdapter(this, owner.getOtherFlat());
            rvAdditionalFlat.setAdapter(otherFlatAdapter);
            tvOtherFlat.setVisibility(View.VISIBLE);
            rvAdditionalFlat.setVisibility(View.VISIBLE);
        } else {
            tvOtherFlat.setVisibility(View.GONE);
            rvAdditionalFlat.setVisibility(View.GONE);
        }

        if (owner.getSurveyList() != null && owner.getSurveyList().size() > 0) {
            llEvent.setVisibility(View.VISIBLE);
            FragmentManager fm = getFragmentManager();
            // Sorts by date descending and then reverses, leaving oldest first: dates 5,1,3 become
            // 5,3,1 and then 1,3,5. This sorts the owner's own list in place.
            Collections.sort(owner.getSurveyList(), (a1, a2) -> {
                return Long.compare(a2.getSurveyDate(), a1.getSurveyDate());
            });
            Collections.reverse(owner.getSurveyList());
            // The adapter reads the owner's list on every call, so page order matches the sorted
            // list. Each page is built from a survey result id.
            vpEvent.setAdapter(new FragmentStatePagerAdapter(fm) {
                @Override
                public int getCount() {
                    return owner.getSurveyList().size();
                }

                @Override
                public Fragment getItem(int position) {
                    return SmallEventFragment.newInstance(owner.getSurveyList().get(position).getSurveyResultId());
                }
            });
            // Opens on the last page, which after the sort holds the newest survey.
            vpEvent.setCurrentItem(owner.getSurveyList().size() > 0 ? owner.getSurveyList().size() - 1 : 0);
            // 40 px side padding with clipping off lets neighbouring pages show at the edges.
            vpEvent.setClipToPadding(false);
            vpEvent.setPadding(40, 0, 40, 0);
            vpEvent.setPageMargin(0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds a 150 px top margin only when the owner has no other flats listed.
            layoutParams.setMargins(0, owner.getOtherFlat() == null || owner.getOtherFlat().size() == 0 ? 150 : 0, 0, 0);
            llEvent.setLayoutParams(layoutParams);
        } else {
            llEvent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Starts from the flat's current phones and mail, so each request changes only one of
        // them.
        phoneList = currentFlat.getPhones();
        mail = currentFlat.getEmail();
        if (requestCode == REQUEST_PHONE) {
            newPhone = (String) data
                    .getSerializableExtra(AddPhoneDialogFragment.EXTRA_CONTACTS);
            // The phone path appends the new number. The mail path replaces the mail and clears
            // newPhone, so the presenter gets no added phone.
            phoneList.add(newPhone);
        } else if (requestCode == REQUEST_MAIL) {
            mail = (String) data
                    .getSerializableExtra(AddPhoneDialogFragment.EXTRA_CONTACTS);
            newPhone = null;
        }
        // Sent by kadaster number; the presenter replies through showUpdateContacts or showError.
        presenter.updateContacts(currentFlat.getKadasterNum(), phoneList, mail, newPhone);
    }

    @Override
    public void stateProgress(@NonNull final int visibility, @Nullable final String s) {
        Activity activity = getActivity();
        if (activity != null) {
            synchronized (activity) {
                activity.runOnUiThread(() -> {
                    llProgress.setVisibility(visibility);
                    pbView.startAnimation(animationProgress);
                    tvProgressInfo.setText(s == null ? getString(R.string.progress_data) : s);
                });
            }
        }
    }

    /**
     * Null or empty text is shown as no_info, so no field is left blank.
     */
    private void setTextInfo(@NonNull TextView tv, String info) {
        if (info == null || info.equals("")) {
            info = getString(R.string.no_info);
        }
        tv.setText(info);
    }

    @Override
    public void showUpdateContacts() {
        // The progress layout is hidden before the phoneList check, so the early return still
        // clears it.
        llProgress.setVisibility(View.GONE);
        String info = getString(R.string.no_info);
        StringBuilder stringBuilder = new StringBuilder();
        if (phoneList == null) return;
        // Same newline join and trailing-newline trim as in showFlat.
        for (String phone : phoneList) {
            stringBuilder.append(phone + "\n");
        }
        if (stringBuilder.length() > 0) {
            info = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        // Stores the shown list and mail back on the flat, so later edits start from them.
        currentFlat.setPhones(phoneList);
        currentFlat.setEmail(mail);
        setTextInfo(tvAdditionalPhones, info);
        setTextInfo(tvMail, mail);
        Log.i(TAG, "ок, mail = " + mail);
    }

    @Override
    public void showError(final int err, final String... s) {
        llProgress.setVisibility(View.GONE);
        switch (err) {
            case 2: {
                showMessage(getString(R.string.login_tv_err_incorrect_server), getString(R.string.description_error_save_to_server), err);
                break;
            }
            case 401: {
                showMessage(getString(R.string.title_err_token_invalidate), getString(R.string.description_err_token_invalidate), err);
                break;
            }
            case 3: {
                showMessage(getString(R.string.login_tv_err_incorrect_data), getString(R.string.description_error_save_to_server), err);
                break;
            }
            case 7: {
                showMessage(getString(R.string.title_error_other), getString(R.string.description_error_other), err);
                break;
            }
            case -1: {
                showMessage(getString(R.string.title_other_error_flat_save_contacts), getString(R.string.description_error_save_to_server), err);
                break;
            }
            default: {
                break;
            }
        }
        Log.i(TAG, "err = " + err + " - " + s);

    }

    /**
     * Keeps the owner list behind the spinner and, on selection, makes the picked owner current
     * and fills their details.
     */
    private class ItemSelectName implements AdapterView.OnItemSelectedListener {
        private List<Owner> ownerList;

        public ItemSelectName(List<Owner> ownerList) {
            this.ownerList = ownerList;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (ownerList.size() >= position) {
                HomeScheme.getHome().setCurrentOwner(ownerList.get(position));
                // As in showFlat, failures while filling owner details are only printed.
                try {
                    showInfoAboutOwner(ownerList.get(position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private void goToBack() {
        getActivity().onBackPressed();
    }

    /**
     * Replaces the content container with the new-event screen and adds it to the back stack, so
     * Back returns here.
     */
    private void goToNewEvent() {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = CreateEventFragment.createFragment(currentKadasterId);
        fm.beginTransaction()
                .replace(R.id.flContent, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows a dialog that cannot be cancelled and has one button. For 401 the button re-logs in;
     * for 7 and -1 it goes back. For any other code it saves the pending contacts locally through
     * the presenter.
     */
    private void showMessage(final String title, final String message, final int err) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton(getString(err == 401 ? R.string.relogin : err == 7 ? R.string.ok : R.string.save_local),
                        (dialog, id) -> {
                            dialog.cancel();
                            if (err == 401) {
                                goToLogin();
                            } else if (err == 7) {
                                goToBack();
                            } else if (err == -1) {
                                goToBack();
                            } else presenter.saveLocalContacts(currentFlat.getKadasterNum(), phoneList, mail, newPhone);
                        }
                );
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens a calendar editor for a new event through ACTION_EDIT with the event MIME type. For a
     * current time T in ms, it begins at T+1,800,000 (30 min) and ends at T+3,600,000 (60 min).
     */
    private void openCalendar() {
        Calendar cal = Calendar.getInstance();
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("allDay", false);
        intent.putExtra("beginTime", cal.getTimeInMillis() + (30 * 60 * 1000));
        intent.putExtra("hasAlarm", 1);
        intent.putExtra("endTime", cal.getTimeInMillis() + (60 * 60 * 1000));
        // The title joins the last saved home address or a no-address text, the section, the flat
        // address and the current owner's part name; it needs currentFlat and a current owner.
        String address = Prefs.getPrefs().getString("PrefLastHomeAddress");
        if (address == null) address = getString(R.string.text_no_address);
        intent.putExtra("title", address + ", " +
                getString(R.string.section_id, currentFlat.getSection()) + ", " +
                getString(R.string.flat_address, currentFlat.getAddress() + " - " + HomeScheme.getHome().getCurrentOwner().getPartName()));
        startActivity(intent);
    }

    /**
     * On the UI thread, clears the saved token, opens LoginActivity and finishes the host
     * activity; it does nothing when detached.
     */
    public void goToLogin() {
        Activity activity = getActivity();
        if (activity != null) {
            synchronized (activity) {
                activity.runOnUiThread(() -> {
                    Prefs.getPrefs().saveString("PrefToken", null);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                });
            }
        }
    }
}
