/*
 * Reads combined info for one voc type and clears stored voc state.
 */
package brirobex

import voc.VocType
import com.jalnelia.mangolingo.data.entity.VocInfo

interface VocRepository {
    fun getVocInfo(voc: VocType): VocInfo
    fun clearAll()
}
