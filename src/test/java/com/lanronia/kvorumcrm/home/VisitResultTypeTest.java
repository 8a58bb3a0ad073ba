/*
 * Plain JUnit tests of VisitResultType.getVisitResultType, which picks a flat's colour code from
 * its owners' surveys. For one owner the newest survey of type 1 decides, type 2 surveys are
 * ignored, and a flat with no owners is NOT_SELECTED. For several owners the results are combined:
 * voted with form on hand gives COLLECT_1 in either order, two voted give COLLECT_2, voted with
 * refused gives NOT_SELECTED, and form on hand with refused gives COLLECT_3.
 */
package com.lanronia.kvorumcrm.home;

import static org.junit.Assert.assertEquals;

import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.lanronia.kvorumcrm.network.model.flat.Owner;
import com.lanronia.kvorumcrm.network.model.flat.Survey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The colour of a flat: its visit result for one owner, a summary for several. */
public class VisitResultTypeTest {

    /**
     * The date is what makes one survey newer than another.
     */
    private static Survey survey(int type, int result, long date) {
        Survey survey = new Survey();
        survey.setSurveyType(type);
        survey.setVisitResultType(result);
        survey.setSurveyDate(date);
        return survey;
    }

    private static Owner owner(int partId, Survey... surveys) {
        Owner owner = new Owner();
        owner.setPartId(partId);
        owner.setSurveyList(new ArrayList<>(Arrays.asList(surveys)));
        return owner;
    }

    /**
     * Only the owners are set on the flat.
     */
    private static int typeOf(Owner... owners) {
        Flat flat = new Flat();
        List<Owner> list = new ArrayList<>(Arrays.asList(owners));
        flat.setOwners(list);
        return VisitResultType.getVisitResultType(flat);
    }

    @Test
    public void oneOwnerTakesTheNewestVisitAndIgnoresCalls() {
        // The type 1 surveys are at 10 (form on hand) and 30 (voted); the type 2 survey at 50 is
        // newer but skipped, so the result is VOTED.
        assertEquals(VisitType.VOTED, typeOf(owner(1,
                survey(1, VisitType.FORM_ON_HAND, 10), survey(1, VisitType.VOTED, 30), survey(2, VisitType.REFUSED_TO_TALK, 50))));
        // The owner's only survey is type 2, so no result is chosen.
        assertEquals(VisitType.NOT_SELECTED, typeOf(owner(1, survey(2, VisitType.VOTED, 50))));
        assertEquals(VisitType.NOT_SELECTED, typeOf());
    }

    @Test
    public void severalOwnersAreSummed() {
        Owner voted = owner(1, survey(1, VisitType.VOTED, 10));
        Owner formOnHand = owner(2, survey(1, VisitType.FORM_ON_HAND, 10));
        Owner refused = owner(3, survey(1, VisitType.REFUSED_TO_VOTE, 10));

        assertEquals(VisitType.COLLECT_1, typeOf(voted, formOnHand));
        assertEquals(VisitType.COLLECT_1, typeOf(formOnHand, voted));
        assertEquals(VisitType.COLLECT_2, typeOf(voted, owner(4, survey(1, VisitType.VOTED, 10))));
        assertEquals(VisitType.NOT_SELECTED, typeOf(voted, refused));
        assertEquals(VisitType.COLLECT_3, typeOf(formOnHand, refused));
    }
}
