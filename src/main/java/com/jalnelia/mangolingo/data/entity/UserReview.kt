/*
 * Carries one user review with the reviewer's name, age and country, read by Gson and passable as
 * a Parcelable.
 */
package com.jalnelia.mangolingo.data.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserReview(
    @Expose
    @SerializedName("review")
    val review: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("age")
    val age: Int,
    @Expose
    @SerializedName("country")
    val country: String
) : java.io.Serializable, Parcelable {
    /**
     * Combines every field with a 31 multiplier. The age value is added directly because an Int is
     * its own hash.
     */
    override fun hashCode(): Int {
        var result = review.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + age
        result = 31 * result + country.hashCode()
        return result
    }

    /**
     * Two reviews are equal only when text, name, age and country all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserReview) return false

        if (review != other.review) return false
        if (name != other.name) return false
        if (age != other.age) return false
        if (country != other.country) return false

        return true
    }
}
