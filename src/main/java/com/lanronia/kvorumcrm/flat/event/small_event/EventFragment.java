/*
 * Shows one survey record of the current owner as a read-only dialog. newInstance stores the
 * survey id in the arguments. onCreateDialog reads it back and picks the matching Survey from
 * HomeScheme's current owner. It then binds the layout's text views, fills each one through
 * setTextInfo and wraps the view in an AlertDialog with an OK button. onCreateView repeats the
 * inflate, bind and fill steps on a fresh view, reusing the currentSurvey that onCreateDialog
 * found.
 */
package com.lanronia.kvorumcrm.flat.event.small_event;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.home.HomeScheme;
import com.lanronia.kvorumcrm.network.model.flat.Survey;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventFragment extends DialogFragment  {
    /**
     * Argument key for the survey id; newInstance writes it and onCreateDialog reads it back.
     */
    private static final String EXTRA_SURVEY_ID = "extraSurveyId";

    @BindView(R.id.tvDate)
    protected TextView tvDate;

    @BindView(R.id.tvNameInterviewee)
    protected TextView tvNameInterviewee;

    @BindView(R.id.tvStatus)
    protected TextView tvStatus;

    @BindView(R.id.tvComment)
    protected TextView tvComment;

    @BindView(R.id.tvTypPoll)
    protected TextView tvTypPoll;

    @BindView(R.id.tvNameInterrogator)
    protected TextView tvNameInterrogator;

    @BindView(R.id.tvTenant)
    protected TextView tvTenant;

    @BindView(R.id.tvContactInfo)
    protected TextView tvContactInfo;

    /**
     * Survey whose id matches the argument; it is assigned only in onCreateDialog and stays null
     * when nothing matches, in which case the text views keep the layout's own text.
     */
    private Survey currentSurvey;

    public static EventFragment newInstance(int idSurvey) {

        Bundle args = new Bundle();
        // The int is boxed to Integer and stored as a Serializable; onCreateDialog unboxes it with
        // an (int) cast, which throws if the key is absent, so instances need to come from this
        // method.
        args.putSerializable(EXTRA_SURVEY_ID, idSurvey);

        EventFragment fragment = new EventFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog, not a container, hosts this view.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_event, null);

        int idSurvey = (int) this.getArguments().getSerializable(EXTRA_SURVEY_ID);

        // Scans the whole list without stopping, so if several surveys share the id the last one
        // wins.
        for (Survey item : HomeScheme.getHome().getCurrentOwner().getSurveyList()){
            if (item.getSurveyResultId() == idSurvey){
                currentSurvey = item;
            }
        }

        // Binding must come before the setTextInfo calls, since the view fields are null until
        // then.
        ButterKnife.bind(this, v);

        if (currentSurvey != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

            Date resultDate = new Date();
            // getSurveyDate is taken as milliseconds since the epoch; the pattern prints
            // year.month.day and 24-hour time in the device's default time zone.
            resultDate.setTime(currentSurvey.getSurveyDate());

            setTextInfo(tvDate, sdf.format(resultDate));
            setTextInfo(tvNameInterviewee, currentSurvey.getSurveyeeName());

            // Type 1 shows the visit result text and type 2 the call result text; a null or any
            // other type leaves tvStatus with the layout's text.
            if (currentSurvey.getSurveyType() != null) {
                if (currentSurvey.getSurveyType() == 1)
                    setTextInfo(tvStatus, currentSurvey.getVisitResultTypeString(getContext()));
                else if (currentSurvey.getSurveyType() == 2)
                    setTextInfo(tvStatus, currentSurvey.getCallResultTypeString(getContext()));
            }

            setTextInfo(tvComment, currentSurvey.getComment());
            setTextInfo(tvTypPoll, currentSurvey.getSurveyTypeString(getContext()));
            setTextInfo(tvNameInterrogator, currentSurvey.getSurveyorName());
            setTextInfo(tvTenant, currentSurvey.getRenter(getContext()));
            setTextInfo(tvContactInfo, currentSurvey.getContacts());
        }

        // The OK button has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setView(v)
                .setTitle(R.string.info_event_title)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_event, container, false);

        // Rebinding points the fields at this new view's text views instead of those in the
        // dialog's view.
        ButterKnife.bind(this, view);

        // currentSurvey is assigned only in onCreateDialog, so this block fills the fresh view
        // only when that method has already found a match; otherwise these views show the layout's
        // own text.
        if (currentSurvey != null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

            Date resultDate = new Date();
            resultDate.setTime(currentSurvey.getSurveyDate());

            setTextInfo(tvDate, sdf.format(resultDate));
            setTextInfo(tvNameInterviewee, currentSurvey.getSurveyeeName());

            if (currentSurvey.getSurveyType() != null) {
                if (currentSurvey.getSurveyType() == 1)
                    setTextInfo(tvStatus, currentSurvey.getVisitResultTypeString(getContext()));
                else if (currentSurvey.getSurveyType() == 2)
                    setTextInfo(tvStatus, currentSurvey.getCallResultTypeString(getContext()));
            }
            setTextInfo(tvComment, currentSurvey.getComment());
            setTextInfo(tvTypPoll, currentSurvey.getSurveyTypeString(getContext()));
            setTextInfo(tvNameInterrogator, currentSurvey.getSurveyorName());
            setTextInfo(tvTenant, currentSurvey.getRenter(getContext()));
            setTextInfo(tvContactInfo, currentSurvey.getContacts());
        }
        return view;
    }

    /**
     * Shows the no_info string for null or empty input, while whitespace-only text is shown as
     * given; callers pass views that are already bound.
     */
    private void setTextInfo(@NonNull TextView tv, String str) {
        if (str == null || str.equals(""))
            tv.setText(getString(R.string.no_info));
        else
            tv.setText(str);
    }

}
