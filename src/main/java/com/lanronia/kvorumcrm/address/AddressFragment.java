/*
 * Runs the address search screen and hands its events to an iAddress presenter, which answers
 * through the View methods here. Each edit of the search field goes to presenter.searchAddress.
 * The presenter replies with progress, a list of addresses, an error code or a return to sign-in.
 * Tapping a listed address saves its kadaster number and address text in Prefs under PrefHome and
 * PrefLastHomeAddress. The house screen then replaces this one in R.id.flContent and goes on the
 * back stack.
 */
package com.lanronia.kvorumcrm.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.home.HomeFragment;
import com.lanronia.kvorumcrm.login.LoginActivity;
import com.lanronia.kvorumcrm.network.model.address.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Address search, the first screen after sign-in: the presenter searches as the user types, and a
 * tapped address opens its house.
 */
public class AddressFragment extends Fragment implements iAddress.View {

    private iAddress.Presenter presenter;
    private EditText etSearch;
    private ListView lvAddress;
    private View pbSearch;
    private TextView tvError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        etSearch = view.findViewById(R.id.etSearch);
        lvAddress = view.findViewById(R.id.lvAddress);
        pbSearch = view.findViewById(R.id.pbSearch);
        tvError = view.findViewById(R.id.tvError);

        // The views are found before the presenter is made and started, so any View call it makes
        // during startWindow finds them set.
        presenter = new AddressPresenter(this);
        presenter.startWindow();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is passed on as the whole current text, including an edit that
                // empties the field. Whether a query is actually sent is left to the presenter.
                presenter.searchAddress(s.toString());
            }
        });
        return view;
    }

    @Override
    public void showClearWindow() {
        // Hides both the error line and the progress indicator and drops the list adapter, leaving
        // an empty list.
        tvError.setVisibility(View.GONE);
        pbSearch.setVisibility(View.GONE);
        lvAddress.setAdapter(null);
    }

    @Override
    public void stateProgress(int visibility) {
        pbSearch.setVisibility(visibility);
    }

    @Override
    public void backToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void showAddressList(boolean available, List<Address> addressList) {
        tvError.setVisibility(View.GONE);
        // The rows are built in the same order as addressList, so a tapped row's position is also
        // the index of its Address in the click listener below.
        List<String> lines = new ArrayList<>();
        for (Address address : addressList) {
            lines.add(address.getKadasterAddress());
        }
        lvAddress.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_item_name_flat, lines));
        lvAddress.setOnItemClickListener((parent, view, position, id) -> {
            Address address = addressList.get(position);
            // Both values are saved before the house opens. PrefHome holds the same kadaster
            // number that HomeFragment is given.
            Prefs.getPrefs().saveString("PrefHome", address.getKadasterNum());
            Prefs.getPrefs().saveString("PrefLastHomeAddress", address.getKadasterAddress());
            goHomeFragment(address.getKadasterNum());
        });
    }

    @Override
    public void showError(int err, String... errMsg) {
        lvAddress.setAdapter(null);
        // Code -1 shows the first extra message as given, and codes 2, 3 and 5 each map to a fixed
        // string resource. Any other code keeps the text the field already had but still makes it
        // visible.
        switch (err) {
            case -1: tvError.setText(errMsg[0]); break;
            case 2: tvError.setText(R.string.login_tv_err_incorrect_server); break;
            case 3: tvError.setText(R.string.login_tv_err_incorrect_data); break;
            case 5: tvError.setText(R.string.login_tv_err_emplty_data); break;
        }
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void goHomeFragment(String id) {
        Fragment fragment = HomeFragment.createFragment(id);
        // The house screen is tagged with its class name and added to the back stack, so Back
        // returns to this search screen.
        getFragmentManager().beginTransaction()
                .replace(R.id.flContent, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }
}
