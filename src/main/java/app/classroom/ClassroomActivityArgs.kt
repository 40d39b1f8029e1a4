/*
 * Carries the single ClassroomClass argument into and out of a Bundle under the key
 * "classroomClass". toBundle and fromBundle must keep using the same key and the same
 * Parcelable-or-Serializable choice for a value to survive the round trip.
 */
package app.classroom

import bundles.BundleHelper

import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable

import com.xeropan.student.model.classroom.ClassroomClass

import java.io.Serializable

data class ClassroomActivityArgs(
    val classroomClass: ClassroomClass
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type check runs at runtime. Parcelable wins when both interfaces apply, Serializable
        // is the fallback, and a type with neither makes toBundle throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ClassroomClass::class.java)) {
            result.putParcelable("classroomClass", this.classroomClass as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ClassroomClass::class.java)) {
                throw UnsupportedOperationException(ClassroomClass::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("classroomClass", this.classroomClass as Serializable)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassroomActivityArgs {
            val result: ClassroomClass
            if (BundleHelper.containsArgument(bundle, "bundle", ClassroomActivityArgs::class.java, "classroomClass")) {
                if (!Parcelable::class.java.isAssignableFrom(ClassroomClass::class.java) && !Serializable::class.java.isAssignableFrom(ClassroomClass::class.java)) {
                    throw UnsupportedOperationException(ClassroomClass::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds a null value is rejected, because the argument
                // is non-null.
                result = bundle.get("classroomClass") as ClassroomClass?
                    ?: throw IllegalArgumentException("Argument \"classroomClass\" is marked as non-null but was passed a null value.")
            } else {
                // An absent argument has no default, so building the args fails here rather than
                // later.
                result = throw IllegalArgumentException("Required argument \"classroomClass\" is missing and does not have an android:defaultValue")
            }

            return ClassroomActivityArgs(result)
        }
    }
}
