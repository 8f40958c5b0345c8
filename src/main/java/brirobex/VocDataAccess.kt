/*
 * Builds VocInfo for a voc type by combining VocPref's check state with remote config's entry for
 * that type; clearAll empties only VocPref.
 */
package brirobex

import voc.VocType
import com.jalnelia.mangolingo.data.entity.VocInfo
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.prefs.voc.VocPref

class VocDataAccess(
    private val vocPref: VocPref,
    private val remoteConfig: RemoteConfig,
): VocRepository {
    override fun getVocInfo(voc: VocType): VocInfo {
        return VocInfo(vocPref.check(voc), voc, remoteConfig.getVocInfo(voc))
    }

    override fun clearAll() {
        vocPref.removeAll()
    }
}
