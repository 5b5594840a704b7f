package app.imageload

import app.remote.DescriptorException
import app.remote.ErrorDescriptor

/**
 * Carries the backend error so the dialog can name the offending property.
 */
data class ModerationViolationError(val error: DescriptorException) : GenerateEffect

// The backend's moderation refusing a prompt, as its own outcome; none for any other error
fun moderationRefusal(error: Throwable?): ModerationViolationError? =
    (error as? DescriptorException)?.takeIf { it.descriptor == ErrorDescriptor.MODERATION_VIOLATION }?.let(::ModerationViolationError)
