/*
 * Builds, without sending, a POST GraphRequest to me/staging_resources that uploads one image as a
 * single "file" parameter.
 */
package facebook

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException
import com.facebook.HttpMethod
import com.facebook.FacebookException

object StagingResourceRequestFactory {
    @Throws(FileNotFoundException::class)
    fun createStagingResourceRequest(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val httpMethod: HttpMethod = HttpMethod.POST
        val path = "me/staging_resources"
        val scheme: String? = imageUri.getScheme()
        val imagePath: String? = imageUri.getPath()
        // Schemes are compared ignoring case; a null scheme matches neither branch and reaches the
        // exception.
        if ("file".equals(scheme, ignoreCase = true) && imagePath != null) {
            val file: File = File(imagePath)
            // Opened read-only; a missing file makes open throw FileNotFoundException, which this
            // method declares.
            val descriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(
                file, ParcelFileDescriptor.MODE_READ_ONLY
            )
            val resourceWithMimeType: GraphRequest.ParcelableResourceWithMimeType<*> = GraphRequest.ParcelableResourceWithMimeType(descriptor)
            // Sized for its one entry.
            val parameters: Bundle = Bundle(1)
            parameters.putParcelable("file", resourceWithMimeType)
            // The callback is handed to the request as given; the caller executes it.
            return GraphRequest(accessToken, path, parameters, httpMethod, callback)
        } else if ("content".equals(scheme, ignoreCase = true)) {
            // Content Uris are wrapped as the Uri itself, with no descriptor opened here.
            val resourceWithMimeType: GraphRequest.ParcelableResourceWithMimeType<*> = GraphRequest.ParcelableResourceWithMimeType(imageUri)
            val parameters: Bundle = Bundle(1)
            parameters.putParcelable("file", resourceWithMimeType)
            return GraphRequest(accessToken, path, parameters, httpMethod, callback)
        } else {
            // Any other scheme, such as http, is rejected.
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }
}
