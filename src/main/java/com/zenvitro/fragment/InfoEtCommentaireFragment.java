package com.zenvitro.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

/**
 * Last drawer section: the app's name, version and what it offers, and a button that opens the
 * app's page in the store to leave a comment.
 */
public class InfoEtCommentaireFragment extends Fragment {

	/**
	 * Kept as a field, but only used inside onCreateView to find the child views.
	 */
	private View rootView;

	private TextView infoName, infoVersion, infoDescription;
	private Button commentBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		rootView = inflater.inflate(R.layout.fragment_info_commentaire, container, false);

		infoName = (TextView) rootView.findViewById(R.id.info_name);
		infoVersion = (TextView) rootView.findViewById(R.id.info_version);
		infoDescription = (TextView) rootView.findViewById(R.id.info_description);
		commentBtn = (Button) rootView.findViewById(R.id.btn_commentaire);
		commentBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The comment is left on the store's page of the app.
				Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenvitro"));
				startActivity(mIntent);
			}
		});
		return rootView;
	}

	/**
	 * Texts and typeface are set on each resume, so they follow the current language.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_info_commentaires));
		// If getPackageInfo throws, version keeps this initial value and the format below still
		// runs.
		String version = "";
		try {
			// Flag 0 asks for no extra package data; versionName comes from the app's manifest.
			version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		infoName.setText(getResources().getString(R.string.app_name));
		// info_version is a format string whose argument is the version name.
		infoVersion.setText(getResources().getString(R.string.info_version, version));
		infoDescription.setText(getResources().getString(R.string.info_description));
		commentBtn.setText(getResources().getString(R.string.info_btn_commentaire));

		// Each language branch uses the same sizes: 18 bold for the name and 14 regular for the
		// other three views.
		if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
			LhachTypeFace.setOoredoo(infoName, 18, LhachTypeStyle.BOLD);
			LhachTypeFace.setOoredoo(infoVersion, 14, LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredoo(infoDescription, 14, LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredoo(commentBtn, 14, LhachTypeStyle.REGULAR);
		} else {
			LhachTypeFace.setOoredooAr(infoName, 18, LhachTypeStyle.BOLD);
			LhachTypeFace.setOoredooAr(infoVersion, 14, LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredooAr(infoDescription, 14, LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredooAr(commentBtn, 14, LhachTypeStyle.REGULAR);
		}
	}

}
