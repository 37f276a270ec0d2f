/*
 * Shows a temple's gallery images in a three-column staggered grid and opens a full-screen viewer
 * when an image is tapped. The gallery list arrives as the Serializable argument "det". Each entry
 * is copied into a StatusDataItem.Festival so that AdopterImages and the viewer can display it. On
 * a tap, the position goes in the Intent and the converted list goes into the static
 * utility.categoryImh, so the viewer's position indexes that same list.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.TempleDetailItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterImages;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment implements AdopterImages.ItemClickListener {
    private String id_2,name,eng;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private AdopterImages adop1;
    private List<StatusDataItem.Festival> item_list;
    private String action;
    private ArrayList<TempleDetailItem.TempleGallery> category=null;
    private boolean hasreachbottom = false;
    private LinearLayout neww,popul;
    private Boolean flag = true;
    StaggeredGridLayoutManager grid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.temple_gallery2, container, false);
        // The cast is unchecked. The argument must be present and hold TempleGallery items, or the
        // loop below throws.
        category= (ArrayList<TempleDetailItem.TempleGallery>) getArguments().getSerializable("det");
        recyclerView=rootView.findViewById(R.id.recycleview);
        grid = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        item_list = new ArrayList<>();
        // Order is kept, so grid position n shows gallery entry n. An empty gallery gives an empty
        // grid.
        for(TempleDetailItem.TempleGallery filn: category){
            StatusDataItem.Festival f=new StatusDataItem.Festival();
            f.setId(filn.getId());
            f.setImgavatar(filn.getImgavatar());
            item_list.add(f);
        }
        recyclerView.setLayoutManager(grid);
         // The adapter gets item_list itself, the same list later published for the viewer.
         adop1= new AdopterImages(requireActivity(), item_list);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener(this);
        return rootView;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Called by AdopterImages with the adapter position of the tapped image.
     */
    @Override
    public void itemclickme2(View view, final int position) {
        try {
            Intent intent = new Intent(requireContext(), ImageViewFullScreen.class);
            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            // Shared static state, set just before the viewer starts so it holds this fragment's
            // list when the viewer reads it. Any later writer replaces it.
            utility.categoryImh=this.item_list;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
            startActivity(intent);
        }catch (Exception e){
            // Failures in starting the viewer are printed, and the tap has no other effect.
            e.printStackTrace();
        }
    }
}
