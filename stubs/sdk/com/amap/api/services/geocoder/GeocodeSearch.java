package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AMap's geocoder (replaces com.amap.api.services.geocoder.GeocodeSearch). No
 * network: a name is looked up in the table places (a trailing 市 is ignored; a test or the start
 * may add entries). The answer comes on the main looper with code 0, holding one address, or
 * none when the name is not in the table.
 */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public static final Map<String, double[]> places = new HashMap<String, double[]>();

    static {
        places.put("上海", new double[] {31.23, 121.47});
        places.put("北京", new double[] {39.90, 116.40});
        places.put("杭州", new double[] {30.27, 120.15});
        places.put("广州", new double[] {23.13, 113.26});
        places.put("深圳", new double[] {22.54, 114.06});
        places.put("徐家汇", new double[] {31.19, 121.44});
        places.put("陆家嘴", new double[] {31.24, 121.50});
        places.put("人民广场", new double[] {31.23, 121.47});
        places.put("静安寺", new double[] {31.22, 121.45});
    }

    OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's city is ignored here, so a name resolves the same in any city, unlike AMap's
     * geocoder.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        String name = query.locationName == null ? "" : query.locationName.trim();
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        final List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
        double[] point = places.get(name);
        if (point != null) {
            found.add(new GeocodeAddress(new LatLonPoint(point[0], point[1])));
        }
        final OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGeocodeSearched(new GeocodeResult(found), 0);
                }
            }
        });
    }
}
