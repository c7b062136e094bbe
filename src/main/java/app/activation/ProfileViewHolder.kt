/*
 * Looks up the profile views once, in its constructor. On bind it reveals the profile container
 * and copies a Profile's fields into the text views.
 */
package app.activation

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.Id
import com.lannono.sdk.activation.Profile

class ProfileViewHolder(itemView: View) {
    /**
     * Every lookup happens at construction, so itemView must already contain all six ids.
     */
    private val userNameView: TextView = itemView.findViewById(Id.user_name)
    private val firstNameView: TextView = itemView.findViewById(Id.first_name)
    private val lastNameView: TextView = itemView.findViewById(Id.last_name)
    private val phoneNumberView: TextView = itemView.findViewById(Id.phone_number)
    private val emailView: TextView = itemView.findViewById(Id.email)
    private val profileContainer: LinearLayout = itemView.findViewById(Id.profile_layout)

    fun bind(profile: Profile) {
        profileContainer.setVisibility(View.VISIBLE)
        bindEmail(profile)
        bindPhone(profile)
        bindName(profile)
        bindUserName(profile)
    }

    private fun bindUserName(profile: Profile) {
        // User name, phone and email are passed to setText as they come, with no fallback.
        userNameView.setText(profile.userName)
    }

    private fun bindName(profile: Profile) {
        // A missing first or last name displays as empty text.
        firstNameView.setText(profile.firstName ?: "")
        lastNameView.setText(profile.lastName ?: "")

    }

    private fun bindPhone(profile: Profile) {
        phoneNumberView.setText(profile.phoneNumber)

    }

    private fun bindEmail(profile: Profile) {
        emailView.setText(profile.email)
    }
}
