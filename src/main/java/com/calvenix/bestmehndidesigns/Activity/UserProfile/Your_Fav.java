/*
 * Reads every favourite video from the local database on each resume and binds them with a new
 * adapter built over that snapshot. Tapping a row publishes the whole snapshot through
 * utility.categoryYvh and opens Read_Activity at that index. Removing a row deletes it by id and
 * rebuilds the list, so bound positions always match favs.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Video.Read_Activity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.My_Database;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

// The user's favourite bhajan videos, kept on the device (My_Database); a tap plays one in Read_Activity, each can be removed.
public class Your_Fav extends AppCompatActivity {
    private My_Database db;
    /**
     * Snapshot from the database, replaced on every showFavs call. The rows, their positions and
     * the list handed to the player all refer to it.
     */
    private List<VideoDataItem.VideoBhajan> favs;
    private RecyclerView recyclerView;
    private View lin_retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_fav);
        // A true "flag" in the "lang" preferences selects the English title string.
        boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(english ? R.string.yourFave : R.string.yourFav));
        db = new My_Database(getApplicationContext());
        recyclerView = findViewById(R.id.recycleview);
        lin_retry = findViewById(R.id.lin_retry);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up favourites that were added or removed with the heart
        // in Read_Activity.
        super.onResume();
        showFavs();
    }

    private void showFavs() {
        favs = db.get_all_FavouriteLyrics();
        // The retry layout doubles as the empty state when no favourites are stored.
        lin_retry.setVisibility(favs.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new RecyclerView.Adapter<FavHolder>() {
            @NonNull
            @Override
            public FavHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new FavHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_adop, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull FavHolder holder, int position) {
                VideoDataItem.VideoBhajan fav = favs.get(position);
                holder.title.setText(fav.getLyricsTitle());
                holder.itemView.setOnClickListener(v -> {
                    // The shared list has to be set before the activity starts, because
                    // Read_Activity reads it in its onCreate.
                    utility.categoryYvh = favs;
                    Intent in = new Intent(Your_Fav.this, Read_Activity.class);
                    in.putExtra("position", position);
                    // Read_Activity looks for the extra "mode" being 2. Since that extra is absent
                    // here, its default of 0 selects the categoryYvh list set above.
                    in.putExtra("mode1", 0);
                    startActivity(in);
                });
                holder.remove.setOnClickListener(v -> {
                    // After the row is deleted by its id, the whole list is reread and a new
                    // adapter is built, so the positions captured in the remaining rows stay
                    // valid.
                    db.deletFavLyrics(fav.getId());
                    showFavs();
                });
            }

            @Override
            public int getItemCount() {
                return favs.size();
            }
        });
    }

    /**
     * Row holder with the title text and the remove icon from fav_adop.
     */
    static class FavHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView remove;

        FavHolder(View v) {
            super(v);
            title = v.findViewById(R.id.textView113);
            remove = v.findViewById(R.id.deletew);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
