/*
 * Tests the downloads screen. One file is saved for each kind the download jobs produce, and each
 * tab must list only its own kind. A ringtone must open in a player and be deleted. Before the
 * activity starts, the files are written and a provider is registered under the app's authority.
 * The provider serves the images tab's picture, since Robolectric does not start manifest
 * providers. tab() turns the pager to a page, waits for that page's fragment, and returns the
 * names its list shows.
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    // the names the download jobs give their files in getFilesDir(), in the order of the tabs:
    // DownloadReels, DownloadWallpaper, DownloadPdfBook, DownloadGifFromUrl, DownloadRingtone
    private static final String[] SAVED = {"Mere_Ram_reelsr1.mp4", "Mere_Ram_Imagew1.jpg", "रामचरितमानस.pdf",
            "Mere_Ram_Gifg1.gif", "श्री राम धुन.mp3"};
    /**
     * Built after the files and the provider exist, so its tabs find them when they load.
     */
    private DownloadActivity activity;

    @Before
    public void open() throws IOException {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        for (String name : SAVED) {
            // a JPEG picture, as DownloadWallpaper saves one (the images tab decodes it); the others' content is not read
            ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "jpg", new File(app.getFilesDir(), name));
        }
        // the images tab shows its picture through the manifest's FileProvider, which Robolectric does not start
        ProviderInfo provider = new ProviderInfo();
        // Uses the same authority the app's content URIs carry, so those URIs resolve to this
        // provider.
        provider.authority = "com.bhaktimusic.mereram.fileprovider";
        provider.grantUriPermissions = true;
        // Creating the provider with this info registers it under the authority.
        Robolectric.buildContentProvider(StreamsOnly.class).create(provider);
        activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
    }

    /** The file names the tab's list shows. */
    private List<String> tab(int position) {
        ((ViewPager2) activity.findViewById(R.id.viewpager2)).setCurrentItem(position, false);
        // ViewPager2 tags page fragments "f" plus their position, so the wait ends once this tab's
        // fragment is added.
        Backend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recycleview);
        // Collects the textView313 text of each row the list shows.
        return Backend.shown(list, R.id.textView313);
    }

    @Test
    public void eachTabListsTheFilesOfItsKind() {
        for (int i = 0; i < SAVED.length; i++) {
            // Tab i lists exactly the one file saved for its kind, in SAVED's order.
            assertEquals(List.of(SAVED[i]), tab(i));
        }
    }

    @Test
    public void aRingtoneOpensInAPlayerAndDeleteRemovesIt() {
        assertEquals(List.of(SAVED[4]), tab(4));
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f4").getView().findViewById(R.id.recycleview);
        // openw starts a chooser wrapping a view intent for the ringtone.
        list.getChildAt(0).findViewById(R.id.openw).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        // The file is offered as a content URI from the provider, typed as audio.
        assertEquals("com.bhaktimusic.mereram.fileprovider", view.getData().getAuthority());

        // deletew removes the file from getFilesDir(), and reopening the tab then shows an empty
        // list.
        list.getChildAt(0).findViewById(R.id.deletew).performClick();
        assertFalse(new File(activity.getFilesDir(), SAVED[4]).exists());
        assertEquals(List.of(), tab(4));
    }

    /** The app's FileProvider, but giving images no file descriptor: Robolectric's image decoder reads only streams. */
    public static class StreamsOnly extends FileProvider {
        @Override
        public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts) throws FileNotFoundException {
            // Throws for every URI and MIME type, so no descriptor is handed out.
            throw new FileNotFoundException(uri.toString());
        }
    }
}
