/*
 * Overrides fragment creation so that each of the four main fragment types is built once and the
 * same object is returned on later requests. Other fragment classes still get a new instance on
 * every call. The cached objects live only as long as this factory instance.
 */
package app.fragment

import androidx.fragment.app.Fragment
import com.garvonex.daldavex.view.fragment.AllStatsFragment
import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment
import com.garvonex.daldavex.view.fragment.SettingsFragment
import com.garvonex.daldavex.view.fragment.TodayFragment

/**
 * Keeps a single instance of each main fragment and hands it out again on later requests.
 */
class FragmentFactory : androidx.fragment.app.FragmentFactory() {

    /**
     * Stays null until the first request for its class, then holds that instance.
     */
    private var todayFragment: TodayFragment? = null

    private var moodsHistoryFragment: MoodsHistoryFragment? = null
    private var allStatsFragment: AllStatsFragment? = null
    private var settingsFragment: SettingsFragment? = null

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The class name is resolved to a class so it can be matched against the four cached
        // types.
        val actualClass = loadFragmentClass(classLoader, className)
        return when (actualClass) {
            // Returns the cached fragment if there is one; otherwise the base factory creates it,
            // and it is stored before being returned.
            TodayFragment::class.java -> todayFragment
                ?: (super.instantiate(classLoader, className) as TodayFragment).also { todayFragment = it }
            MoodsHistoryFragment::class.java -> moodsHistoryFragment
                ?: (super.instantiate(classLoader, className) as MoodsHistoryFragment).also { moodsHistoryFragment = it }
            AllStatsFragment::class.java -> allStatsFragment
                ?: (super.instantiate(classLoader, className) as AllStatsFragment).also { allStatsFragment = it }
            SettingsFragment::class.java -> settingsFragment
                ?: (super.instantiate(classLoader, className) as SettingsFragment).also { settingsFragment = it }
            else -> super.instantiate(classLoader, className)
        }
    }

}
