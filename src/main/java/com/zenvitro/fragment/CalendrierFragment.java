/*
 * Lists the daily Imsak and Iftar times for the city chosen in SharedObjects. The city id selects
 * a JSON array of rows from MySqliteHelper.getHorairesByVille. Each row becomes a Calendrier
 * holding its index and three string fields, and CalendrierAdapter shows the list.
 */
package com.zenvitro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvitro.R;
import com.zenvitro.adapter.CalendrierAdapter;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.model.Calendrier;
import com.zenvitro.tools.SharedObjects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendrierFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with a null parent, so the layout parameters on the layout's root are not
		// applied.
		rootView = inflater.inflate(R.layout.fragment_calendrier, null);

		ListView listview = (ListView) rootView.findViewById(R.id.listViewCelendrier);
		mySqliteHelper = new MySqliteHelper(getActivity());
		mySqliteHelper.getWritableDatabase();
		oldSharedObjects = new SharedObjects(getActivity());

		int IdVille = this.oldSharedObjects.getSelectedCitie();

		JSONArray json = this.mySqliteHelper.getHorairesByVille(IdVille);

		// With a null result no adapter is set and the list stays empty.
		if (json != null) {

			List<Calendrier> items = new ArrayList<Calendrier>();

			for (int i = 0; i < json.length(); i++) {
				// A final copy of the index is needed because the anonymous subclass below can
				// only capture final locals.
				final int j = i;

				try {
					final JSONObject calend = json.getJSONObject(j);
					// The instance initializer runs inside the constructor, so a JSONException
					// from any getString leaves add uncalled and only that row is skipped; ID is
					// the row's position in the array.
					items.add(new Calendrier() {
						{

							ID = j;
							Date = calend.getString("Date_Millidai_Horaire");
							Imsak = calend.getString("Sahour_Horaires");
							Iftar = calend.getString("Maghreb_Horaires");

						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			CalendrierAdapter adapter = new CalendrierAdapter(getActivity(), items);
			listview.setAdapter(adapter);

		}

		return rootView;
	}

	public MySqliteHelper mySqliteHelper;
	private View rootView;
	private SharedObjects oldSharedObjects;

}
