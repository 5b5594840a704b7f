package app.api.graphql

import com.apollographql.apollo3.api.Mutation


/**
 * Root payload of the delete mutation, keyed by the mutation's field name.
 */
data class DeleteVideoFromLibraryData(val deleteVideoFromLibrary: DeleteVideoFromLibrary) : Mutation.Data {
  override fun toString(): String = "Data(deleteVideoFromLibrary=$deleteVideoFromLibrary)"
}
