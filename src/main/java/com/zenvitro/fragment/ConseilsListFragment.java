/*
 * Shows advice entries from one of two local JSON files, with two tab buttons to switch between
 * religious and health advice. getValeursFromLocal refills the shared list behind ConseilsAdapter
 * from the chosen file, and onClick records that file in categorie. Tapping an item opens
 * DetailsActivity with its position and that file name. initActiveButton restores the old tab's
 * normal look and selectActiveButton highlights the new one, so activeBtn must point to the tab
 * that is currently highlighted.
 */
package com.zenvitro.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zenvitro.DetailsActivity;
import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.adapter.ConseilsAdapter;
import com.zenvitro.model.Conseil;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

public class ConseilsListFragment extends Fragment implements View.OnClickListener {

	/**
	 * It points to the highlighted tab.
	 */
	private Button activeBtn;
	ListView conseils_list_view;
	private ArrayList<Conseil> conseilsArrayList;
	ConseilsAdapter conseilAdapter;
	Button religieuxBtn, santeeBtn;
	int categ = 0;
	int sdk = Build.VERSION.SDK_INT;
	/**
	 * Kept in step with the file currently loaded, so the position sent to DetailsActivity indexes
	 * the same file the list shows.
	 */
	String categorie = "nasaihDinia.json";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.conseils_fragment, container, false);

		((MainActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.conseil_background));

		((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_conseils));

		conseilsArrayList = new ArrayList<Conseil>();
		// The adapter holds conseilsArrayList itself; getValeursFromLocal clears and refills that
		// same list rather than replacing it, so the adapter sees the new items.
		conseilAdapter = new ConseilsAdapter(getActivity(), conseilsArrayList);

		religieuxBtn = (Button) root.findViewById(R.id.conseil_religieu_btn);
		santeeBtn = (Button) root.findViewById(R.id.conseil_santee_btn);

		religieuxBtn.setOnClickListener(this);
		santeeBtn.setOnClickListener(this);

		conseils_list_view = (ListView) root.findViewById(R.id.conseils_list_view);

		conseils_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Passes the tapped position together with the current file name so the details
				// screen can find the same entry.
				Intent i = new Intent(getActivity(), DetailsActivity.class);
				i.putExtra("position", position);
				i.putExtra("file", categorie);
				startActivity(i);
			}
		});

		/********************************************* bouton par defaut *********************************************************/
		activeBtn = religieuxBtn;
		// activeBtn must be set before this call, since it chooses the highlight from activeBtn's
		// id.
		selectActiveButton();
		getValeursFromLocal("nasaihDinia.json");

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The adapter is non-null once onCreateView has run; this resets the tab texts, their
		// fonts and the action bar title for the current language.
		if (conseilAdapter != null) {

			religieuxBtn.setText(getResources().getString(R.string.nasayh_denia));
			santeeBtn.setText(getResources().getString(R.string.nasayh_sehia));

			initInterface();
			conseilAdapter.notifyDataSetChanged();

			((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_conseils));
		}

	}

	/**
	 * If getFile returns null the list, adapter and ListView are left exactly as they were.
	 */
	void getValeursFromLocal(String categ) {
		LocallyFiles lofile = new LocallyFiles(getActivity());

		if (lofile.getFile(categ) != null) {
			JSONObject response = lofile.getFileContent(categ);
			conseilsArrayList.clear();
			Conseil.getConseilsList(response, conseilsArrayList);
			conseilAdapter.notifyDataSetChanged();
			conseils_list_view.setAdapter(conseilAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		// Order matters: the old tab is restored first, then activeBtn is moved, then the new tab
		// is highlighted. For example, clicking health while religious is active gives religious
		// its left selector and white text, and health its right white background.
		initActiveButton();
		switch (v.getId()) {
		case R.id.conseil_religieu_btn:
			categorie = "nasaihDinia.json";
			getValeursFromLocal(categorie);
			activeBtn = religieuxBtn;

			break;

		case R.id.conseil_santee_btn:
			categorie = "nasaihSahia.json";
			getValeursFromLocal(categorie);
			activeBtn = santeeBtn;

			break;
		}

		selectActiveButton();

	}

	void initInterface() {

		if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
			LhachTypeFace.setOoredoo(religieuxBtn, 14, LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredoo(santeeBtn, 14, LhachTypeStyle.REGULAR);

		} else {
			LhachTypeFace.setOoredooAr(religieuxBtn, 14, LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredooAr(santeeBtn, 14, LhachTypeStyle.REGULAR);

		}

	}

	/**
	 * Puts the tab in activeBtn back to its unselected look: white text and its left or right
	 * selector background.
	 */
	private void initActiveButton() {
		activeBtn.setTextColor(getResources().getColor(R.color.white));
		switch (activeBtn.getId()) {
		case R.id.conseil_religieu_btn:

			activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.conseils_left_btn_selector));

			break;

		case R.id.conseil_santee_btn:

			activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.conseils_right_btn_selector));

			break;

		}
	}

	/**
	 * Highlights the tab in activeBtn with the advice color and the white left or right
	 * background; an id other than the two tabs changes only the text color.
	 */
	private void selectActiveButton() {
		activeBtn.setTextColor(getResources().getColor(R.color.conseils_color));
		switch (activeBtn.getId()) {
		case R.id.conseil_religieu_btn:

			activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.conseils_left_white_btn));

			break;

		case R.id.conseil_santee_btn:

			activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.conseils_right_white_btn));

			break;

		}
	}

}
