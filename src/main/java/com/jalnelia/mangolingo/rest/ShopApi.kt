/*
 * Wraps the shop calls of the shared API service: loading products, through the promo endpoint
 * when a code is given, and sending a billing purchase's SKU, token and order id. Each JSON reply
 * has one named field read from it with gson.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.reflect.TypeToken
import com.android.billingclient.api.Purchase
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.ProductResponse
import com.jalnelia.mangolingo.data.response.UserSubscribeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShopApi {

	private val api: AllApiService = allApiService

	public suspend fun getProducts(user: User, promoCode: String?): Array<ProductResponse> = withContext(Dispatchers.IO) {
		// Only a null code picks the plain shop list; any non-null code, even an empty one, goes
		// to the promo endpoint.
		val i = if (promoCode != null) {
			api.getPromoProducts(
				user.sessionToken,
				user.id,
				268,
				promoCode
			)

		} else {
			api.getShopProducts(user.sessionToken, user.id, 268)
		}
		if (i != null && i.has("products")) {
			return@withContext gson.fromJson<Array<ProductResponse>>(
				i.get("products"),
				object : TypeToken<Array<ProductResponse>>() {}.type
			)
		}
		// A null reply and a reply without "products" both end here, so callers get an exception
		// rather than an empty array.
		throw Exception("no products")
	}

	/**
	 * Runs on the caller's dispatcher, and a missing reply or field gives null instead of an
	 * exception.
	 */
	public suspend fun buy(user: User, purchase: Purchase): UserSubscribeResponse? {
		val productId = purchase.sku
		val token = purchase.purchaseToken
		val orderId = purchase.orderId
		val i = api.buyProduct(
			user.sessionToken,
			user.id,
			268,
			productId,
			token,
			orderId
		)
		if (i != null && i.has("user_subscribe")) {
			return gson.fromJson(
				i.get("user_subscribe"),
				UserSubscribeResponse::class.java
			)
		}
		return null
	}

}
