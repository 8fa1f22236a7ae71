package com.zenvitro.database;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorairesTest {

	// Rule: Horaires' date fields come from the "AAAA-MM-DD" text, month counted from 1; the Ramadan day is read too
	@Test
	public void dateTextGivesYearOneBasedMonthAndDay() throws Exception {
		// a row as MySqliteHelper.jsonArrayFromCursor gives it: every value a string
		Horaires horaire = new Horaires(new JSONObject().put(Horaires.ID, "40").put(Horaires.ID_VILLE, "2")
				.put(Horaires.DATE_MILADI_HORAIRE, "2027-01-09").put(Horaires.JOUR_RAMADHAN, "3"));
		assertEquals(2027, horaire.getYear());
		assertEquals(1, horaire.getMonth());
		assertEquals(9, horaire.getDay());
		assertEquals(3, horaire.getJourRamadhan());
	}
}
