/*
 * Holds a list of ErrorItem values and a message, both required, and is marked for a generated
 * Moshi adapter. It can be passed through a Parcel: writeToParcel writes the list count, then each
 * item, then the message, and Creator reads the same sequence back. The Builder collects both
 * fields and fails in build if either is unset.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects

@JsonClass(generateAdapter = true)
public class NotFoundError(
  @Json(name = "errors")
  public val errors: List<ErrorItem>,
  @Json(name = "message")
  public val message: String
) : Parcelable {
  /**
   * Two errors are equal when both the list and the message are equal, which matches the fields
   * that hashCode mixes.
   */
  public override fun equals(other: Any?): Boolean = if (other is NotFoundError) {
    errors == other.errors
    &&
    message == other.message
  } else {
    false
  }

  public override fun hashCode(): Int = Objects.hash(errors, message)

  public override fun toString(): String = "NotFoundError(errors=$errors,message=$message)"

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    // The count comes first so the reader knows how many items follow, since the items carry no
    // separators. For example, two errors are written as 2, item, item, message.
    out.writeInt(errors.size)
    errors.forEach {
        it.writeToParcel(out, 0)
    }

    out.writeString(message)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<NotFoundError> = Creator()
  }

  public class Creator : Parcelable.Creator<NotFoundError> {
    public override fun createFromParcel(parcel: Parcel): NotFoundError {
      val errors: List<com.galdalor.android.client.arrangementclient2.model.ErrorItem>
      val errorsLoopRange = parcel.readInt()
      errors = mutableListOf<com.galdalor.android.client.arrangementclient2.model.ErrorItem>()
      for (i in 0 until errorsLoopRange) {
          errors.add(creatorOf<ErrorItem>().createFromParcel(parcel))
      }

      val message: String
      // writeToParcel always writes a non-null message, so a null here means the parcel was not
      // produced by that method, and !! throws.
      message = parcel.readString()!!
      return NotFoundError(
        errors = errors,
        message = message
      )
    }

    /**
     * Slots start as null, as Parcelable.Creator expects.
     */
    public override fun newArray(size: Int): Array<NotFoundError?> = arrayOfNulls(size)
  }

  public class Builder {
    public var errors: List<ErrorItem>? = null

    public var message: String? = null

    public fun setErrors(errors: List<ErrorItem>): NotFoundError.Builder = this.apply {
        this.errors = errors
    }

    public fun setMessage(message: String): NotFoundError.Builder = this.apply {
        this.message = message
    }

    /**
     * Throws NullPointerException if either setter was never called.
     */
    public fun build(): NotFoundError = NotFoundError(
        errors = errors!!,
        message = message!!
    )
  }
}
