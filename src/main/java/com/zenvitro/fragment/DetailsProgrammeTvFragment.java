package com.zenvitro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.model.ProgrammeTv;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

/**
 * One page of DetailsChainesTvActivity's pager: the date of a programme and its HTML content.
 * Use the {@link DetailsProgrammeTvFragment#newInstance} factory method to create an instance.
 */
public class DetailsProgrammeTvFragment extends Fragment {
    /**
     * Key shared by newInstance and onCreate.
     */
    private static final String PROGRAMME = "programme";

    private ProgrammeTv programme;

    TextView programme_date;
    WebView programme_details;

    public DetailsProgrammeTvFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the programme in the arguments so it is restored when the fragment is re-created.
     */
    public static DetailsProgrammeTvFragment newInstance(ProgrammeTv programme) {
        DetailsProgrammeTvFragment fragment = new DetailsProgrammeTvFragment();
        Bundle args = new Bundle();
        args.putSerializable(PROGRAMME, programme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            programme = (ProgrammeTv) getArguments().getSerializable(PROGRAMME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_details_programme_tv, container, false);
        programme_date = (TextView) root.findViewById(R.id.programme_date);
        programme_details = (WebView) root.findViewById(R.id.programme_details);
        setFragmentInformation();
        return root;
    }

    void setFragmentInformation() {
        programme_date.setText(programme.getDate());

        // Any language other than "FR" falls back to the Arabic content.
        if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
            LhachTypeFace.setOoredoo(programme_date, 14, LhachTypeStyle.BOLD);
            programme_details.loadDataWithBaseURL(null, programme.getHtmlFR(), "text/html", "utf-8", null);
        } else {
            LhachTypeFace.setOoredooAr(programme_date, 14, LhachTypeStyle.BOLD);
            programme_details.loadDataWithBaseURL(null, programme.getHtmlAr(), "text/html", "utf-8", null);
        }
    }
}
