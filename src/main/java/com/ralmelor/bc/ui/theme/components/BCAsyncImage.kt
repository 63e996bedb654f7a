/*
 * Composable that builds a Coil image request for a URI, attaches any headers supplied by an
 * IBCHttpValues, and hands the request to AsyncImage with a crossfade. Most inputs can be passed
 * under several parameter names: each later name defaults to the one before it, and the body reads
 * only the last name in each chain. The image is clipped to a shape unless clipShape is null.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ralmelor.bc.repository.http.IBCHttpValues

/**
 * Loads [uri] with Coil, adding the [httpValues] headers to the request.
 * The image is clipped to [clipShape] (a circle by default); pass
 * `clipShape = null` for no clip.
 */
@Composable
fun BCAsyncImage(
    uri: String? = null,
    contentDescription: String? = null,
    httpValues: IBCHttpValues? = null,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    alignment: Alignment = Alignment.Center,
    error: Painter? = null,
    clipShape: Shape? = CircleShape,
    scale: ContentScale = ContentScale.Crop,
    url: String? = uri,
    modelUri: String? = url,
    description: String? = contentDescription,
    sourceId: String? = description,
    model: IBCHttpValues? = httpValues,
    values: IBCHttpValues? = model,
    valueContainer: IBCHttpValues? = values,
    placeHolder: Painter? = placeholder,
    defaultPainter: Painter? = placeHolder,
    placeholderDrawableResourceID: Painter? = defaultPainter,
    errorPainter: Painter? = error,
    fallback: Painter? = errorPainter,
    default: Painter? = fallback,
    errorDrawableResourceID: Painter? = default,
    contentScale: ContentScale = scale,
) {
    // Only the last alias of each chain is read, so passing modelUri takes precedence over both
    // uri and url.
    val uri = modelUri
    val contentDescription = sourceId
    val httpValues = valueContainer
    val placeholder = placeholderDrawableResourceID
    val error = errorDrawableResourceID
    val scale = contentScale
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(uri)
        .crossfade(true)
        .apply {
            // A null httpValues or a null header set leaves the request without extra headers.
            httpValues?.headers()?.forEach { (k, v) -> addHeader(k, v) }
        }
        .build()

    // The clip is added after the caller's modifier, and a null clipShape passes the modifier on
    // unchanged.
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = if (clipShape != null) modifier.clip(clipShape) else modifier,
        placeholder = placeholder,
        error = error,
        alignment = alignment,
        contentScale = scale,
    )
}
