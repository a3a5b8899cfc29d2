/*
 * Recreates ApproveConsentRequest from a Parcel through its Parcel constructor, and allocates
 * arrays of that type of the requested size for Android's Parcelable machinery.
 */
package com.galdalor.model.client.consentclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApproveConsentRequestCreator implements Parcelable.Creator
{
    public ApproveConsentRequestCreator()
    {
    }

    @Override
    public ApproveConsentRequest createFromParcel(Parcel in)
    {
        return new ApproveConsentRequest(in);
    }

    @Override
    public ApproveConsentRequest[] newArray(int size)
    {
        return new ApproveConsentRequest[size];
    }
}
