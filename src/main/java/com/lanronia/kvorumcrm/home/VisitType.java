/*
 * Integer codes for the visit results held in surveys; VisitResultType returns the COLLECT codes
 * only for flats with several owners.
 */
package com.lanronia.kvorumcrm.home;

public interface VisitType {
    int NOT_SELECTED = 0;
    int EMPTY = 11;
    int RENTED = 13;
    int RENOVATION = 14;
    int FORM_ON_HAND = 21;
    int VOTED = 22;
    int FORM_SUBMITTED = 23;
    int GO_OVER_THE_BLANK = 24;
    int REFUSED_TO_TALK = 31;
    int REFUSED_TO_VOTE = 32;
    int COLLECT_1 = 100;
    int COLLECT_2 = 110;
    int COLLECT_3 = 120;
}
