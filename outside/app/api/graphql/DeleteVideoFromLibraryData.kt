package app.api.graphql

import apollo.Data

data class DeleteVideoFromLibraryData(val deleteVideoFromLibrary: DeleteVideoFromLibrary) : Data {
  override fun toString(): String = "Data(deleteVideoFromLibrary=$deleteVideoFromLibrary)"
}
