/*
 * Shows a street-view panorama for a LatLng that the caller passes as the "latLng" extra.
 * BMapManager is initialized before super.onCreate, ahead of anything the base class sets up.
 * initView reads the point, sets middle image quality, registers this activity as the listener and
 * then shows the panorama. Load success and failure only toggle the view's visibility, and the
 * view is destroyed before the activity.
 */
package com.gallavik.wxdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityPanoramaBinding;

/**
 * 功能描述：全景页面
 */
public class PanoramaActivity extends BaseActivity<ActivityPanoramaBinding> implements PanoramaViewListener {
    private PanoramaView mPanoramaView;
    private LatLng mLatlng;

    /**
     * The LatLng is stored as a Parcelable under "latLng", the same key that initView reads.
     */
    public static void startIntent(Context context,LatLng latLng){
        Intent intent = new Intent(context,PanoramaActivity.class);
        intent.putExtra("latLng", latLng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init callback ignores its result code.
        new BMapManager(getApplicationContext()).init(i -> { });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_panorama;
    }

    @Override
    public void initView() {
        setTitle("街景");
        if (getIntent() != null){
            mLatlng = getIntent().getParcelableExtra("latLng");
        }
        mPanoramaView = findViewById(R.id.panorama);
        mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
        mPanoramaView.setPanoramaViewListener(this);
        
        showPanoramaView();
    }

    private void showPanoramaView() {
        double longitude, latitude;
        CoordinateConverter converter = new CoordinateConverter();
        // Converts from the COMMON coordinate type into the SDK's own coordinates before the
        // panorama is requested.
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(mLatlng);
        LatLng desLatLng = converter.convert();
        latitude = desLatLng.latitude;
        longitude = desLatLng.longitude;
        // setPanorama takes longitude first and latitude second, the reverse of the LatLng field
        // order.
        mPanoramaView.setPanorama(longitude, latitude);
        mPanoramaView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadPanoramaBegin() {
        
    }

    @Override
    public void onLoadPanoramaEnd(String jsonStr) {
        
        // The change is posted with runOnUiThread, so it runs on the main thread whatever thread
        // delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPanoramaView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onLoadPanoramaError(String jsonStr) {
        
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE hides the view but keeps its space in the layout.
                mPanoramaView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onDescriptionLoadEnd(String jsonStr) {

    }

    @Override
    public void onCustomMarkerClick(String key) {

    }

    @Override
    public void onMoveStart() {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void onMessage(String msgName, int msgType) {

    }

    @Override
    protected void onDestroy() {
        // The panorama view is destroyed before super.onDestroy. The null check covers an activity
        // that ends before initView assigned the view.
        if (mPanoramaView != null) {
            mPanoramaView.destroy();
        }
        super.onDestroy();
    }
}
