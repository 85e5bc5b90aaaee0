// Stand-in for the Adapty SDK (not served here): period units.
package com.adapty.models

enum class AdaptyPeriodUnit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
