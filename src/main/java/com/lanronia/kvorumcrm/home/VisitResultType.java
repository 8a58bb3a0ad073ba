package com.lanronia.kvorumcrm.home;

import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.lanronia.kvorumcrm.network.model.flat.Owner;
import com.lanronia.kvorumcrm.network.model.flat.Survey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VisitResultType {

    /**
     * With one owner, this returns that owner's latest visit type. With no owners, it returns 0.
     * With several owners where someone voted, it returns COLLECT_1 when another owner has a form
     * on hand, submitted or go over the blank, COLLECT_2 when every other owner voted too, and 0
     * otherwise. If nobody voted, it returns COLLECT_3.
     */
    public static final int getVisitResultType(Flat flat){
        int currentState=0;
        if (flat.getOwners().size() == 1){
            currentState = getVisitType(flat.getOwners().get(0));
        }else if (flat.getOwners().size() > 1){
            boolean someoneVoted = false;
            for (Owner owner : flat.getOwners()) {
                if (getVisitType(owner)==VisitType.VOTED) {
                    someoneVoted = true;
                    boolean othersAllVoted = true;
                    for(Owner otherOwner : flat.getOwners()){
                        // Owners are told apart by part id, not by object identity.
                        if (otherOwner.getPartId()!= owner.getPartId() && (getVisitType(otherOwner)==VisitType.GO_OVER_THE_BLANK ||
                                getVisitType(otherOwner)==VisitType.FORM_SUBMITTED ||
                                getVisitType(otherOwner)==VisitType.FORM_ON_HAND )) {
                            return VisitType.COLLECT_1;
                        }
                        if (otherOwner.getPartId()!= owner.getPartId() && getVisitType(otherOwner)!=VisitType.GO_OVER_THE_BLANK
                                && getVisitType(otherOwner)!=VisitType.VOTED && getVisitType(otherOwner)!=VisitType.FORM_SUBMITTED
                                && getVisitType(otherOwner)!=VisitType.FORM_ON_HAND) {
                            othersAllVoted = false;
                        }
                    }
                    // Decided only after every other owner was checked for COLLECT_1.
                    if (othersAllVoted){
                        return VisitType.COLLECT_2;
                    }

                }
            }
            if(!someoneVoted){
                currentState = VisitType.COLLECT_3;
            }

        }
        return currentState;
    }

    /**
     * Returns the result of the newest survey whose type is 1, or 0 when the owner has none. Of
     * several same-date surveys, the last one in the owner's list wins.
     */
    private static int getVisitType (Owner owner) {
        int currentState=0;
        List<Survey> visitSurveys = new ArrayList<>();
        for(Survey survey : owner.getSurveyList()){
            if(survey.getSurveyType() == 1) {
                visitSurveys.add(survey);
            }
        }
        if(visitSurveys.size() > 0) {
            Survey[] sortedVisits = new Survey[visitSurveys.size()];
            visitSurveys.toArray(sortedVisits);
            Arrays.sort(sortedVisits, (c1, c2) -> {return Long.compare(c1.getSurveyDate(), c2.getSurveyDate()); });
            currentState = sortedVisits[sortedVisits.length-1].getVisitResultType();
        }
        return currentState;
    }
}
