package app.api.graphql

import apollo.Data

data class Img2VideoData(val img2Video: Img2Video) : Data {
  override fun toString(): String = "Data(img2Video=$img2Video)"
}
