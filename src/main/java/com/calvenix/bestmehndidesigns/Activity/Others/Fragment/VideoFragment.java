/*
 * Lists files of one kind from the app's internal files directory and lets the user open, share or
 * delete them. The kind comes from the "pos" argument, read in onCreateView. onStart scans the
 * directory, filters by extension, sorts oldest first and hands the list to DownloadAdop1. The
 * adapter's click callbacks index back into that same list. They build FileProvider content URIs
 * and launch chooser intents whose MIME type matches the mode. Deleting a file rescans the
 * directory and rebuilds the adapter.
 */
package com.calvenix.bestmehndidesigns.Activity.Others.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BookListData;
import com.calvenix.bestmehndidesigns.Activity.Others.Adop.DownloadAdop1;
import com.calvenix.bestmehndidesigns.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoFragment extends Fragment implements DownloadAdop1.ItemClickListener {
    /**
     * Set only by the one-argument constructor; onStart, setData and every click handler use it,
     * so a fragment made with the empty constructor has no context to work with.
     */
    private Context ctx;
    private RecyclerView recyclerView;
    /**
     * Selects the file kind: 0 mp4, 1 jpg or png, 2 pdf, 3 gif, 4 mp3. Any other value matches no
     * file and leaves the MIME type of the intents unset.
     */
    private int mode = 0;
    private LinearLayoutManager hlay;
    private DownloadAdop1 adop;
    /**
     * Shared between the adapter and the click handlers; a click position i is used directly as an
     * index into this list.
     */
    private List<BookListData> list;

    public VideoFragment(){}
    public VideoFragment(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_your_downloaded_pdf, container, false);
        recyclerView = v.findViewById(R.id.recycleview);
        // getArguments() must return a bundle here; a missing "pos" key yields 0, the mp4 mode.
        mode = getArguments().getInt("pos");
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The directory is rescanned on every onStart, so files added while the fragment was
        // stopped appear when it returns.
        File dir = ctx.getFilesDir();
        File[] file = dir.listFiles();
        List<File> fileLists = new ArrayList<>();
        if(file != null){
            for(File f : file)
                fileLists.add(f);
        }

        // Sorts ascending by modification time, so the oldest file comes first. For example, files
        // modified at 100 and 50 are listed as 50, then 100.
        Collections.sort(fileLists, new Comparator<File>() {
            public int compare(File f1, File f2) {
                return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
            }
        });

        list = new ArrayList<>();
        for(File f : fileLists){
            if(mode == 0){
                // Names are lowercased before the suffix test, so "CLIP.MP4" matches. Only regular
                // files are kept, so directories are skipped.
                if (f.isFile() && f.getName().toLowerCase().endsWith(".mp4")) {
                    String filename = f.getName();
                    BookListData data = new BookListData();
                    data.setName(filename);
                    data.setFile(f);
                    list.add(data);
                }
            }else if(mode == 1){
                if((f.isFile() && f.getName().toLowerCase().endsWith(".jpg"))||(f.isFile() && f.getName().toLowerCase().endsWith(".png"))) {
                    String filename = f.getName();
                    BookListData data = new BookListData();
                    data.setName(filename);
                    data.setFile(f);
                    list.add(data);
                }
            }else if(mode == 2){
                if (f.isFile() && f.getName().toLowerCase().endsWith(".pdf")) {
                    String filename = f.getName();
                    BookListData data = new BookListData();
                    data.setName(filename);
                    data.setFile(f);
                    list.add(data);
                }
            }else if(mode == 3){
                if (f.isFile() && f.getName().toLowerCase().endsWith(".gif")) {
                    String filename = f.getName();
                    BookListData data = new BookListData();
                    data.setName(filename);
                    data.setFile(f);
                    list.add(data);
                }
            }else if(mode == 4){
                if (f.isFile() && f.getName().toLowerCase().endsWith(".mp3")) {
                    String filename = f.getName();
                    BookListData data = new BookListData();
                    data.setName(filename);
                    data.setFile(f);
                    list.add(data);
                }
            }
        }
        if(list != null)
            setData();
    }

    /**
     * Makes a new layout manager and adapter on each call rather than updating the old ones, so
     * scroll position is reset whenever the list is reloaded.
     */
    private void setData() {
        hlay = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(hlay);
        adop = new DownloadAdop1(ctx,list,mode);
        recyclerView.setAdapter(adop);
        adop.setClickListener(this);
    }

    @Override
    public void itemclickme2Pdf(View view, int i) {
        // The authority string must match a FileProvider declared in the manifest, and the file
        // must sit under a path that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri path  = FileProvider.getUriForFile(ctx,
                "com.bhaktimusic.mereram.fileprovider",
                list.get(i).getFile());
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        if(mode == 0){
            intent.setDataAndType(path,"video/mp4");
        }else if(mode == 1){
            intent.setDataAndType(path,"image/*");
        }else if(mode == 2){
            intent.setDataAndType(path,"application/pdf");
        } else if (mode == 3) {
            intent.setDataAndType(path,"image/gif");
        } else if (mode == 4) {
            intent.setDataAndType(path,"audio/*");
        }
        // The grant flags let the receiving app read (and write) the content URI without storage
        // permission. NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent, "Open File"));
    }

    @Override
    public void itemclickme2PdfShare(View view, int i) {
        Uri path  = FileProvider.getUriForFile(ctx,
                "com.bhaktimusic.mereram.fileprovider",
                list.get(i).getFile());
        shareImage(path);
    }
    private void shareImage(Uri imgUri) {
        String share;
        // The "flag" boolean in the "lang" preferences picks between two share strings; when it is
        // absent it defaults to false, giving R.string.share.
        boolean flag = ctx.getSharedPreferences("lang", Context.MODE_PRIVATE).getBoolean("flag", false);
        if (!flag) {
            share = getString(R.string.share);
        } else {
            share = getString(R.string.sharee);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if(mode == 0){
            shareIntent.setType("video/mp4");
        }else if(mode == 1){
            shareIntent.setType("image/*");
        }else if(mode == 2){
            shareIntent.setType("application/pdf");
        }else if (mode == 3) {
            shareIntent.setType("image/gif");
        } else if (mode == 4) {
            shareIntent.setType("audio/*");
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
        // The text names the app and adds a store listing URL built from the package name; the
        // file itself travels as EXTRA_STREAM.
        shareIntent.putExtra(Intent.EXTRA_TEXT, share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + ctx.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    @Override
    public void itemclickme2Pdfdelete(View view, int i) {
        // Returns early when nothing has been loaded yet, for example when a delete callback
        // arrives before onStart has run.
        if(list == null){
            return;
        }
        File delFile = list.get(i).getFile();
        if(delFile == null)
            return;
        // The result of delete is not checked; the rescan below shows whatever remains on disk.
        delFile.delete();
        File dir = ctx.getFilesDir();
        File[] file = dir.listFiles();
        // Clearing in place keeps the same list object that the current adapter holds, so the old
        // adapter also sees the emptied list until setData replaces it.
        if(list == null)
            list = new ArrayList<>();
        else
            list.clear();
        if(file != null){
            // Unlike onStart, this rescan does not sort, so after a delete the rows follow
            // listFiles order rather than oldest first.
            for(File f : file){
                if(mode == 0){
                    if (f.isFile() && f.getName().toLowerCase().endsWith(".mp4")) {
                        String filename = f.getName();
                        BookListData data = new BookListData();
                        data.setName(filename);
                        data.setFile(f);
                        list.add(data);
                    }
                }else if(mode == 1){
                    if((f.isFile() && f.getName().toLowerCase().endsWith(".jpg"))||(f.isFile() && f.getName().toLowerCase().endsWith(".png"))) {
                        String filename = f.getName();
                        BookListData data = new BookListData();
                        data.setName(filename);
                        data.setFile(f);
                        list.add(data);
                    }
                }else if(mode == 2){
                    if (f.isFile() && f.getName().toLowerCase().endsWith(".pdf")) {
                        String filename = f.getName();
                        BookListData data = new BookListData();
                        data.setName(filename);
                        data.setFile(f);
                        list.add(data);
                    }
                }else if(mode == 3){
                    if (f.isFile() && f.getName().toLowerCase().endsWith(".gif")) {
                        String filename = f.getName();
                        BookListData data = new BookListData();
                        data.setName(filename);
                        data.setFile(f);
                        list.add(data);
                    }
                }else if(mode == 4){
                    if (f.isFile() && f.getName().toLowerCase().endsWith(".mp3")) {
                        String filename = f.getName();
                        BookListData data = new BookListData();
                        data.setName(filename);
                        data.setFile(f);
                        list.add(data);
                    }
                }
            }
            // setData runs only inside the non-null branch; if listFiles returns null, the list
            // stays cleared and the old adapter is kept.
            if(list != null)
                setData();
        }
    }
}
