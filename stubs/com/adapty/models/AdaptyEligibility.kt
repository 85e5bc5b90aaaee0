// Stand-in for the Adapty SDK (not served here): whether an introductory offer applies.
package com.adapty.models

enum class AdaptyEligibility { ELIGIBLE, INELIGIBLE, NOT_APPLICABLE }
