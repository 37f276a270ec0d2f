/*
 * Covers the status screens: image, text quote, daily quotes, GIF and sticker. Most tests open a
 * list screen and tap an item through WallpaperTest.open, which returns the intent that the tap
 * started. The detail screen is then built from that intent and its save or share button is
 * clicked. A save is checked by the savedmsg toast and by a non-empty file in the app's files dir,
 * whose name joins a prefix, the kind and the item's file name. The last test sets
 * utility.categoryImh directly so the sticker screen asks for a file the backend cannot serve.
 */
package com.calvenix.bestmehndidesigns.Activity.Status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.FullViewGifImageView;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.GifViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.Stickers.StickersActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.Stickers.StickersFullViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.WallpaperTest;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Polls Robolectric's queue of started activities and returns the first intent found. The
     * one-element array lets the lambda store it, since a lambda can only capture effectively
     * final locals. getNextStartedActivity removes what it returns, so the first hit must be kept.
     */
    private static Intent nextStarted(android.app.Activity screen) {
        Intent[] started = new Intent[1];
        Backend.idleUntil(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void anImageStatusSharesToTheWhatsAppChosen() {
        // Both WhatsApp packages are installed so the share sheet has both to choose from; the
        // lin2 option is expected to target the business one.
        for (String app : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        ImageStatusActivity statuses = Robolectric.buildActivity(ImageStatusActivity.class).setup().get();
        Intent full = WallpaperTest.open(statuses, R.id.recycleview, 2, 1);
        assertEquals(ImageViewFullScreen.class.getName(), full.getComponent().getClassName());

        ActivityController<ImageViewFullScreen> controller = Robolectric.buildActivity(ImageViewFullScreen.class, full).setup();
        controller.get().findViewById(R.id.imageView32).performClick();
        DialogFragment[] sheet = new DialogFragment[1];
        // Two passes: the first waits for the bottom sheet after the tap. The second recreates the
        // activity and waits again, checking that the fragment manager brings the sheet back under
        // the tag ModalBottomSheet.
        for (int turn = 0; turn < 2; turn++) {
            if (turn == 1) {
                controller.recreate(); // the phone turned while the chooser shows: it comes back with the screen
            }
            ImageViewFullScreen shown = controller.get();
            // Both conditions are needed: getView stays null until the sheet has created its view,
            // and the click below goes to a view inside it.
            Backend.idleUntil(() -> (sheet[0] = (DialogFragment) shown.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet")) != null
                    && sheet[0].getView() != null);
        }
        // After recreate the controller holds a new activity instance, so later lookups use it and
        // not the first one.
        ImageViewFullScreen view = controller.get();
        sheet[0].getView().findViewById(R.id.lin2).performClick();
        Intent chooser = nextStarted(view);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.w4b", share.getPackage());
        // The stream Uri is expected to come from the app's FileProvider authority, not a file
        // path.
        assertEquals("com.bhaktimusic.mereram.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // Sharing is expected to have first written the image into the files dir.
        assertTrue(new File(view.getFilesDir(), "Mere_Ram_Imageram_navami.jpg").length() > 0);
    }

    @Test
    public void aQuoteOfACategoryIsEditedAndSavedAsAnImage() {
        // catid 19 selects the category whose single quote is checked below; title and subtitle
        // feed the action bar.
        Intent intent = new Intent().putExtra("catid", "19").putExtra("title", "रामायण").putExtra("subtitle", "रामायण चौपाई ");
        TextStatusActivity quotes = Robolectric.buildActivity(TextStatusActivity.class, intent).setup().get();
        RecyclerView list = quotes.findViewById(R.id.recycleview);
        // findViewHolderForAdapterPosition returns null until row 0 is laid out, so the wait
        // covers both loading and layout.
        Backend.idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView67).performClick();
        Intent edit = shadowOf(quotes).getNextStartedActivity();
        assertEquals(TextStatusEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals("मंगल भवन अमंगल हारी, द्रवउ सो दसरथ अजिर बिहारी।", edit.getStringExtra("txt"));

        TextStatusEdit editor = Robolectric.buildActivity(TextStatusEdit.class, edit).setup().get();
        EditText text = editor.findViewById(R.id.editTextText7);
        assertEquals(edit.getStringExtra("txt"), text.getText().toString());
        text.setText("जय श्री राम");
        // btn_yes turns the edited text into an image. The share's stream is expected under
        // MediaStore's external images Uri.
        editor.findViewById(R.id.btn_yes).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void theDailyQuotesListAllQuotes() {
        Intent intent = new Intent().putExtra("title", "सुविचार").putExtra("subtitle", "Daily Quotes");
        TextStatusListActivity daily = Robolectric.buildActivity(TextStatusListActivity.class, intent).setup().get();
        RecyclerView list = daily.findViewById(R.id.recycleview);
        // Three items is the whole daily set, with no category extra given.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Daily Quotes", daily.getSupportActionBar().getSubtitle());
    }

    @Test
    public void aGifStatusIsSaved() {
        GifViewActivity gifs = Robolectric.buildActivity(GifViewActivity.class).setup().get();
        Intent full = WallpaperTest.open(gifs, R.id.recycleview, 1, 0);
        FullViewGifImageView view = Robolectric.buildActivity(FullViewGifImageView.class, full).setup().get();
        view.findViewById(R.id.imageView7).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(view.getString(R.string.savedmsg), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(view.getFilesDir(), "Mere_Ram_Gifjai_shri_ram.gif").length() > 0);
    }

    @Test
    public void aStickerIsSavedAsAPng() {
        StickersActivity stickers = Robolectric.buildActivity(StickersActivity.class).setup().get();
        Intent full = WallpaperTest.open(stickers, R.id.recycleview, 2, 0);
        assertEquals(StickersFullViewActivity.class.getName(), full.getComponent().getClassName());
        StickersFullViewActivity view = Robolectric.buildActivity(StickersFullViewActivity.class, full).setup().get();
        view.findViewById(R.id.imageView7).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(view.getString(R.string.savedmsg), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(view.getFilesDir(), "Mere_Ram_Stickerram_naam.png").length() > 0);
    }

    @Test
    public void aStickerThatCannotBeFetchedSaysSo() {
        // One entry whose image path the backend has no file for. The full view is expected to
        // read item pos from utility.categoryImh, so this list decides what it fetches.
        StatusDataItem.Festival missing = new StatusDataItem.Festival();
        missing.setId("699");
        missing.setImgavatar("uploads/status/sticker/missing");
        List<StatusDataItem.Festival> list = new ArrayList<>();
        list.add(missing);
        utility.categoryImh = list;
        Intent intent = new Intent().putExtra("pos", 0).putExtra("mode", 0).putExtra("where", 0);
        StickersFullViewActivity view = Robolectric.buildActivity(StickersFullViewActivity.class, intent).setup().get();
        view.findViewById(R.id.imageView7).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A failed fetch is expected to end in this toast instead of savedmsg.
        assertEquals("Something Wrong, Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
