package com.zenvitro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvitro.R;
import com.zenvitro.adapter.CardAdapter;
import com.zenvitro.model.Card;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Greeting cards tab of RamadhaniyatesFragment: the cards of the local file card.json, each with
 * its picture and its name.
 */
public class CardsFragment extends Fragment {

	private ListView cardsListView;
	private CardAdapter cardAdapter;
	private ArrayList<Card> cardsList = new ArrayList<Card>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_cards, container, false);
		cardsListView = (ListView) root.findViewById(R.id.cards_list_view);

		// Without the file the list stays empty.
		LocallyFiles mLocallyfiles = new LocallyFiles(getActivity());
		JSONObject jsonObject = mLocallyfiles.getFileContent("card.json");
		if (jsonObject != null) {
			cardsList = Card.getItemsList(jsonObject);
		}
		cardAdapter = new CardAdapter(getActivity(), cardsList);
		cardsListView.setAdapter(cardAdapter);

		return root;
	}

}
