// Stand-in for Google Play services' Task (play-services-tasks, not served here): the tasks of the
// stand-ins are done when they are made, so a Task holds its result or its failure from the start.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }

fun interface OnFailureListener { fun onFailure(exception: Exception) }

fun interface OnCanceledListener { fun onCanceled() }

fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }

class Task<T> private constructor(val result: T?, val exception: Exception?) {
    val isComplete: Boolean get() = true
    val isCanceled: Boolean get() = false
    val isSuccessful: Boolean get() = exception == null

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply { if (exception == null) listener.onSuccess(result as T) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply { exception?.let(listener::onFailure) }

    fun addOnCanceledListener(listener: OnCanceledListener): Task<T> = this

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply { listener.onComplete(this) }

    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> =
        apply { executor.execute { listener.onComplete(this) } }

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)
    }
}
