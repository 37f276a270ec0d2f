package com.calvenix.bestmehndidesigns.Activity.Audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudeoViewActivityTest {
    private AudioPlayerService service;
    static int[] JUMPS = {0};

    @Before
    public void setUp() {
        service = PlayerHost.start();
    }

    @Test
    public void smoke() {
        AudeoViewActivity player = Robolectric.buildActivity(AudeoViewActivity.class).setup().get();
        RecyclerView popular = player.findViewById(R.id.newadded);
        Backend.idleUntil(() -> popular.getAdapter() != null);
        popular.measure(0, 0); popular.layout(0, 0, 1000, 400);
        System.out.println("popular " + popular.getAdapter().getItemCount() + " children " + popular.getChildCount());
        System.out.println("child0 pos " + popular.getChildAdapterPosition(popular.getChildAt(0)));
        popular.getChildAt(0).findViewById(R.id.clv).performClick();
        System.out.println("titleA " + ((TextView) player.findViewById(R.id.titlemain)).getText());
        try {
            Class<?> l = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock$Listener");
            Object proxy = java.lang.reflect.Proxy.newProxyInstance(l.getClassLoader(), new Class<?>[]{l}, (o, m, a) -> {
                if (m.getName().startsWith("on") && a != null && a[0] instanceof Duration && ((Duration) a[0]).toMillis() > 0 && JUMPS[0]++ < 400) new Throwable("JUMP " + a[0]).printStackTrace(System.out);
                return null; });
            java.lang.reflect.Method add = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock").getDeclaredMethod("addListener", l);
            add.setAccessible(true); add.invoke(null, proxy);
        } catch (Exception e) { throw new RuntimeException(e); }
        PlayerHost.deliver(service);
        for (int k = 0; k < 5; k++) { System.out.println("t" + k + " playing " + service.isplay() + " idx " + service.getCurrentSongPosition() + " pos " + service.getCurrentPosition() + " clock " + android.os.SystemClock.uptimeMillis()); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
        System.out.println("title " + ((TextView) player.findViewById(R.id.titlemain)).getText() + " playing " + service.isplay() + " idx " + service.getCurrentSongPosition() + " dur " + service.getDuration());
        PlayerHost.deliver(service);
        player.findViewById(R.id.imageButton10).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("title " + ((TextView) player.findViewById(R.id.titlemain)).getText() + " playing " + service.isplay());
    }
}
