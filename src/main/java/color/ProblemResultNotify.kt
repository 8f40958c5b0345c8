package color

import androidx.fragment.app.Fragment
import app.common.shouldUpdate
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

/** Whether a problem result is one this screen shows (app.common.shouldUpdate), under the names the problem observers use. */
fun Fragment.shouldNotifyCertificationModel(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Boolean = shouldUpdate(result)

fun CertificationNotifyMapper.shouldNotify(fragment: Fragment, result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Boolean =
    fragment.shouldUpdate(result)
