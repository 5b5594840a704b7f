package app.api.graphql

import com.apollographql.apollo3.api.Mutation


/**
 * Root payload of the image-to-video mutation.
 */
data class Img2VideoData(val img2Video: Img2Video) : Mutation.Data {
  override fun toString(): String = "Data(img2Video=$img2Video)"
}
