/*
 * Bottom sheet that offers three external map apps for navigating to the PoiBean passed through
 * setPoiBean. Every constructor runs init, which inflates the layout, pins the window full width
 * to the screen bottom with the bottom-dialog animation style, and wires the cancel button and the
 * three options to onClick. Each option first asks OpenOtherMapHelp whether its app is installed.
 * If it is, the app is launched with the point's latitude, longitude and name; otherwise a short
 * toast is shown.
 */
package com.gallavik.wxdt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.util.OpenOtherMapHelp;

/**
 * <底部弹窗>
 *
 */
public class DialogNaviSelect extends Dialog implements View.OnClickListener {
    private Context context;
    TextView tvTencent;
    TextView tvAmap;
    TextView tvBaidu;
    private PoiBean poiBean;

    /**
     * Must be called before a map option is tapped, since onClick reads the point's coordinates
     * and name from this field. Returns this for chaining.
     */
    public DialogNaviSelect setPoiBean(PoiBean poiBean) {
        this.poiBean = poiBean;
        return this;
    }

    public DialogNaviSelect(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        init();
    }

    public DialogNaviSelect(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected DialogNaviSelect(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_map_tips);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = null;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            // MATCH_PARENT width together with BOTTOM gravity makes the window span the screen
            // along its lower edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        tvTencent = findViewById(R.id.tvTencent);
        tvAmap = findViewById(R.id.tvAmap);
        tvBaidu = findViewById(R.id.tvBaidu);
        findViewById(R.id.cancel).setOnClickListener(this);
        // The TextViews are kept as fields, but they are only used here to attach the shared
        // listener.
        tvTencent.setOnClickListener(this);
        tvAmap.setOnClickListener(this);
        tvBaidu.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each case builds a LatLng from the same PoiBean; only the helper used to check and
        // launch the app differs.
        switch (view.getId()) {
            case R.id.tvTencent:
                if (OpenOtherMapHelp.isTencentAvilible(context)) {
                    OpenOtherMapHelp.openTencentMap(context,
                            new LatLng(poiBean.getLatitude(), poiBean.getLongitude()), poiBean.getName());
                } else {
                    Toast.makeText(context, "未安装腾讯地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvAmap:

                if (OpenOtherMapHelp.isAmapAvilible(context)) {
                    OpenOtherMapHelp.openGaodeMapToGuide(context,
                            new LatLng(poiBean.getLatitude(), poiBean.getLongitude()), poiBean.getName());
                } else {
                    Toast.makeText(context, "未安装高德地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvBaidu:
                if (OpenOtherMapHelp.isBaiduAvilible(context)) {
                    OpenOtherMapHelp.openBaiduMap(context,
                            new LatLng(poiBean.getLatitude(), poiBean.getLongitude()), poiBean.getName());
                } else {
                    Toast.makeText(context, "未安装百度地图", Toast.LENGTH_SHORT).show();
                }
                break;


        }
        // Reached after every click, including cancel (which has no case) and the app-missing
        // toast, so the sheet always closes after one choice.
        dismiss();
    }

}
