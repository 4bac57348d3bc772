package com.gallavik.wxdt.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gallavik.wxdt.dialog.PermissionTipDialog;

import java.util.Locale;
import java.util.Map;

/**
 * Runtime permissions: checks, requests from a fragment, and the app's system settings page.
 */
public class PermissionUtil {

    public static String[] locationPermission = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static String locationPermissionDescribe = "用于在地图上显示您的位置、搜索附近地点和规划以您为起点的路线。";

    private static final String REQUEST_TAG = "PermissionUtil.request";

    /**
     * Vendor systems (by Build.BRAND) on which the location permission prompt may not appear.
     */
    public static boolean isDeepCustomizationSystem() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        switch (brand) {
            case "huawei":
            case "honor":
            case "xiaomi":
            case "redmi":
            case "oppo":
            case "vivo":
            case "meizu":
                return true;
            default:
                return false;
        }
    }

    /**
     * True when every permission of the list is granted.
     */
    public static boolean isAllAccredit(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions on behalf of the fragment and answers onConsent (all granted) or
     * onReject. Already granted → onConsent at once. While the system prompt is up, describe is
     * shown in a tip dialog at the top of the screen.
     */
    public static void requestFragmentPermission(Fragment fragment, String describe, String[] permissions, OnGrantedListener listener) {
        Context context = fragment.requireContext();
        if (isAllAccredit(context, permissions)) {
            listener.onConsent();
            return;
        }
        PermissionRequestFragment request = new PermissionRequestFragment();
        request.permissions = permissions;
        request.listener = listener;
        request.tipDialog = new PermissionTipDialog(context, "权限使用说明", describe);
        // The fragments do not handle permission results themselves, so a headless child fragment
        // asks and receives the answer.
        fragment.getChildFragmentManager().beginTransaction()
                .add(request, REQUEST_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Opens this app's page in the system settings; the result comes back to the fragment's
     * onActivityResult with requestCode.
     */
    public static void goFragmentIntentSetting(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivityForResult(intent, requestCode);
    }

    public interface OnGrantedListener {
        void onConsent();

        void onReject();
    }

    /**
     * Empty listener, for callers that care about one answer only.
     */
    public static class OnGrantedListenerRealize implements OnGrantedListener {
        @Override
        public void onConsent() {

        }

        @Override
        public void onReject() {

        }
    }

    /**
     * Headless fragment: requests the permissions when created, hands the answer to the listener
     * and removes itself.
     */
    public static class PermissionRequestFragment extends Fragment {
        private String[] permissions;
        private OnGrantedListener listener;
        private PermissionTipDialog tipDialog;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            tipDialog.show();
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            tipDialog.dismiss();
            boolean granted = true;
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    granted = false;
                    break;
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                listener.onConsent();
            } else {
                listener.onReject();
            }
        }
    }
}
