/*
 * Gives gson the full List<CertificationResponse> type, which erasure would otherwise lose.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.response.CertificationResponse

class CertificationListType : TypeToken<List<CertificationResponse>>()
