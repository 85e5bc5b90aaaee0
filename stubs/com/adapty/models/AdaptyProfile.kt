// Stand-in for the Adapty SDK (not served here): the user's profile and its access levels.
package com.adapty.models

class AdaptyProfile(val profileId: String, val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val id: String, val isActive: Boolean)

    override fun toString() = "AdaptyProfile(profileId=$profileId, accessLevels=${accessLevels.filterValues { it.isActive }.keys})"
}
