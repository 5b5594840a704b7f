package app.remote

import app.preferences.UserRepository
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

/**
 * The app's GraphQL client: an [ApolloClient] for the server address of the setting [SERVER_URL_PROPERTY],
 * sending the user's auth token. GraphQL errors fail the call with a [DescriptorException].
 */
class ApiClient private constructor(private val userRepository: UserRepository) {

    private val apolloClient = ApolloClient.Builder()
        .serverUrl(serverUrl)
        .addHttpInterceptor(object : HttpInterceptor {
            override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
                val token = userRepository.user.authToken ?: return chain.proceed(request)
                return chain.proceed(request.newBuilder().addHeader("Authorization", "Bearer $token").build())
            }
        })
        .build()

    suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>): Result<D> =
        runCatching { apolloClient.mutation(mutation).execute().dataOrThrow() }

    suspend fun <D : Query.Data> query(query: Query<D>): Result<D> =
        runCatching { apolloClient.query(query).execute().dataOrThrow() }

    private fun <D : Operation.Data> ApolloResponse<D>.dataOrThrow(): D {
        val error = errors?.firstOrNull() ?: return dataAssertNoErrors
        val code = error.extensions?.get("code")?.toString()
        val descriptor = ErrorDescriptor.values().find { it.name == code } ?: ErrorDescriptor.UNKNOWN
        throw DescriptorException(error.message, descriptor, code)
    }

    companion object {
        const val SERVER_URL_PROPERTY = "videogen.server.url"
        private const val DEFAULT_SERVER_URL = "http://127.0.0.1:18642/graphql"

        val serverUrl: String get() = System.getProperty(SERVER_URL_PROPERTY) ?: DEFAULT_SERVER_URL

        @Volatile
        private var instance: ApiClient? = null

        // One client per user repository: the process has one, a test may build another
        fun getInstance(userRepository: UserRepository): ApiClient = synchronized(this) {
            instance?.takeIf { it.userRepository === userRepository }
                ?: ApiClient(userRepository).also { instance = it }
        }
    }
}
