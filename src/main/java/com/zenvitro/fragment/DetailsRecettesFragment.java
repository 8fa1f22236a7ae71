/*
 * Shows one Recette. newInstance stores it as a serializable argument and onCreate restores it.
 * onCreateView finds the views, configures the shared image loader and then calls
 * setFragmentInformation. That method loads the photo URL into the image view and the localized
 * name and HTML content into the text and web views. "FR" selects the French fields and any other
 * language selects the Arabic ones. The nested OnFragmentInteractionListener interface is declared
 * for hosts, and the listener reference is cleared on detach.
 */
package com.zenvitro.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zenvitro.R;
import com.zenvitro.model.Recette;
import com.zenvitro.tools.CircleBitmapDisplayer;
import com.zenvitro.tools.Languages;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DetailsRecettesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DetailsRecettesFragment extends Fragment {
    /**
     * Bundle key that newInstance and onCreate must share for the recipe to be restored.
     */
    private static final String RECETTE = "recette";

    private Recette recette;

    /**
     * Cleared in onDetach so the fragment holds no reference to its host after detaching.
     */
    private OnFragmentInteractionListener mListener;
    ImageView recette_image;
    com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions;
    WebView recette_details;
    TextView recette_name;

    public DetailsRecettesFragment() {
        // Required empty public constructor
    }


    /**
     * The framework re-creates fragments with the empty constructor, so the recipe must travel in
     * the arguments bundle set here.
     */
    public static DetailsRecettesFragment newInstance(Recette recette) {
        DetailsRecettesFragment fragment = new DetailsRecettesFragment();
        Bundle args = new Bundle();
        args.putSerializable(RECETTE, recette);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recette = (Recette) getArguments().getSerializable(RECETTE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_details_recettes, container, false);
        recette_image=(ImageView)root.findViewById(R.id.recette_image);
        recette_details=(WebView)root.findViewById(R.id.recette_details);
        recette_name=(TextView)root.findViewById(R.id.recette_name);
        // The ImageLoader singleton is configured here, before setFragmentInformation calls
        // displayImage. Universal Image Loader refuses to display images until init has been
        // called.
        defaultOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new CircleBitmapDisplayer(Color.WHITE, 0)).build();
        // Disk cache limit is 100 * 1024 * 1024 = 104,857,600 bytes; the weak memory cache lets
        // bitmaps be reclaimed under memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity().getApplicationContext()).defaultDisplayImageOptions(defaultOptions).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).discCacheSize(100 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);
        // Must come after the three findViewById calls and after init, since it writes to those
        // views and calls displayImage.
        setFragmentInformation();



        return root;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback contract a host can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    void setFragmentInformation(){
        // The photo URL is passed straight to the loader, which fetches it and caches it per
        // defaultOptions.
        String url=recette.getPhoto();
        ImageLoader  imageLoader = ImageLoader.getInstance();
        // displayImage returns at once; the bitmap is set on recette_image later, drawn round by
        // the displayer.
        imageLoader.displayImage(url, recette_image, defaultOptions);
        // CENTER_CROP fills the whole view while keeping the aspect ratio, cropping whatever
        // overflows.
        recette_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // If enabling JavaScript throws, the stack trace is printed and the name and content still
        // load below.
        try {
            recette_details.getSettings().setJavaScriptEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }

        if (Languages.getLocalLanguage(getActivity()).equals("FR")){
            recette_name.setText(recette.getNomFR());
            // A null base URL means relative links in the HTML have nothing to resolve against.
            recette_details.loadDataWithBaseURL(null, recette.getContentHtmlFr(), "text/html", "utf-8", null);

        }else{
            recette_name.setText(recette.getNomAR());
            recette_details.loadDataWithBaseURL(null, recette.getContentHtmlAr(), "text/html", "utf-8", null);


        }

    }
}
