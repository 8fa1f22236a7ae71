/*
 * Shows one Astuse item. newInstance stores the item as a serializable argument and onCreate reads
 * it back. onCreateView then finds the views, configures the shared Universal Image Loader
 * singleton and fills the title, a two-digit position label and the HTML body. The value from
 * Languages.getLocalLanguage chooses the French fields when it equals "FR", and the Arabic fields
 * for any other value.
 */
package com.zenvitro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zenvitro.R;
import com.zenvitro.model.Astuse;
import com.zenvitro.tools.CircleBitmapDisplayer;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

public class DetailsAstusesFragment extends Fragment {
    /**
     * Bundle key used by both newInstance and onCreate; if the two differ, astuse is never
     * restored.
     */
    private static final String ASTUSE = "astuse";

    private Astuse astuse;

    WebView detail;
    TextView astuse_title, number_icon;
    com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions;
    ImageLoaderConfiguration config;

    /**
     * Create through this factory rather than the constructor. The framework restores arguments
     * when it re-creates the fragment, but it calls only the empty constructor.
     */
    public static DetailsAstusesFragment newInstance(Astuse astuse) {
        DetailsAstusesFragment fragment = new DetailsAstusesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ASTUSE, astuse);
        fragment.setArguments(args);
        return fragment;
    }

    public DetailsAstusesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            astuse = (Astuse) getArguments().getSerializable(ASTUSE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the
        // framework adds the view itself.
        View root = inflater.inflate(R.layout.fragment_details_astuses, container, false);
        detail = (WebView) root.findViewById(R.id.detail);
        astuse_title = (TextView) root.findViewById(R.id.astuse_title);
        number_icon = (TextView) root.findViewById(R.id.number_icon);

        detail.getSettings().setJavaScriptEnabled(true);

        configImageLoader();
        // Must follow the findViewById calls above, because it writes into those three views.
        setFragmentInformation();
        return root;


    }

    void setFragmentInformation() {
        //Typeface
        LhachTypeFace.setOoredoo(astuse_title, 16, LhachTypeStyle.BOLD);

        // Pads positions below 10 with a leading zero: position 7 shows "07", while 12 shows "12".
        if(astuse.getPosition()<10)
            number_icon.setText("0"+astuse.getPosition() );

        else
            number_icon.setText(""+astuse.getPosition() );

        if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
            astuse_title.setText(astuse.getTitreFR());
            // With a null base URL the HTML string is rendered directly, so relative links inside
            // it have no base to resolve against.
            detail.loadDataWithBaseURL(null, astuse.getHtmlFR(), "text/html", "utf-8", null);





        } else {
            astuse_title.setText(astuse.getTitreAR());
            detail.loadDataWithBaseURL(null, astuse.getHtmlAR(), "text/html", "utf-8", null);


        }
    }


    void configImageLoader() {
        // Images are cached in memory and on disk, scaled exactly to the target view, and drawn
        // through CircleBitmapDisplayer with Color.WHITE and 0.
        defaultOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new CircleBitmapDisplayer(Color.WHITE, 0)).build();
        // The weak-reference memory cache lets the garbage collector reclaim bitmaps. The disk
        // cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity().getApplicationContext()).defaultDisplayImageOptions(defaultOptions).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).discCacheSize(100 * 1024 * 1024).build();
        // Initializes the process-wide singleton. If it was already initialized, the library keeps
        // the earlier configuration.
        ImageLoader.getInstance().init(config);
    }

}
