package com.gallavik.wllj;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.common.vo.UserFeatureVO;
import com.gallavik.wllj.common.vo.UserPassword;
import com.gallavik.wllj.constants.FeatureEnum;
import com.gallavik.wllj.constants.SysConfigEnum;
import com.gallavik.wllj.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Persistent cache of the server config map, the login data and the saved credentials.
 */
public class CacheUtils {
    private static final String FILE_NAME = "wllj_cache";
    private static final String KEY_CONFIGS = "configs";
    private static final String KEY_LOGIN_DATA = "login_data";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";

    private static Context appContext;
    private static SharedPreferences sp;
    private static Map<String, String> configs = new HashMap<>();
    private static LoginVO loginData;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Map<String, String> saved = GsonUtil.fromJson(sp.getString(KEY_CONFIGS, null),
                new TypeToken<Map<String, String>>() {
                }.getType());
        configs = saved == null ? new HashMap<>() : saved;
        loginData = GsonUtil.fromJson(sp.getString(KEY_LOGIN_DATA, null), LoginVO.class);
    }

    /** The application context given to init (null before). */
    static Context getContext() {
        return appContext;
    }

    // ---- server config ----

    public static void setConfigs(Map<String, String> map) {
        configs = map == null ? new HashMap<>() : new HashMap<>(map);
        if (sp != null) {
            sp.edit().putString(KEY_CONFIGS, GsonUtil.toJson(configs)).apply();
        }
    }

    public static String getConfig(String key, String def) {
        String value = configs.get(key);
        return value == null ? def : value;
    }

    public static String getConfig(SysConfigEnum config) {
        return getConfig(config.getKey(), "");
    }

    /** Paid mode, unless the server config says need_pay is "false" or "0". */
    public static boolean isNeedPay() {
        String value = getConfig(SysConfigEnum.NEED_PAY);
        return !"0".equals(value) && !"false".equalsIgnoreCase(value);
    }

    /** This user must pay now: paid mode and no usable MAP_VR. */
    public static boolean isPay() {
        return isNeedPay() && !canUse(FeatureEnum.MAP_VR);
    }

    // ---- login ----

    public static boolean isLogin() {
        return loginData != null && !TextUtils.isEmpty(loginData.getToken());
    }

    /** Never null: an empty LoginVO when logged out. */
    public static LoginVO getLoginData() {
        return loginData == null ? new LoginVO() : loginData;
    }

    public static void setLoginData(LoginVO data) {
        loginData = data;
        if (sp != null) {
            if (data == null) {
                sp.edit().remove(KEY_LOGIN_DATA).apply();
            } else {
                sp.edit().putString(KEY_LOGIN_DATA, GsonUtil.toJson(data)).apply();
            }
        }
    }

    /** Forgets the login data and the saved credentials (so the splash does not log in again). */
    public static void exitLogin() {
        setLoginData(null);
        if (sp != null) {
            sp.edit().remove(KEY_USER_NAME).remove(KEY_PASSWORD).apply();
        }
    }

    public static void setUserNamePassword(String userName, String password) {
        if (sp != null) {
            sp.edit().putString(KEY_USER_NAME, userName).putString(KEY_PASSWORD, password).apply();
        }
    }

    /** Never null; empty strings when nothing is saved. */
    public static UserPassword getUserPassword() {
        if (sp == null) {
            return new UserPassword("", "");
        }
        return new UserPassword(sp.getString(KEY_USER_NAME, ""), sp.getString(KEY_PASSWORD, ""));
    }

    /**
     * Whether the logged-in user owns the feature now: a time-limited one must not be expired,
     * an amount-limited one must have amount left.
     */
    public static boolean canUse(FeatureEnum feature) {
        if (!isLogin()) {
            return false;
        }
        List<UserFeatureVO> features = loginData.getUserFeatures();
        if (features == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (UserFeatureVO vo : features) {
            if (vo.getFeature() != feature) {
                continue;
            }
            if (vo.isLimitExpireTime() && vo.getExpireTime() <= now) {
                continue;
            }
            if (vo.isLimitAmount() && vo.getAmount() <= 0) {
                continue;
            }
            return true;
        }
        return false;
    }
}
