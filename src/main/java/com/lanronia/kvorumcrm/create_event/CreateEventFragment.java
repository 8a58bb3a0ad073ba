/*
 * Collects a visit event (surveyee, status, rented flag, contact and comment) for the kadaster id
 * passed in the fragment's arguments and hands it to CreateEventPresenter. onCreate builds the
 * presenter and reads the id; onCreateView binds the views and calls showStartWindow to wire focus
 * styling, the status spinner and the buttons. The presenter reports back through stateProgress,
 * showError and showResult. The last two open a modal dialog whose single button, chosen by the
 * error code, logs in again, goes back, or asks the presenter to store the event locally.
 */
package com.lanronia.kvorumcrm.create_event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.home.HomeScheme;
import com.lanronia.kvorumcrm.home.VisitType;
import com.lanronia.kvorumcrm.login.LoginActivity;

public class CreateEventFragment extends Fragment implements iCreateEvent.View {

    private static final String TAG = "CrtEventFrag";
    private static final String EXTEND_KADASTER_ID = "extendKadasterId";
    /**
     * -1 means not yet set; onCreate reads the argument only while the id is still negative.
     */
    private long currentKadasterId = -1;
    private iCreateEvent.Presenter presenter;

    @BindView(R.id.btnBack)
    protected View btnBack;
    @BindView(R.id.llSurveyee)
    protected LinearLayout llSurveyee;

    @BindView(R.id.llStatus)
    protected LinearLayout llStatus;

    @BindView(R.id.llContact)
    protected LinearLayout llContact;

    @BindView(R.id.llComment)
    protected LinearLayout llComment;

    @BindView(R.id.etSurveyee)
    protected EditText etSurveyee;

    @BindView(R.id.cbRented)
    protected CheckBox cbRented;

    @BindView(R.id.spinnerStatus)
    protected AppCompatSpinner spinnerStatus;

    @BindView(R.id.etContact)
    protected EditText etContact;

    @BindView(R.id.etComment)
    protected EditText etComment;

    @BindView(R.id.btnSaveEvent)
    protected Button btnSaveEvent;

    @BindView(R.id.tvName)
    protected TextView tvName;

    @BindView(R.id.tvSurveyee)
    protected TextView tvSurveyee;

    @BindView(R.id.tvStatus)
    protected TextView tvStatus;

    @BindView(R.id.tvContact)
    protected TextView tvContact;

    @BindView(R.id.tvComment)
    protected TextView tvComment;

    @BindView(R.id.progressLayout)
    protected LinearLayout progressLayout;

    @BindView(R.id.pbView)
    protected View pbView;

    @BindView(R.id.tvProgressInfo)
    protected TextView tvProgressInfo;

    private Animation animationProgress;

    /**
     * Factory that puts the id into the arguments Bundle, which the framework keeps when it
     * re-creates the fragment; onCreate reads it back with getLong.
     */
    public static Fragment createFragment(long kadasterId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTEND_KADASTER_ID, kadasterId);
        CreateEventFragment createEventFragment = new CreateEventFragment();
        createEventFragment.setArguments(bundle);
        return createEventFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CreateEventPresenter(this);
        // With no arguments there is no id, so the user is shown error 7.
        if (currentKadasterId < 0) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                currentKadasterId = bundle.getLong(EXTEND_KADASTER_ID);
            } else {
                showError(7);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_event, container, false);
        ButterKnife.bind(this, view);
        // Loaded once per view so stateProgress can restart the same animation on pbView.
        animationProgress = AnimationUtils.loadAnimation(getContext(), R.anim.anim_progress);
        showStartWindow();
        return view;
    }

    private void saveEvent() {
        // Indexed by spinner position, so the entries of R.array.createStatusList must follow this
        // order and number at most ten: position 0 maps to NOT_SELECTED, position 2 to RENTED.
        int[] statusChoice = {VisitType.NOT_SELECTED, VisitType.EMPTY, VisitType.RENTED, VisitType.RENOVATION,
                VisitType.REFUSED_TO_VOTE, VisitType.REFUSED_TO_TALK, VisitType.FORM_ON_HAND, VisitType.FORM_SUBMITTED,
                VisitType.VOTED, VisitType.GO_OVER_THE_BLANK};
        int statusCode = spinnerStatus.getSelectedItemPosition();
        // Text fields are sent exactly as typed, empty strings included; nothing is validated
        // here.
        presenter.saveEvents(currentKadasterId, etSurveyee.getText().toString(), statusChoice[statusCode],
                cbRented.isChecked(), etContact.getText().toString(), etComment.getText().toString());
    }

    @Override
    public void showStartWindow() {

        // The three focus listeners share one pattern: a focused field gets the active background
        // and brighter label and text colours, and an unfocused one goes back to the default
        // drawable and colours.
        etSurveyee.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                llSurveyee.setBackground(getResources().getDrawable(R.drawable.layout_create_event_active_layout));
                tvSurveyee.setTextColor(getResources().getColor(R.color.colorFlatMainText));
                etSurveyee.setHintTextColor(getResources().getColor(R.color.colorFlatMainDescription));
                etSurveyee.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                llSurveyee.setBackground(getResources().getDrawable(R.drawable.layout_create_event_default_layout));
                tvSurveyee.setTextColor(getResources().getColor(R.color.colorFlatDescription));
                etSurveyee.setHintTextColor(getResources().getColor(R.color.colorWhite));
                etSurveyee.setTextColor(getResources().getColor(R.color.color_active_layout));
            }
        });

        etContact.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                llContact.setBackground(getResources().getDrawable(R.drawable.layout_create_event_active_layout));
                tvContact.setTextColor(getResources().getColor(R.color.colorFlatMainText));
                etContact.setHintTextColor(getResources().getColor(R.color.colorFlatMainDescription));
                etContact.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                llContact.setBackground(getResources().getDrawable(R.drawable.layout_create_event_default_layout));
                tvContact.setTextColor(getResources().getColor(R.color.colorFlatDescription));
                etContact.setHintTextColor(getResources().getColor(R.color.colorWhite));
                etContact.setTextColor(getResources().getColor(R.color.color_active_layout));
            }
        });

        etComment.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                llComment.setBackground(getResources().getDrawable(R.drawable.layout_create_event_active_layout));
                tvComment.setTextColor(getResources().getColor(R.color.colorFlatMainText));
                etComment.setHintTextColor(getResources().getColor(R.color.colorFlatMainDescription));
                etComment.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                llComment.setBackground(getResources().getDrawable(R.drawable.layout_create_event_default_layout));
                tvComment.setTextColor(getResources().getColor(R.color.colorFlatDescription));
                etComment.setHintTextColor(getResources().getColor(R.color.colorWhite));
                etComment.setTextColor(getResources().getColor(R.color.color_active_layout));
            }
        });

        // Spinner items come from the same array resource whose order statusChoice in saveEvent
        // must match.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.createStatusList, R.layout.spinner_item_name_flat);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(adapter);

        // Both the title and the surveyee field start with the current owner's part name from
        // HomeScheme, so the surveyee is prefilled but still editable.
        tvName.setText(HomeScheme.getHome().getCurrentOwner().getPartName());
        etSurveyee.setText(HomeScheme.getHome().getCurrentOwner().getPartName());

        btnSaveEvent.setOnClickListener(view -> saveEvent());

        btnBack.setOnClickListener(view -> goToBack());

        // Done after the listeners are set, so the surveyee field's listener applies its focused
        // style when the screen opens.
        etSurveyee.requestFocus();
    }

    @Override
    public void stateProgress(@NonNull int visibility, @Nullable String text) {
        Activity activity = getActivity();
        if (activity != null) {
            synchronized (activity) {
                activity.runOnUiThread(() -> {
                    progressLayout.setVisibility(visibility);
                    pbView.startAnimation(animationProgress);
                    tvProgressInfo.setText(text == null ? getString(R.string.progress_data) : text);
                });
            }
        }
    }

    @Override
    public void showError(int err, String... errMsg) {
        // Hides progress itself, so callers need not call stateProgress first. Codes other than
        // -1, 2, 3, 7 and 401 open no dialog and only reach the log; errMsg is not shown to the
        // user.
        progressLayout.setVisibility(View.GONE);
        switch (err) {
            case -1:
                showMessage(getString(R.string.title_other_error_flat_save_contacts),
                        getString(R.string.description_error_save_to_server), err);
                break;
            case 2:
                showMessage(getString(R.string.login_tv_err_incorrect_server),
                        getString(R.string.description_error_save_to_server), err);
                break;
            case 3:
                showMessage(getString(R.string.login_tv_err_incorrect_data),
                        getString(R.string.description_error_save_to_server), err);
                break;
            case 7:
                showMessage(getString(R.string.title_other_error_flat_save_contacts),
                        getString(R.string.description_error_no_data_in_app), err);
                break;
            case 401:
                showMessage(getString(R.string.title_err_token_invalidate),
                        getString(R.string.description_err_token_invalidate), err);
                break;
        }
        Log.i(TAG, "err = " + err + " - " + errMsg);
    }

    @Override
    public void showResult() {
        progressLayout.setVisibility(View.GONE);
        showMessage(getString(R.string.title_event_added),
                getString(R.string.description_event_added), -1);
        Log.i(TAG, "ok ");
    }

    /**
     * The err code picks both the label and the action: 401 shows relogin and calls goToLogin, -1
     * shows ok and goes back, and any other code (2, 3 or 7) offers a local save through
     * presenter.saveLocalCurrentEvent(true). setCancelable(false) means the dialog only closes
     * through that button.
     */
    private void showMessage(String title, String message, int err) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton(getString(err == 401 ? R.string.relogin : err == -1 ? R.string.ok : R.string.save_local),
                        (dialog, id) -> {
                            if (err == 401) {
                                goToLogin();
                            } else if (err == -1) {
                                goToBack();
                            } else {
                                presenter.saveLocalCurrentEvent(true);
                            }
                            dialog.dismiss();
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Clears the stored PrefToken, then opens LoginActivity and finishes the current activity, so
     * the old token is gone once the login screen opens.
     */
    public void goToLogin() {
        Activity activity = getActivity();
        if (activity != null) {
            synchronized (activity) {
                activity.runOnUiThread(() -> {
                    Prefs.getPrefs().saveString("PrefToken", null);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                });
            }
        }
    }

    /**
     * Delegates to the activity's back handling and does nothing when the fragment is detached.
     */
    private void goToBack() {
        if (getActivity() != null) getActivity().onBackPressed();
    }
}
