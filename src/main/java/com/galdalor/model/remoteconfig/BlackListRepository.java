package com.galdalor.model.remoteconfig;

import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Black list repository is an object to store and get the black list json kept in persistent storage.
 * The black list json is used to get the list of black listed apps.
 */
public final class BlackListRepository {


    private static final String TAG = BlackListRepository.class.getSimpleName();
    private static final String BLACKLIST_APP_ITEMS = "BLACKLIST_APP_ITEMS";
    /**
     * In-memory copy of the stored JSON. Null or empty means it has to be read from persistent
     * storage again.
     */
    private static String blackListAppItems;

    //Fallback list used when nothing is stored yet.
    private static String hardcodedBlackList = "[{\"ApplicationName\":\"PhoneCleaner-FileExplorer\"," +
            "\"PackageID\":\"com.volabs.androidcleaner\"},{\"ApplicationName\":\"PDFViewer-FileExplorer\",\"PackageID\":" +
            "\"com.xolab.fileexplorer\"},{\"ApplicationName\":\"PDFReader-Viewer&Editor\",\"PackageID\":" +
            "\"com.jumbodub.fileexplorerpdfviewer\"},{\"ApplicationName\":\"PhoneCleaner:FileExplorer\",\"PackageID\":" +
            "\"com.appiclouds.phonecleaner\"},{\"ApplicationName\":\"PDFReader:FileManager\",\"PackageID\":" +
            "\"com.tragisoap.fileandpdfmanager\"},{\"ApplicationName\":\"AnyDeskRemoteDesktop\",\"PackageID\":" +
            "\"com.anydesk.anydeskandroid\"},{\"ApplicationName\":\"TeamViewerQuickSupport\",\"PackageID\":" +
            "\"com.teamviewer.quicksupport.market\"},{\"ApplicationName\":\"TeamViewerHost\",\"PackageID\":" +
            "\"com.teamviewer.host.market\"},{\"ApplicationName\":\"TeamViewerAssistAR\",\"PackageID\":" +
            "\"com.teamviewer.pilot\"},{\"ApplicationName\":\"TeamViewerRemoteControl\",\"PackageID\":" +
            "\"com.teamviewer.teamviewer.market.mobile\"},{\"ApplicationName\":\"SupRemoRemoteDesktop\",\"PackageID\":" +
            "\"it.nanosystems.Supremo\"}]";

    /**
     * Get the string json of black listed apps.
     * @return string json of black listed apps
     */
    public static String getBlackListAppItemList() {
        // An empty string counts as absent, so storage is read again on each call until a
        // non-empty value is stored.
        if (TextUtils.isEmpty(blackListAppItems)) {
            load();
        }
        return blackListAppItems;
    }

    /**
     * Get the black listed apps from the stored json, or from the hardcoded list (which is then stored) when none is stored.
     * @return list of black listed apps, empty if parsing failed
     */
    public static List<BlackedAppItem> getBlackListAppItems() {
        List<BlackedAppItem> blackedAppItems = new ArrayList<>();
        try {
            // Uses the cache, or storage when the cache is empty.
            String blackListString = BlackListRepository.getBlackListAppItemList();
            if (!TextUtils.isEmpty(blackListString)) {
                blackedAppItems = new DefaultBlackListAppItemsParser().parse(blackListString);
            } else {
                // Nothing is stored yet, so the fallback list is persisted first. Later calls then
                // find it in the cache instead of falling back again.
                blackListString = hardcodedBlackList;
                storeBlacklistAppItems(blackListString);
                blackedAppItems = new DefaultBlackListAppItemsParser().parse(blackListString);
            }
        } catch (Exception e) {
            // Any exception, including a parse error, is logged, and the empty list created above
            // is returned.
            BBLogger.error(TAG, e);
        }
        return blackedAppItems;
    }

    /**
     * Package IDs in the stored order. Returns null, not an empty array, when there are no items.
     */
    public static String[] getBlackListAppPackages() {
        List<BlackedAppItem> blackedAppItems = BlackListRepository.getBlackListAppItems();
        if(!blackedAppItems.isEmpty()) {
            String[] blackListArray = new String[blackedAppItems.size()];
            for (int i = 0; i < blackedAppItems.size(); i++) {
                blackListArray[i] = blackedAppItems.get(i).getPackageID();
            }
            return blackListArray;
        }
        return null;
    }

    /**
     * Needs PersistentStorage to be registered with Backbase. The result may be null when nothing
     * is stored under the key.
     */
    private static void load() {
        blackListAppItems = ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class))
                .getStorageComponent().getItem(BLACKLIST_APP_ITEMS);
    }

    /**
     * Writes whatever the cache holds, so callers must set blackListAppItems first.
     */
    private static void persist() {
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class))
                .getStorageComponent().setItem(BLACKLIST_APP_ITEMS, blackListAppItems);
    }

    /**
     * Store the string json in memory and persist it.
     * @param blackListAppItems string json of black listed apps
     */
    public static void storeBlacklistAppItems(String blackListAppItems) {
        // The cache is set before persist(), because persist() writes the cached value.
        BlackListRepository.blackListAppItems = blackListAppItems;
        persist();
    }

    /**
     * Clear old black listed apps.
     */
    public void clearBlackListAppItems() {
        // The next getBlackListAppItemList call finds the cache empty and reads storage again.
        blackListAppItems = null;
        persist();
    }
}
