/*
 * Shows six document thumbnails from the layout; tapping any of them opens FullViewDarshan, which
 * gets the image location in the "url" intent extra. Each listener builds that URL by appending a
 * path to utility.DOC_IMG_URL, and all six pass the same path, so every tap opens the same image.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

public class DocFragment extends Fragment {

    /**
     * Kept as fields but used only while the click listeners are set up in onCreateView; each is
     * replaced whenever the view is recreated.
     */
    private ImageView img1, img2, img3, img4, img5, img6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.doc_fragment, container, false);


        // The six ids map in order to img1 through img6. findViewById returns null for an id the
        // layout lacks, and the setOnClickListener call below would then throw.
        img1 = (ImageView) rootView.findViewById(R.id.imageView97);
        img2 = (ImageView) rootView.findViewById(R.id.imageView98);
        img3 = (ImageView) rootView.findViewById(R.id.imageView99);
        img4 = (ImageView) rootView.findViewById(R.id.imageView100);
        img5 = (ImageView) rootView.findViewById(R.id.imageView101);
        img6 = (ImageView) rootView.findViewById(R.id.imageView102);

        // A new Intent is built on each tap, using the context looked up at that moment rather
        // than when the listener was created.
        img1.setOnClickListener(v -> {
            Intent intent5 = new Intent(getContext(), FullViewDarshan.class);
            // DOC_IMG_URL has to end with a slash, because the path is joined by plain
            // concatenation and no separator is added.
            intent5.putExtra("url", utility.DOC_IMG_URL + "uploads/images/1667639288_shsshshdshd1.jpg");
            startActivity(intent5);
        });
        img2.setOnClickListener(v -> {
            Intent intent5 = new Intent(getContext(), FullViewDarshan.class);
            intent5.putExtra("url", utility.DOC_IMG_URL + "uploads/images/1667639288_shsshshdshd1.jpg");
            startActivity(intent5);
        });
        img3.setOnClickListener(v -> {
            Intent intent5 = new Intent(getContext(), FullViewDarshan.class);
            intent5.putExtra("url", utility.DOC_IMG_URL + "uploads/images/1667639288_shsshshdshd1.jpg");
            startActivity(intent5);
        });
        img4.setOnClickListener(v -> {
            Intent intent5 = new Intent(getContext(), FullViewDarshan.class);
            intent5.putExtra("url", utility.DOC_IMG_URL + "uploads/images/1667639288_shsshshdshd1.jpg");
            startActivity(intent5);
        });
        img5.setOnClickListener(v -> {
            Intent intent5 = new Intent(getContext(), FullViewDarshan.class);
            intent5.putExtra("url", utility.DOC_IMG_URL + "uploads/images/1667639288_shsshshdshd1.jpg");
            startActivity(intent5);
        });
        img6.setOnClickListener(v -> {
            Intent intent5 = new Intent(getContext(), FullViewDarshan.class);
            intent5.putExtra("url", utility.DOC_IMG_URL + "uploads/images/1667639288_shsshshdshd1.jpg");
            startActivity(intent5);
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
