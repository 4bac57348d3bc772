/**
 * Stand-in for the Baidu map SDK's MapView (a renderer: draws a plain view). Not the real SDK: it fills
 * itself with one colour for the satellite map and another for the normal map, and writes the camera's
 * target and zoom and the number of overlays in small plain text. A click on it is a tap on the map's
 * current target (BaiduMap.OnMapClickListener.onMapClick).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean performClick() {
        super.performClick();
        map.performMapClick();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean satellite = map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? Color.rgb(38, 58, 38) : Color.rgb(236, 232, 222));
        textPaint.setColor(satellite ? Color.WHITE : Color.DKGRAY);
        MapStatus status = map.getMapStatus();
        String text = String.format(Locale.US, "%.5f, %.5f  zoom %.1f  overlays %d",
                status.target.latitude, status.target.longitude, status.zoom, map.getOverlays().size());
        canvas.drawText(text, 8, getHeight() - 8 - textPaint.descent(), textPaint);
    }
}
