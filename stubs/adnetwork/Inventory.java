/*
 * Stand-in, not a real ad network: the ads that the Facebook Audience Network and AdMob
 * stand-ins in stubs/ serve. A placement or ad unit id listed in ad-network.properties is
 * filled, any other gets no fill; the answer comes a moment later, on the main looper.
 */
package adnetwork;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class Inventory {

    private static final Properties ADS = new Properties();

    static {
        try (InputStream in = Inventory.class.getResourceAsStream("/ad-network.properties")) {
            ADS.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Inventory() {
    }

    /** Runs filled or noFill on the main looper, as a network would answer, a moment later. */
    public static void request(final String id, final Runnable filled, final Runnable noFill) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            boolean fills = id != null && ADS.containsKey(id);
            Log.d("AdNetwork", (fills ? "filled " : "no fill for ") + id);
            (fills ? filled : noFill).run();
        }, 100);
    }

    /** One of a served native ad's texts: title, subtitle, body, social_context, call_to_action. */
    public static String text(String id, String field) {
        return ADS.getProperty(id + "." + field);
    }
}
