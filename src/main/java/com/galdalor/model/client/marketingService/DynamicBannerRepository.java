/*
 * Caches a banner response string in memory and in the persistent storage plugin, stored with the
 * time it was written, and treats entries older than one day as gone. getDynamicBanner serves the
 * in-memory copy, falling back to storage through load. setDynamicBanner updates memory and
 * storage together. A new instance starts empty, so its first read always goes to storage.
 */
package com.galdalor.model.client.marketingService;

import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;

import java.util.concurrent.TimeUnit;

public final class DynamicBannerRepository
{
    private static final String TAG = DynamicBannerRepository.class.getSimpleName();

    private static final String DYNAMIC_BANNER_TIME = "DYNAMIC_BANNER_TIME";
    private static final String DYNAMIC_BANNER = "DYNAMIC_BANNER";
    /**
     * One day, that is 86,400,000 ms.
     */
    private static final Long TIMEOUT_INTERVAL = TimeUnit.DAYS.toMillis(1);

    /**
     * The plugin lookup may return null; every storage access checks both the plugin and its
     * storage component and logs instead of failing.
     */
    private BBStorage bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);

    private String dynamicBanner;

    private long dynamicBannerTime;

    private void load()
    {
        if (bbStorage != null && bbStorage.getStorageComponent() != null && !TextUtils.isEmpty(bbStorage.getStorageComponent().getItem(DYNAMIC_BANNER_TIME)))
        {
            Long time = Long.parseLong(bbStorage.getStorageComponent().getItem(DYNAMIC_BANNER_TIME));
            // Example: stored at 1,000 ms and read at 86,401,000 ms gives a difference of exactly
            // 86,400,000, which still counts as fresh; one millisecond later the entry is cleared.
            if ((System.currentTimeMillis() - time) <= TIMEOUT_INTERVAL)
            {
                dynamicBanner = bbStorage.getStorageComponent().getItem(DYNAMIC_BANNER);
                dynamicBannerTime = time;
            }
            else
            {
                // Expired entries are removed from storage, not just ignored, so later loads don't
                // re-read them.
                clearDynamicBanner();
            }
        }
        else
        {
            BBLogger.error(TAG,"load, bbStorage or getStorageComponent() is null, client will call API for resposne.");
        }

    }

    private void persist()
    {
        if (bbStorage != null && bbStorage.getStorageComponent() != null)
        {
            // The stored timestamp is the write time, which load later restores as
            // dynamicBannerTime.
            bbStorage.getStorageComponent().setItem(DYNAMIC_BANNER_TIME, String.valueOf(System.currentTimeMillis()));
            bbStorage.getStorageComponent().setItem(DYNAMIC_BANNER, dynamicBanner);
        }
        else
        {
            BBLogger.error(TAG,"persist, bbStorage or getStorageComponent() is null, caching banner resposne is not possible.");
        }
    }

    public void clearDynamicBanner()
    {
        dynamicBanner = "";
        if (bbStorage != null && bbStorage.getStorageComponent() != null)
        {
            bbStorage.getStorageComponent().removeItem(DYNAMIC_BANNER_TIME);
            bbStorage.getStorageComponent().removeItem(DYNAMIC_BANNER);
        }
        else
        {
            BBLogger.error(TAG,"clearDynamicBanner, bbStorage or getStorageComponent() is null.");
        }
    }

    public String getDynamicBanner()
    {
        // An in-memory banner older than a day is blanked here; load then checks storage, which
        // applies the same one-day rule and clears the expired entry.
        if (!TextUtils.isEmpty(dynamicBanner) && (System.currentTimeMillis() - dynamicBannerTime) > TIMEOUT_INTERVAL)
        {
            dynamicBanner = "";
        }
        // Null and empty both count as no banner; if storage has nothing usable, the field keeps
        // its blank value and the caller gets null or an empty string.
        if (TextUtils.isEmpty(dynamicBanner))
        {
            load();
        }

        return dynamicBanner;
    }

    public void setDynamicBanner(String response)
    {
        this.dynamicBanner = response;
        this.dynamicBannerTime = System.currentTimeMillis();
        persist();
    }
}
