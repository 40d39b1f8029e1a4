package navigator

import androidx.fragment.app.FragmentActivity
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.practice.PracticeFragment
import com.xeropan.student.feature.dashboard.profile.ProfileFragment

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
