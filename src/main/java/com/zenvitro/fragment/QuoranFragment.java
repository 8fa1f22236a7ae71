/*
 * Shows two text buttons: one opens QuoranPdfActivity and the other opens QuoranAudioActivity,
 * each started from the host activity. onResume sets both labels from string resources and applies
 * the FR or Arabic font, so the buttons always carry the current language.
 */
package com.zenvitro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitro.QuoranAudioActivity;
import com.zenvitro.QuoranPdfActivity;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

public class QuoranFragment extends Fragment{
	
private View rootView;
	
	private TextView lectureBtn,audioBtn;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.fragment_coran, container,false);
			
			lectureBtn=(TextView) rootView.findViewById(R.id.btnlecture);
			audioBtn=(TextView) rootView.findViewById(R.id.btnaudio);
			lectureBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent mIntent=new Intent(getActivity(),QuoranPdfActivity.class);
					getActivity().startActivity(mIntent);
				}
			});
			
			audioBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mIntent=new Intent(getActivity(),QuoranAudioActivity.class);
					getActivity().startActivity(mIntent);
				}
			});
			return rootView;
		}
		
	 @Override
		public void onResume() {
			super.onResume();
			// This relies on onCreateView having assigned both buttons; there is no null check
			// here.
			lectureBtn.setText(getResources().getString(R.string.lecture));
			audioBtn.setText(getResources().getString(R.string.audio));
			
			// Any language code other than "FR" falls to the Arabic font.
			if(Languages.getLocalLanguage(getActivity()).equals("FR")){
				LhachTypeFace.setOoredoo(lectureBtn, 14, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredoo(audioBtn, 14, LhachTypeStyle.REGULAR);
			}else{
				LhachTypeFace.setOoredooAr(lectureBtn, 14, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredooAr(audioBtn, 14, LhachTypeStyle.REGULAR);
				
			}
			
			
			
		}

}
