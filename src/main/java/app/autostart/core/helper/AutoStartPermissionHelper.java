/*
 * Reports whether any one of a fixed set of maker-specific auto-start settings activities exists
 * on the device. getInstance hands out the one instance, which is built when the class loads.
 * hasAutoStartScreen walks the package/activity table in order, turns each pair into an explicit
 * intent and asks the PackageManager to resolve it. The first pair that resolves ends the search
 * with true, and false comes only after every pair fails. The only state is the constant table, so
 * calls can come in any order.
 */
package app.autostart.core.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Tells whether the device maker ships a screen where the user lets apps start by themselves
 * ("auto-start"), so the start-up screen can ask the user to allow this app there.
 */
public final class AutoStartPermissionHelper {
    private static final AutoStartPermissionHelper INSTANCE = new AutoStartPermissionHelper();

    // Package and activity of the auto-start settings screen, per device maker.
    private static final String[][] AUTO_START_SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"}
    };

    private AutoStartPermissionHelper() {
    }

    public static AutoStartPermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * True when one of the known auto-start screens is installed on this device.
     */
    public boolean hasAutoStartScreen(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String[] screen : AUTO_START_SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
            // A null result means this pair does not resolve on the device, so the loop moves on
            // to the next pair.
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }
        }
        return false;
    }
}
