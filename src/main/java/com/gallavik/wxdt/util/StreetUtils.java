/*
 * Projects Baidu BD09 longitude/latitude onto Baidu Mercator metres. The latitude picks a row of
 * coefficients; longitude maps linearly to x, and latitude maps through a sixth-degree polynomial
 * to y. The signs are restored afterwards from the input.
 */
package com.gallavik.wxdt.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Baidu coordinate helpers for the street-view service.
 */
public class StreetUtils {
    // Latitude bands and their polynomial coefficients of Baidu's BD09 lng/lat → Mercator (BD09MC)
    // projection. Each row: x = c0 + c1 * |lng|, y = c2 + c3*t + ... + c8*t^6 with t = |lat| / c9.
    private static final double[] LLBAND = {75, 60, 45, 30, 15, 0};
    private static final double[][] LL2MC = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203.0, -10338987376042340.0, 26112667856603880.0,
                    -35149669176653700.0, 26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142,
                    -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455,
                    -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013,
                    -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378,
                    54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093,
                    2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}
    };

    /**
     * BD09 longitude/latitude → Baidu Mercator. Returns a map with "x" (easting) and "y" (northing),
     * e.g. (116.403874, 39.914889) → x ≈ 12958160.97, y ≈ 4825907.72.
     */
    public static Map<String, Double> convertLL2MC(double lng, double lat) {
        lng = loop(lng, -180, 180);
        // Latitude is clamped to ±74, so e.g. 80 is projected as 74 and uses the second row (band
        // 60).
        lat = Math.max(Math.min(lat, 74), -74);
        double[] factor = null;
        // Bands run from high to low, so the first bound the latitude reaches picks the row:
        // 39.914889 fails 75, 60 and 45 and takes the 30 row, whose divisor is 37.5.
        for (int i = 0; i < LLBAND.length; i++) {
            if (lat >= LLBAND[i]) {
                factor = LL2MC[i];
                break;
            }
        }
        if (factor == null) {
            for (int i = LLBAND.length - 1; i >= 0; i--) {
                if (lat <= -LLBAND[i]) {
                    factor = LL2MC[i];
                    break;
                }
            }
        }
        // x uses |lng| times about 111320.7 metres per degree; e.g. 116.403874 gives about
        // 12958160.97.
        double x = factor[0] + factor[1] * Math.abs(lng);
        // In the example t = 39.914889 / 37.5 ≈ 1.0644, which feeds the polynomial in powers up to
        // six.
        double t = Math.abs(lat) / factor[9];
        double y = factor[2] + factor[3] * t + factor[4] * t * t + factor[5] * t * t * t
                + factor[6] * t * t * t * t + factor[7] * t * t * t * t * t + factor[8] * t * t * t * t * t * t;
        // The absolute values above make both formulas symmetric, so the hemisphere signs are put
        // back here.
        x *= lng < 0 ? -1 : 1;
        y *= lat < 0 ? -1 : 1;
        Map<String, Double> result = new HashMap<>();
        result.put("x", x);
        result.put("y", y);
        return result;
    }

    // Wraps a longitude into [min, max).
    private static double loop(double value, double min, double max) {
        // Each pass shifts by one full 360-degree turn, e.g. 190 becomes -170 and -200 becomes
        // 160.
        while (value > max) {
            value -= max - min;
        }
        while (value < min) {
            value += max - min;
        }
        return value;
    }
}
