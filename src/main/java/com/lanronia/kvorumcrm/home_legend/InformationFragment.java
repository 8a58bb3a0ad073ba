/*
 * Builds a colour legend of visit statuses when the view is created. setLegend pairs each name
 * from the statusList string array with the status constant at the same index, looks up that
 * status's colours in ColorFlat, and appends one row per status to the llLegend container from the
 * layout. Statuses with no colour entry get no row. Each row is a bordered swatch showing the
 * index, then a dash, then the status name. The back button passes the click to the host
 * activity's back handling.
 */
package com.lanronia.kvorumcrm.home_legend;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.home.ColorFlat;
import com.lanronia.kvorumcrm.home.VisitType;

public class InformationFragment extends Fragment  {

    private LinearLayout llLegend;
    private View btnBack;

    public InformationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);

        // llLegend must be found before setLegend runs, because every row built there is appended
        // to it.
        llLegend = view.findViewById(R.id.llLegend);

        btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener( v -> goBack());

        setLegend();
        return view;
    }

    private void setLegend() {

        String[] nameStatus = getContext().getResources().getStringArray(R.array.statusList);

        // The order here must match the order of names in R.array.statusList, because both arrays
        // are read with the same index i. The loop runs over the names, so the names array can
        // hold at most as many entries as this one.
        int[] statusValue = {VisitType.NOT_SELECTED, VisitType.EMPTY, VisitType.RENTED, VisitType.RENOVATION,
                VisitType.REFUSED_TO_VOTE, VisitType.REFUSED_TO_TALK, VisitType.FORM_ON_HAND, VisitType.FORM_SUBMITTED,
                VisitType.VOTED, VisitType.GO_OVER_THE_BLANK, VisitType.COLLECT_1, VisitType.COLLECT_2, VisitType.COLLECT_3};

        for (int i=0; i<nameStatus.length; i++){

            // A status with no entry in the colour map gets no row, but later rows keep their own
            // index, so the numbers shown can skip a value.
            if(!ColorFlat.getColors().containsKey(statusValue[i])) continue;

            LinearLayout linearLayoutMain = new LinearLayout(getContext());

            LinearLayout.LayoutParams layoutParamsLinearLayoutMain = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsLinearLayoutMain.setMargins(24,24,24,24);
            linearLayoutMain.setGravity(Gravity.CENTER_VERTICAL);
            linearLayoutMain.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutMain.setLayoutParams(layoutParamsLinearLayoutMain);


            // The outer frame's background shows only as a border. It is 120x60 px and the inner
            // frame is 112x52 with 4 px margins, so 120-4-4=112 and 60-4-4=52 leave a 4 px
            // stroke-coloured edge around the fill colour.
            FrameLayout frameLayoutBig = new FrameLayout(getContext());
            FrameLayout.LayoutParams layoutParamsFrameLayoutBig = new FrameLayout.LayoutParams(120,60);
            layoutParamsFrameLayoutBig.setMargins(48, 0,0,0);
            frameLayoutBig.setLayoutParams(layoutParamsFrameLayoutBig);
            frameLayoutBig.setBackgroundColor(ColorFlat.getColors().get(statusValue[i]).colorStroke);

            FrameLayout frameLayoutSmall = new FrameLayout(getContext());
            FrameLayout.LayoutParams layoutParamsFrameLayoutSmall = new FrameLayout.LayoutParams(112,52);
            layoutParamsFrameLayoutSmall.setMargins(4,4,4,4);
            frameLayoutSmall.setLayoutParams(layoutParamsFrameLayoutSmall);
            frameLayoutSmall.setBackgroundColor(ColorFlat.getColors().get(statusValue[i]).colorBgr);


            TextView numberStatus = new TextView(getContext());
            LinearLayout.LayoutParams layoutParamsNumberStatus = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            numberStatus.setLayoutParams(layoutParamsNumberStatus);
            // The swatch shows the position in the array, not the status constant, so the first
            // name is labelled 0.
            numberStatus.setText(String.valueOf(i));
            numberStatus.setTextColor( ColorFlat.getColors().get(statusValue[i]).colorText);
            numberStatus.setGravity(Gravity.CENTER);
            numberStatus.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);


            TextView tvDash = new TextView(getContext());
            LinearLayout.LayoutParams layoutParamsTvDash = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsTvDash.setMargins(48,0,48,0);
            tvDash.setGravity(Gravity.CENTER);
            tvDash.setLayoutParams(layoutParamsTvDash);
            tvDash.setText("-");
            tvDash.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            tvDash.setGravity(Gravity.CENTER);


            TextView tvName = new TextView(getContext());
            tvName.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tvName.setText(nameStatus[i]);
            tvName.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            tvName.setGravity(Gravity.CENTER);
            tvName.setTextSize(16);


            // Nesting order: the number goes inside the inner frame, the inner frame inside the
            // outer frame, then the swatch, dash and name sit side by side in the horizontal row.
            frameLayoutSmall.addView(numberStatus);
            frameLayoutBig.addView(frameLayoutSmall);

            linearLayoutMain.addView(frameLayoutBig);
            linearLayoutMain.addView(tvDash);
            linearLayoutMain.addView(tvName);

            llLegend.addView(linearLayoutMain);
        }
    }

    public void goBack() {
        // Reuses the host activity's back behaviour instead of managing this fragment directly.
        getActivity().onBackPressed();
    }
}
