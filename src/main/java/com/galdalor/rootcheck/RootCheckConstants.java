package com.galdalor.rootcheck;

/**
 * What the root checks look for on an Android device: the directories an su (or busybox) binary is
 * dropped into, the system mount points that must not be writable, and the packages of superuser
 * managers, root-only tools and root cloakers. Only Android paths are listed.
 */
public final class RootCheckConstants {

    private RootCheckConstants() {
    }

    /** Directories searched for the su binary (each ends in '/', the binary name is appended). */
    public static final String[] SU_BINARY_PATHS = {
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/",
            "/system/app/",
            "/vendor/bin/",
    };

    /** Mount points that are read-only on a stock device. */
    public static final String[] NOT_WRITABLE_PATHS = {
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/vendor",
            "/product",
    };

    /** Superuser managers. */
    public static final String[] SUPERUSER_APP_PACKAGES = {
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global",
            "com.alephzain.framaroot",
    };

    /** Apps that need or hide root (patchers, cloakers, hooking frameworks). */
    public static final String[] DANGEROUS_APP_PACKAGES = {
            "com.koushikdutta.rommanager",
            "com.koushikdutta.rommanager.license",
            "com.dimonvideo.luckypatcher",
            "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine",
            "com.ramdroid.appquarantinepro",
            "com.android.vending.billing.InAppBillingService.COIN",
            "com.chelpus.luckypatcher",
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus",
            "com.zachspong.temprootremovejb",
            "com.amphoras.hidemyroot",
            "com.amphoras.hidemyrootadfree",
            "com.formyhm.hiderootPremium",
            "com.formyhm.hideroot",
    };

    /** Apps that only run on a rooted device. */
    public static final String[] ROOT_APP_PACKAGES = {
            "com.jrummy.busybox.installer",
            "com.jrummy.root.browserfree",
            "stericson.busybox",
            "stericson.busybox.donate",
            "com.keramidas.TitaniumBackup",
            "com.speedsoftware.rootexplorer",
            "com.joeykrim.rootcheck",
            "com.charles.lpoqasert",
            "catch_.me_.if_.you_.can_",
    };
}
