/**
 * Stand-in for the Baidu panorama SDK's PanoramaView (a renderer: draws a plain view). Not the real SDK:
 * setPanorama looks the point up as PanoramaRequest does and then, on the main thread as the SDK reports,
 * tells the listener onLoadPanoramaBegin and onLoadPanoramaEnd (a small JSON of the panorama), or
 * onLoadPanoramaError when no panorama is near. The view is a plain colour with the panorama's name and id.
 */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StubPlaces;
import com.google.gson.JsonObject;

public class PanoramaView extends View {

    public enum ImageDefinition {
        ImageDefinitionMiddle
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PanoramaViewListener listener;
    private String text = "";

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanorama(double lon, double lat) {
        StubPlaces.Place place = StubPlaces.nearest(new LatLng(lat, lon), PanoramaRequest.PANO_DISTANCE, true);
        handler.post(() -> {
            PanoramaViewListener l = listener;
            if (l != null) l.onLoadPanoramaBegin();
            if (place == null) {
                text = "该地点无街景";
                invalidate();
                if (l != null) l.onLoadPanoramaError("{\"error\":\"no panorama near " + lat + "," + lon + "\"}");
                return;
            }
            JsonObject json = new JsonObject();
            json.addProperty("ID", place.panoId);
            json.addProperty("Name", place.name);
            json.addProperty("X", place.lng);
            json.addProperty("Y", place.lat);
            text = place.name + "  " + place.panoId;
            invalidate();
            if (l != null) l.onLoadPanoramaEnd(json.toString());
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(70, 110, 150));
        canvas.drawText(text, 16, getHeight() / 2f, textPaint);
    }
}
