/*
 * Shows a short card for one survey of the current owner, picked by its survey result id, with
 * date, interviewee name, status, comment and a visit or call marker; tapping the card opens
 * EventFragment with the full details. onCreate finds the survey in the owner's list held by
 * HomeScheme, and onCreateView fills the bound views from it. When no survey matches, the views
 * keep their layout defaults and the card gets no click handler.
 */
package com.lanronia.kvorumcrm.flat.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.flat.event.small_event.EventFragment;
import com.lanronia.kvorumcrm.home.HomeScheme;
import com.lanronia.kvorumcrm.network.model.flat.Survey;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmallEventFragment extends Fragment {

    private static final String EXTRA_SURVEY_ID = "extraSurveyId";
    private static final String DIALOG_ALL_INFO = "dialogAllInfo";
    private static final String EXTRA_DATE = "extraDate";

    private Survey currentSurvey;

    @BindView(R.id.tvDate)
    protected TextView tvDate;
    @BindView(R.id.tvNameInterviewee)
    protected TextView tvNameInterviewee;
    @BindView(R.id.tvStatus)
    protected TextView tvStatus;
    @BindView(R.id.tvComment)
    protected TextView tvComment;
    @BindView(R.id.llSmallEvent)
    protected LinearLayout llSmallEvent;
    @BindView(R.id.vTypeEvent)
    protected View vTypeEvent;


    /**
     * The id goes into the arguments so the fragment can find its survey again after being
     * recreated.
     */
    public static SmallEventFragment newInstance(int eventId) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SURVEY_ID, eventId);

        SmallEventFragment fragment = new SmallEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int surveyId = (int) getArguments().getSerializable(EXTRA_SURVEY_ID);

        // The whole list is scanned without stopping, so if several surveys share the id the last
        // one wins.
        for (Survey s : HomeScheme.getHome().getCurrentOwner().getSurveyList()) {
            if (s.getSurveyResultId() == surveyId) {
                currentSurvey = s;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_small_event, container, false);
        ButterKnife.bind(this, v);

        if (currentSurvey != null) {
            // getSurveyDate is taken as epoch milliseconds and printed in the device's default
            // time zone.
            SimpleDateFormat spd = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            Date date = new Date();
            date.setTime(currentSurvey.getSurveyDate());
            setTextInfo(tvDate, spd.format(date));
            setTextInfo(tvNameInterviewee, currentSurvey.getSurveyeeName());
            // Type 1 shows the visit result text and type 2 the call result text; a null or other
            // type leaves tvStatus as inflated.
            if (currentSurvey.getSurveyType() != null) {
                if (currentSurvey.getSurveyType() == 1) {
                    setTextInfo(tvStatus, currentSurvey.getVisitResultTypeString(getContext()));
                } else if (currentSurvey.getSurveyType() == 2) {
                    setTextInfo(tvStatus, currentSurvey.getCallResultTypeString(getContext()));
                }
            }
            setTextInfo(tvComment, currentSurvey.getComment());

            llSmallEvent.setOnClickListener(view -> showAllInfo());

            // The same type picks the marker drawable: 1 for a visit, 2 for a call, nothing
            // otherwise.
            if (currentSurvey.getSurveyType() != null) {
                if (currentSurvey.getSurveyType() == 1) {
                    vTypeEvent.setBackground(getResources().getDrawable(R.drawable.ic_type_visit));
                } else if (currentSurvey.getSurveyType() == 2) {
                    vTypeEvent.setBackground(getResources().getDrawable(R.drawable.ic_type_call));
                }
            }
        }
        return v;
    }

    private void showAllInfo() {
        FragmentManager fragmentManager = getFragmentManager();
        EventFragment dialog = EventFragment.newInstance(currentSurvey.getSurveyResultId());
        dialog.show(fragmentManager, DIALOG_ALL_INFO);
    }

    /**
     * Null or empty text is replaced by the no_info string, so no field is shown blank.
     */
    private void setTextInfo(@NonNull TextView view, String info) {
        if (info != null && !info.equals("")) {
            view.setText(info);
        } else {
            view.setText(getString(R.string.no_info));
        }
    }
}
