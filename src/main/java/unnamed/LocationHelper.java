/*
 * Runs one location request at a time with the map SDK's LocationClient and delivers the result to
 * a caller's Handler. start creates a client and a LocationReceiver when none exists, sets
 * battery-saving mode, the bd09ll coordinate system and a 10-second timeout, then starts it. The
 * first fix stops the client, drops it, resets the started and requesting flags and cancels any
 * timer, so each start yields at most one answer. The city name is trimmed and sent as message 55,
 * or -55 if there is no location or city.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

import java.util.Timer;
import java.util.TimerTask;

public final class LocationHelper {
    /**
     * started and requesting together block a second start while a request is running; both are
     * reset when a fix arrives.
     */
    boolean started = false;
    LocationClient client = null;
    Handler callback;
    boolean requesting = false;
    /**
     * Chooses how a fix is delivered: inside the message when true, or written to Prefs when
     * false.
     */
    boolean needAddress;
    Timer timer = null;
    TimerTask timeoutTask = null;
    private final int timeoutMillis = 10000;
    private final int scanSpanMillis = 100;
    private final String coordType = "bd09ll";
    private final LocationMode locationMode = LocationMode.Battery_Saving;
    private Context context;
    /**
     * Calls requestLocation on the current client whenever it receives a message.
     */
    private Handler locationHandler = new RequestLocationHandler(this);

    public LocationHelper(Context context, Handler callback, boolean isNeedAddress) {
        needAddress = isNeedAddress;
        this.callback = callback;
        this.context = context;
    }

    public final void start() {
        try {
            if (!started) {
                try {
                    if (!requesting) {
                        requesting = true;
                        // The receiver sets client to null after every fix, so each new request
                        // builds a new client and registers a new listener on it.
                        if (client == null) {
                            client = new LocationClient(context);
                            client.registerLocationListener(new LocationReceiver());
                        }
                        LocationClientOption locationOption = new LocationClientOption();
                        locationOption.setLocationMode(locationMode); // 电量优化
                        locationOption.setCoorType(coordType); // 百度经纬度坐标系
                        locationOption.setScanSpan(scanSpanMillis);
                        locationOption.setIsNeedAddress(true); // 返回详细地址信息
                        // 最多花费 10 秒定位
                        locationOption.setTimeOut(timeoutMillis);
                        client.setLocOption(locationOption);
                        client.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even if setting up the client threw, which blocks further starts until a
                // location callback resets it.
                started = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final class LocationReceiver implements BDLocationListener {
        @Override
        public final void onReceiveLocation(BDLocation loc) {
            LocationHelper helper = LocationHelper.this;
            try {
                // Only the first callback after a start shuts the client down; later calls skip
                // cleanup but still report the location.
                if (helper.started) {
                    try {
                        helper.client.stop();
                        helper.requesting = false;
                        helper.client = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (helper.timer != null) {
                        helper.timer.cancel();
                        helper.timer = null;
                    }
                    if (helper.timeoutTask != null) {
                        helper.timeoutTask.cancel();
                        helper.timeoutTask = null;
                    }
                    helper.started = false;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (loc != null) {
                String city = loc.getCity();
                if (city != null) {
                    // Keeps the text between the province and city markers, so "广东省广州市" becomes
                    // "广州"; a name with only the city marker keeps what comes before it, so "北京市"
                    // becomes "北京".
                    if (city.contains("省") && city.contains("市")) {
                        city = city.substring(city.indexOf("省") + 1, city.indexOf("市"));
                    } else {
                        if (city.contains("市")) {
                            city = city.substring(0, city.indexOf("市"));
                        }
                    }
                }
                Log.e("====", "定位城市:" + loc.getAddrStr());
                Message msg = null;
                if (city != null) {
                    msg = new Message();
                    // Message 55 means success; with needAddress false its obj stays null and the
                    // caller reads latitude, longitude and city from Prefs instead.
                    msg.what = 55;
                    if (LocationHelper.this.needAddress) {
                        LocationResult result = new LocationResult();
                        result.city = city;
                        result.latitude = loc.getLatitude();
                        result.longitude = loc.getLongitude();
                        msg.obj = result;
                    } else {
                        Prefs.getInstance().putString("Location_latitude", loc.getLatitude() + "");
                        Prefs.getInstance().putString("Location_longitude", loc.getLongitude() + "");
                        Prefs.getInstance().putString("city", city);
                    }
                    if (LocationHelper.this.callback != null) {
                        LocationHelper.this.callback.sendMessage(msg);
                    }
                } else {
                    if (LocationHelper.this.callback != null) {
                        // -55 tells the caller the fix had no city; the same code is used below
                        // when no location came back at all.
                        LocationHelper.this.callback.sendEmptyMessage(-55);
                    }
                }
            } else if (LocationHelper.this.callback != null) {
                LocationHelper.this.callback.sendEmptyMessage(-55);
            }
        }
    }

    /**
     * Holds the trimmed city and raw coordinates that are sent in message 55 when needAddress is
     * set.
     */
    public final class LocationResult {
        public String city;
        public double latitude;
        public double longitude;
    }
}
