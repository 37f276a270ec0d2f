/*
 * Robolectric tests for the community feed, statusFragment inside MainActivity, and for the
 * AddPost, ShowUserPost and StoryViewActivity screens it leads to. openFeed starts the stub
 * backend, signs in, builds MainActivity and switches to page_3. It then keeps the fragment's view
 * and feed list in fields that the other helpers use. posts reads the adapter's private list by
 * reflection, position maps a post id to its index, and item binds a fresh holder so any row can
 * be read without scrolling. The tests check likes, uploads and deletion against the seed data,
 * how a tap opens each post type, the camera picture flow and the stories strip.
 */
package com.calvenix.bestmehndidesigns.Activity.Community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.ShowUserPost;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.StoryViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.CommunityPojo;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class statusFragmentTest {
    /**
     * These fields are set only by openFeed, so the camera test, which skips it, leaves them null.
     */
    private MainActivity host;
    private View page;
    private RecyclerView feed;

    /** Signs in and opens the community tab (MainActivity's page_3). */
    private void openFeed(String name, String phone) {
        // The backend and the sign-in come before the activity is built, so the first feed request
        // reaches the stub server as a signed-in user.
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), name, phone);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_3);
        // Pending transactions run now so the fragment's view exists before the loop reads it.
        host.getSupportFragmentManager().executePendingTransactions();
        // The loop keeps the view of the last statusFragment it finds. With none, page stays null
        // and the next line throws.
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            page = tab instanceof statusFragment ? tab.requireView() : page;
        }
        feed = page.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> feed.getAdapter() != null);
    }

    private List<CommunityPojo.allfeeds> posts() {
        // The adapter's field is read by its name, so renaming item_list breaks every test here.
        return ReflectionHelpers.getField(feed.getAdapter(), "item_list");
    }

    /**
     * A linear search that returns -1 when the id is absent, which the tests use to show a post is
     * not listed.
     */
    private int position(String id) {
        for (int i = 0; i < posts().size(); i++) {
            if (posts().get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private View item(int position) {
        return item(feed, position);
    }

    private static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedListsThePublishedPostsAndALikeCounts() {
        openFeed("Vibhishan", "+919000000005");
        JsonArray all = Seed.data("community").getAsJsonArray("posts");
        // The feed must show exactly the seeded posts with status "1" and del_status "0".
        assertEquals(Seed.filter(all, p -> Seed.is(p, "status", "1") && Seed.is(p, "del_status", "0")).size(), feed.getAdapter().getItemCount());
        assertEquals(-1, position("6"));
        View blog = item(position("3"));
        assertEquals("अयोध्या दर्शन", text(blog, R.id.textView118));
        assertEquals("सीता राम", text(blog, R.id.textView113));

        View post = item(position("1"));
        assertEquals("जय श्री राम! राम नाम सत्य है।", text(post, R.id.textView116));
        // The count is read before the tap so the checks do not depend on the seeded number.
        int likes = Integer.parseInt(text(post, R.id.textView130));
        post.findViewById(R.id.linc).performClick();
        // The tapped view updates at once, before the server has answered.
        assertEquals(String.valueOf(likes + 1), text(post, R.id.textView130));
        assertEquals(String.valueOf(likes + 1), text(item(position("1")), R.id.textView130)); // scrolled off and back
        JsonPrimitive like = new JsonPrimitive("1:919000000005");
        // The like is stored on the server as post id 1 joined to the signed-in number without its
        // plus.
        Backend.idleUntil(() -> Seed.data("community").getAsJsonArray("likes").contains(like));

        // floatingActionButton3 reloads the feed, so the count and islike below come back from the
        // server.
        page.findViewById(R.id.floatingActionButton3).performClick();
        Backend.idleUntil(() -> posts().get(position("1")).getAlllike() == likes + 1);
        assertEquals(1, posts().get(position("1")).getIslike());
        // A second tap unlikes, and the wait is for the server's entry to be removed.
        item(position("1")).findViewById(R.id.linc).performClick();
        Backend.idleUntil(() -> !Seed.data("community").getAsJsonArray("likes").contains(like));
    }

    @Test
    public void aTextPostIsUploadedAppearsInTheFeedAndInMyPostsThenIsDeleted() {
        openFeed("Jatayu", "+919000000006");
        // floatingActionButton5 starts AddPost for a result, and AddPost is then built from that
        // same intent.
        page.findViewById(R.id.floatingActionButton5).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        AddPost add = Robolectric.buildActivity(AddPost.class, asked.intent).setup().get();
        ((EditText) add.findViewById(R.id.editTextTextMultiLine3)).setText("राम नाम की लूट है");
        add.findViewById(R.id.button9).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Pressing btn_no on the dialog shown after the upload closes AddPost with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The result is fed back to MainActivity, whose feed then lists the new post first.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Backend.idleUntil(() -> posts().get(0).getBlog().equals("राम नाम की लूट है"));
        assertEquals("textstatus", posts().get(0).getMode());
        String id = posts().get(0).getId();

        // floatingActionButton6 opens the signed-in user's own posts, where only the new one is
        // expected.
        page.findViewById(R.id.floatingActionButton6).performClick();
        Intent mine = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowUserPost.class.getName(), mine.getComponent().getClassName());
        ShowUserPost my = Robolectric.buildActivity(ShowUserPost.class, mine).setup().get();
        RecyclerView list = my.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder own = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(own, 0);
        assertEquals("राम नाम की लूट है", text(own.itemView, R.id.textView113));
        own.itemView.findViewById(R.id.linccc).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is invoked directly with the delete item, because a shown popup
        // menu cannot be tapped here.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 0);

        // After a reload the deleted post must be gone from the feed as well.
        page.findViewById(R.id.floatingActionButton3).performClick();
        Backend.idleUntil(() -> position(id) == -1);
    }

    /** A single tap on the post (the adapter tells it from a double tap, which likes). */
    private void tap(View item) {
        View post = item.findViewById(R.id.cvls);
        // Down and up come 50 ms apart at the same point, and 500 ms of looper time then lets any
        // pending single-tap handling run before the started activity is read.
        long t = SystemClock.uptimeMillis();
        post.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        post.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aCameraPictureIsShownInThePostBeingWritten() throws IOException {
        // Only the backend is started; this test signs in nobody.
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as on a device, the public folders lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        AddPost add = Robolectric.buildActivity(AddPost.class).setup().get();
        add.findViewById(R.id.imageView170).performClick();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme()); // another app can't be handed a file:// Uri
        // The Documents folder is made so that the write below has a folder to go into.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs();
        try (OutputStream picture = add.getContentResolver().openOutputStream(output)) { // the camera app saves its picture
            // Any decodable picture will do; a 4 by 4 JPEG is written through the content Uri that
            // the camera intent carried.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        }
        // The result intent is empty, so the picture can only be taken from the output Uri.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, add.findViewById(R.id.imageView131).getVisibility());
    }

    @Test
    public void tappingAPostOpensItsScreenByTypeATextPostIsCopiedAndAStoryIsShown() {
        openFeed("Sugriv", "+919000000008");
        // Post 2 is a picture: it opens full screen and is stored first in the static
        // utility.categoryImh list.
        tap(item(position("2")));
        Intent image = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageViewFullScreen.class.getName(), image.getComponent().getClassName());
        assertEquals("uploads/community/ram-darbar.png", utility.categoryImh.get(0).getImgavatar());

        // Post 3 is a blog, opened in CommonTextView with mode "16" and its title as the name.
        tap(item(position("3")));
        Intent blog = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonTextView.class.getName(), blog.getComponent().getClassName());
        assertEquals("16", blog.getStringExtra("mode"));
        assertEquals("अयोध्या दर्शन", blog.getStringExtra("name"));

        // Post 4 opens YoutubeActivity with its video id.
        tap(item(position("4")));
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("rambhajan01", video.getStringExtra("videoid"));

        // A single tap on the text post copies its text to the clipboard instead of opening a
        // screen.
        tap(item(position("1")));
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("जय श्री राम! राम नाम सत्य है।"));

        // the stories strip: one per published picture post; a tap shows them one by one
        RecyclerView stories = page.findViewById(R.id.story);
        assertEquals(2, stories.getAdapter().getItemCount());
        // The second story is tapped and its screen is built from the started intent.
        item(stories, 1).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(StoryViewActivity.class.getName(), opened.getComponent().getClassName());
        StoryViewActivity story = Robolectric.buildActivity(StoryViewActivity.class, opened).setup().get();
        Backend.idleUntil(() -> text(story.findViewById(R.id.cvls), R.id.textView117).equals("Ram Navami ki shubhkamnayen"));
        // A tap moves to the next story, whose caption is empty. A tap on that last one finishes
        // the activity.
        story.findViewById(R.id.cvls).performClick();
        assertEquals("", text(story.findViewById(R.id.cvls), R.id.textView117));
        story.findViewById(R.id.cvls).performClick();
        assertTrue(story.isFinishing());
    }
}
