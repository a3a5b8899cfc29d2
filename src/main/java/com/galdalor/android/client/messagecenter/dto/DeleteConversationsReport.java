/*
 * Reports the outcome of a bulk delete as two lists of item ids, one for items removed and one for
 * items that failed, and carries them through Android parcels along with the Additions state. Both
 * lists are kept by reference and returned as they are, and toString summarises them as a success
 * count out of the total.
 */
package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A report of the conversation items that were deleted and that failed to be deleted.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class DeleteConversationsReport extends Additions {

    // Required public creator for Parcelable; it rebuilds instances through the Parcel
    // constructor.
    public static final Parcelable.Creator<DeleteConversationsReport> CREATOR = new Parcelable.Creator<DeleteConversationsReport>() {
        @Override
        public DeleteConversationsReport createFromParcel(Parcel in) {
            return new DeleteConversationsReport(in);
        }

        @Override
        public DeleteConversationsReport[] newArray(int size) {
            return new DeleteConversationsReport[size];
        }
    };

    @NonNull
    private List<String> deletedItems;

    @NonNull
    private List<String> failedItems;

    // Stores both lists without copying, so neither may be null, and later edits to them show up
    // in this report.
    public DeleteConversationsReport(@NonNull List<String> deletedItems, @NonNull List<String> failedItems) {
        this.deletedItems = deletedItems;
        this.failedItems = failedItems;
    }

    // Fresh lists are filled in the order writeToParcel wrote them: deleted ids first, then failed
    // ids.
    public DeleteConversationsReport(Parcel in) {
        super(in);
        deletedItems = new ArrayList<>();
        failedItems = new ArrayList<>();
        //noinspection unchecked
        in.readList(deletedItems, String.class.getClassLoader());
        in.readList(failedItems, String.class.getClassLoader());
    }

    /**
     * Gets a list containing the threads that were successfully deleted.
     *
     * @return The deleted item IDs.
     */
    @NonNull
    public List<String> getDeletedItems() {
        return deletedItems;
    }

    /**
     * Gets a list containing the items that were not successfully deleted.
     *
     * @return The failed item IDs.
     */
    @NonNull
    public List<String> getFailedItems() {
        return failedItems;
    }

    @Override
    @CallSuper
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeList(deletedItems);
        parcel.writeList(failedItems);
    }

    @Override
    @CallSuper
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof DeleteConversationsReport)) return false;

        if (!super.equals(obj)) return false;

        DeleteConversationsReport that = (DeleteConversationsReport) obj;

        // Two reports are equal only when both lists match in the same order, because List.equals
        // compares element by element.
        return Objects.equals(deletedItems, that.deletedItems) &&
                Objects.equals(failedItems, that.failedItems);
    }

    @Override
    @CallSuper
    public int hashCode() {
        return Objects.hash(super.hashCode(), deletedItems, failedItems);
    }

    @Override
    @CallSuper
    @NonNull
    public String toString() {
        int deleted = deletedItems.size();
        int total = deleted + failedItems.size();
        // The counts come from the list sizes; for example, 3 deleted and 1 failed print as
        // "DeleteConversationsReport[3/4 successfully deleted](...)".
        return getClass().getSimpleName() + "[" + deleted + "/" + total + " successfully deleted](" +
                "deletedItems=" + deletedItems + ", " +
                "failedItems=" + failedItems + ")";
    }
}
