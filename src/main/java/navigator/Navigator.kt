/*
 * Maps a bottom-navigation id to a new dashboard fragment and swaps it into the container without
 * a back-stack entry; any id other than learn or practice shows the profile.
 */
package navigator

import androidx.fragment.app.FragmentActivity
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learn.*
import com.xeropan.student.feature.dashboard.practice.*
import com.xeropan.student.feature.dashboard.profile.*

class Navigator {
	fun navigate(activity: FragmentActivity, actionId: Int) = activity.supportFragmentManager.beginTransaction().replace(
		R.id.container,
		when (actionId) {
			R.id.learn -> LearnFragment()
			R.id.practice -> PracticeFragment()
			else -> ProfileFragment()
		}
	).commit()
}
